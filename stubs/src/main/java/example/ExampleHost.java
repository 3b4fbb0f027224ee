// The example host, a stand-in for the game, Fabric Loader and ModMenu (none of them the real program): it reads
// fabric.mod.json from the class path, creates each entrypoint, starts the client ones, joins a world with the
// local player at the origin, then carries out one command a line from standard input and prints what each did.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.isxander.yacl3.gui.YACLScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class ExampleHost {
    private static final class_310 client = class_310.method_1551();
    private static final List<ModMenuApi> modMenus = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
            for (String line; (line = in.readLine()) != null; ) System.out.print(run(line));
        } finally {
            client.method_22683().destroy();
        }
    }

    /**
     * An entrypoint of any kind is created, but only client ones are started and only modmenu ones
     * are kept. Fabric Loader would also run main entrypoints, which are never called here.
     */
    public static void start() throws ReflectiveOperationException {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String kind : entrypoints.keySet()) {
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                if (kind.equals("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
                if (kind.equals("modmenu")) modMenus.add((ModMenuApi) entrypoint);
            }
        }
        client.field_1687 = new class_1937();
        client.field_1724 = new class_746("Player");
        client.field_1687.method_18456().add(client.field_1724);
    }

    // Carries out each line of the script and gives what they printed.
    public static String run(String script) {
        StringBuilder out = new StringBuilder();
        for (String line : script.split("\n")) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                out.append(command(line.split(" "), line)).append('\n');
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                out.append("could not read '").append(line).append("': ").append(e.getMessage()).append('\n');
            }
        }
        return out.toString();
    }

    private static String command(String[] a, String line) {
        class_746 me = client.field_1724;
        class_437 screen = client.currentScreen;
        String rest = line.substring(a[0].length()).strip();
        switch (a[0]) {
            case "shield":
                if (a[1].equals("none")) {
                    me.setStack(class_1268.field_5808, class_1799.EMPTY);
                    me.setStack(class_1268.field_5810, class_1799.EMPTY);
                    return "both hands empty";
                }
                if (!a[1].equals("main") && !a[1].equals("off")) return "shield main|off [DAMAGE], or shield none";
                class_1799 fresh = class_1802.field_8255.method_7854();
                fresh.setDamage(a.length > 2 ? Integer.parseInt(a[2]) : 0);
                me.setStack(a[1].equals("main") ? class_1268.field_5808 : class_1268.field_5810, fresh);
                return "shield in " + a[1] + " hand: " + durability(fresh);
            case "block":
                me.setBlocking(a[1].equals("on"));
                return me.method_6039() ? "blocking" : "not blocking";
            case "damage":
                for (class_1268 hand : class_1268.values()) {
                    class_1799 stack = me.method_5998(hand);
                    if (!stack.method_31574(class_1802.field_8255)) continue;
                    stack.setDamage(stack.method_7919() + Integer.parseInt(a[1]));
                    if (stack.method_7919() < stack.method_7936()) return "shield " + durability(stack);
                    me.setStack(hand, class_1799.EMPTY);
                    return "the shield broke";
                }
                return "no shield held";
            case "cooldown":
                me.method_7357().set(class_1802.field_8255, Integer.parseInt(a[1]));
                return "shield on cooldown for " + a[1] + " ticks";
            case "player":
                class_1657 player = find(a[1]);
                if (player == null) client.field_1687.method_18456().add(player = new class_1657(a[1]));
                player.x = Double.parseDouble(a[2]);
                player.setStack(class_1268.field_5810, a[3].equals("shield") ? class_1802.field_8255.method_7854() : class_1799.EMPTY);
                player.setBlocking(a.length > 4 && a[4].equals("blocking"));
                return a[1] + " at " + a[2] + " blocks, " + (player.method_6039() ? "blocking" : a[3]);
            case "attack":
                class_1657 target = find(a[1]);
                if (target == null) return "no player called " + a[1];
                // The callback's result is ignored and the hit is always reported. In the game, a
                // result other than PASS cancels the attack.
                AttackEntityCallback.EVENT.invoker().interact(me, client.field_1687, class_1268.field_5808, target, new class_3966(target));
                return "hit " + a[1];
            case "tick":
                int ticks = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    me.method_7357().tick();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
                return ticks + " tick(s)";
            case "wait":
                try {
                    Thread.sleep(Long.parseLong(a[1]));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return "waited " + a[1] + " ms";
            case "frame":
                class_332 context = new class_332();
                // The HUD gets an empty tick counter and the screen gets a delta of 0. The game
                // passes real frame timing to both.
                HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() { });
                if (screen != null) {
                    int[] cursor = client.method_22683().pollCursor();
                    screen.method_25394(context, cursor[0], cursor[1], 0.0f);
                }
                return "frame: " + context.calls.size() + " draw call(s)" + context.calls.stream().map(call -> "\n  " + call).reduce("", String::concat);
            case "menu":
                if (modMenus.isEmpty()) return "no modmenu entrypoint";
                // Only the first modmenu entrypoint's factory is used, and whatever screen is open
                // now becomes the parent. ModMenu would pass its own mods screen there.
                client.method_1507(modMenus.get(0).getModConfigScreenFactory().create(screen));
                return "config screen open";
            case "set":
                if (!(screen instanceof YACLScreen config)) return "no config screen open";
                if (!rest.contains("=")) return "set NAME=VALUE";
                return config.set(rest.substring(0, rest.indexOf('=')), rest.substring(rest.indexOf('=') + 1));
            case "save":
                if (!(screen instanceof YACLScreen config)) return "no config screen open";
                config.save();
                return "saved";
            case "press":
                if (screen == null) return "no screen open";
                return screen.press(rest) ? "pressed " + rest : "no button called " + rest;
            case "esc":
                if (screen == null) return "no screen open";
                screen.method_25419();
                return client.currentScreen == null ? "screen closed" : "back to " + client.currentScreen.getClass().getSimpleName();
            default:
                return "unknown command: " + a[0];
        }
    }

    private static class_1657 find(String name) {
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player != client.field_1724 && player.method_5477().getString().equals(name)) return player;
        }
        return null;
    }

    private static String durability(class_1799 stack) {
        return (stack.method_7936() - stack.method_7919()) + "/" + stack.method_7936();
    }
}
