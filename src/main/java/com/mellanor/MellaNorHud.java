/*
 * Draws the shield panel and the enemy shield break alert on every HUD render. Between frames it
 * keeps tracking state in instance fields. Edges in the blocking state start and end the timer,
 * and a drop in shield durability between two frames while blocking counts as one block and queues
 * a fading message. Layout is computed twice: first as a total height for the background, then row
 * by row through yOffset, so that both passes follow the same conditions. resetTotalTime and
 * resetBlocksCounter zero the session totals.
 */
package com.mellanor;

import java.awt.Color;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * HUD renderer for displaying shield blocking times.
 */
public class MellaNorHud implements HudRenderCallback {
    
    /**
     * Set on the first blocking frame; the current block's length is measured from this time.
     */
    private long blockingStartTime = 0;
    /**
     * Grows by each finished block's length on the first frame after blocking stops. The block
     * still in progress is added only when it is displayed.
     */
    private long totalBlockingTime = 0;
    /**
     * Holds the previous frame's isBlocking. It is updated only after the timer section, so that
     * section can still see the start and end edges.
     */
    private boolean wasBlocking = false;
    private boolean wasOnCooldown = false;
    /**
     * A value of -1 means no damageable shield has been seen yet. The > 0 test means the first
     * sighting never counts as a block.
     */
    private int lastShieldDurability = -1;
    private int blocksThisSession = 0;
    /**
     * An empty string means no notification is pending. It is cleared once 1500 ms have passed,
     * but only while showBlockedAlert is on.
     */
    private String lastBlockMessage = "";
    private long lastBlockMessageTime = 0;
    
    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        // The config is fetched on every frame, so edits from either screen apply on the next one.
        MellaNorConfig config = MellaNorConfig.HANDLER.instance();
        
        class_310 client = class_310.method_1551();
        // Nothing is tracked or drawn until both fields are set. The later code dereferences
        // field_1724 without checking it again.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        
        class_327 textRenderer = client.field_1772;
        
        // Render shield mode if enabled
        if (config.enabled) {
            // Skipping this also skips block counting and timer edges, so blocks made while the
            // panel is disabled are not counted.
            renderShieldHud(drawContext, client, textRenderer, config);
        }
        
