// Stand-in for Bukkit's Location: a point in a world.
package org.bukkit;

public class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double distance(Location other) {
		// Both null worlds pass here; Bukkit rejects a null world.
		if (other.world != world) {
			throw new IllegalArgumentException("Cannot measure distance between different worlds");
		}
		return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z);
	}
}
