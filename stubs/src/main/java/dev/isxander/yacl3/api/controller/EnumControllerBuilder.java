// Stand-in for YACL's enum controller (not the real library): a constant of the enum class, by name.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.Arrays;

public final class EnumControllerBuilder<E extends Enum<E>> implements ControllerBuilder<E> {
    private Class<E> enumClass;

    /**
     * The option is ignored here, whereas YACL's builder keeps it for the controller it binds.
     */
    public static <E extends Enum<E>> EnumControllerBuilder<E> create(Option<E> option) {
        return new EnumControllerBuilder<>();
    }

    public EnumControllerBuilder<E> enumClass(Class<E> enumClass) {
        this.enumClass = enumClass;
        return this;
    }

    @Override
    public E parse(String text) {
        for (E constant : enumClass.getEnumConstants()) {
            if (constant.name().equals(text)) return constant;
        }
        throw new IllegalArgumentException("not one of " + Arrays.toString(enumClass.getEnumConstants()));
    }

    @Override
    public String format(E value) {
        return value.name();
    }
}
