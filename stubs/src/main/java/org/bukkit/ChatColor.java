// Stand-in for the game server's API.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), DARK_GREEN('2');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
