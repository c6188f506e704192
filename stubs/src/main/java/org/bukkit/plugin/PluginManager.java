// Stand-in for Bukkit's PluginManager: keeps @EventHandler methods and hands each event to them in order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.add(Map.entry(method, listener));
			}
		}
	}

	public void callEvent(AsyncPlayerChatEvent event) throws ReflectiveOperationException {
		for (Map.Entry<Method, Listener> handler : handlers) {
			// Every handler gets every event, whatever its parameter type or priority, unlike
			// Bukkit.
			handler.getKey().invoke(handler.getValue(), event);
		}
	}
}
