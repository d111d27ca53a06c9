// Stand-in for the Realtime Database ktx entry point (com.google.firebase:firebase-database-ktx), which is
// not served: Firebase.database.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
