// Stand-in for maltcore's ModConfig: a JSON file in the config dir through Gson, written with defaults when absent.
package io.github.raldalio.maltcore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import org.slf4j.Logger;

public final class ModConfig<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final String fileName;
    private final Class<T> type;
    private final Supplier<T> defaults;
    private final Logger logger;
    private Path file;
    private T data;

    private ModConfig(String fileName, Class<T> type, Supplier<T> defaults, Logger logger) {
        this.fileName = fileName;
        this.type = type;
        this.defaults = defaults;
        this.logger = logger;
        this.data = defaults.get();
    }

    public static <T> ModConfig<T> of(String fileName, Class<T> type, Supplier<T> defaults, Logger logger) {
        return new ModConfig<>(fileName, type, defaults, logger);
    }

    /** Reads the file from the directory, or writes the defaults there when it is absent or unreadable. */
    public void init(Path configDir) {
        file = configDir.resolve(fileName);
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                T read = GSON.fromJson(reader, type);
                data = read == null ? defaults.get() : read;
                return;
            } catch (IOException | RuntimeException e) {
                logger.warn("Couldn't read {}, using defaults: {}", file, e.getMessage());
            }
        }
        data = defaults.get();
        save();
    }

    public T data() {
        return data;
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            logger.error("Couldn't write {}: {}", file, e.getMessage());
        }
    }
}
