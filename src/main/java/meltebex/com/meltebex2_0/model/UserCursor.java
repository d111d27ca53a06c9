/*
 * Writes a User into the ObjectBox store. put first stores any pending Carrier and UserPreferences
 * targets of its to-one links, then sends the user's strings, link ids and flags in three native
 * calls. It then writes the assigned key back and attaches the store to the entity. The static
 * ints cache property ids from UserMeta.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class UserCursor extends Cursor<User> {

  private final static UserMeta.UserIdGetter ID_GETTER = UserMeta.__ID_GETTER;

  private final static int __ID_id = UserMeta.id.id;
  private final static int __ID_email = UserMeta.email.id;
  private final static int __ID_name = UserMeta.name.id;
  private final static int __ID_mobileDeviceToken = UserMeta.mobileDeviceToken.id;
  private final static int __ID_isDriver = UserMeta.isDriver.id;
  private final static int __ID_isVerified = UserMeta.isVerified.id;
  private final static int __ID_disabled = UserMeta.disabled.id;
  private final static int __ID_isCompanyAdmin = UserMeta.isCompanyAdmin.id;
  private final static int __ID_trailerCreationEnabled = UserMeta.trailerCreationEnabled.id;
  private final static int __ID_phone = UserMeta.phone.id;
  private final static int __ID_enrollmentStatus = UserMeta.enrollmentStatus.id;
  private final static int __ID__carrierId = UserMeta._carrierId.id;
  private final static int __ID__prefsId = UserMeta._prefsId.id;

  public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserMeta.__INSTANCE, boxStore);
  }

  @Override
  public final long put(User entity) {
    {
      // Linked targets are stored first so that getTargetId further down returns their real ids;
      // the target cursor is closed in finally even if that put throws.
      ToOne<Carrier> _carrier = entity._carrier;
      if (_carrier != null && _carrier.internalRequiresPutTarget()) {
        Cursor targetCursor = getRelationTargetCursor(Carrier.class);
        try {
          _carrier.internalPutTarget(targetCursor);
        } finally {
          targetCursor.close();
        }
      }
    }
    {
      // Same steps for the preferences link, using a cursor for UserPreferences.
      ToOne<UserPreferences> _prefs = entity._prefs;
      if (_prefs != null && _prefs.internalRequiresPutTarget()) {
        Cursor targetCursor = getRelationTargetCursor(UserPreferences.class);
        try {
          _prefs.internalPutTarget(targetCursor);
        } finally {
          targetCursor.close();
        }
      }
    }
    String id = entity.getId();
    // A null string passes id 0, so its slot carries no value; for example, a null email is sent
    // as the pair 0 and null.
    int __id = id != null ? __ID_id : 0;
    String email = entity.getEmail();
    int __id2 = email != null ? __ID_email : 0;
    String name = entity.getName();
    int __id3 = name != null ? __ID_name : 0;
    String mobileDeviceToken = entity.getMobileDeviceToken();
    int __id4 = mobileDeviceToken != null ? __ID_mobileDeviceToken : 0;
    // Flag 1 opens the put with key 0 and sends the first four strings.
    collect400000(cursor, 0, 1,
        __id, id, __id2, email, __id3, name, __id4, mobileDeviceToken);
    String phone = entity.getPhone();
    int __id5 = phone != null ? __ID_phone : 0;
    String enrollmentStatus = entity.getEnrollmentStatus();
    int __id6 = enrollmentStatus != null ? __ID_enrollmentStatus : 0;
    // Flag 0 continues the same put with two strings, two unused object slots, both link ids and
    // four booleans sent as 1 or 0; the trailing slots are zero.
    collect313311(cursor, 0, 0,
        __id5, phone, __id6, enrollmentStatus, 0, null, 0, null,
        __ID__carrierId, entity._carrier.getTargetId(), __ID__prefsId, entity._prefs.getTargetId(), __ID_isDriver, entity.isDriver() ? 1 : 0, __ID_isVerified, entity.isVerified() ? 1 : 0, __ID_disabled, entity.getDisabled() ? 1 : 0, __ID_isCompanyAdmin, entity.isCompanyAdmin() ? 1 : 0,
        0, 0, 0, 0);
    // Flag 2 completes the put with the entity's key and the last boolean; the returned value is
    // the key the store used.
    long __assignedId1 = collect004000(cursor,  entity.getObjectBoxId(), 2,
        __ID_trailerCreationEnabled, entity.getTrailerCreationEnabled() ? 1 : 0, 0, 0, 0, 0, 0, 0);
    entity.setObjectBoxId(__assignedId1);
    // Runs after the key is set and hands the entity this cursor's store, which its link fields
    // can use after the put.
    attachBoxStore(entity);
    return __assignedId1;
  }

  @Override
  public final long getId(User entity) {
    return ID_GETTER.getId(entity);
  }

  private void attachBoxStore(User entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  static final class UserCursorFactory implements io.objectbox.internal.CursorFactory<User> {
    @Override
    public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new UserCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
