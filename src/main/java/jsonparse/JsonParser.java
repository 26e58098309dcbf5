package jsonparse;

import com.google.gson.JsonParseException;

import jsonmodel.JsonNode;

/** Reads JSON text into a {@link JsonNode} tree (Gson underneath). */
public final class JsonParser {
    private JsonParser() {
    }

    /** @throws com.google.gson.JsonSyntaxException when the text is not JSON */
    public static JsonNode parse(String json) throws JsonParseException {
        return new JsonNode(com.google.gson.JsonParser.parseString(json));
    }
}
