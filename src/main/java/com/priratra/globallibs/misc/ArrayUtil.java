package com.priratra.globallibs.misc;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtil {
    public static boolean has(int[] arr, int value) {
        if (arr == null) return false;
        for (int v : arr) {
            if (v == value) return true;
        }
        return false;
    }

    public static String join(List<?> list, String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(sep);
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * The objects of a JSON array; null gives an empty list, non-object entries are skipped.
     */
    public static List<JSONObject> json2ObjList(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) list.add(o);
        }
        return list;
    }

    public static List<String> json2StrList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
