package com.mellanor;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Screen for dragging the shield timer HUD to reposition it.
 */
public class HudPositionScreen extends class_437 {
    /**
     * Screen that method_25419 switches back to once the position has been saved.
     */
    private final class_437 parent;
    private boolean dragging = false;
    /**
     * Offset of the grab point from hudX/hudY, captured when the drag starts so the box keeps its
     * grip instead of snapping its corner to the cursor.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    
    public HudPositionScreen(class_437 parent) {
        super(class_2561.method_43470("Edit HUD Position"));
        this.parent = parent;
    }
    
    @Override
    protected void method_25426() {
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            // Runs the same close path as method_25419, so pressing Done also saves.
            method_25419();
        }).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 30, 100, 20).method_46431());
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        MellaNorConfig config = MellaNorConfig.HANDLER.instance();
        
        // Instructions
        String instructions = "Click and drag the HUD to reposition it";
        int instrWidth = this.field_22793.method_1727(instructions);
        context.method_51433(this.field_22793, instructions, (this.field_22789 - instrWidth) / 2, 15, 0xFFFFFFFF, true);
        
        // Draw preview of HUD
        int hudX = config.hudX;
        int hudY = config.hudY;
        // The preview box has a fixed 130×60 size and does not depend on which HUD rows are
        // enabled in the config.
        int hudWidth = 130;
        int hudHeight = 60;
        
        // Background
        context.method_25294(hudX - 6, hudY - 6, hudX + hudWidth, hudY + hudHeight, 0xCC000000);
        
        // Border
        int borderColor = isMouseOverHud(mouseX, mouseY, hudX, hudY, hudWidth, hudHeight) || dragging ? 0xFF55FF55 : 0xFF888888;
        // The four lines trace the background rectangle's edges, using the last pixel column and
        // row inside its right and bottom bounds.
        context.method_51738(hudX - 6, hudX + hudWidth - 1, hudY - 6, borderColor);
        context.method_51738(hudX - 6, hudX + hudWidth - 1, hudY + hudHeight - 1, borderColor);
        context.method_51742(hudX - 6, hudY - 6, hudY + hudHeight - 1, borderColor);
        context.method_51742(hudX + hudWidth - 1, hudY - 6, hudY + hudHeight - 1, borderColor);
        
        // Sample content
        context.method_51433(this.field_22793, "1234ms", hudX, hudY, 0xFF55FF55, true);
        context.method_51433(this.field_22793, "Shield Active", hudX, hudY + 12, 0xFFAAAAAA, true);
        context.method_51433(this.field_22793, "336/336 (100%)", hudX, hudY + 26, 0xFF55FF55, true);
        context.method_51433(this.field_22793, "Blocked: 5", hudX, hudY + 40, 0xFF55FFFF, true);
        
        // Position indicator
        String posText = String.format("X: %d  Y: %d", hudX, hudY);
        context.method_51433(this.field_22793, posText, hudX, hudY + hudHeight + 4, 0xFF888888, true);
        
        // Handle dragging
        if (dragging) {
            // Button state is read directly from the window handle on every frame, so a drag
            // follows the held button even between input events.
            boolean mouseDown = GLFW.glfwGetMouseButton(this.field_22787.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
            if (mouseDown) {
                // Clamped so the box stays on screen; e.g. field_22789 = 300 allows hudX from 0 to
                // 170, and mouseX 200 with dragOffsetX 30 gives 170. The preview above was drawn
                // before this update, so it trails the cursor by one frame.
                config.hudX = Math.max(0, Math.min(this.field_22789 - hudWidth, mouseX - dragOffsetX));
                // The same clamp applies vertically, except that an extra 20 is subtracted from
                // the upper limit.
                config.hudY = Math.max(0, Math.min(this.field_22790 - hudHeight - 20, mouseY - dragOffsetY));
            } else {
                dragging = false;
                // Releasing the button ends the drag and saves the new position straight away.
                MellaNorConfig.HANDLER.save();
            }
        } else {
            // Check if starting drag
            boolean mouseDown = GLFW.glfwGetMouseButton(this.field_22787.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
            // Because the button is polled, holding it elsewhere and then moving onto the box also
            // starts a drag.
            if (mouseDown && isMouseOverHud(mouseX, mouseY, hudX, hudY, hudWidth, hudHeight)) {
                dragging = true;
                dragOffsetX = mouseX - hudX;
                dragOffsetY = mouseY - hudY;
            }
        }
    }
    
    private boolean isMouseOverHud(int mouseX, int mouseY, int hudX, int hudY, int hudWidth, int hudHeight) {
        // The hit area matches the background rectangle, including the 6-pixel margin above and to
        // the left, and the edges are inclusive.
        return mouseX >= hudX - 6 && mouseX <= hudX + hudWidth && mouseY >= hudY - 6 && mouseY <= hudY + hudHeight;
    }
    
    @Override
    public void method_25419() {
        // The config is saved before control returns to the parent, so the position survives even
        // if the user never released over the box.
        MellaNorConfig.HANDLER.save();
        this.field_22787.method_1507(parent);
    }
    
    @Override
    public boolean method_25421() {
        return false;
    }
}
