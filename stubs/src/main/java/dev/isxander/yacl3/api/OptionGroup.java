// Stand-in for YACL's OptionGroup (not the real library): a named list of options.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

import java.util.ArrayList;
import java.util.List;

public record OptionGroup(class_2561 name, List<Option<?>> options) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name;
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder collapsed(boolean collapsed) {
            return this; // the stand-in screen draws every group open
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        public OptionGroup build() {
            return new OptionGroup(name, options);
        }
    }
}
