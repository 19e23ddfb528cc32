// Stand-in for the Bukkit server (the Minecraft server is not rebuilt): what the plug-in needs to run here.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Loads the plug-in from plugin.yml as a server does, then takes console lines (see README.md)
public class StandInServer implements Server, PluginManager {
	final PrintStream out;
	final Set<String> defaultPermissions = new HashSet<String>();
	private final String version;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Map<String, StandInWorld> worlds = new HashMap<String, StandInWorld>();
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			out.println("[console] " + ChatColor.stripColor(message));
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	@SuppressWarnings("unchecked")
	public StandInServer(String version, File folder, PrintStream out) throws Exception {
		this.version = version;
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Object> yml = (Map<String, Object>) new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (String command : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(command, new PluginCommand());
		}
		for (Map.Entry<String, Map<String, Object>> permission : ((Map<String, Map<String, Object>>) yml.get("permissions")).entrySet()) {
			if (Boolean.TRUE.equals(permission.getValue().get("default"))) {
				defaultPermissions.add(permission.getKey());
			}
		}
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version")), (String) yml.get("main")),
				new File(folder, "plugins/" + name));
		// Only onEnable is called here, whereas Bukkit calls the plug-in's onLoad before enabling
		// it.
		plugin.onEnable();
	}

	// Started with the Minecraft version to pose as: 1.12.2 unless named
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(args.length > 0 ? args[0] : "1.12.2", new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line.trim());
		}
	}

	public void handle(String line) {
		if (line.startsWith("/")) {
			dispatchCommand(console, line.substring(1));
			return;
		}
		String[] words = line.split(" ");
		if (words.length < 2) {
			return;
		}
		StandInPlayer player = players.get(words[0]);
		if (player == null) {
			player = new StandInPlayer(words[0], this);
			players.put(words[0], player);
		}
		String action = words[1];
		String rest = line.substring(words[0].length() + action.length() + 1).trim();
		if (action.startsWith("/")) {
			dispatchCommand(player, line.substring(words[0].length() + 2));
		} else if (action.equals("op")) {
			player.op = true;
		} else if (action.equals("perm")) {
			player.permissions.add(rest);
		} else if (action.equals("gamemode")) {
			player.gameMode = GameMode.valueOf(rest);
		} else if (action.equals("world")) {
			player.world = world(rest);
		} else if (action.equals("inv")) {
			out.println(player.inventory);
		} else if (action.equals("break")) {
			breakBlock(player, Material.valueOf(rest));
		} else if (action.equals("pickup")) {
			pickup(player);
		} else if (player.open == null) {
			out.println(player.getName() + " has no inventory open");
		} else if (action.equals("click") || action.equals("put")) {
			int slot = Integer.parseInt(words[2]);
			StandInInventory inventory = player.open;
			ItemStack item = inventory.getItem(slot);
			InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
			callEvent(event);
			if (event.isCancelled()) {
				// the menu keeps its item
			} else if (action.equals("put")) {
				inventory.setItem(slot, item(Arrays.copyOfRange(words, 3, words.length)));
			} else if (item != null) {
				inventory.setItem(slot, null);
				player.inventory.addItem(item);
			}
		} else if (action.equals("rename")) {
			ItemStack result = player.open.getItem(0).clone();
			ItemMeta meta = result.getItemMeta();
			meta.setDisplayName(rest);
			result.setItemMeta(meta);
			player.open.setItem(2, result);
		}
		if (player.open != null) {
			out.println(player.open);
		}
	}

	// MATERIAL [amount] [ENCHANT:level ...]
	private ItemStack item(String[] words) {
		int amount = words.length > 1 && words[1].matches("\\d+") ? Integer.parseInt(words[1]) : 1;
		ItemStack item = new ItemStack(Material.valueOf(words[0]), amount);
		EnchantmentStorageMeta meta = (EnchantmentStorageMeta) item.getItemMeta();
		for (String word : words) {
			if (word.contains(":")) {
				Enchantment ench = Enchantment.getByName(word.split(":")[0]);
				int level = Integer.parseInt(word.split(":")[1]);
				if (item.getType() == Material.ENCHANTED_BOOK) {
					meta.addStoredEnchant(ench, level, true);
				} else {
					meta.addEnchant(ench, level, true);
				}
				item.setItemMeta(meta);
			}
		}
		return item;
	}

	private void breakBlock(final StandInPlayer player, final Material type) {
		// Only the event is fired here: the block is not removed and nothing drops, whereas a
		// server drops the block's items when the event is not cancelled.
		callEvent(new BlockBreakEvent(new Block() {
			public Material getType() {
				return type;
			}

			public Location getLocation() {
				return player.getLocation();
			}
		}, player));
	}

	private void pickup(StandInPlayer player) {
		for (Item item : new ArrayList<Item>(player.world.items)) {
			PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, item, 0);
			callEvent(event);
			if (!event.isCancelled()) {
				player.world.items.remove(item);
				player.inventory.addItem(item.getItemStack());
				out.println("[pickup] " + player.getName() + " picks up " + item.getItemStack());
			}
		}
	}

	StandInWorld world(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new StandInWorld(name, this));
		}
		return worlds.get(name);
	}

	public String getVersion() {
		return "git-StandIn (MC: " + version + ")";
	}

	public String getBukkitVersion() {
		return version + "-R0.1-SNAPSHOT";
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	// A plug-in's command runs; any other is vanilla's, which is not here, so it is printed
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			out.println("[command] " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public int broadcastMessage(String message) {
		out.println("[broadcast] " + ChatColor.stripColor(message));
		// No player is sent the message here, yet every known player is counted, whereas Bukkit
		// counts only the recipients it actually reaches.
		return players.size();
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored here, whereas in Bukkit the created inventory's holder is that
		// owner.
		return new StandInInventory(size, title);
	}

	public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new StandInInventory(type.getDefaultSize(), title);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// EventPriority and ignoreCancelled are ignored here, so handlers run in registration
		// order and still run for cancelled events, whereas Bukkit orders them by priority and can
		// skip cancelled events.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	// Each handler whose parameter takes the event; an exception is logged and the server goes on
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					out.println("[error] Could not pass " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getSimpleName());
					e.getCause().printStackTrace(out);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
