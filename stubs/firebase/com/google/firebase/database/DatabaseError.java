// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which is not
// served: the in-memory tree never cancels a listener, so no error is ever made; the type is what the
// listeners are declared with.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
