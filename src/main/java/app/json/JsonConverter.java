/*
 * Declares a conversion from a JsonSource to a JSONObject, with a flag choosing the parser.
 */
package app.json;

import model.JsonSource;

import org.json.JSONObject;

public interface JsonConverter {
    JSONObject convert(JsonSource instance, boolean useAndroidxParser);
}
