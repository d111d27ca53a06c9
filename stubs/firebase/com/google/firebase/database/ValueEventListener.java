// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which is not
// served: told of the value at a location when it is first added and whenever that value changes.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
