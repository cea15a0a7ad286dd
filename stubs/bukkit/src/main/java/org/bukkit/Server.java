// Stand-in for a Bukkit 1.12 server: loads plugins/, ticks the scheduler and runs the console of shared/JOBS.md.
package org.bukkit;

import com.google.common.io.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.messaging.*;
import org.bukkit.potion.*;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // task -> {next tick, period}
    private long currentTick;

    public PluginManager getPluginManager() { return pluginManager; }
    public Messenger getMessenger() { return messenger; }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public World getWorld(String name) { return worlds.get(name); }

    /**
     * Only prints the message with a [broadcast] prefix to standard output, where Bukkit's
     * broadcastMessage sends it to the online players and returns how many received it.
     */
    public void broadcastMessage(String message) { System.out.println("[broadcast] " + message); }

    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + Math.max(1, delay), period});
    }

    private World world(String name) { return worlds.computeIfAbsent(name, World::new); }

    /**
     * Prints every event's final cancelled state after the handlers run, which Bukkit's callEvent
     * does not; the tests parse these lines.
     */
    private <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        System.out.println(event.getClass().getSimpleName() + " cancelled=" + event.isCancelled());
        return event;
    }

    /**
     * Time moves only when the console types tick, one tick per call, not twenty times a second on
     * its own; a due repeating task is rescheduled and a one-shot task removed before it runs.
     */
    private void tick() {
        currentTick++;
        for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
            long[] at = task.getValue();
            if (at[0] > currentTick)
                continue;
            if (at[1] > 0)
                at[0] += at[1];
            else
                tasks.remove(task.getKey());
            task.getKey().run();
        }
    }

    private static double d(String number) { return Double.parseDouble(number); }

    /**
     * Console words the real server lacks, such as join, move or damage, fire the matching events
     * directly; any other word goes to plugin commands with the console as sender.
     */
    private void run(String[] a) {
        Player p = players.get(a.length > 1 ? a[1] : "");
        World w = world("world");
        switch (a[0]) {
            case "join":
                players.put(a[1], p = new Player(a[1], w.getSpawnLocation()));
                p.setOp(ops.contains(a[1]));
                PlayerJoinEvent join = call(new PlayerJoinEvent(p, a[1] + " joined the game"));
                if (join.getJoinMessage() != null)
                    broadcastMessage(join.getJoinMessage());
                break;
            case "op":
                ops.add(a[1]);
                if (p != null)
                    p.setOp(true);
                break;
            case "as": pluginManager.dispatch(p, Arrays.copyOfRange(a, 2, a.length)); break;
            case "move":
                Location to = new Location(a.length > 5 ? world(a[5]) : p.getWorld(), d(a[2]), d(a[3]), d(a[4]));
                if (!call(new PlayerMoveEvent(p, to)).isCancelled())
                    p.teleport(to, null);
                break;
            case "give": p.getInventory().add(new ItemStack(a[2])); break;
            case "effect": p.addPotionEffect(new PotionEffect(PotionEffectType.valueOf(a[2]))); break;
            case "gamemode": players.get(a[2]).setGameMode(GameMode.valueOf(a[1].toUpperCase())); break;
            case "drop": call(new PlayerDropItemEvent(p)); break;
            case "hunger":
                if (!call(new FoodLevelChangeEvent(p)).isCancelled())
                    p.setFoodLevel(Integer.parseInt(a[2]));
                break;
            case "damage":
                LivingEntity target = p;
                for (LivingEntity mob : w.getMobs())
                    if (target == null && mob.getName().equals(a[1]))
                        target = mob;
                EntityDamageEvent damage = call(new EntityDamageEvent(target, EntityDamageEvent.DamageCause.valueOf(a[2]), d(a[3])));
                if (!damage.isCancelled())
                    target.damage(damage.getDamage());
                break;
            case "die":
                PlayerDeathEvent death = call(new PlayerDeathEvent(p, new ArrayList<>(p.getInventory()), 7));
                System.out.println("drops=" + death.getDrops() + " exp=" + death.getDroppedExp());
                break;
            case "respawn":
                call(new PlayerRespawnEvent(p));
                p.teleport(p.getWorld().getSpawnLocation(), null);
                break;
            case "bed": call(new PlayerBedEnterEvent(p, p.getLocation())); break;
            case "splash":
                Map<LivingEntity, Double> affected = new LinkedHashMap<>();
                for (int i = 1; i < a.length; i++)
                    affected.put(players.get(a[i]), 1.0);
                call(new PotionSplashEvent(affected));
                System.out.println("affected=" + affected.keySet());
                break;
            case "weather":
                if (!call(new org.bukkit.event.weather.WeatherChangeEvent(a[1].equals("rain"))).isCancelled())
                    w.setStorm(a[1].equals("rain"));
                break;
            case "mob":
                if (!call(new CreatureSpawnEvent(CreatureSpawnEvent.SpawnReason.valueOf(a[2]))).isCancelled())
                    w.getMobs().add(new LivingEntity(a[1], w.getSpawnLocation()));
                break;
            case "break": call(new BlockBreakEvent(p)); break;
            case "place": call(new BlockPlaceEvent(p)); break;
            case "message":
                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                out.writeUTF(a[2]);
                if (a.length > 3)
                    out.writeInt(Integer.parseInt(a[3]));
                messenger.receive(a[1], players.values().iterator().next(), out.toByteArray());
                break;
            case "tick":
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--)
                    tick();
                break;
            case "look": System.out.println(p.look()); break;
            case "world": System.out.println(a.length > 1 ? world(a[1]) : w); break;
            default:
                pluginManager.dispatch(new ConsoleCommandSender(), a);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");

        Server server = new Server();
        Bukkit.server = server;
        server.world("world");
        File plugins = new File("plugins");
        plugins.mkdirs();
        server.pluginManager.loadPlugins(plugins);
        server.pluginManager.enablePlugins();
        System.out.println("Done: type console lines, or stop.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.trim().isEmpty())
                continue;
            try {
                server.run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.pluginManager.disablePlugins();
        System.out.println(server.world("world"));
    }
}
