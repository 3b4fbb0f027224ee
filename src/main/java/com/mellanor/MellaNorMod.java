package com.mellanor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1657;

/**
 * Shield Timer - A Minecraft Fabric mod that displays shield blocking times.
 * 
 * Features:
 * - Displays time spent blocking with a shield
 * - Toggle between millisecond/second display precision
 * - YACL config GUI
 */
public class MellaNorMod implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        // Loaded before the HUD is registered, so the first frame already uses saved values.
        MellaNorConfig.HANDLER.load();
        HudRenderCallback.EVENT.register(new MellaNorHud());
        
        // Register tick event for target tracking
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 != null && client.field_1724 != null) {
                TargetTracker.getInstance().tick(client);
            }
        });
        
        // Hitting a player hands them to the tracker; PASS lets the attack go on
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (entity instanceof class_1657 target) {
                TargetTracker.getInstance().onPlayerAttacked(target);
            }
            return class_1269.field_5811;
        });
    }
}
