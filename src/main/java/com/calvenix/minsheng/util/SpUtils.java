/*
 * All methods open the same private file through sp, so a value written by one method can be read
 * by another of the same type. Writes use apply, which updates the in-memory values at once and
 * saves to disk in the background; getList and putList use the application context and keep lists
 * as JSON strings.
 */
package com.calvenix.minsheng.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvenix.minsheng.config.RmyhApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Set;

/**
 * Reads and writes the preference file "rmyh".
 */
public class SpUtils {
    private static final String FILE_NAME = "rmyh";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean as a boolean and anything else as a String.
     */
    public static void put(Context context, String key, Object object) {
        // Only Boolean or String values may be passed: everything else goes through the String
        // cast, and a null String removes the key.
        if (object instanceof Boolean) {
            sp(context).edit().putBoolean(key, (Boolean) object).apply();
        } else {
            sp(context).edit().putString(key, (String) object).apply();
        }
    }

    /**
     * Reads a String set when the default is a Set, else a String.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        // The default picks the reader: a Set reads a string set, and anything else must be a
        // String or null and reads a string.
        if (defaultValue instanceof Set) {
            return (T) sp(context).getStringSet(key, (Set<String>) defaultValue);
        }
        return (T) sp(context).getString(key, (String) defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Reading a key with a different type from the one it was written with throws
     * ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        // The returned set must not be modified; copy it before changing it.
        return sp(context).getStringSet(key, defaultValue);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        sp(context).edit().putStringSet(key, value).apply();
    }

    /**
     * Returns the list stored as JSON under key, or null when none is stored.
     */
    public static <T> List<T> getList(String key, Class<T> clazz) {
        String json = sp(RmyhApplication.getAppContext()).getString(key, null);
        if (json == null) {
            return null;
        }
        // getParameterized builds List<clazz> at runtime, so Gson creates clazz elements rather
        // than generic maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static void putList(String key, List list) {
        // A null list is stored as the string "null", which getList reads back as null.
        sp(RmyhApplication.getAppContext()).edit().putString(key, new Gson().toJson(list)).apply();
    }
}
