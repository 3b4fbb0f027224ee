// Stand-in for YACL's Gson config serializer (not the real library): writes every @SerialEntry field of the
// handler's instance to a JSON file with Gson, and reads them back into that same instance. Enums go by name,
// colours as "#AARRGGBB"; a missing file leaves the defaults.
package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.ConfigSerializer;
import dev.isxander.yacl3.config.v2.api.SerialEntry;

import java.awt.Color;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class GsonConfigSerializerBuilder<T> implements ConfigSerializer<T> {
    private final ConfigClassHandler<T> handler;
    private final Gson gson;
    private Path path;

    private GsonConfigSerializerBuilder(ConfigClassHandler<T> handler) {
        this.handler = handler;
        this.gson = new GsonBuilder()
                .setPrettyPrinting()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        return field.getAnnotation(SerialEntry.class) == null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> type) {
                        return false;
                    }
                })
                // Loading fills the live instance rather than a new object.
                .registerTypeAdapter(handler.instance().getClass(), (InstanceCreator<T>) type -> handler.instance())
                .registerTypeAdapter(Color.class, new TypeAdapter<Color>() {
                    @Override
                    public void write(JsonWriter out, Color color) throws IOException {
                        // Colours are written as a "#AARRGGBB" string here; YACL's own Gson
                        // adapter stores getRGB() as a JSON number.
                        out.value(String.format("#%08X", color.getRGB()));
                    }

                    @Override
                    public Color read(JsonReader in) throws IOException {
                        return new Color(Integer.parseUnsignedInt(in.nextString().substring(1), 16), true);
                    }
                })
                .create();
    }

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> handler) {
        return new GsonConfigSerializerBuilder<>(handler);
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) {
        this.path = path;
        return this;
    }

    public ConfigSerializer<T> build() {
        return this;
    }

    @Override
    public void save() {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(handler.instance()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void load() {
        // A missing file leaves the defaults and writes nothing here, whereas YACL's serializer
        // saves the defaults to create the file.
        if (!Files.exists(path)) return;
        try {
            gson.fromJson(Files.readString(path), handler.instance().getClass());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
