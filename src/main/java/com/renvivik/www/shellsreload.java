/*
 * Handles the shellsreload command by re-reading the plugin's files into the shared fields of the
 * running plugin instance. It reloads config.yml, clears and refills the biome list from it, and
 * rebuilds the item-chance map from chances.yml. It then re-reads the four flags with the same
 * per-flag fallbacks used at enable. Progress goes to the console, and a player sender also gets a
 * start and an end message. Unlike onEnable, it neither migrates keys nor writes defaults, so it
 * depends on the files onEnable prepared.
 */
package com.renvivik.www;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@SuppressWarnings("ALL")
public class shellsreload implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {


        if(sender instanceof Player) {
            Player p = (Player)sender;
            p.sendMessage("Reloading config. See console for full information.");
            System.out.println("Reloading SeaShells config...");
        }

        else {
            System.out.println("Reloading config...");
        }

        // This re-reads config.yml from disk and drops any in-memory changes not yet saved.
        CapitalShell.getInstance().reloadConfig();

        //RELOAD BIOMES
        System.out.println("[Seashells reload] Reloading Biomes list...");

        // The collections are cleared before refilling so that entries deleted from the files do
        // not linger.
        CapitalShell.getInstance().ListBiomes.clear();

        //RELOAD ITEMS
        System.out.println("[Seashells reload] Reloading Items list...");


        CapitalShell.getInstance().ListItems.clear();


        // The biome list is copied the same way as at enable, one string per entry in order.
        for(int i=0; i< CapitalShell.getInstance().getConfig().getList("Biomes").size(); i++) {
            String tx = CapitalShell.getInstance().getConfig().getList("Biomes").get(i).toString();
            CapitalShell.getInstance().ListBiomes.add(tx);
        }



        //GET CHANCES.YML
        File chancesf = new File(CapitalShell.getInstance().getDataFolder(), "chances.yml");

        // The file is loaded fresh on every call, and nothing is seeded here. A missing or empty
        // file loads with no keys, which leaves the item map empty.
        FileConfiguration chancesconfig = YamlConfiguration.loadConfiguration(chancesf);

        // Non-numeric values read as 0.0.
        for(String s: chancesconfig.getKeys(false)) {
            CapitalShell.getInstance().ListItems.put(s, chancesconfig.getDouble(s));
        }

        try {
            // The file is rewritten with the values just loaded.
            chancesconfig.save(chancesf);
        } catch (IOException e1) {
            e1.printStackTrace();
        }


        System.out.println("[Seashells reload] Checking for 'only_in_selected_biomes'...");

        try {
            // Same pattern as at enable: each flag has its own try, so one bad value resets only
            // that flag.
            CapitalShell.getInstance().only_in_selected_biomes = CapitalShell.getInstance().getConfig().getBoolean("only_in_selected_biomes");
        } catch(Exception e) {
            System.out.println("The config is broken! Please check what you filled in. Set only_in_selected_biomes to false.");
            CapitalShell.getInstance().only_in_selected_biomes = false;
        }
        System.out.println("[Seashells reload] Checking for 'notify_on_shell_find'...");

        try {
            CapitalShell.getInstance().notify_on_shell_find = CapitalShell.getInstance().getConfig().getBoolean("notify_on_shell_find");
        } catch(Exception e) {
            System.out.println("The config is broken! Please check what you filled in. Set notify_on_shell_find to false.");
            CapitalShell.getInstance().notify_on_shell_find = false;
        }

        System.out.println("[Seashells reload] Checking for 'shell_find_message'...");

        try {
            CapitalShell.getInstance().shell_find_message = CapitalShell.getInstance().getConfig().getString("shell_find_message");
        } catch(Exception e) {
            System.out.println("The config is broken! Please check what you filled in. Set shell_find_message to blank!");
            CapitalShell.getInstance().shell_find_message = "";
        }

        System.out.println("[Seashells reload] Checking for 'find_needs_permission'...");

        try {
            CapitalShell.getInstance().find_needs_permission = CapitalShell.getInstance().getConfig().getBoolean("find_needs_permission");
        } catch(Exception e) {
            System.out.println("The config is broken! Please check what you filled in. Set find_needs_permission to false.");
            CapitalShell.getInstance().find_needs_permission = false;
        }

        System.out.println("SeaShells reload procedure complete.");
        // Console senders get only the console lines; a player also receives this confirmation.
        if(sender instanceof Player) {
            Player p = (Player)sender;
            p.sendMessage("Reloaded SeaShells configs. See console for full information.");
        }
        return false;
    }
}
