// Stand-in for a Minecraft server: loads plug-ins by their plugin.yml and lets players typed on standard input chat.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		List<JavaPlugin> plugins = new ArrayList<>();
		for (String path : args) {
			URLClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()}, Server.class.getClassLoader());
			Map<String, String> description;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				description = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(description.get("name"), server, new File("plugins", description.get("name")));
			plugin.onEnable();
			plugins.add(plugin);
		}
		Map<String, World> worlds = new HashMap<>();
		Map<String, Player> online = new LinkedHashMap<>();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ", 3);
			if (words[0].equals("join")) {
				String[] spot = words[2].split(" ");
				World world = worlds.computeIfAbsent(spot[0], name -> new World());
				online.put(words[1], new Player(words[1], new Location(world,
						Double.parseDouble(spot[1]), Double.parseDouble(spot[2]), Double.parseDouble(spot[3]))));
			} else if (words[0].equals("chat")) {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(online.get(words[1]), words[2], new LinkedHashSet<>(online.values()));
				server.pluginManager.callEvent(event);
				for (Player player : event.getRecipients()) {
					// Recipients get the bare name and original text, unlike Bukkit, which applies
					// the event's format and message and sends nothing for a cancelled event.
					player.sendMessage("<" + words[1] + "> " + words[2]);
				}
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}
}
