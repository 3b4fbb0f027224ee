/*
 * Holds every user setting as a public field, and serializes that field set to mellanor.json in
 * the Fabric config directory through the YACL Gson serializer. MellaNorHud and HudPositionScreen
 * read the settings through HANDLER.instance() on each frame, so a changed value takes effect on
 * the next frame. createScreen builds a YACL screen whose options bind getters and setters
 * straight to those fields, and it saves through the same HANDLER. The one exception is hudX/hudY,
 * which is edited by dragging in HudPositionScreen rather than through a YACL option.
 */
package com.mellanor;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.EnumControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import java.awt.Color;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Configuration class for the Shield Timer mod.
 * Uses YACL's Gson serializer for the JSON config file.
 */
public class MellaNorConfig {
    
    /**
     * Shared handler for loading, saving and getting the current config object. MellaNorMod calls
     * load() at client start, and both screens call save() after their edits.
     */
    public static final ConfigClassHandler<MellaNorConfig> HANDLER = ConfigClassHandler.createBuilder(MellaNorConfig.class)
            .serializer(config -> GsonConfigSerializerBuilder.create(config)
                    .setPath(FabricLoader.getInstance().getConfigDir().resolve("mellanor.json"))
                    .build())
            .build();
    
    /**
     * MellaNorHud adds totalBlockingTime to the current block's time only for TOTAL_SESSION. Any
     * other value shows just the running block.
     */
    public enum TimerMode {
        CURRENT_BLOCK,  // Shows current block duration, resets each time
        TOTAL_SESSION   // Shows total time blocked this session
    }
    
    /**
     * Gates only the shield panel, and with it the durability tracking and block counting that run
     * inside renderShieldHud. The enemy shield break alert is checked separately.
     */
    @SerialEntry
    public boolean enabled = true;
    
    /**
     * Used by formatTime. With showSeconds also on and at least one second elapsed, 1234 ms
     * becomes "1.234s (1234ms)". With only this flag on, it becomes "1234ms".
     */
    @SerialEntry
    public boolean showMilliseconds = true;
    
    /**
     * The seconds form is chosen only once at least 1000 ms have elapsed. Below that, formatTime
     * falls through to the millisecond or one-decimal form; e.g. 700 ms with both flags off shows
     * "0.7s".
     */
    @SerialEntry
    public boolean showSeconds = true;
    
    /**
     * Read on every frame, so switching modes mid-block changes the display at once. Finished
     * blocks are added to the session total in either mode.
     */
    @SerialEntry
    public TimerMode timerMode = TimerMode.CURRENT_BLOCK;
    
    /**
     * Also adds one row to the panel height, but only while blocking, since the label is drawn
     * under the timer.
     */
    @SerialEntry
    public boolean showLabel = true;
    
    /**
     * Drawn as written under the timer. The panel width is fixed at 120 plus margins and is not
     * measured from this text.
     */
    @SerialEntry
    public String labelText = "Shield Active";
    
    /**
     * The background and border are drawn only when this flag is on and at least one row has
     * raised the panel height above its base of 10.
     */
    @SerialEntry
    public boolean showBackground = true;
    
    /**
     * The row is drawn only for a damageable shield stack. It turns yellow at 50% remaining or
     * less, orange at 25% or less, and red at 10% or less.
     */
    @SerialEntry
    public boolean showDurability = true;
    
    /**
     * The row stays hidden while the session count is zero, even when this flag is on.
     */
    @SerialEntry
    public boolean showBlocksCounter = true;
    
    /**
     * Shows a flashing "DISABLED" row and its height whenever the shield item is on cooldown. The
     * red border on cooldown does not depend on this flag.
     */
    @SerialEntry
    public boolean showShieldDisabled = true;
    
    /**
     * Controls only whether the fading "BLOCKED!" text is shown. Blocks are counted and their
     * messages created whether or not this flag is on.
     */
    @SerialEntry
    public boolean showBlockedAlert = true;
    
    /**
     * Checked independently of enabled, so the alert can appear with the shield panel switched
     * off.
     */
    @SerialEntry
    public boolean showEnemyShieldBreak = true;
    
    /**
     * The HUD ORs in 0xFF000000 and keeps only the RGB channels, so any alpha stored here is
     * ignored; the default becomes 0xFF55FF55.
     */
    @SerialEntry
    public Color timerColor = new Color(0x55FF55);
    
    /**
     * As with timerColor, only RGB is used and the text is always drawn opaque.
     */
    @SerialEntry
    public Color labelColor = new Color(0xAAAAAA);
    
