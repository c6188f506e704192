// Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class, given its name, server and data folder on loading.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private String name;
	private Server server;
	private FileConfiguration config;

	public void init(String name, Server server, File dataFolder) throws IOException {
		this.name = name;
		this.server = server;
		config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/**
	 * A plain named logger, not Bukkit's PluginLogger, which prefixes the plug-in's name.
	 */
	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}
}
