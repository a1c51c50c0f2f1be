// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final Map<Character, Material> ingredients = new LinkedHashMap<>();
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] shape;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public ShapedRecipe shape(String... shape) {
        this.shape = shape;
        return this;
    }

    /** As on a current server, air is no ingredient: a space in the shape is an empty slot. */
    public ShapedRecipe setIngredient(char key, Material ingredient) {
        if (ingredient == Material.AIR) throw new IllegalArgumentException("air is no ingredient");
        // Bukkit also rejects a key that is not in the shape; this stub does not.
        ingredients.put(key, ingredient);
        return this;
    }

    public NamespacedKey getKey() { return key; }

    public String[] getShape() { return shape; }

    public Map<Character, Material> getIngredientMap() { return ingredients; }

    public ItemStack getResult() { return result; }
}
