// Stand-in for the game server: loads a plugin jar and hands it the console's lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs one plugin jar without a game server: main loads the class named in plugin.yml and turns
 * console lines such as "name xp 5", "name die 3" or commands into events and onCommand calls
 * until stop.
 */
public class Server implements CommandSender {

	private HashMap<String, Player> players = new HashMap<String, Player>();
	private List<Listener> listeners = new ArrayList<Listener>();

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, so handlers are not tied to it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	private void callEvent(Object event) throws Exception {
		for(Listener listener : listeners)
			for(Method method : listener.getClass().getMethods())
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
					method.invoke(listener, event);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(server, new File("plugins/" + description.get("name") + "/config.yml"));
		plugin.onEnable();

		Scanner console = new Scanner(System.in);
		String line;
		while(console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop")) {
			String[] words = line.split(" +");
			Player player = server.getPlayer(words[0]);
			try {
				if(words[1].equals("join")) {
					server.players.put(words[0], new Player(words[0]));
				} else if(words[1].equals("xp")) {
					PlayerExpChangeEvent event = new PlayerExpChangeEvent(player, Integer.parseInt(words[2]));
					server.callEvent(event);
					System.out.println(words[0] + " gains " + event.getAmount() + " experience");
				} else if(words[1].equals("die")) {
					EntityDeathEvent event = new EntityDeathEvent(player != null ? player : new Entity() {}, Integer.parseInt(words[2]));
					server.callEvent(event);
					System.out.println(words[0] + " dies and drops " + event.getDroppedExp() + " experience");
				} else if(!plugin.onCommand(player != null ? player : server, new Command(), words[1], Arrays.copyOfRange(words, 2, words.length))) {
					System.out.println("Unknown command: " + words[1]);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}
}
