/*
 * Deletes the Firebase instance ID, printing and swallowing any exception thrown.
 */
package com.norlanex.prefs

import com.google.firebase.iid.FirebaseInstanceId

class ClearInstanceIdCoroutine {

    fun execute() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
