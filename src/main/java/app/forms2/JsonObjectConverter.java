package app.forms2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Converts a draft's JsonObject to the text stored in the draft column and back.
 */
public final class JsonObjectConverter {

    public String fromJsonObject(JsonObject jsonObject) {
        return jsonObject.toString();
    }

    public JsonObject toJsonObject(String json) {
        return new Gson().fromJson(json, JsonObject.class);
    }
}
