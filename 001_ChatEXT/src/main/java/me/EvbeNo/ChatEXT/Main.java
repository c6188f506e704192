/*
 * Reformats player chat and delivers it itself. Two chat listeners are registered: one sets the
 * login name as custom name for players lacking one, the other converts & colour codes, replaces
 * "UUID" with the sender's id, and sends the line to every recipient, to those within 100 blocks
 * in the same world for an "@l" prefix, or to those in the sender's world for "@w". Clearing the
 * recipient set afterwards stops the server's own broadcast.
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
        // Plugin startup logic
    	
    	getLogger().info("Chat-EXT Enabled");
    	getServer().getPluginManager().registerEvents(new Listener() {
    		
    		@EventHandler
    		public void Chat(AsyncPlayerChatEvent chat) 
    		{
    			// The custom name is later printed as the sender label, so a null would show as
    			// "null".
    			if(chat.getPlayer().getCustomName() == null)
    			{
    				chat.getPlayer().setCustomName(chat.getPlayer().getName());
    			}
    		}
    	},this);
    	getServer().getPluginManager().registerEvents(new Listener() {
    		
    		@EventHandler
    		public void Chat(AsyncPlayerChatEvent chat) 
    		{
    			
    			String chat1 = chat.getMessage().replace("&","§");
    	        // After the previous line turns "'&'" into "'§'", this yields a plain "&", so "a
    	        // '&' b" reads "a & b".
    	        String chat2 = chat1.replace("'§'", "&");
    	        // "UUID" in a message is replaced by the sender's unique id
    	        String chat3 = chat2.replace("UUID", chat.getPlayer().getUniqueId().toString());
    	        
    	        getLogger().info(chat.getPlayer().getUniqueId().toString());
    		
    			if(!(chat.getMessage().startsWith("@"))) {
    			
    		        for(Player pl : chat.getRecipients())
    		        {
    		        	pl.sendMessage(chat.getPlayer().getCustomName() + ChatColor.RESET + ": " + chat3 );
    		        }
    			}
    			else if(chat.getMessage().startsWith("@l")) {
    				
    				String message = "[LocalChat]" + chat.getPlayer().getCustomName() + ": " + chat3;
    				// Removes every "@l" in the built line, including the leading prefix.
    				message = message.replace("@l", "");
    				
    		        int blockdistance = 100;
		              Location playerLocation = chat.getPlayer().getLocation(); 
    		              
    		              for(Player pl : chat.getRecipients())
		              {
    		            	  // The world check comes first, since Location.distance throws when
    		            	  // the locations are in different worlds.
    		            	  if(pl.getWorld() == playerLocation.getWorld() && pl.getLocation().distance(playerLocation) <= blockdistance)
			              { 
			            		pl.sendMessage(message); 
			              }
		              }
    		              
    		              chat.getRecipients().clear();
    			}
    			else if(chat.getMessage().startsWith("@w")) {
    				
    				String message = "[WorldChat]" + chat.getPlayer().getCustomName() + ": " + chat3;
    				message = message.replace("@w", "");
    				
    		              for(Player pl : chat.getRecipients())
		              {
    		            	  if(pl.getPlayer().getWorld() == chat.getPlayer().getWorld())
			              { 
			            		pl.sendMessage(message); 
			              }
		              }
    			}
    			
    			  // A message with any other "@" prefix reaches no one, as only the two branches
    			  // above send.
    			  chat.getRecipients().clear();
    		}
    	},this);
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
    	getLogger().info("Chat-EXT Disabled");
    }
}