        // Render enemy shield break alert (separate from shield mode)
        if (config.showEnemyShieldBreak) {
            renderEnemyShieldBreakAlert(drawContext, client, textRenderer);
        }
    }
    
    /**
     * Renders the enemy shield break alert when you break/disable their shield.
     */
    private void renderEnemyShieldBreakAlert(class_332 drawContext, class_310 client, class_327 textRenderer) {
        TargetTracker tracker = TargetTracker.getInstance();
        // An empty alert means there is nothing to show.
        String alert = tracker.getShieldBreakAlert();
        
        if (alert.isEmpty()) {
            return;
        }
        
        // Check if alert is still fresh (show for 3 seconds, fade out for last 0.5s)
        long alertTime = tracker.getShieldBreakAlertTime();
        long elapsed = System.currentTimeMillis() - alertTime;
        // The alert stays visible for 3000 ms after the tracker's timestamp.
        if (elapsed > 3000) {
            return;
        }
        
        // Calculate fade
        float alpha = elapsed < 2500 ? 1.0f : 1.0f - ((elapsed - 2500) / 500.0f);
        // The alert is fully opaque for the first 2500 ms and then fades out linearly. For
        // example, elapsed 2750 gives alpha 0.5 and alphaInt 127.
        int alphaInt = (int)(alpha * 255);
        
        // Center of screen, upper area
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        
        int textWidth = textRenderer.method_1727(alert);
        // The text is centered horizontally and placed one third of the way down the screen.
        int x = (screenWidth - textWidth) / 2;
        int y = screenHeight / 3;
        
        // Color based on alert type
        int color;
        // Alerts whose text starts with "BROKE" alternate between two reds every 100 ms; any other
        // alert alternates between two oranges every 150 ms. The fade alpha goes into the top byte
        // of either color.
        if (alert.startsWith("BROKE")) {
            // Red flash for destroyed
            boolean flash = (System.currentTimeMillis() / 100) % 2 == 0;
            color = flash ? (alphaInt << 24) | 0xFF5555 : (alphaInt << 24) | 0xAA0000;
        } else {
            // Orange/yellow for disabled
            boolean flash = (System.currentTimeMillis() / 150) % 2 == 0;
            color = flash ? (alphaInt << 24) | 0xFFAA00 : (alphaInt << 24) | 0xAA5500;
        }
        
        // Background
        int bgAlpha = (int)(alpha * 200);
        // Only alpha bits are set, so the box is black at up to 200/255 opacity, padded 8 pixels
        // to the sides and 4 above and below the row height.
        drawContext.method_25294(x - 8, y - 4, x + textWidth + 8, y + textRenderer.field_2000 + 4, (bgAlpha << 24));
        
        // Text
        drawContext.method_51433(textRenderer, alert, x, y, color, true);
    }
    
    private void renderShieldHud(class_332 drawContext, class_310 client, class_327 textRenderer, MellaNorConfig config) {
        class_1799 shield = getShieldStack(client);
        boolean holdingShield = shield != null && !shield.method_7960();
        // Blocking counts only when method_6039 is true and a shield is held in either hand.
        boolean isBlocking = client.field_1724.method_6039() && holdingShield;
        
        class_1796 cooldownManager = client.field_1724.method_7357();
        // Cooldown is queried with a new stack of the same item that getShieldStack matches.
        // cooldownProgress feeds the "DISABLED" countdown.
        boolean isOnCooldown = cooldownManager.method_7904(class_1802.field_8255.method_7854());
        float cooldownProgress = cooldownManager.method_7905(class_1802.field_8255.method_7854(), 0.0f);
        
        // Track shield cooldown state
        wasOnCooldown = isOnCooldown;
        
        // Track blocks when blocking (durability decreases)
        if (holdingShield && shield.method_7963()) {
            // Remaining durability is the maximum minus the damage taken; e.g. 336 - 10 = 326.
            int currentDurability = shield.method_7936() - shield.method_7919();
            if (lastShieldDurability > 0 && currentDurability < lastShieldDurability) {
                // Durability went down - we blocked something!
                if (isBlocking) {
                    blocksThisSession++;
                    // The size of the drop goes into the message; e.g. 326 → 323 gives "BLOCKED!
                    // (-3)".
                    int damageBlocked = lastShieldDurability - currentDurability;
                    lastBlockMessage = "BLOCKED! (-" + damageBlocked + ")";
                    lastBlockMessageTime = System.currentTimeMillis();
                }
            }
            // The baseline is refreshed on every frame a damageable shield is held. When no shield
            // is held, it keeps its last value.
            lastShieldDurability = currentDurability;
        }
        
        int baseX = config.hudX;
        int baseY = config.hudY;
        int yOffset = 0;
        // The panel width is fixed, so the background always spans from baseX - 6 to baseX + 126.
        int maxWidth = 120;
        
        // Calculate total height
        int panelHeight = 10;
        // Each visible row adds its height plus spacing. If field_2000 were 9, blocking with the
        // label shown would give 10 + 13 + 11 = 34. The fading block notification adds nothing.
        if (isBlocking) panelHeight += textRenderer.field_2000 + 4;
        if (config.showLabel && isBlocking) panelHeight += textRenderer.field_2000 + 2;
        if (config.showShieldDisabled && isOnCooldown) panelHeight += textRenderer.field_2000 + 6;
        if (config.showDurability && holdingShield) panelHeight += textRenderer.field_2000 + 4;
        if (config.showBlocksCounter && blocksThisSession > 0) panelHeight += textRenderer.field_2000 + 4;
        
        // Draw background
        if (config.showBackground && panelHeight > 10) {
            Color bg = config.backgroundColor;
            // Packs the java.awt.Color into ARGB, keeping its alpha.
            int bgColor = (bg.getAlpha() << 24) | (bg.getRed() << 16) | (bg.getGreen() << 8) | bg.getBlue();
            drawContext.method_25294(baseX - 6, baseY - 6, baseX + maxWidth + 6, baseY + panelHeight, bgColor);
            
            // Draw border - red if disabled, green if shield equipped, gray otherwise
            int borderColor = 0xFF555555;
            if (holdingShield) {
                borderColor = 0xFF55FF55;
            }
            // Cooldown is checked last, so red overrides the green used for a held shield.
            if (isOnCooldown) {
                borderColor = 0xFFFF5555; // Red border when disabled
            }
            drawContext.method_51738(baseX - 6, baseX + maxWidth + 5, baseY - 6, borderColor);
            drawContext.method_51738(baseX - 6, baseX + maxWidth + 5, baseY + panelHeight - 1, borderColor);
            drawContext.method_51742(baseX - 6, baseY - 6, baseY + panelHeight - 1, borderColor);
            drawContext.method_51742(baseX + maxWidth + 5, baseY - 6, baseY + panelHeight - 1, borderColor);
        }
        
        // Shield disabled alert (flashing)
        if (config.showShieldDisabled && isOnCooldown) {
            // For example, cooldownProgress 0.5 shows "DISABLED 2.5s".
            float cooldownRemaining = cooldownProgress * 5.0f;
            String disabledText = String.format("DISABLED %.1fs", cooldownRemaining);
            
            // Flash between red and dark red
            boolean flash = (System.currentTimeMillis() / 200) % 2 == 0;
            int alertColor = flash ? 0xFFFF5555 : 0xFFAA0000;
            
            // This row is drawn first, so when it is shown the timer and every later row move down
            // by its height.
            drawContext.method_51433(textRenderer, disabledText, baseX, baseY + yOffset, alertColor, true);
            yOffset += textRenderer.field_2000 + 6;
        }
        
        // Timer display
        if (isBlocking) {
            if (!wasBlocking) {
                // Start edge: the previous frame was not blocking.
                blockingStartTime = System.currentTimeMillis();
            }
            
            long currentBlockTime = System.currentTimeMillis() - blockingStartTime;
            long displayTime;
            
            if (config.timerMode == MellaNorConfig.TimerMode.TOTAL_SESSION) {
                // For example, a total of 4000 plus a current 1234 displays 5234 ms.
                displayTime = totalBlockingTime + currentBlockTime;
            } else {
                displayTime = currentBlockTime;
            }
            
            String timeText = formatTime(displayTime, config);
            
            // Timer color
            Color tc = config.timerColor;
            // The alpha is forced to opaque whatever the chosen color's alpha is.
            int timerColor = 0xFF000000 | (tc.getRed() << 16) | (tc.getGreen() << 8) | tc.getBlue();
            
            drawContext.method_51433(textRenderer, timeText, baseX, baseY + yOffset, timerColor, true);
            yOffset += textRenderer.field_2000 + 2;
            
            // Label
            if (config.showLabel) {
                Color lc = config.labelColor;
                int labelColor = 0xFF000000 | (lc.getRed() << 16) | (lc.getGreen() << 8) | lc.getBlue();
                drawContext.method_51433(textRenderer, config.labelText, baseX, baseY + yOffset, labelColor, true);
                yOffset += textRenderer.field_2000 + 4;
            }
        } else if (wasBlocking) {
            // End edge: the finished block is added to the session total in either timer mode.
            totalBlockingTime += (System.currentTimeMillis() - blockingStartTime);
        }
        
        // Must run after the timer section, which relies on the old value.
        wasBlocking = isBlocking;
        
        // Durability display - shows current durability (remaining blocks)
        if (config.showDurability && holdingShield && shield.method_7963()) {
            int cur = shield.method_7936() - shield.method_7919();
            int max = shield.method_7936();
            // For example, 326 of 336 gives about 97.0%, which falls in the green band.
            float pct = (float) cur / max * 100;
            
            String durText = String.format("%d/%d (%.0f%%)", cur, max, pct);
            
            // Each comparison is strict, so exactly 50% is yellow and exactly 10% is red.
            int durColor = pct > 50 ? 0xFF55FF55 : pct > 25 ? 0xFFFFFF55 : pct > 10 ? 0xFFFFAA00 : 0xFFFF5555;
            
            drawContext.method_51433(textRenderer, durText, baseX, baseY + yOffset, durColor, true);
            yOffset += textRenderer.field_2000 + 4;
        }
        
        // Blocks counter
        if (config.showBlocksCounter && blocksThisSession > 0) {
            String blocksText = "Blocked: " + blocksThisSession;
            drawContext.method_51433(textRenderer, blocksText, baseX, baseY + yOffset, 0xFF55FFFF, true);
            yOffset += textRenderer.field_2000 + 4;
        }
        
        // Block notification (show for 1.5 seconds after blocking)
        if (config.showBlockedAlert && !lastBlockMessage.isEmpty()) {
            long timeSince = System.currentTimeMillis() - lastBlockMessageTime;
            if (timeSince < 1500) {
                // The notification fades linearly over 1500 ms; for example, at 750 ms alpha is
                // 127.
                int alpha = (int)(255 * (1.0 - timeSince / 1500.0));
                drawContext.method_51433(textRenderer, lastBlockMessage, baseX, baseY + yOffset, (alpha << 24) | 0x55FF55, true);
            } else {
                // Clearing the message stops the timestamp check on later frames until the next
                // block.
                lastBlockMessage = "";
            }
        }
    }
    
    private class_1799 getShieldStack(class_310 client) {
        if (client.field_1724 == null) return null;
        
        // The main hand is checked before the offhand, so a shield in the main hand wins when both
        // hands hold one.
        class_1799 mainHand = client.field_1724.method_5998(class_1268.field_5808);
        class_1799 offHand = client.field_1724.method_5998(class_1268.field_5810);
        
        if (mainHand.method_31574(class_1802.field_8255)) {
            return mainHand;
        } else if (offHand.method_31574(class_1802.field_8255)) {
            return offHand;
        }
        // Null here makes holdingShield false and isBlocking false.
        return null;
    }
    
    private String formatTime(long ms, MellaNorConfig config) {
        // For example, 1234 ms splits into sec 1 and millis 234; millis is printed with three
        // digits, so 1005 becomes "1.005s".
        long sec = ms / 1000;
        long millis = ms % 1000;
        
        // Requires sec > 0, so anything under 1000 ms falls through to the milliseconds or decimal
        // form.
        if (config.showSeconds && config.showMilliseconds && sec > 0) {
            return String.format("%d.%03ds (%dms)", sec, millis, ms);
        } else if (config.showSeconds && sec > 0) {
            return String.format("%d.%03ds", sec, millis);
        } else if (config.showMilliseconds) {
            return String.format("%dms", ms);
        } else {
            // Used when showMilliseconds is off and either showSeconds is off or less than a
            // second has passed; e.g. 1234 gives "1.2s".
            return String.format("%.1fs", ms / 1000.0);
        }
    }
    
    public void resetTotalTime() {
        // Clears only finished blocks. A block in progress still counts from blockingStartTime.
        this.totalBlockingTime = 0;
    }
    
    public void resetBlocksCounter() {
        // Hides the counter row again until the next block is counted.
        this.blocksThisSession = 0;
    }
}
