// Stand-in for Bukkit's Material: the few that Seashells and its tries use.
package org.bukkit;

public enum Material {
    AIR, SAND, GRAVEL, NAUTILUS_SHELL, GOLDEN_SHOVEL, GOLD_INGOT, STICK;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
