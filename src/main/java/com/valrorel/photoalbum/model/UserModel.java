/*
 * Loads and stores the user's details as separate String entries in private SharedPreferences.
 * getInstance builds a fresh object from the stored keys on each call. The setters change only
 * that object, and save writes all eight fields back together, so edits are lost unless save is
 * called. Two instances read at different times share no state.
 */
package com.valrorel.photoalbum.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrorel.photoalbum.utils.ApplicationConstants;

/**
 * The signed-up user, kept in the "pref_file_config" preferences, so that logging out (which
 * clears that file) forgets the user too. Every value is "" until sign-up saves it.
 */
public class UserModel {

    private String consumerId, token, name, email, mobile, deviceId, password, gcmId;

    /**
     * Never returns null fields: each key that was not found comes back as "". Callers should
     * therefore test for an empty string rather than null, and the key names here must match the
     * ones save writes.
     */
    public static UserModel getInstance(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ApplicationConstants.PREF_FILE_CONFIG, Context.MODE_PRIVATE);
        UserModel user = new UserModel();
        user.consumerId = prefs.getString("user_consumerId", "");
        user.token = prefs.getString("user_token", "");
        user.name = prefs.getString("user_name", "");
        user.email = prefs.getString("user_email", "");
        user.mobile = prefs.getString("user_mobile", "");
        user.deviceId = prefs.getString("user_deviceId", "");
        user.password = prefs.getString("user_password", "");
        user.gcmId = prefs.getString("user_gcmId", "");
        return user;
    }

    /**
     * Writes every key each time, so saving an instance whose other fields are stale overwrites
     * newer stored values. A field left null counts as removal in putString, so the next
     * getInstance reads it as "". commit() blocks the calling thread until the file is written,
     * and its success result is ignored.
     */
    public void save(Context context) {
        context.getSharedPreferences(ApplicationConstants.PREF_FILE_CONFIG, Context.MODE_PRIVATE).edit()
                .putString("user_consumerId", consumerId).putString("user_token", token)
                .putString("user_name", name).putString("user_email", email)
                .putString("user_mobile", mobile).putString("user_deviceId", deviceId)
                .putString("user_password", password).putString("user_gcmId", gcmId)
                .commit();
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGcmId() {
        return gcmId;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }
}
