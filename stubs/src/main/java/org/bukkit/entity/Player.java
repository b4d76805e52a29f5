// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player with the UUID of a server in offline mode. An operator has every permission, any other
 * player only those given, their names compared without regard to case. What a player is told is
 * printed as "[Name] text".
 */
public class Player implements CommandSender, OfflinePlayer, Entity {
	private final String name;
	private final UUID uuid;
	private final boolean op;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private double health = 20;
	private int foodLevel = 20;
	private int fireTicks;
	private int level;
	private float exp;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private final List<PotionEffect> potionEffects = new ArrayList<>();
	private Scoreboard scoreboard = new Scoreboard();
	private final Set<Player> hidden = new HashSet<>();

	public Player(String name, boolean op, Collection<String> permissions, Location location) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.op = op;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
		this.location = location;
	}

	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean hasPermission(String name) {
		// An operator holds every permission here, whereas in Bukkit an operator gets only
		// permissions whose default allows operators, and any player gets those whose default is
		// true.
		return op || permissions.contains(name.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/**
	 * Runs a command as this player, without the PlayerCommandPreprocessEvent of a typed one.
	 */
	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		// Keeps the given Location object itself, so a later subtract on it moves the player, and
		// always succeeds; Bukkit fires a PlayerTeleportEvent that a listener may cancel.
		this.location = location;
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	/**
	 * The inventory open on screen, or null (stand-in only).
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void updateInventory() {
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is taken here, whereas Bukkit throws IllegalArgumentException outside zero to
		// the maximum health.
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(potionEffects);
	}

	public void removePotionEffect(PotionEffectType type) {
		potionEffects.removeIf(effect -> effect.getType() == type);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print(name + " hears " + sound);
	}
}
