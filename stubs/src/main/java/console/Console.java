// Stand-in for a server's console, written for stubs/: not part of Bukkit or of any server.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

/**
 * Reads lines of what players and the console do (README.md lists them), turns each into the
 * server's events and commands, and prints what comes of it: "cancelled" after an event line whose
 * event a handler cancelled.
 */
public class Console {
	private final Server server;

	public Console(PrintStream out) {
		// org.bukkit.Server is an interface in Bukkit; this stub's Server is a class built on the
		// stream it prints to.
		server = new Server(out);
	}

	public Server getServer() {
		return server;
	}

	/**
	 * java console.Console PLUGIN.jar: enables the plugin, runs the lines of standard input up to
	 * "stop" or its end, then disables it. The server's files go to the working directory.
	 */
	public static void main(String[] args) throws Exception {
		Console console = new Console(System.out);
		console.server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.run(line);
		}
		console.server.stop();
	}

	public void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].endsWith(":")) {
				Player p = server.getPlayer(w[0].substring(0, w[0].length() - 1));
				String message = line.substring(line.indexOf(':') + 1).trim();
				if (call(new PlayerCommandPreprocessEvent(p, message))) {
					p.performCommand(message.substring(1));
				}
				return;
			}
			Player p = w.length > 1 && !w[0].equals("op") && !w[0].equals("player") ? server.getPlayer(w[1]) : null;
			switch (w[0]) {
			case "op":
			case "player":
				server.join(w[1], w[0].equals("op"), Arrays.asList(w).subList(2, w.length));
				break;
			case "move":
				Location at = p.getLocation();
				boolean turn = w.length > 6;
				Location to = new Location(at.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), turn ? Float.parseFloat(w[5]) : at.getYaw(), turn ? Float.parseFloat(w[6]) : at.getPitch());
				// A handler that teleports the player decides where they end up.
				if (call(new PlayerMoveEvent(p)) && at.equals(p.getLocation())) {
					p.teleport(to);
				}
				break;
			case "block":
				block(w, 1).setTypeIdAndData(Material.valueOf(w[4]).getId(), w.length > 5 ? Byte.parseByte(w[5]) : 0, false);
				break;
			case "sign":
				Block sign = block(w, 2);
				sign.setTypeIdAndData(Material.SIGN_POST.getId(), (byte) 0, false);
				String[] lines = Arrays.copyOf((line.trim().split(" +", 6)[5] + "|||").split("\\|", -1), 4);
				SignChangeEvent change = new SignChangeEvent(sign, p, lines);
				if (call(change) && sign.getState() instanceof Sign) {
					Sign state = (Sign) sign.getState();
					for (int i = 0; i < 4; i++) {
						state.setLine(i, change.getLine(i));
					}
					state.update();
				}
				break;
			case "break":
				if (call(new BlockBreakEvent(block(w, 2), p))) {
					block(w, 2).breakNaturally();
				}
				break;
			case "place":
				if (call(new BlockPlaceEvent(block(w, 2), p))) {
					block(w, 2).setTypeIdAndData(Material.valueOf(w[5]).getId(), (byte) 0, false);
				}
				break;
			case "click":
				call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItemInHand(), block(w, 2)));
				break;
			case "use":
				p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
				call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItemInHand(), null));
				break;
			case "invclick":
				Inventory clicked = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
				call(new InventoryClickEvent(p, clicked, Integer.parseInt(w[2])));
				break;
			case "damage":
				if (call(new EntityDamageEvent(p))) {
					p.setHealth(p.getHealth() - 1);
				}
				break;
			case "hunger":
				if (call(new FoodLevelChangeEvent(p))) {
					p.setFoodLevel(p.getFoodLevel() - 1);
				}
				break;
			case "give":
				p.getInventory().setItem(Integer.parseInt(w[2]), new ItemStack(Material.valueOf(w[3]), w.length > 4 ? Integer.parseInt(w[4]) : 1));
				break;
			case "quit":
				call(new PlayerQuitEvent(p));
				server.quit(p);
				break;
			case "show":
				show(p);
				break;
			case "look":
				Block block = block(w, 1);
				String text = block.getType() + " " + block.getData();
				if (block.getState() instanceof Sign) {
					for (int i = 0; i < 4; i++) {
						text += " |" + ((Sign) block.getState()).getLine(i);
					}
				}
				server.print(text);
				break;
			case "tick":
				server.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
				break;
			case "console":
				Bukkit.dispatchCommand(server.getConsoleSender(), line.trim().substring("console".length()).trim());
				break;
			default:
				server.print("? unknown line: " + line);
			}
		} catch (RuntimeException e) {
			server.print("? " + line + ": " + e);
		}
	}

	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		// Bukkit's Event has no isCancelled, which only Cancellable events have; this stub's Event
		// has it on every event.
		if (event.isCancelled()) {
			server.print("cancelled");
		}
		return !event.isCancelled();
	}

	private Block block(String[] w, int first) {
		return server.getWorld("world").getBlockAt(Integer.parseInt(w[first]), Integer.parseInt(w[first + 1]), Integer.parseInt(w[first + 2]));
	}

	private void show(Player p) {
		server.print(p.getName() + " " + p.getLocation());
		server.print("health " + p.getHealth() + " food " + p.getFoodLevel() + " level " + p.getLevel() + " exp " + p.getExp() + " " + p.getGameMode() + " flight " + p.getAllowFlight());
		server.print("inventory" + items(p.getInventory().getContents()));
		server.print("armour" + items(p.getInventory().getArmorContents()));
		if (p.getOpenInventory() != null) {
			server.print("open " + p.getOpenInventory().getName() + items(p.getOpenInventory().getContents()));
		}
		Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			StringBuilder text = new StringBuilder("sidebar " + sidebar.getDisplayName());
			for (Score score : sidebar.getScores()) {
				text.append(" | ").append(score.getEntry()).append(" = ").append(score.getScore());
			}
			server.print(text.toString());
		}
		List<String> unseen = new ArrayList<>();
		for (Player other : server.getOnlinePlayers()) {
			if (!p.canSee(other)) {
				unseen.add(other.getName());
			}
		}
		server.print("can't see " + unseen);
	}

	private static String items(ItemStack[] items) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				String name = items[i].getItemMeta().getDisplayName();
				text.append(" | ").append(i).append(": ").append(items[i].getType()).append(' ').append(items[i].getDurability()).append(items[i].getAmount() > 1 ? " x" + items[i].getAmount() : "").append(name != null ? " " + name : "");
			}
		}
		return text.toString();
	}
}
