// Stand-in for Minecraft's ItemCooldownManager (not the real game): cooldowns by item, counted in ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, int[]> cooldowns = new HashMap<>(); // item -> {start tick, end tick}
    private int tick;

    public boolean method_7904(class_1799 stack) {
        return method_7905(stack, 0.0f) > 0.0f;
    }

    // The share of the cooldown still to run: 1 when it starts, 0 when it is over.
    public float method_7905(class_1799 stack, float tickDelta) {
        int[] entry = cooldowns.get(stack.item());
        if (entry == null) return 0.0f;
        float left = (entry[1] - (tick + tickDelta)) / (float) (entry[1] - entry[0]);
        return Math.max(0.0f, Math.min(1.0f, left));
    }

    public void set(class_1792 item, int ticks) {
        cooldowns.put(item, new int[] {tick, tick + ticks});
    }

    public void tick() {
        tick++;
        cooldowns.values().removeIf(entry -> entry[1] <= tick);
    }
}
