// Stand-in for YACL's config screen (not the real library): draws its title, its groups and each option as
// "Name: value"; typed values wait for save, which applies them and runs the save action.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.minecraft.class_332;
import net.minecraft.class_437;

import java.util.List;

public class YACLScreen extends class_437 {
    private final YetAnotherConfigLib config;
    private final class_437 parent;

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    private List<Option<?>> options() {
        return config.categories().stream().flatMap(c -> c.groups().stream()).flatMap(g -> g.options().stream()).toList();
    }

    /**
     * Options are written as plain text lines: a bound option as "Name: value" and any other
     * option as its name in brackets. YACL's screen builds tabs and option widgets instead.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int y = 5;
        context.method_51433(field_22793, title.getString(), 10, y, 0xFFFFFFFF, true);
        for (ConfigCategory category : config.categories()) {
            context.method_51433(field_22793, category.name().getString(), 10, y += 10, 0xFFFFFF55, true);
            for (OptionGroup group : category.groups()) {
                context.method_51433(field_22793, group.name().getString(), 15, y += 10, 0xFFFFAA00, true);
                for (Option<?> option : group.options()) {
                    String line = option instanceof Option.Bound<?> bound ? option.name().getString() + ": " + bound.text() : "[" + option.name().getString() + "]";
                    context.method_51433(field_22793, line, 25, y += 10, 0xFFFFFFFF, true);
                }
            }
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    // Types text into the option with that name; says what came of it.
    public String set(String name, String text) {
        for (Option<?> option : options()) {
            if (option instanceof Option.Bound<?> bound && option.name().getString().equals(name)) {
                try {
                    bound.type(text);
                    return name + ": " + bound.text() + " (until save)";
                } catch (IllegalArgumentException e) {
                    return "refused " + name + "=" + text + ": " + e.getMessage();
                }
            }
        }
        return "no option called " + name;
    }

    public void save() {
        for (Option<?> option : options()) {
            if (option instanceof Option.Bound<?> bound) bound.applyValue();
        }
        config.saveFunction().run();
    }

    @Override
    public boolean press(String name) {
        for (Option<?> option : options()) {
            if (option instanceof ButtonOption button && button.name().getString().equals(name)) {
                button.action().accept(this, button);
                return true;
            }
        }
        return super.press(name);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
