// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	/** The block the player faces within maxDistance; an AIR block when it faces none. */
	Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
