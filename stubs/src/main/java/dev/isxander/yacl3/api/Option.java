// Stand-in for YACL's Option (not the real library): a named entry of a config screen.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import net.minecraft.class_2561;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Option<T> {
    class_2561 name();

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    // An option bound to a value; typed text is held as pending until save applies it.
    final class Bound<T> implements Option<T> {
        private final class_2561 name;
        private final Supplier<T> getter;
        private final Consumer<T> setter;
        private final ControllerBuilder<T> controller;
        private T pending;
        private boolean changed;

        private Bound(Builder<T> builder) {
            this.name = builder.name;
            this.getter = builder.getter;
            this.setter = builder.setter;
            this.controller = builder.controller.apply(this);
        }

        @Override
        public class_2561 name() {
            return name;
        }

        // The pending value where text was typed, else the bound one.
        public String text() {
            return controller.format(changed ? pending : getter.get());
        }

        // Throws IllegalArgumentException, and changes nothing, when the controller refuses the text.
        public void type(String text) {
            pending = controller.parse(text);
            changed = true;
        }

        public void applyValue() {
            if (changed) setter.accept(pending);
            changed = false;
        }
    }

    final class Builder<T> {
        private class_2561 name;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            return this; // the stand-in screen shows no descriptions
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            return new Bound<>(this);
        }
    }
}
