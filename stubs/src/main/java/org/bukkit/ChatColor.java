// Stand-in for Bukkit's ChatColor: the colour code that Main puts in chat lines.
package org.bukkit;

/**
 * This stub has only RESET; Bukkit defines every colour code.
 */
public enum ChatColor {
	RESET;

	@Override
	public String toString() {
		return "§r";
	}
}
