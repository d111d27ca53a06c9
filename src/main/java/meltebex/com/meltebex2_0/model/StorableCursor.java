/*
 * Writes a Storable into the ObjectBox store. It has no columns besides its key, so put needs only
 * one native call, after which the assigned id is written back to the entity.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class StorableCursor extends Cursor<Storable> {

  private final static StorableMeta.StorableIdGetter ID_GETTER = StorableMeta.__ID_GETTER;

  public StorableCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, StorableMeta.__INSTANCE, boxStore);
  }

  @Override
  public final long put(Storable entity) {
    // Flag 3 both opens and completes the put; all eight value slots are zero because there is
    // nothing to send.
    long __assignedId1 = collect004000(cursor, entity.getObjectBoxId(), 3,
        0, 0, 0, 0, 0, 0, 0, 0);
    entity.setObjectBoxId(__assignedId1);
    return __assignedId1;
  }

  @Override
  public final long getId(Storable entity) {
    return ID_GETTER.getId(entity);
  }

  static final class StorableCursorFactory implements io.objectbox.internal.CursorFactory<Storable> {
    @Override
    public Cursor<Storable> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new StorableCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
