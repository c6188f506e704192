// Stand-in for Bukkit's Player: an online player at a location, whose messages print on standard output.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;

public class Player {
	private final String name;
	private final Location location;
	private String customName;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		// Hashes the bare name; an online-mode server gives the account's id.
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Player getPlayer() {
		return this;
	}

	public void sendMessage(String message) {
		System.out.println(name + " <- " + message);
	}
}
