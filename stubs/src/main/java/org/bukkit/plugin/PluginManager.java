// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hands each event to every @EventHandler method that takes it, listener by listener in the order
 * they were registered. An exception in one handler is printed and the others still run.
 */
public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	public void callEvent(Event event) {
		for (Object[] handler : new ArrayList<>(handlers)) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void clear() {
		handlers.clear();
	}
}
