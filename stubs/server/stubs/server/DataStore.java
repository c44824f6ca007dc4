// Stand-in for the app's backend: the data from data.json, kept and changed in memory while the server runs.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The server's data: named lists of JSON objects plus a "config" object. Callers lock on the store. */
final class DataStore {
    private final JsonObject root;

    private DataStore(JsonObject root) {
        this.root = root;
    }

    /**
     * Reads data.json from the system property standin.data, else stubs/server/data.json under the
     * working directory, else data.json beside the compiled classes' source root.
     */
    static DataStore load() throws IOException {
        String prop = System.getProperty("standin.data");
        List<Path> tries = new ArrayList<>();
        if (prop != null) {
            tries.add(Paths.get(prop));
        }
        tries.add(Paths.get("stubs", "server", "data.json"));
        tries.add(Paths.get("data.json"));
        tries.add(Paths.get("..", "stubs", "server", "data.json"));
        for (Path p : tries) {
            if (Files.isRegularFile(p)) {
                return parse(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = DataStore.class.getResourceAsStream("/data.json")) {
            if (in != null) {
                return parse(new String(Req.readAll(in), StandardCharsets.UTF_8));
            }
        }
        throw new IOException("data.json not found (tried " + tries + " and the class path)");
    }

    static DataStore parse(String text) {
        return new DataStore(new JsonParser().parse(text).getAsJsonObject());
    }

    JsonObject config() {
        return root.getAsJsonObject("config");
    }

    JsonObject object(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> l = where(name, test);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The item whose field equals value (compared as text), or null. */
    JsonObject byField(String name, String field, String value) {
        return value == null ? null : first(name, o -> value.equals(str(o, field)));
    }

    /** One more than the largest numeric value of field in the list. */
    int nextId(String name, String field) {
        int max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, num(e.getAsJsonObject(), field));
        }
        return max + 1;
    }

    JsonObject add(String name, JsonObject item) {
        list(name).add(item);
        return item;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Adds delta to a numeric field and returns the new value. */
    static int bump(JsonObject o, String field, int delta) {
        int v = num(o, field) + delta;
        o.addProperty(field, v);
        return v;
    }

    /**
     * One page of items in list order: after the item whose idField equals lastId when lastId > 0,
     * else after skipping rowNumber items (the count the app already shows).
     */
    static List<JsonObject> page(List<JsonObject> all, String idField, int lastId, int rowNumber, int size) {
        int from = 0;
        if (lastId > 0) {
            for (int i = 0; i < all.size(); i++) {
                if (num(all.get(i), idField) == lastId) {
                    from = i + 1;
                    break;
                }
            }
        } else if (rowNumber > 0) {
            from = rowNumber;
        }
        from = Math.min(from, all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }
}
