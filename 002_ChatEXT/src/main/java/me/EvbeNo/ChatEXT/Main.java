/*
 * Bukkit plugin that copies default config values on enable and registers two chat listeners. The
 * first gives any player without a custom name their account name. The second builds the shown
 * line from the "chatstyle" or "chatstyletype" template, with %p as custom name, %r as reset
 * colour, %m as message and %t as channel label. It then sends that line itself and clears the
 * recipient set.
 */
package me.EvbeNo.ChatEXT;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    @Override
    public void onEnable() {
        getLogger().info("Chat-EXT Enabled");
        // Merges the bundled default values into the loaded config, and saveConfig writes the
        // result to the plugin's config file.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // ChatCustomName Listener //

        getServer().getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void Chat(final AsyncPlayerChatEvent chat) {
                // Main listener passes the custom name to String.replace for %p, which throws on
                // null; this fills it.
                if (chat.getPlayer().getCustomName() == null) {
                    chat.getPlayer().setCustomName(chat.getPlayer().getName());
                }
            }
        }, this);
        // Main Listener //
        getServer().getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void Chat(final AsyncPlayerChatEvent chat) {
                String chat1 = chat.getMessage().replace("&", "§");
                // A quoted ampersand escapes colour translation: "a'&'b" becomes "a'§'b" on the
                // line above, then "a&b" here.
                String chat2 = chat1.replace("'§'", "&");
                // Any literal text "UUID" in the message becomes the sender's UUID.
                String chat3 = chat2.replace("UUID", chat.getPlayer().getUniqueId().toString());
                final String chat_final = getConfig().getString("chatstyle")
                        .replace("%p", chat.getPlayer().getCustomName())
                        .replace("%r", "" + ChatColor.RESET)
                        .replace("%m", chat3);
                final String chat_final2 = getConfig().getString("chatstyletype")
                        .replace("%p", chat.getPlayer().getCustomName())
                        .replace("%r", "" + ChatColor.RESET);
                if (getConfig().getBoolean("consoleuuid")) {
                    getLogger().info(chat.getPlayer().getUniqueId().toString());
                }


                // Messages starting "@" but matching neither prefix reach nobody, since recipients
                // are cleared below.
                if (!chat.getMessage().startsWith("@")) {
                    for (final Player pl : chat.getRecipients()) {
                        pl.sendMessage(chat_final);
                    }
                } else if (chat.getMessage().startsWith("@l")) {
                    String message = chat_final2.replace("%t", "LocalChat").replace("%m", chat3);
                    // Strips every "@l" from the whole formatted line, not only the leading
                    // prefix.
                    message = message.replace("@l", "");
                    final int blockdistance = 100;
                    Location playerLocation = chat.getPlayer().getLocation();
                    for (final Player pl : chat.getRecipients()) {
                        // World check comes first because Location.distance throws when worlds
                        // differ; the && skips it for players elsewhere.
                        if (pl.getLocation().getWorld() == playerLocation.getWorld()
                                && pl.getLocation().distance(playerLocation) <= blockdistance) {
                            pl.sendMessage(message);
                        }
                    }
                    chat.getRecipients().clear();
                } else if (chat.getMessage().startsWith("@w")) {
                    String message = chat_final2.replace("%t", "WorldChat").replace("%m", chat3);
                    message = message.replace("@w", "");
                    for (final Player pl : chat.getRecipients()) {
                        if (pl.getPlayer().getWorld() == chat.getPlayer().getWorld()) {
                            pl.sendMessage(message);
                        }
                    }
                }
                // Emptying recipients stops the server's own broadcast, so players see only the
                // copies sent above.
                chat.getRecipients().clear();
            }
        }, this);
    }
    @Override
    public void onDisable() {
        getLogger().info("Chat-EXT Disabled");
        saveConfig();
    }
}
