package com.norlanex.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Nothing here fetches or activates, so reads return the last activated values, or Firebase's
 * defaults false, 0 and "" for unknown keys.
 */
object RemoteConfigManager {

    @JvmField val instance: RemoteConfigManager = this

    private val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    @JvmStatic fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    @JvmStatic fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    @JvmStatic fun getString(key: String): String {
        val value = remoteConfig.getString(key)
        return value
    }

}