    /**
     * This is the only color whose alpha reaches the screen: the HUD packs it as ARGB, so the
     * default is 0x80000000. It is also the only color option built with allowAlpha(true).
     */
    @SerialEntry
    public Color backgroundColor = new Color(0, 0, 0, 128);
    
    /**
     * Left edge of the HUD text. The background starts 6 pixels further left. Only dragging clamps
     * this value; a value read from the file is used as it is.
     */
    @SerialEntry
    public int hudX = 10;
    
    /**
     * Top of the first HUD row, with the background starting 6 pixels above it. The drag screen
     * limits it to 80 less than field_22790.
     */
    @SerialEntry
    public int hudY = 10;
    
    /**
     * Creates the YACL config screen.
     */
    public static class_437 createScreen(class_437 parent) {
        // Each binding's getter and setter acts directly on this object's fields. The first
        // binding argument repeats the field's initializer as the reset default, so the two must
        // be changed together.
        MellaNorConfig config = HANDLER.instance();
        
        // One category holding five groups; only Colors starts collapsed. After changes are
        // applied, YACL calls the save callback, which writes the file through HANDLER.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470("Shield Timer"))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Settings"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("General"))
                                .collapsed(false)
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Enable Mod"))
                                        .description(OptionDescription.of(class_2561.method_43470("Toggle the shield timer HUD on/off")))
                                        .binding(true, () -> config.enabled, value -> config.enabled = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(ButtonOption.createBuilder()
                                        .name(class_2561.method_43470("Edit HUD Position"))
                                        .description(OptionDescription.of(class_2561.method_43470("Click and drag to move the HUD")))
                                        .action((screen, button) -> {
                                            // The YACL screen is passed as the parent, so Done on
                                            // the drag screen returns here after saving the
                                            // position.
                                            class_310.method_1551().method_1507(new HudPositionScreen(screen));
                                        })
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Timer"))
                                .collapsed(false)
                                .option(Option.<TimerMode>createBuilder()
                                        .name(class_2561.method_43470("Timer Mode"))
                                        .description(OptionDescription.of(class_2561.method_43470("Current: Reset each block | Total: Accumulate all blocking time")))
                                        .binding(TimerMode.CURRENT_BLOCK, () -> config.timerMode, value -> config.timerMode = value)
                                        .controller(opt -> EnumControllerBuilder.create(opt).enumClass(TimerMode.class))
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Show Milliseconds"))
                                        .binding(true, () -> config.showMilliseconds, value -> config.showMilliseconds = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Show Seconds"))
                                        .binding(true, () -> config.showSeconds, value -> config.showSeconds = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Display"))
                                .collapsed(false)
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Show Label"))
                                        .binding(true, () -> config.showLabel, value -> config.showLabel = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43470("Label Text"))
                                        .binding("Shield Active", () -> config.labelText, value -> config.labelText = value)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Show Background"))
                                        .binding(true, () -> config.showBackground, value -> config.showBackground = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Show Durability"))
                                        .description(OptionDescription.of(class_2561.method_43470("Display shield durability")))
                                        .binding(true, () -> config.showDurability, value -> config.showDurability = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Show Blocks Counter"))
                                        .description(OptionDescription.of(class_2561.method_43470("Count attacks blocked this session")))
                                        .binding(true, () -> config.showBlocksCounter, value -> config.showBlocksCounter = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Alerts"))
                                .collapsed(false)
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Shield Disabled Alert"))
                                        .description(OptionDescription.of(class_2561.method_43470("Flash warning when shield is disabled by axe")))
                                        .binding(true, () -> config.showShieldDisabled, value -> config.showShieldDisabled = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Block Notification"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show popup when you block an attack")))
                                        .binding(true, () -> config.showBlockedAlert, value -> config.showBlockedAlert = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Enemy Shield Break Alert"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show alert when you break/disable an enemy's shield")))
                                        .binding(true, () -> config.showEnemyShieldBreak, value -> config.showEnemyShieldBreak = value)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Colors"))
                                .collapsed(true)
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Timer Color"))
                                        .binding(new Color(0x55FF55), () -> config.timerColor, value -> config.timerColor = value)
                                        .controller(ColorControllerBuilder::create)
                                        .build())
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Label Color"))
                                        .binding(new Color(0xAAAAAA), () -> config.labelColor, value -> config.labelColor = value)
                                        .controller(ColorControllerBuilder::create)
                                        .build())
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Background Color"))
                                        .binding(new Color(0, 0, 0, 128), () -> config.backgroundColor, value -> config.backgroundColor = value)
                                        .controller(opt -> ColorControllerBuilder.create(opt).allowAlpha(true))
                                        .build())
                                .build())
                        .build())
                .save(HANDLER::save)
                .build()
                .generateScreen(parent);
    }
}
