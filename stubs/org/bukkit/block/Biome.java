// Stand-in for Bukkit's Biome: BEACH, and one that lies outside the default list.
package org.bukkit.block;

public enum Biome { BEACH, DESERT }
