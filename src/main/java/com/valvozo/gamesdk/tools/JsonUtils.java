/*
 * Two JSON helpers: a shared Gson instance maps a string to a given class, and parseJsonObject
 * builds an org.json object. parseJsonObject returns null for null input, or after printing the
 * stack trace of any parse exception.
 */
package com.valvozo.gamesdk.tools;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonUtils {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return null != gson ? gson.fromJson(json, classOfT) : null;
    }
    // json字符串转化成obj
    public static JSONObject parseJsonObject(String json) {
        JSONObject jsonObject ;
        if(null==json){
            return null;
        }
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

}
