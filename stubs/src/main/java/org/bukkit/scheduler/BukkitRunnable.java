// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A task on the server's tick clock. A delay of 0 runs it on the next tick, a period below 0 runs
 * it once; cancel() stops the runs after the one in progress.
 */
public abstract class BukkitRunnable implements Runnable {
	private long next;
	private long period;
	private boolean cancelled;

	public void runTaskLater(JavaPlugin plugin, long delay) {
		runTaskTimer(plugin, delay, -1);
	}

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.next = Bukkit.getServer().getClock() + Math.max(delay, 1);
		this.period = period;
		Bukkit.getServer().schedule(this);
	}

	public void cancel() {
		cancelled = true;
	}

	/**
	 * Runs the task when its tick has come; false once it is not to run again.
	 */
	public boolean runIfDue(long clock) {
		if (!cancelled && next <= clock) {
			try {
				run();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (period < 0) {
				cancelled = true;
			}
			next = clock + Math.max(period, 1);
		}
		return !cancelled;
	}
}
