/*
 * Stores User and Nilai objects as Gson JSON strings in the app's default SharedPreferences. Each
 * save serializes an object and each get parses it back. The user sits under one fixed key, while
 * each Nilai gets its own key made by appending its mapel to NILAI_PREF. A get must therefore pass
 * the same mapel that the saved object returned from getMapel. Writes use apply, so they are not
 * committed synchronously.
 */
package com.lorrotix.unsd.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.lorrotix.unsd.model.Nilai;
import com.lorrotix.unsd.model.User;

public class PreferenceHelper {

    /**
     * The prefix is used only to build keys; the file read is always the default preferences.
     */
    public static final String PREF_NAME = ApplicationHelper.getName() + ".pref";

    public static final String USER_PREF = PREF_NAME + ".user";
    public static final String NILAI_PREF = PREF_NAME + ".nilai";

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    public static User getUserPreferences(Context context){
        SharedPreferences sp = getSharedPreferences(context);
        return new Gson().fromJson(sp.getString(USER_PREF, ""), User.class);
    }

    public static void saveUserPreferences(Context context, User user) {
        SharedPreferences.Editor editor = getEditor(context);

        String jsonUser = new Gson().toJson(user);
        editor.putString(USER_PREF, jsonUser);
        editor.apply();
    }

    public static void saveNilaiPreferences(Context context, Nilai nilai) {
        SharedPreferences.Editor editor = getEditor(context);

        String jsonNilai = new Gson().toJson(nilai);
        // For mapel "IPA" the key is NILAI_PREF followed by "IPA", so saving again for the same
        // mapel overwrites the earlier entry.
        editor.putString(NILAI_PREF + nilai.getMapel(), jsonNilai);
        editor.apply();
    }

    public static Nilai getNilaiPreferences(Context context, String mapel) {
        SharedPreferences sp = getSharedPreferences(context);
        return new Gson().fromJson(sp.getString(NILAI_PREF + mapel, ""), Nilai.class);
    }

    /**
     * The key must be a full one, e.g. NILAI_PREF + mapel for a saved Nilai.
     */
    public static void clear(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        sp.edit().remove(key).apply();
    }

    public static void clearAll(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        // Removes every key in the default preferences, not only keys written by this class.
        sp.edit().clear().apply();
    }

}
