/*
 * Bukkit plugin entry point that prepares the shared settings other classes read through the
 * static getInstance accessor. On enable it stores the singleton and registers the listener and
 * the reload command. It then brings config.yml up to date by deleting the obsolete keys "chances"
 * and "Items" and writing defaults for missing settings, and creates or seeds chances.yml. Next it
 * copies biome names and item chances into the public collections and reads the four flags into
 * public fields. Last, it registers the crafting recipe for the shell shovel. The reload command
 * later clears and refills the same public fields.
 */
package com.renvivik.www;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Biome;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("ALL")
public class CapitalShell extends JavaPlugin {

    /**
     * Biome names copied as plain strings from the "Biomes" list, in list order, with duplicates
     * kept; the reload command clears and refills it.
     */
    public List<String> ListBiomes = new ArrayList<>();
    public boolean only_in_selected_biomes;

    public double chances;
    public boolean notify_on_shell_find;
    public boolean find_needs_permission;
    /**
     * Maps each top-level key of chances.yml to its chance as a double; keys are not checked
     * against materials here.
     */
    public Map<String, Double> ListItems = new HashMap<String, Double>();
    public String shell_find_message;

    /**
     * Set at the start of onEnable and cleared in onDisable, so getInstance returns null outside
     * that window.
     */
    private static CapitalShell instance;

    @Override
    public void onEnable() {
        // This must run first, because building the chances.yml path below goes through
        // getInstance().
        instance = this;

        Metrics metrics = new Metrics(this);


        Bukkit.getPluginManager().registerEvents(new events(), this);

        getConfig().options().copyDefaults();

        saveDefaultConfig();

        //PLUGIN RELOAD
        getCommand("shellsreload").setExecutor(new shellsreload());


        System.out.println("---");
        System.out.println("Thank you for using Seashells!");
        System.out.println("Version: " + "1.7.2");
        System.out.println("Author: ShoreWalker");
        System.out.println("---");

        Metrics metricsC = new Metrics(this);

        // Setting a key to null removes it from the config; the change is saved right away.
        if(getConfig().isSet("chances")) {
            System.out.println("The value 'chances' in the config is no longer used and has been deleted. To set chances, see the 'chances' file.");
            getConfig().set("chances", null);
            saveConfig();
        }

        // Each missing setting gets its default and an immediate save, so an existing value is
        // never overwritten.
        if(!getConfig().isSet("only_in_selected_biomes")) {
            getConfig().set("only_in_selected_biomes", false);
            saveConfig();
        }

        if(!getConfig().isSet("notify_on_shell_find")) {
            getConfig().set("notify_on_shell_find", false);
            saveConfig();
        }

        if (!getConfig().isSet("shell_find_message")) {
            getConfig().set("shell_find_message", "&6You found a shell!");
            saveConfig();
        }

        if(!getConfig().isSet("find_needs_permission")) {
            getConfig().set("find_needs_permission", false);
            saveConfig();
        }

        // The test is isList, so a non-list value such as a single string is also replaced, by a
        // list holding only BEACH.
        if(!getConfig().isList("Biomes")) {
            List<String> Biomes = new ArrayList<>();
            Biomes.add(org.bukkit.block.Biome.BEACH.name());
            getConfig().set("Biomes", Biomes);
            saveConfig();
        }

        if(getConfig().isList("Items")) {
            System.out.println("The value 'Items' in the config is no longer used and has been deleted. To set extra items, see the 'chances' file.");
            getConfig().set("Items", null);
            saveConfig();
        }

        // createNewFile does nothing if the file already exists; if it throws, the trace is
        // printed and loading continues.
        File chancesf = new File(CapitalShell.getInstance().getDataFolder(), "chances.yml");
        Map<String,Double> Items = new HashMap<String,Double>();
        try {
            chancesf.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        FileConfiguration chancesconfig = YamlConfiguration.loadConfiguration(chancesf);

        // This seeds only a file with no top-level keys, so a fresh chances.yml ends up holding
        // NAUTILUS_SHELL: 0.05 once the save below runs.
        if(chancesconfig.getKeys(false).size() == 0) {
            chancesconfig.set("NAUTILUS_SHELL", 0.05);
        }

        // A value that is not a number reads as 0.0.
        for(String Item : chancesconfig.getKeys(false)) {
            Items.put(Item, chancesconfig.getDouble(Item));
        }

        try {
            chancesconfig.save(chancesf);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        //ADD ALL BIOMES FROM Config.yml TO ListBiomes
        for(int i=0; i<getInstance().getConfig().getList("Biomes").size(); i++) {
            String tx = getInstance().getConfig().getList("Biomes").get(i).toString();
            ListBiomes.add(tx);
        }

        //ADD ALL ITEMS TO ListItems FROM chances.yml
        for(String s: Items.keySet()) {
            ListItems.put(s,Items.get(s));
        }



        //CHECK FOR CONFIGURATION ISSUES
        try {
            // Each flag is read in its own try, so a failure falls back to a default for that flag
            // alone.
            only_in_selected_biomes = getConfig().getBoolean("only_in_selected_biomes");
        } catch(Exception e) {
            System.out.println("The config is broken! Please check what you filled in. only_in_selected_biomes to false.");
            only_in_selected_biomes = false;
        }

        try {
            notify_on_shell_find = getConfig().getBoolean("notify_on_shell_find");
        } catch(Exception e) {
            System.out.println("The config is broken! Please check what you filled in. Set notify_on_shell_find to false.");
            notify_on_shell_find = false;
        }
        try {
            shell_find_message = getConfig().getString("shell_find_message");
        } catch(Exception e) {
            System.out.println("The config is broken! Please check what you filled in. Set shell_find_message to [blank]!");
            shell_find_message = "";
        }
        try {
            find_needs_permission = getConfig().getBoolean("find_needs_permission");
        } catch(Exception e) {
            System.out.println("The config is broken! Please check what you filled in. Set find_needs_permission to false.");
            find_needs_permission = false;
        }
        //RECIPES
        ShapedRecipe();
    }

    public static CapitalShell getInstance() { return instance; }

    @Override
    public void onDisable() {
        System.out.println("Disabled SeaShells.");
        instance = null;
    }

    /**
     * The result is one golden shovel named "Shell Shovel" in gold, keyed "shells" under this
     * plugin. In the grid the top row is nautilus, gold, nautilus, and sticks fill the middle
     * column below.
     */
    private void ShapedRecipe() {
        //SHAPED RECIPE FOR SHELL SHOVEL
        ShapedRecipe r = new ShapedRecipe(new NamespacedKey(this, "shells"), getItem(Material.GOLDEN_SHOVEL, 1, ChatColor.GOLD + "Shell Shovel"));
        r.shape("NGN", " S ", " S "); //' ' is an empty slot
        r.setIngredient('N', Material.NAUTILUS_SHELL); //Define 'N' as NAUTILUS_SHELL
        r.setIngredient('G', Material.GOLD_INGOT); //Define 'G' as GOLD_INGOT
        r.setIngredient('S', Material.STICK); //Define 'S' as STICK
        getServer().addRecipe(r);//Adds the recipe to the games
    }

    /**
     * getItemMeta hands back a copy, so the renamed meta only takes effect once it is set back on
     * the stack.
     */
    public static ItemStack getItem(Material mat, int amount, String name) { //name item
        ItemStack item = new ItemStack(mat, amount); //define item
        ItemMeta meta = item.getItemMeta(); //get item meta
        meta.setDisplayName(name); //set item name
        item.setItemMeta(meta); //apply item meta
        return item;
    }
}
