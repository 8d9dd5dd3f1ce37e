// Stand-in for Minecraft's RecipeManager (class_1863): the smithing_transform recipes found under data/<namespace>/recipe/ on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_1863 {
    private final Map<class_2960, class_8060> smithing = new LinkedHashMap<>();

    public class_1863() {
        // Recipes are read once, at construction, from the class path; the game fills its recipe
        // manager from data packs on each resource reload instead.
        class_7923.namespaces().forEach(this::load);
    }

    public Optional<class_8060> firstSmithingMatch(class_9697 input, class_1937 world) {
        return smithing.values().stream().filter(r -> r.method_8115(input, world)).findFirst();
    }

    private void load(String namespace) {
        String folder = "data/" + namespace + "/recipe/";
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources(folder))) {
                for (String name : list(url)) {
                    if (name.endsWith(".json")) {
                        try (var reader = new InputStreamReader(new URL(url, name).openStream(), StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            if (json.get("type").getAsString().equals("minecraft:smithing_transform")) {
                                JsonObject result = json.getAsJsonObject("result");
                                smithing.put(class_2960.method_60655(namespace, name.substring(0, name.length() - 5)), new class_8060(
                                        ingredient(json.get("template")), ingredient(json.get("base")), ingredient(json.get("addition")),
                                        new class_1799(item(result.get("id")), result.has("count") ? result.get("count").getAsInt() : 1)));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> list(URL folder) throws IOException {
        if (folder.getProtocol().equals("jar")) {
            String prefix = ((JarURLConnection) folder.openConnection()).getEntryName();
            try (var jar = ((JarURLConnection) folder.openConnection()).getJarFile()) {
                return jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(prefix) && n.indexOf('/', prefix.length()) < 0)
                        .map(n -> n.substring(prefix.length())).toList();
            }
        }
        try (Stream<Path> files = Files.list(Path.of(folder.toURI()))) {
            return files.map(p -> p.getFileName().toString()).toList();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** {"item": id}, or a list of those; an empty list stands for an empty slot. */
    private static class_1856 ingredient(JsonElement json) {
        List<class_1935> items = new ArrayList<>();
        if (json != null && json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> items.add(item(e.getAsJsonObject().get("item"))));
        } else if (json != null) {
            items.add(item(json.getAsJsonObject().get("item")));
        }
        return items.isEmpty() ? class_1856.field_9017 : class_1856.method_8091(items.toArray(class_1935[]::new));
    }

    private static class_1792 item(JsonElement id) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id.getAsString()));
        if (item == null) {
            throw new IllegalStateException("Unknown item " + id);
        }
        return item;
    }
}
