/*
 * Lets a command sender with permission give an online player an experience multiplier, then
 * scales each positive experience gain that player receives. Multipliers are kept in a map keyed
 * by UUID string. onEnable fills this map from the config list Player_Data, writing two seed
 * entries first if that list is absent. The command changes the map and saves it straight away,
 * and onDisable saves it again. When a player dies, no experience is dropped.
 */
package plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ExperienceMultiplier extends JavaPlugin implements Listener{

	/**
	 * Values take the form multiplier:name and are split on colons when saving and when scaling
	 * gains.
	 */
	public HashMap<String, String> playerData = new HashMap<String, String>();
	
	@Override
	public void onEnable() {
		// Registers this class as its own listener so both handlers below receive events.
		getServer().getPluginManager().registerEvents(this, this);
		
		saveConfig();
		
		if(!getConfig().isList("Player_Data")) {
			getConfig().set("Player_Data", Arrays.asList("bbbd039b&25ab&410f&9e15&374242e2a906:2.3:not_a_made-up_name","d6439097&dcab&4040&887b&02eb6047f108:3:ExamplePlayer"));
			saveConfig();
		}
		
		List<String> loadBuffer = getConfig().getStringList("Player_Data");
		for(String s : loadBuffer)
			playerData.put(s.split(":")[0], s.split(":")[1] + ":" + s.split(":")[2]);

		getLogger().info("Loaded " + playerData.size() +  " players with multipliers.");
	}

	@Override
    public void onDisable() {
		save();
	}
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The label check covers both the full command and its mx alias.
        if(label.equalsIgnoreCase("multiplyxp") || label.equalsIgnoreCase("mx")) {
        	if(!sender.hasPermission("experiencemultiplier.mx")) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
                return true;
        	}
        	
        	if(args.length < 2) {
                sender.sendMessage(ChatColor.RED + "Not enough arguments!");
                sender.sendMessage(ChatColor.RED + "Usage: /mx <player> <amount>");
                return true;
        	}
        	
        	// Only online players resolve here, so offline targets are refused below.
        	Player target = getServer().getPlayer(args[0]);
        	
        	if(target == null) {
                sender.sendMessage(ChatColor.RED + "Player was not found! Target must be online.");
                sender.sendMessage(ChatColor.RED + "Usage: /mx <player> <amount>");
                return true;
        	}
        	
        	int amount = 0;
        	
        	try {
        		// Only whole numbers are accepted here, but stored multipliers are parsed as
        		// floats, so decimal values can only come from the config.
        		amount = Integer.parseInt(args[1]);
        	} catch(NumberFormatException e) {
                sender.sendMessage(ChatColor.RED + "Amount must be a number!");
                sender.sendMessage(ChatColor.RED + "usage: /mx <player> <amount>");
                return true;
        	}
        	
        	//Check if the user is removing the multiplier...
        	if(amount != 1) {

        		// Any amount other than 1, including zero or a negative number, replaces the
        		// player's entry.
        		playerData.put(target.getUniqueId() + "", amount + ":" + target.getName());
        		
        		sender.sendMessage(ChatColor.GREEN + "Successfully added a multiplier of " + ChatColor.DARK_GREEN + amount + ChatColor.GREEN + " to " + ChatColor.DARK_GREEN + target.getName() + ChatColor.GREEN + "!");
			} else {
				
				if(playerData.containsKey(target.getUniqueId() + ""))
        		playerData.remove(target.getUniqueId() + "");
				
        		sender.sendMessage(ChatColor.GREEN + "Successfully removed multiplier from " + ChatColor.DARK_GREEN + target.getName() + ChatColor.GREEN + "!");
        	}
        	
        	// Persists after every change rather than waiting for onDisable.
        	save();
        	return true;
		}

		return false;
    }
	
	//Save the map to the config file, default hashmap is cleared on reload.
	public void save() {
    	List<String> saveBuffer = new ArrayList<String>();
    	for(String s : playerData.keySet()) {
        	// Rebuilds each entry in the uuid:multiplier:name form that onEnable parses.
        	saveBuffer.add(s + ":" + playerData.get(s).split(":")[0] + ":" + playerData.get(s).split(":")[1]);
    	}
    	
    	getConfig().set("Player_Data", saveBuffer);
    	saveConfig();
	}

	//Caculate the experience amount and multiply it by the players multiplier from map.
	@EventHandler
	public void playerExpChangeEvent(PlayerExpChangeEvent e) {
		// Only gains are scaled, so losses and zero pass through unchanged; with a multiplier of
		// 2.3, a gain of 4 becomes 9.2 and rounds to 9.
		if(e.getAmount() > 0) {
			for(String s : playerData.keySet())
				if(s.split(":")[0].equalsIgnoreCase(e.getPlayer().getUniqueId() + "")) {
					// With a multiplier of 3, a gain of 5 experience becomes 15.
					e.setAmount(Math.round(e.getAmount()*Float.parseFloat(playerData.get(s).split(":")[0])));
					return;
				}
		}
	}

	//Remove the experience drop on player death.
	@EventHandler 
	public void entityDeathEvent(EntityDeathEvent e) {
		// Other entities keep their experience drops.
		if(e.getEntity() instanceof Player)
			e.setDroppedExp(0);
	}
}
