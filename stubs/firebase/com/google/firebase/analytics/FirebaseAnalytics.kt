// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served: analytics is
// a service that is not rebuilt here, so this only writes to the Android log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun setUserId(id: String?) {
        Log.d("FirebaseAnalytics", "setUserId $id")
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "logEvent $name $params")
    }

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}
