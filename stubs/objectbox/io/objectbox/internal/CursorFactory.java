// Stand-in for objectbox-java (not served for Linux Arm): makes the generated Cursor of an entity for a
// transaction; the in-memory Box puts every entity through it.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
