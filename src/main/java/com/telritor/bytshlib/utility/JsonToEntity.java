package com.telritor.bytshlib.utility;

import com.telritor.bytshlib.utilcode.util.GsonUtils;

import org.json.JSONObject;

/** Fills a new T from the JSON object's keys that match T's field names. */
public class JsonToEntity {
    public static <T> T jsonToEntity(JSONObject json, Class<T> cls) {
        return GsonUtils.fromJson(json.toString(), cls);
    }
}
