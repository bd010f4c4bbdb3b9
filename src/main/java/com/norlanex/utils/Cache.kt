package com.norlanex.utils

import android.content.Context

/** Deletes everything in the app's cache directory. */
fun clearCache(context: Context) {
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}
