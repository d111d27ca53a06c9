/*
 * Describes the User entity to ObjectBox: its names, numeric entity id, fourteen properties, id
 * property, cursor factory, id getter and two to-one links. The library asks for each piece
 * through the EntityInfo getters, and each getter returns one static constant. The links pair a
 * stored id property with a ToOne field on User, one for Carrier and one for UserPreferences.
 */
package meltebex.com.meltebex2_0.model;

/**
 * Properties for entity "User", with its to-one links to Carrier and UserPreferences. The ids must
 * agree with defineUser in ObjectBoxModelFactory.
 */
public final class UserMeta implements io.objectbox.EntityInfo<User> {

    public static final String __DB_NAME = "User";

    public static final int __ENTITY_ID = 49;

    public static final String __ENTITY_NAME = "User";

    public static final Class<User> __ENTITY_CLASS = User.class;

    /**
     * Cursors for reading and writing User rows come from this factory; getCursorFactory returns
     * the same object every time.
     */
    public static final io.objectbox.internal.CursorFactory<User> __CURSOR_FACTORY = new UserCursor.UserCursorFactory();

    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Declared before every Property and RelationInfo because Java runs static initializers in
     * textual order; if it were moved below them, their constructors would receive null as the
     * entity.
     */
    public final static UserMeta __INSTANCE = new UserMeta();

    /**
     * Ordinal 0 and model id 1; the true flag with the repeated name marks it as the id property,
     * which __ID_PROPERTY points to. Later ordinals count up by one, while the model ids skip
     * numbers (4 is followed by 7, 11 by 17), so an id cannot be worked out from its ordinal.
     */
    public static final io.objectbox.Property<User> objectBoxId =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    public static final io.objectbox.Property<User> id =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "id");

    public static final io.objectbox.Property<User> email =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "email");

    public static final io.objectbox.Property<User> name =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "name");

    public static final io.objectbox.Property<User> mobileDeviceToken =
            new io.objectbox.Property<>(__INSTANCE, 4, 7, String.class, "mobileDeviceToken");

    public static final io.objectbox.Property<User> isDriver =
            new io.objectbox.Property<>(__INSTANCE, 5, 9, boolean.class, "isDriver");

    public static final io.objectbox.Property<User> isVerified =
            new io.objectbox.Property<>(__INSTANCE, 6, 10, boolean.class, "isVerified");

    public static final io.objectbox.Property<User> disabled =
            new io.objectbox.Property<>(__INSTANCE, 7, 11, boolean.class, "disabled");

    public static final io.objectbox.Property<User> isCompanyAdmin =
            new io.objectbox.Property<>(__INSTANCE, 8, 17, boolean.class, "isCompanyAdmin");

    public static final io.objectbox.Property<User> trailerCreationEnabled =
            new io.objectbox.Property<>(__INSTANCE, 9, 18, boolean.class, "trailerCreationEnabled");

    public static final io.objectbox.Property<User> phone =
            new io.objectbox.Property<>(__INSTANCE, 10, 25, String.class, "phone");

    public static final io.objectbox.Property<User> enrollmentStatus =
            new io.objectbox.Property<>(__INSTANCE, 11, 26, String.class, "enrollmentStatus");

    /**
     * The stored ids of the linked Carrier and UserPreferences, kept in the _carrier and _prefs ToOne
     * fields.
     */
    public static final io.objectbox.Property<User> _carrierId =
            new io.objectbox.Property<>(__INSTANCE, 12, 20, long.class, "_carrierId", true);

    public static final io.objectbox.Property<User> _prefsId =
            new io.objectbox.Property<>(__INSTANCE, 13, 27, long.class, "_prefsId", true);

    /**
     * Built after all fourteen properties so that none of its slots is null; the array order
     * follows the ordinals 0 to 13.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<User>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            objectBoxId,
            id,
            email,
            name,
            mobileDeviceToken,
            isDriver,
            isVerified,
            disabled,
            isCompanyAdmin,
            trailerCreationEnabled,
            phone,
            enrollmentStatus,
            _carrierId,
            _prefsId
    };

    public static final io.objectbox.Property<User> __ID_PROPERTY = objectBoxId;

    /**
     * Ties _carrierId to the ToOne field User._carrier, with CarrierMeta describing the target, so
     * the library reaches a user's carrier through getToOne.
     */
    public static final io.objectbox.relation.RelationInfo<User, Carrier> _carrier =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, CarrierMeta.__INSTANCE, _carrierId,
                    new io.objectbox.internal.ToOneGetter<User, Carrier>() {
                        @Override
                        public io.objectbox.relation.ToOne<Carrier> getToOne(User object) {
                            return object._carrier;
                        }
                    });

    /**
     * Same pattern for preferences: the id is held in _prefsId, and UserPreferencesMeta describes
     * the target.
     */
    public static final io.objectbox.relation.RelationInfo<User, UserPreferences> _prefs =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, UserPreferencesMeta.__INSTANCE, _prefsId,
                    new io.objectbox.internal.ToOneGetter<User, UserPreferences>() {
                        @Override
                        public io.objectbox.relation.ToOne<UserPreferences> getToOne(User object) {
                            return object._prefs;
                        }
                    });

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
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the shared static array itself, so a caller that changes it changes it for every
     * later caller.
     */
    @Override
    public io.objectbox.Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the store id of a user.
     */
    static final class UserIdGetter implements io.objectbox.internal.IdGetter<User> {
        /**
         * Reads objectBoxId through its getter; in ObjectBox an id of 0 means the object has not
         * been put yet.
         */
        @Override
        public long getId(User object) {
            return object.getObjectBoxId();
        }
    }

}
