// Stand-in for YACL's colour controller (not the real library): #RRGGBB, or #AARRGGBB where alpha is allowed.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

public final class ColorControllerBuilder implements ControllerBuilder<Color> {
    private boolean allowAlpha;

    /**
     * The option is ignored here, whereas YACL's builder keeps it for the controller it binds.
     */
    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder();
    }

    public ColorControllerBuilder allowAlpha(boolean allowAlpha) {
        this.allowAlpha = allowAlpha;
        return this;
    }

    @Override
    public Color parse(String text) {
        if (!text.matches(allowAlpha ? "#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})" : "#[0-9A-Fa-f]{6}")) {
            throw new IllegalArgumentException(allowAlpha ? "a colour is #RRGGBB or #AARRGGBB" : "a colour is #RRGGBB, with no alpha");
        }
        int value = Integer.parseUnsignedInt(text.substring(1), 16);
        return text.length() == 9 ? new Color(value, true) : new Color(value);
    }

    @Override
    public String format(Color value) {
        return allowAlpha ? String.format("#%08X", value.getRGB()) : String.format("#%06X", value.getRGB() & 0xFFFFFF);
    }
}
