// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which is not
// served: told of each child of a location that is added, changed or removed (children stay in key order,
// so onChildMoved is never called).
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
