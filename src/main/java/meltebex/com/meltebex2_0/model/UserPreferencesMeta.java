/*
 * Describes the UserPreferences entity to ObjectBox: an id and one String property,
 * _savedDailyNotifications. The constants are built once at class load in declaration order, with
 * __INSTANCE first so the properties can name it as their owner. The EntityInfo getters return
 * them unchanged.
 */
package meltebex.com.meltebex2_0.model;

/**
 * Properties for entity "UserPreferences".
 */
public final class UserPreferencesMeta implements io.objectbox.EntityInfo<UserPreferences> {

    public static final String __DB_NAME = "UserPreferences";

    /**
     * Entity id 89, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 89;

    public static final String __ENTITY_NAME = "UserPreferences";

    public static final Class<UserPreferences> __ENTITY_CLASS = UserPreferences.class;

    /**
     * Factory returned by getCursorFactory for creating cursors over preference records.
     */
    public static final io.objectbox.internal.CursorFactory<UserPreferences> __CURSOR_FACTORY = new UserPreferencesCursor.UserPreferencesCursorFactory();

    static final UserPreferencesIdGetter __ID_GETTER = new UserPreferencesIdGetter();

    /**
     * Sits above both Property fields so they are constructed with a non-null owning entity.
     */
    public final static UserPreferencesMeta __INSTANCE = new UserPreferencesMeta();

    public static final io.objectbox.Property<UserPreferences> objectBoxId =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    /**
     * String property at ordinal 1 with property id 3; the name passed here keeps the leading
     * underscore exactly as written.
     */
    public static final io.objectbox.Property<UserPreferences> _savedDailyNotifications =
            new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "_savedDailyNotifications");

    /**
     * Two entries in ordinal order, objectBoxId at index 0 and _savedDailyNotifications at index
     * 1.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<UserPreferences>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            objectBoxId,
            _savedDailyNotifications
    };

    public static final io.objectbox.Property<UserPreferences> __ID_PROPERTY = objectBoxId;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<UserPreferences> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<UserPreferences>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<UserPreferences> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserPreferences> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<UserPreferences> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the preferences record's getObjectBoxId; stateless, so one instance is shared
     * through __ID_GETTER.
     */
    static final class UserPreferencesIdGetter implements io.objectbox.internal.IdGetter<UserPreferences> {
        @Override
        public long getId(UserPreferences object) {
            return object.getObjectBoxId();
        }
    }

}
