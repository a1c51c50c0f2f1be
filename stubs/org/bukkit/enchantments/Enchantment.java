// Stand-in for Bukkit's Enchantment: Fortune only.
package org.bukkit.enchantments;

public enum Enchantment { LOOT_BONUS_BLOCKS }
