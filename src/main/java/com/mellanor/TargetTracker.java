package com.mellanor;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

public class TargetTracker {
    private static TargetTracker instance;
    private final Map<UUID, ShieldInfo> shieldStates = new ConcurrentHashMap<>();
    private String shieldBreakAlert = "";
    private long shieldBreakAlertTime = 0;
    
    public static TargetTracker getInstance() {
        if (instance == null) {
            instance = new TargetTracker();
        }
        return instance;
    }
    
    public static class ShieldInfo {
        public boolean hasShield = false;
        public boolean shieldBroken = false;
        public boolean shieldDisabled = false;  // Set when attacked while blocking
        public boolean isBlocking = false;
        public int shieldDurability = 0;
        public int shieldMaxDurability = 0;
        public long lastUpdateTime = 0;
        public long brokenTime = 0;
        public long disabledTime = 0;
        public String playerName = "";
    }
    
    public void tick(class_310 client) {
        // Nothing is tracked until both the world and the local player exist.
        if (client.field_1687 == null || client.field_1724 == null) return;
        
        long currentTime = System.currentTimeMillis();
        
        // Update all other players in range
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player == client.field_1724) continue;
            
            double squaredDistance = player.method_5858(client.field_1724);
            // This compares squared distance, so 256 means 16 blocks.
            if (squaredDistance > 256) continue; // 16 blocks
            
            UUID uuid = player.method_5667();
            // A new entry starts with no shield and zero durability.
            ShieldInfo info = shieldStates.computeIfAbsent(uuid, k -> new ShieldInfo());
            
            updateShieldInfo(player, info, currentTime);
        }
        
        // Clean up old entries (not seen for 10 seconds)
        shieldStates.entrySet().removeIf(e -> 
            currentTime - e.getValue().lastUpdateTime > 10000);
    }
    
    private void updateShieldInfo(class_1657 target, ShieldInfo info, long currentTime) {
        info.lastUpdateTime = currentTime;
        info.playerName = target.method_5477().getString();
        
        // Check if player has shield in either hand
        class_1799 mainHand = target.method_5998(class_1268.field_5808);
        class_1799 offHand = target.method_5998(class_1268.field_5810);
        
        class_1799 shield = null;
        // The main hand wins when both hands hold a shield.
        if (mainHand.method_31574(class_1802.field_8255)) {
            shield = mainHand;
        } else if (offHand.method_31574(class_1802.field_8255)) {
            shield = offHand;
        }
        
        // Track state changes
        boolean hadShield = info.hasShield;
        int oldDurability = info.shieldDurability;
        boolean wasBlocking = info.isBlocking;
        
        // Update current state
        info.hasShield = shield != null;
        // Blocking only counts while a shield is held.
        info.isBlocking = target.method_6039() && info.hasShield;
        
        // Update durability
        if (shield != null && shield.method_7963()) {
            // Remaining durability is max minus damage taken, e.g. 336 max with 300 damage leaves
            // 36.
            info.shieldDurability = shield.method_7936() - shield.method_7919();
            info.shieldMaxDurability = shield.method_7936();
            
            // Detect shield break (durability dropped to zero or below)
            if (oldDurability > 0 && info.shieldDurability <= 0) {
                info.shieldBroken = true;
                info.brokenTime = currentTime;
                triggerShieldBreakAlert(info.playerName, "BROKE");
            }
        } else if (hadShield && !info.hasShield && wasBlocking) {
            // Shield disappeared while blocking (broke); one put away is not broken
            info.shieldBroken = true;
            info.brokenTime = currentTime;
            triggerShieldBreakAlert(info.playerName, "BROKE");
        }
        
        // Reset broken status after 5 seconds
        if (info.shieldBroken && currentTime - info.brokenTime > 5000) {
            info.shieldBroken = false;
        }
        
        // Reset disabled status after 5 seconds
        if (info.shieldDisabled && currentTime - info.disabledTime > 5000) {
            info.shieldDisabled = false;
        }
    }
    
    // Marks the target's shield as disabled if they were blocking
    public void onPlayerAttacked(class_1657 target) {
        // Only players already recorded by tick are handled, and blocking reflects their state at
        // the last update.
        ShieldInfo info = shieldStates.get(target.method_5667());
        if (info != null && info.isBlocking) {
            info.shieldDisabled = true;
            info.disabledTime = System.currentTimeMillis();
            triggerShieldBreakAlert(info.playerName, "DISABLED");
        }
    }
    
    /**
     * There is a single alert slot, so a newer alert replaces the older one and restarts its 3
     * second window.
     */
    private void triggerShieldBreakAlert(String playerName, String type) {
        shieldBreakAlert = type + " " + playerName + "'s Shield!";
        shieldBreakAlertTime = System.currentTimeMillis();
    }
    
    public String getShieldBreakAlert() {
        if (System.currentTimeMillis() - shieldBreakAlertTime < 3000) { // Show for 3 seconds
            return shieldBreakAlert;
        }
        return "";
    }
    
    public long getShieldBreakAlertTime() {
        return shieldBreakAlertTime;
    }
    
    public ShieldInfo getShieldInfo(class_1657 player) {
        return shieldStates.get(player.method_5667());
    }
}
