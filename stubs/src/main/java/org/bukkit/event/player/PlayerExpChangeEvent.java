// Stand-in for the game server's API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Extends no event base class, unlike Bukkit's.
 */
public class PlayerExpChangeEvent {

	private final Player player;
	private int amount;

	public PlayerExpChangeEvent(Player player, int amount) {
		this.player = player;
		this.amount = amount;
	}

	public Player getPlayer() {
		return player;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
