package com.valvozo.gamesdk.model;

import android.text.TextUtils;

/**
 * Exit-dialog config from quiturl: key is the exit image URL, value the URL its click opens.
 */
public class KVModel {
    private String key;
    private String value;

    public KVModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isKeyValid() {
        return !TextUtils.isEmpty(key);
    }

    public boolean isValueValid() {
        return !TextUtils.isEmpty(value);
    }
}
