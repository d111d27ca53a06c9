/*
 * Describes the RmisRegistration entity to ObjectBox: an id plus eight boolean flags for setup,
 * certification and several registration and compliance steps. It implements the same EntityInfo
 * contract as the inspection metadata, but its cursor factory is
 * RmisRegistrationCursor.RmisRegistrationCursorFactory. All state is static and set up once when
 * the class loads, in declaration order. The getters only return it, and there are no relations.
 */
package meltebex.com.meltebex2_0.model;

/**
 * Properties for entity "RmisRegistration".
 */
public final class RmisRegistrationMeta implements io.objectbox.EntityInfo<RmisRegistration> {

    public static final String __DB_NAME = "RmisRegistration";

    /**
     * Entity id 88, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 88;

    public static final String __ENTITY_NAME = "RmisRegistration";

    public static final Class<RmisRegistration> __ENTITY_CLASS = RmisRegistration.class;

    /**
     * Factory returned by getCursorFactory; it comes from a nested class named
     * RmisRegistrationCursorFactory rather than Factory.
     */
    public static final io.objectbox.internal.CursorFactory<RmisRegistration> __CURSOR_FACTORY = new RmisRegistrationCursor.RmisRegistrationCursorFactory();

    static final RmisRegistrationIdGetter __ID_GETTER = new RmisRegistrationIdGetter();

    /**
     * Declared before the properties so their constructors receive the built instance rather than
     * null.
     */
    public final static RmisRegistrationMeta __INSTANCE = new RmisRegistrationMeta();

    /**
     * Id property with ordinal 0, property id 1 and isId true, later aliased by __ID_PROPERTY.
     */
    public static final io.objectbox.Property<RmisRegistration> objectBoxId =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    /**
     * Each flag is a primitive boolean whose property id is two above its ordinal, from
     * isRmisSetup (1 to 3) through hasComplianceProcessedCarrier (8 to 10).
     */
    public static final io.objectbox.Property<RmisRegistration> isRmisSetup =
            new io.objectbox.Property<>(__INSTANCE, 1, 3, boolean.class, "isRmisSetup");

    public static final io.objectbox.Property<RmisRegistration> isUsxCertified =
            new io.objectbox.Property<>(__INSTANCE, 2, 4, boolean.class, "isUsxCertified");

    public static final io.objectbox.Property<RmisRegistration> fleetRegistered =
            new io.objectbox.Property<>(__INSTANCE, 3, 5, boolean.class, "fleetRegistered");

    public static final io.objectbox.Property<RmisRegistration> w9Orw8Registered =
            new io.objectbox.Property<>(__INSTANCE, 4, 6, boolean.class, "w9Orw8Registered");

    public static final io.objectbox.Property<RmisRegistration> comcheckAdvancesRegistered =
            new io.objectbox.Property<>(__INSTANCE, 5, 7, boolean.class, "comcheckAdvancesRegistered");

    public static final io.objectbox.Property<RmisRegistration> paymentOptionRegistered =
            new io.objectbox.Property<>(__INSTANCE, 6, 8, boolean.class, "paymentOptionRegistered");

    public static final io.objectbox.Property<RmisRegistration> supplierDiversityRegistered =
            new io.objectbox.Property<>(__INSTANCE, 7, 9, boolean.class, "supplierDiversityRegistered");

    public static final io.objectbox.Property<RmisRegistration> hasComplianceProcessedCarrier =
            new io.objectbox.Property<>(__INSTANCE, 8, 10, boolean.class, "hasComplianceProcessedCarrier");

    /**
     * Nine entries whose index equals their ordinal, 0 to 8; a new flag needs ordinal 9 and a
     * place at the end of this array.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<RmisRegistration>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            objectBoxId,
            isRmisSetup,
            isUsxCertified,
            fleetRegistered,
            w9Orw8Registered,
            comcheckAdvancesRegistered,
            paymentOptionRegistered,
            supplierDiversityRegistered,
            hasComplianceProcessedCarrier
    };

    public static final io.objectbox.Property<RmisRegistration> __ID_PROPERTY = objectBoxId;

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
    public Class<RmisRegistration> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<RmisRegistration>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<RmisRegistration> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<RmisRegistration> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<RmisRegistration> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the registration's getObjectBoxId; stateless, so the one __ID_GETTER instance serves
     * all calls.
     */
    static final class RmisRegistrationIdGetter implements io.objectbox.internal.IdGetter<RmisRegistration> {
        @Override
        public long getId(RmisRegistration object) {
            return object.getObjectBoxId();
        }
    }

}
