// Stand-in for YACL's ButtonOption (not the real library): an entry that runs an action with its screen.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;
import net.minecraft.class_2561;

import java.util.function.BiConsumer;

public record ButtonOption(class_2561 name, BiConsumer<YACLScreen, ButtonOption> action)
        implements Option<BiConsumer<YACLScreen, ButtonOption>> {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name;
        private BiConsumer<YACLScreen, ButtonOption> action;

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder description(OptionDescription description) {
            return this; // the stand-in screen shows no descriptions
        }

        public Builder action(BiConsumer<YACLScreen, ButtonOption> action) {
            this.action = action;
            return this;
        }

        public ButtonOption build() {
            return new ButtonOption(name, action);
        }
    }
}
