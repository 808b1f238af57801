package me.SytaRio.Elytra.Methods;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.block.Block;

/**
 * The blocks on the straight line between two locations, one per block of distance.
 */
public class Splines implements Iterable<Block> {

	private ArrayList<Block> blocks = new ArrayList<>();

	public Splines(Location from, Location to) {
		double distance = from.distance(to);
		for (int i = 0; i <= distance; i++) {
			double part = distance == 0 ? 0 : i / distance;
			blocks.add(from.clone().add((to.getX() - from.getX()) * part, (to.getY() - from.getY()) * part, (to.getZ() - from.getZ()) * part).getBlock());
		}
	}

	@Override
	public Iterator<Block> iterator() {
		return blocks.iterator();
	}
}
