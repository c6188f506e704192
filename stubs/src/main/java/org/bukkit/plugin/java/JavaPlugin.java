// Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class, given its name and server on loading.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.Server;

public abstract class JavaPlugin {
    private String name;
    private Server server;

    public void init(String name, Server server) {
        this.name = name;
        this.server = server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public Server getServer() {
        return server;
    }
}
