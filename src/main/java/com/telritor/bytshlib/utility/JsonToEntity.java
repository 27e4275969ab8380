package com.telritor.bytshlib.utility;

import com.google.gson.Gson;

import org.json.JSONObject;

/** Fills a new T from the JSON object's keys that match T's field names. */
public class JsonToEntity {
    public static <T> T jsonToEntity(JSONObject json, Class<T> cls) {
        return new Gson().fromJson(json.toString(), cls);
    }
}
