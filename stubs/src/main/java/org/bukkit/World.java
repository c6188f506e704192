// Stand-in for Bukkit's World: one object per world name, compared by identity.
package org.bukkit;

public class World {
}
