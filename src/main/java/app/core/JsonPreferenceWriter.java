/*
 * Declares a final class built from a JsonSource, a SharedPreferences editor and a JSONObject.
 */
package app.core;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class JsonPreferenceWriter {
    public JsonPreferenceWriter(JsonSource source, SharedPreferences.Editor preferences, JSONObject json) {
    }
}
