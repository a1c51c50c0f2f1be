// Stand-in for Bukkit's Block, with its metadata.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public class Block {
    private final Map<String, MetadataValue> metadata = new HashMap<>();
    private final Location location;
    private final Biome biome;
    private Material type;

    public Block(Location location, Material type, Biome biome) {
        this.location = location;
        this.type = type;
        this.biome = biome;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public Biome getBiome() { return biome; }

    public World getWorld() { return location.getWorld(); }

    public Location getLocation() { return location; }

    public boolean hasMetadata(String key) { return metadata.containsKey(key); }

    /**
     * Each key holds one value here; Bukkit keeps one value per owning plug-in under the same key.
     */
    public void setMetadata(String key, MetadataValue value) { metadata.put(key, value); }
}
