/*
 * Gives ModMenu MellaNorConfig::createScreen as its config screen factory; ModMenu passes in the
 * parent screen.
 */
package com.mellanor;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * ModMenu integration for Shield Timer.
 */
public class MellaNorModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return MellaNorConfig::createScreen;
    }
}
