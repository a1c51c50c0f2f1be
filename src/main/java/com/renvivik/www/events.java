package com.renvivik.www;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

/**
 * Listener for shell finds. Sand broken in survival, or clicked with the Shell Shovel, rolls once
 * per item in ListItems, subject to find_needs_permission and only_in_selected_biomes. Blocks
 * carrying PLACED metadata never yield.
 */
@SuppressWarnings("ALL")
public class events implements Listener {

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player p = event.getPlayer();
        //CONTAINS CHANCES
        Map<String,Double> chances= CapitalShell.getInstance().ListItems;

        // Each item is rolled on its own, so one block can drop several different items.
        for(String item: CapitalShell.getInstance().ListItems.keySet()) {

            //START LOGIC

            //IF IT NEEDS FIND PERMISSION

            if(CapitalShell.getInstance().find_needs_permission) {

                // Ops pass even without shells.find.
                if(p.hasPermission("shells.find") || p.isOp()) {

                    if(CapitalShell.getInstance().only_in_selected_biomes) { //WHICH BIOMES?
                        // Biomes is read from the live config on every break, so a reload takes
                        // effect at once. Each entry must be an exact Biome constant name, because
                        // Biome.valueOf throws on any other text. A biome listed twice gives two
                        // rolls for the same block.
                        for(int i = 0; i < CapitalShell.getInstance().getConfig().getList("Biomes").size(); i++) {
                            //ALL BIOMES
                            String ts = CapitalShell.getInstance().getConfig().getList("Biomes").get(i).toString();
                            //IF BIOMES
                            if(event.getBlock().getBiome() == Biome.valueOf(ts)) {



                                // Other game modes never find anything. PLACED blocks are skipped,
                                // so placing and breaking sand cannot farm drops.
                                if (event.getBlock().getType() == Material.SAND && p.getGameMode() == GameMode.SURVIVAL && !event.getBlock().hasMetadata("PLACED")) {

                                    // Math.random() is in [0, 1). A chance of 0.05 therefore
                                    // succeeds about 5 times in 100, and a chance of 0 never
                                    // succeeds.
                                    if (Math.random() < chances.get(item)) {
                                        // The item key is looked up as a Material name, so
                                        // chances.yml keys have to be names such as
                                        // NAUTILUS_SHELL.
                                        event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.getMaterial(item)));
                                        // Any level of the enchantment adds exactly one extra
                                        // copy, because the level is never read.
                                        if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.LOOT_BONUS_BLOCKS)) {
                                            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.getMaterial(item)));
                                        }

                                        // The message accepts & color codes.
                                        if(CapitalShell.getInstance().notify_on_shell_find == true) {
                                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', CapitalShell.getInstance().shell_find_message));
                                        }
                                    }
                                }
                            }
                        }
                    }


                    else { //ALL BIOMES
                        if (event.getBlock().getType() == Material.SAND && p.getGameMode() == GameMode.SURVIVAL && !event.getBlock().hasMetadata("PLACED")) {

                            if (Math.random() < chances.get(item)) {
                                event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.getMaterial(item)));
                                if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.LOOT_BONUS_BLOCKS)) {
                                    event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.getMaterial(item)));
                                }
                                if(CapitalShell.getInstance().notify_on_shell_find == true) {
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', CapitalShell.getInstance().shell_find_message));
                                }
                            }
                        }
                    }



                }

            }
            //IF IT DOESNT NEED FIND PERMISSION

            else if(!CapitalShell.getInstance().find_needs_permission) {

                // Same rules as the permission branch above, except the sand check runs before the
                // biome list is walked.
                if(CapitalShell.getInstance().only_in_selected_biomes) { //WHICH BIOMES?
                    if (event.getBlock().getType() == Material.SAND && p.getGameMode() == GameMode.SURVIVAL && !event.getBlock().hasMetadata("PLACED")) {

                        for(int i = 0; i < CapitalShell.getInstance().getConfig().getList("Biomes").size(); i++) {
                            //ALL BIOMES
                            String ts = CapitalShell.getInstance().getConfig().getList("Biomes").get(i).toString();
                            //IF BIOMES
                            if(event.getBlock().getBiome() == Biome.valueOf(ts)) {
                                if (Math.random() < chances.get(item)) {
                                    event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.getMaterial(item)));
                                    if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.getMaterial(item)));
                                    }

                                    //IF SHOULD SEND MESSAGE
                                    if(CapitalShell.getInstance().notify_on_shell_find == true) {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', CapitalShell.getInstance().shell_find_message));
                                    }
                                }
                            }
                        }
                    }
                }
                else { //ALL BIOMES
                    if (event.getBlock().getType() == Material.SAND && p.getGameMode() == GameMode.SURVIVAL && !event.getBlock().hasMetadata("PLACED")) {

                        if (Math.random() < chances.get(item)) {
                            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.getMaterial(item)));
                            if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.LOOT_BONUS_BLOCKS)) {
                                event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.getMaterial(item)));
                            }
                            if(CapitalShell.getInstance().notify_on_shell_find == true) {
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', CapitalShell.getInstance().shell_find_message));
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onUse(PlayerInteractEvent event) {

        Map<String,Double> chances= CapitalShell.getInstance().ListItems;

        Block dug = null; //MARKED PLACED ONCE ALL ITEMS ARE TRIED

        for(String item: CapitalShell.getInstance().ListItems.keySet()) {



            //START LOGIC

            Player p = event.getPlayer();

            //IF PLAYER USES SHELL SHOVEL
            if ((p.getInventory().getItemInMainHand() != null) && p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasDisplayName() && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Shell Shovel") ) {

                //IF ACTUALLY CLICKED BLOCK
                if ((event.getClickedBlock() != null)) {
                    Block b = event.getClickedBlock();

                    //IF IT NEEDS FIND PERMISSION
                    if(CapitalShell.getInstance().find_needs_permission) {
                        //IS OP OR HAS FIND PERMISSION
                        if(p.hasPermission("shells.find") || p.isOp()) {

                            // Shovel digging applies the same checks as breaking: sand, survival,
                            // not PLACED, and the biome list when enabled.
                            if(CapitalShell.getInstance().only_in_selected_biomes) { //SELECTED BIOMES ONLY
                                if (event.getClickedBlock().getType() == Material.SAND && p.getGameMode() == GameMode.SURVIVAL && !event.getClickedBlock().hasMetadata("PLACED")) {
                                    for(int i = 0; i < CapitalShell.getInstance().getConfig().getList("Biomes").size(); i++) {
                                        //ALL BIOMES
                                        String ts = CapitalShell.getInstance().getConfig().getList("Biomes").get(i).toString();
                                        //IF BIOMES
                                        if(event.getClickedBlock().getBiome() == Biome.valueOf(ts)) {
                                            if (Math.random() < chances.get(item)) {
                                                // Here the item key only picks which chance is
                                                // rolled. What drops is always one NAUTILUS_SHELL
                                                // named Nautilus Shell at the player's location.
                                                Bukkit.getWorld(p.getWorld().getName()).dropItem(p.getLocation(), CapitalShell.getItem(Material.NAUTILUS_SHELL, 1, "Nautilus Shell"));
                                                if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.LOOT_BONUS_BLOCKS)) {
                                                    Bukkit.getWorld(p.getWorld().getName()).dropItem(p.getLocation(), CapitalShell.getItem(Material.NAUTILUS_SHELL, 1, "Nautilus Shell")); // give shell

                                                }

                                                //IF SHOULD NOTIFY
                                                if(CapitalShell.getInstance().notify_on_shell_find == true) {
                                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', CapitalShell.getInstance().shell_find_message));
                                                }
                                            }
                                        }
                                    }
                                }
                            } else { //ALL BIOMES ALLOWED
                                if (event.getClickedBlock().getType() == Material.SAND && p.getGameMode() == GameMode.SURVIVAL && !event.getClickedBlock().hasMetadata("PLACED")) {


                                    if (Math.random() < chances.get(item)) {
                                        Bukkit.getWorld(p.getWorld().getName()).dropItem(p.getLocation(), CapitalShell.getItem(Material.NAUTILUS_SHELL, 1, "Nautilus Shell"));
                                        if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.LOOT_BONUS_BLOCKS)) {
                                            Bukkit.getWorld(p.getWorld().getName()).dropItem(p.getLocation(), CapitalShell.getItem(Material.NAUTILUS_SHELL, 1, "Nautilus Shell")); // give shell
                                        }
                                        if(CapitalShell.getInstance().notify_on_shell_find == true) {
                                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', CapitalShell.getInstance().shell_find_message));
                                        }
                                    }
                                }
                            }

                        }
                    }
                    //IF IT DOESNT NEED PERMISSIONS
                    else if(!CapitalShell.getInstance().find_needs_permission) {
                        if(CapitalShell.getInstance().only_in_selected_biomes) { //ONLY SELECTED BIOMES
                            if (event.getClickedBlock().getType() == Material.SAND && p.getGameMode() == GameMode.SURVIVAL && !event.getClickedBlock().hasMetadata("PLACED")) {
                                for(int i = 0; i < CapitalShell.getInstance().getConfig().getList("Biomes").size(); i++) {
                                    //ALL BIOMES
                                    String ts = CapitalShell.getInstance().getConfig().getList("Biomes").get(i).toString();
                                    //IF BIOMES
                                    if(event.getClickedBlock().getBiome() == Biome.valueOf(ts)) {


                                        if (Math.random() < chances.get(item)) {
                                            //DROP
                                            Bukkit.getWorld(p.getWorld().getName()).dropItem(p.getLocation(), CapitalShell.getItem(Material.NAUTILUS_SHELL, 1, "Nautilus Shell"));
                                            if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.LOOT_BONUS_BLOCKS)) {
                                                Bukkit.getWorld(p.getWorld().getName()).dropItem(p.getLocation(), CapitalShell.getItem(Material.NAUTILUS_SHELL, 1, "Nautilus Shell"));
                                            }

                                            //IF SHOULD NOTIFY
                                            if(CapitalShell.getInstance().notify_on_shell_find == true) {
                                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', CapitalShell.getInstance().shell_find_message));
                                            }
                                        }
                                    }
                                }
                            }
                        } else { //ALL BIOMES ALLOWED
                            if (event.getClickedBlock().getType() == Material.SAND && p.getGameMode() == GameMode.SURVIVAL  && !event.getClickedBlock().hasMetadata("PLACED")) {

                                if (Math.random() < chances.get(item)) {
                                    // This branch drops a plain NAUTILUS_SHELL at the clicked
                                    // block. The extra enchantment copy is a named shell at the
                                    // player.
                                    event.getClickedBlock().getWorld().dropItemNaturally(event.getClickedBlock().getLocation(), new ItemStack(Material.NAUTILUS_SHELL));


                                    if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        Bukkit.getWorld(p.getWorld().getName()).dropItem(p.getLocation(), CapitalShell.getItem(Material.NAUTILUS_SHELL, 1, "Nautilus Shell"));
                                    }
                                    if(CapitalShell.getInstance().notify_on_shell_find == true) {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', CapitalShell.getInstance().shell_find_message));
                                    }
                                }
                            }
                        }
                    }



                    // Set for any block clicked while holding the shovel, whatever its type, game
                    // mode, permission or roll outcome.
                    dug = b;
                }
            }

        }
        // Tagging inside the loop would make the PLACED check fail for every item after the first.
        if(dug != null) {
            // From now on this block yields nothing by breaking or digging. Bukkit metadata is
            // held in memory only, so tags are gone after a restart.
            dug.setMetadata("PLACED", META_VALUE);
        }


    }


    @EventHandler
    public void blockPlaced(BlockPlaceEvent event) {
        // Player-placed blocks are tagged so breaking them never counts as natural sand.
        event.getBlock().setMetadata("PLACED", META_VALUE);
    }

    /**
     * Created when events is first initialized, which onEnable does after setting the instance.
     * The value is owned by that plugin instance.
     */
    private final static MetadataValue META_VALUE = new FixedMetadataValue(CapitalShell.getInstance(), true);


}
