/*
 * Turns objects into JSON and back, singly or as lists, through GsonUtils; parseList does the same
 * as fromJsonList.
 */
package com.belriria.animix.util;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

/**
 * Gson through utilcode's GsonUtils. An empty string reads as null.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonUtils.fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // getListType(clazz) gives Gson the List<T> element type, so the items are built as T.
        return GsonUtils.fromJson(json, GsonUtils.getListType(clazz));
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }
}
