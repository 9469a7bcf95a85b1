/*
 * A single process-wide instance wraps the private SharedPreferences file "session". init must be
 * called with a Context before any getter or setter, because until then preferences is null.
 * Writes use apply: they reach disk asynchronously, while a read straight after already sees the
 * new value. The six notification switches share setEnabled and default to false, the tips flag
 * defaults to true, and the token defaults to an empty string.
 */
package com.syrolia.o2o.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept across starts in the shared preferences "session": the login token, the
 * notification switches and whether the order screen still shows its tips.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();
    /**
     * Set only by init; every other method dereferences it.
     */
    private SharedPreferences preferences;

    public static SessionManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // A second init replaces the preferences object; MODE_PRIVATE keeps the file readable by
        // this app only.
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public boolean shouldShowTips() {
        return preferences.getBoolean("showTips", true);
    }

    /** Hides the order screen's tips from now on. */
    public void hideTips() {
        preferences.edit().putBoolean("showTips", false).apply();
    }

    public void setOrderEnabled(boolean enabled) {
        setEnabled("order", enabled);
    }

    public void setProductEnabled(boolean enabled) {
        setEnabled("product", enabled);
    }

    public void setSleepEnabled(boolean enabled) {
        setEnabled("sleep", enabled);
    }

    public void setSystemEnabled(boolean enabled) {
        setEnabled("system", enabled);
    }

    public void setLogoutEnabled(boolean enabled) {
        setEnabled("logout", enabled);
    }

    public void setFeedbackEnabled(boolean enabled) {
        setEnabled("feedback", enabled);
    }

    public boolean isOrderEnabled() {
        // A switch that was never set reads as off.
        return preferences.getBoolean("order", false);
    }

    public boolean isProductEnabled() {
        return preferences.getBoolean("product", false);
    }

    public boolean isSleepEnabled() {
        return preferences.getBoolean("sleep", false);
    }

    public boolean isSystemEnabled() {
        return preferences.getBoolean("system", false);
    }

    public boolean isLogoutEnabled() {
        return preferences.getBoolean("logout", false);
    }

    public boolean isFeedbackEnabled() {
        return preferences.getBoolean("feedback", false);
    }

    /**
     * Every switch setter goes through here, so each key is written as a single boolean with
     * apply.
     */
    private void setEnabled(String key, boolean enabled) {
        preferences.edit().putBoolean(key, enabled).apply();
    }
}
