// Stand-in for Minecraft's MutableComponent: only what this mod calls.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    final String raw; // the literal text or the translation key
    final boolean translatable;
    final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String raw, boolean translatable) {
        this.raw = raw;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        Collections.addAll(this.formats, formats);
        return this;
    }

    @Override
    public String getString() { return translatable ? Lang.get(raw) : raw; }

    @Override
    public String toString() { return getString(); }

    /** en_us.json of every namespace on the classpath (assets/<ns>/lang/), read once. */
    private static final class Lang {
        private static final String FILE = "lang/en_us.json";
        private static Map<String, String> text;

        static synchronized String get(String key) {
            if (text == null) {
                text = new HashMap<>();
                ClassLoader loader = MutableComponent.class.getClassLoader();
                try {
                    Set<String> namespaces = new TreeSet<>();
                    for (URL root : Collections.list(loader.getResources("assets"))) {
                        namespaces.addAll(namespaces(root));
                    }
                    for (String ns : namespaces) {
                        for (URL file : Collections.list(loader.getResources("assets/" + ns + "/" + FILE))) {
                            read(file);
                        }
                    }
                } catch (Exception e) {
                    // The first lookup throws on an unreadable lang file, and later lookups use
                    // what was read before it, while the game logs such a file and goes on.
                    throw new IllegalStateException("Reading lang files", e);
                }
            }
            return text.getOrDefault(key, key);
        }

        private static List<String> namespaces(URL root) throws Exception {
            List<String> names = new ArrayList<>();
            if ("file".equals(root.getProtocol())) {
                try (Stream<Path> dirs = Files.list(Path.of(root.toURI()))) {
                    dirs.forEach(d -> names.add(d.getFileName().toString()));
                }
            } else if (root.openConnection() instanceof JarURLConnection jar) {
                jar.getJarFile().stream().map(e -> e.getName().split("/"))
                        .filter(p -> p.length > 1 && p[0].equals("assets")).forEach(p -> names.add(p[1]));
            }
            return names;
        }

        private static void read(URL file) throws Exception {
            try (InputStream in = file.openStream()) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                json.entrySet().forEach(e -> text.putIfAbsent(e.getKey(), e.getValue().getAsString()));
            }
        }
    }
}
