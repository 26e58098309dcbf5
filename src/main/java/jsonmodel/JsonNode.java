package jsonmodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** A node of a JSON tree: an object's members by name, an array's items, a value's text. */
public final class JsonNode {
    private final JsonElement element;

    public JsonNode(JsonElement element) {
        this.element = element;
    }

    /** The member {@code name} of this object, or null when it is absent or null. */
    public JsonNode getNode(String name) {
        JsonElement child = element.isJsonObject() ? element.getAsJsonObject().get(name) : null;
        return child == null || child.isJsonNull() ? null : new JsonNode(child);
    }

    /** The items of the array member {@code name}; none when it is absent or not an array. */
    public List<JsonNode> getArray(String name) {
        List<JsonNode> items = new ArrayList<>();
        JsonNode child = getNode(name);
        if (child != null && child.element.isJsonArray()) {
            JsonArray array = child.element.getAsJsonArray();
            for (JsonElement item : array) {
                items.add(new JsonNode(item));
            }
        }
        return items;
    }

    /** The text of the member {@code name}, or "" when it is absent. */
    public String getString(String name) {
        JsonNode child = getNode(name);
        return child == null ? "" : child.asText();
    }

    public String asText() {
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
