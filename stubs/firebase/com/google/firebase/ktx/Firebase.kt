// Stand-in for the Firebase common ktx entry point (com.google.firebase:firebase-common-ktx), which is not
// served: the receiver of the Firebase.database / .crashlytics / .analytics / .dynamicLinks extensions.
package com.google.firebase.ktx

object Firebase
