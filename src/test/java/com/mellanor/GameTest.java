package com.mellanor;

import example.ExampleHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the mod through the example host, once in each test JVM (surefire forks one for each test class),
 * and runs host commands.
 */
abstract class GameTest {
    static final Path CONFIG_FILE = Path.of("config", "mellanor.json");
    final MellaNorConfig config = MellaNorConfig.HANDLER.instance();

    // configJson is written to config/mellanor.json before the start; null starts with no file.
    static void start(String configJson) throws Exception {
        Files.createDirectories(CONFIG_FILE.getParent());
        if (configJson == null) Files.deleteIfExists(CONFIG_FILE);
        else Files.writeString(CONFIG_FILE, configJson);
        ExampleHost.start();
    }

    @BeforeAll
    static void startWithNoConfigFile() throws Exception {
        start(null);
    }

    // Closes the open screens, puts the default settings back into the live config, empties both hands and
    // lowers the shield.
    @AfterEach
    void reset() throws IllegalAccessException {
        run("esc", "esc");
        MellaNorConfig defaults = new MellaNorConfig();
        for (Field field : MellaNorConfig.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) field.set(config, field.get(defaults));
        }
        run("shield none", "block off");
    }

    static String run(String... commands) {
        return ExampleHost.run(String.join("\n", commands));
    }

    static void assertDrawn(String out, String regex) {
        assertTrue(Arrays.stream(out.split("\n")).anyMatch(line -> line.strip().matches(regex)), regex + " not in:\n" + out);
    }

    static void assertNotDrawn(String out, String regex) {
        assertFalse(Arrays.stream(out.split("\n")).anyMatch(line -> line.strip().matches(regex)), regex + " in:\n" + out);
    }
}
