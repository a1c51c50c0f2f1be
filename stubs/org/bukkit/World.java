// Stand-in for Bukkit's World: the blocks set from the console, and the items dropped.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<ItemStack> drops = new ArrayList<>();
    private final Map<String, Block> blocks = new HashMap<>();
    private final String name;

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block setBlockAt(int x, int y, int z, Material type, Biome biome) {
        Block block = new Block(new Location(this, x, y, z), type, biome);
        blocks.put(x + " " + y + " " + z, block);
        return block;
    }

    public Block getBlockAt(int x, int y, int z) {
        Block block = blocks.get(x + " " + y + " " + z);
        if (block == null) throw new IllegalArgumentException("no block set at " + x + " " + y + " " + z);
        return block;
    }

    /**
     * This only records the item and returns nothing, whereas Bukkit spawns an item entity and
     * returns it.
     */
    public void dropItem(Location location, ItemStack item) {
        drops.add(item);
        System.out.println("[drop] " + item + " at " + location);
    }

    public void dropItemNaturally(Location location, ItemStack item) { dropItem(location, item); }
}
