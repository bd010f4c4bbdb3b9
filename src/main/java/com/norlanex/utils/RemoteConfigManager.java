package com.norlanex.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Nothing here fetches or activates, so reads return the last activated values, or Firebase's
 * defaults false, 0 and "" for unknown keys.
 */
public final class RemoteConfigManager {

    public static final RemoteConfigManager instance = new RemoteConfigManager();

    private static final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    private RemoteConfigManager() {
    }

    public final boolean getBoolean(String key){
        return remoteConfig.getBoolean(key);
    }

    public final long getLong(String key){
        return remoteConfig.getLong(key);
    }

    public final String getString(String key){
        String value = remoteConfig.getString(key);
        return value;
    }

}
