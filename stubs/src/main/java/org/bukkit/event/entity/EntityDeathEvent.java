// Stand-in for the game server's API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDeathEvent {

	private final Entity entity;
	private int droppedExp;

	/**
	 * Takes no list of item drops, unlike Bukkit's constructor.
	 */
	public EntityDeathEvent(Entity entity, int droppedExp) {
		this.entity = entity;
		this.droppedExp = droppedExp;
	}

	public Entity getEntity() {
		return entity;
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int droppedExp) {
		this.droppedExp = droppedExp;
	}
}
