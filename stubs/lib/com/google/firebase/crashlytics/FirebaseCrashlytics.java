// Stand-in for Firebase Crashlytics: keeps the custom keys set on it (c = setCustomKey under its shrunk name).
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final Map<String, String> customKeys = new HashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void c(String key, String value) {
        customKeys.put(key, value);
    }
}
