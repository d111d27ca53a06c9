/*
 * Writes UserPreferences into the ObjectBox store. put sends the single string column in one
 * native call and writes the assigned key back to the entity, and the nested factory creates a
 * cursor for each transaction.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class UserPreferencesCursor extends Cursor<UserPreferences> {

  private final static UserPreferencesMeta.UserPreferencesIdGetter ID_GETTER = UserPreferencesMeta.__ID_GETTER;

  private final static int __ID__savedDailyNotifications = UserPreferencesMeta._savedDailyNotifications.id;

  public UserPreferencesCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserPreferencesMeta.__INSTANCE, boxStore);
  }

  @Override
  public final long put(UserPreferences entity) {
    String _savedDailyNotifications = entity.get_savedDailyNotifications();
    // Null gives id 0 and leaves the slot empty. Flag 3 below both opens and completes the put,
    // and the other slots are zero because put sends no other values.
    int __id2 = _savedDailyNotifications != null ? __ID__savedDailyNotifications : 0;
    long __assignedId1 = collect313311(cursor, entity.getObjectBoxId(), 3,
        __id2, _savedDailyNotifications, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0);
    entity.setObjectBoxId(__assignedId1);
    return __assignedId1;
  }

  @Override
  public final long getId(UserPreferences entity) {
    return ID_GETTER.getId(entity);
  }

  static final class UserPreferencesCursorFactory implements io.objectbox.internal.CursorFactory<UserPreferences> {
    @Override
    public Cursor<UserPreferences> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new UserPreferencesCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
