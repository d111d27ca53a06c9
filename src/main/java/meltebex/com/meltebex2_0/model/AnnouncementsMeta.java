/*
 * Describes the Announcements entity to the ObjectBox store: its name, numeric entity id, Java
 * class, the cursor factory that writes rows and the getter that reads an entity's key. The static
 * Property fields give each stored column its position, property id, type and name, and
 * __ALL_PROPERTIES lists them in position order. The overridden getters hand these static values
 * to the store unchanged.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class AnnouncementsMeta implements EntityInfo<Announcements> {
  public static final String __DB_NAME = "Announcements";

  public static final int __ENTITY_ID = 68;

  public static final String __ENTITY_NAME = "Announcements";

  public static final Class<Announcements> __ENTITY_CLASS = Announcements.class;

  public static final io.objectbox.internal.CursorFactory<Announcements> __CURSOR_FACTORY = new AnnouncementsCursor.Factory();

  static final AnnouncementsIdGetter __ID_GETTER = new AnnouncementsIdGetter();

  /**
   * Must be created before the Property fields below, because Java runs static initializers in
   * text order and each Property takes this instance; placed lower, they would receive null.
   */
  public final static AnnouncementsMeta __INSTANCE = new AnnouncementsMeta();

  /**
   * Arguments are position, property id, type and name; the trailing true and name mark this long
   * as the key column, which __ID_PROPERTY also points at.
   */
  public final static Property<Announcements> objectBoxId = new Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

  public final static Property<Announcements> announcementVersion = new Property<>(__INSTANCE, 1, 3, int.class, "announcementVersion");

  public final static Property<Announcements> contentLink = new Property<>(__INSTANCE, 2, 4, String.class, "contentLink");

  public final static Property<Announcements> enabled = new Property<>(__INSTANCE, 3, 5, boolean.class, "enabled");

  public final static Property<Announcements> versionCode = new Property<>(__INSTANCE, 4, 6, int.class, "versionCode");

  public final static Property<Announcements> shouldBadge = new Property<>(__INSTANCE, 5, 7, boolean.class, "shouldBadge");

  /**
   * Array order must match each Property's first number (0 to 5 here), since that number is its
   * position in this list.
   */
  @SuppressWarnings("unchecked")
  public final static Property<Announcements>[] __ALL_PROPERTIES = new Property[]{
      objectBoxId,
      announcementVersion,
      contentLink,
      enabled,
      versionCode,
      shouldBadge
  };

  public final static Property<Announcements> __ID_PROPERTY = objectBoxId;

  @Override
  public Property<Announcements>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<Announcements> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public io.objectbox.internal.CursorFactory<Announcements> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<Announcements> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Reads the key from objectBoxId; a cursor's put writes the assigned id back into that same
   * field, so an entity that has just been stored reports its new id here.
   */
  static final class AnnouncementsIdGetter implements io.objectbox.internal.IdGetter<Announcements> {
    @Override
    public long getId(Announcements object) {
      return object.getObjectBoxId();
    }
  }

}
