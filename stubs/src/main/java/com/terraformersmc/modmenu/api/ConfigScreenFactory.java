// Stand-in for ModMenu's ConfigScreenFactory (not the real ModMenu): makes a mod's config screen.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
