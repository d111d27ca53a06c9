/*
 * Describes the Storable entity to ObjectBox with a single property, its long id, so this metadata
 * maps no other field. Static constants are created when the class loads, and each EntityInfo
 * getter returns one of them.
 */
package meltebex.com.meltebex2_0.model;

/**
 * Properties for entity "Storable".
 */
public final class StorableMeta implements io.objectbox.EntityInfo<Storable> {

    public static final String __DB_NAME = "Storable";

    /**
     * Entity id 61, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 61;

    public static final String __ENTITY_NAME = "Storable";

    public static final Class<Storable> __ENTITY_CLASS = Storable.class;

    /**
     * Factory returned by getCursorFactory for creating Storable cursors.
     */
    public static final io.objectbox.internal.CursorFactory<Storable> __CURSOR_FACTORY = new StorableCursor.StorableCursorFactory();

    static final StorableIdGetter __ID_GETTER = new StorableIdGetter();

    /**
     * Must be initialised before objectBoxId, which passes it as the owning entity.
     */
    public final static StorableMeta __INSTANCE = new StorableMeta();

    /**
     * The only property, so __ALL_PROPERTIES and __ID_PROPERTY both hold just this descriptor:
     * ordinal 0, property id 1, isId true.
     */
    public static final io.objectbox.Property<Storable> objectBoxId =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Storable>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            objectBoxId
    };

    public static final io.objectbox.Property<Storable> __ID_PROPERTY = objectBoxId;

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
    public Class<Storable> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<Storable>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Storable> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Storable> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Storable> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns getObjectBoxId of the given Storable; a null argument would throw
     * NullPointerException.
     */
    static final class StorableIdGetter implements io.objectbox.internal.IdGetter<Storable> {
        @Override
        public long getId(Storable object) {
            return object.getObjectBoxId();
        }
    }

}
