// Stand-in for Bukkit's ItemMeta: a display name and enchantments.
package org.bukkit.inventory.meta;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
    private Set<Enchantment> enchants = new HashSet<>();
    private String displayName;

    public boolean hasDisplayName() { return displayName != null; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public boolean hasEnchant(Enchantment ench) { return enchants.contains(ench); }

    /**
     * No level is kept: level and ignoreLevelRestriction are ignored, while Bukkit stores the
     * level.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) { return enchants.add(ench); }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new HashSet<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
