/*
 * Reads and writes strings, booleans, ints and lists of MenuItemsData in Android
 * SharedPreferences. Instance methods go through one shared Prefs object from getPrefInstance.
 * Each one reopens the private "ArtistPrefs" file into a field with openPrefs, uses it, and most
 * set the field back to null. Lists are stored as Gson JSON strings under a key the caller passes.
 * The static saveVideoList and loadVideoList work apart from the instance, on a separate
 * "PhotoCollage" file under the fixed key "myJson".
 */
package com.belratra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belratra.data.models.video.MenuItemsData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Prefs {
    private static final String TAG = "TAG --> " + Prefs.class.getSimpleName();
    /**
     * Created on the first getPrefInstance call and reused after that.
     */
    private static Prefs instance = null;
    /**
     * Null until openPrefs sets it, so each instance method calls openPrefs before it reads or
     * edits.
     */
    private SharedPreferences mySharedPreference = null;

    public static Prefs getPrefInstance() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    /**
     * Every call reopens the same "ArtistPrefs" file in private mode; the handle is dropped
     * again after most uses.
     */
    private void openPrefs(Context context) {
        mySharedPreference = context.getSharedPreferences("ArtistPrefs", Context.MODE_PRIVATE);
    }

    public void setValue(Context context, String key, String value) {
        openPrefs(context);
        SharedPreferences.Editor editor = mySharedPreference.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once, so a following getValue sees them, and
        // writes to disk in the background.
        editor.apply();
        mySharedPreference = null;
    }

    public String getValue(Context context, String key, String defaultValue) {
        openPrefs(context);
        // Returns defaultValue if the key is absent; SharedPreferences throws ClassCastException
        // if the key holds another type.
        String temp = mySharedPreference.getString(key, defaultValue);
        mySharedPreference = null;
        return temp;
    }

    public void setValue(Context context, String key, boolean value) {
        openPrefs(context);
        SharedPreferences.Editor editor = mySharedPreference.edit();
        editor.putBoolean(key, value);
        editor.apply();
        mySharedPreference = null;
    }

    public boolean getValue(Context context, String key, boolean defaultValue) {
        openPrefs(context);
        boolean temp = mySharedPreference.getBoolean(key, defaultValue);
        mySharedPreference = null;
        return temp;
    }

    public void setValue(Context context, String key, int value) {
        openPrefs(context);
        SharedPreferences.Editor editor = mySharedPreference.edit();
        editor.putInt(key, value);
        editor.apply();
        mySharedPreference = null;
    }

    public int getValue(Context context, String key, int defaultValue) {
        openPrefs(context);
        int temp = mySharedPreference.getInt(key, defaultValue);
        mySharedPreference = null;
        return temp;
    }

    public void saveListInLocal(Context context, ArrayList<MenuItemsData> list, String key) {
        openPrefs(context);
        SharedPreferences.Editor editor = mySharedPreference.edit();
        Gson gson = new Gson();
        // Gson writes the list as a JSON array, one object per MenuItemsData item.
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public static void saveVideoList(Context context, ArrayList<MenuItemsData> videos) {
        SharedPreferences settings = context.getSharedPreferences("PhotoCollage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(videos);
        editor.putString("myJson", json);
        // Unlike apply elsewhere, commit writes to disk on this thread and blocks until it is
        // done.
        editor.commit();
    }

    public ArrayList<MenuItemsData> getListFromLocal(Context context, String key) {
        openPrefs(context);
        Gson gson = new Gson();
        // A missing key gives null here, and Gson turns null input into a null result, not an
        // empty list.
        String json = mySharedPreference.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MenuItemsData objects.
        Type type = new TypeToken<ArrayList<MenuItemsData>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public void remove(Context context, String key) {
        openPrefs(context);
        mySharedPreference.edit().remove(key).apply();
        mySharedPreference = null;
    }

    public static ArrayList<MenuItemsData> loadVideoList(Context context) {
        ArrayList<MenuItemsData> videos = new ArrayList<>();
        SharedPreferences mSharedPreferences = context.getSharedPreferences("PhotoCollage", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String defValue = "";
        String json = mSharedPreferences.getString("myJson", defValue);
        // The "" default marks a missing key, which gives an empty list without any parsing.
        if(json.isEmpty())
            return new ArrayList<>();
        else {
            Type type = new TypeToken<ArrayList<MenuItemsData>>() {
            }.getType();
            videos = gson.fromJson(json, type);
            return videos;
        }
    }

}
