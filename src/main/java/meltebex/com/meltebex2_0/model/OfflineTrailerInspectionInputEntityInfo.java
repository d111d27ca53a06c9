/*
 * Describes the OfflineTrailerInspectionInput entity to ObjectBox through twelve property
 * descriptors. They cover carrier, load and trailer strings, an inspection type, a position, a
 * creation time and two boolean status flags. Two to-many relations link an inspection to its item
 * records and its image records. All values are static constants created at class load in
 * declaration order, and the EntityInfo getters only return them. The relations refer to the
 * __INSTANCE of OfflineTrailerInspectionItemInputEntityInfo and
 * OfflineTrailerInspectionImageInputEntityInfo. Each reads its target list straight from the
 * entity's items or images field.
 */
package meltebex.com.meltebex2_0.model;

import java.util.List;

/**
 * Properties for entity "OfflineTrailerInspectionInput".
 */
public final class OfflineTrailerInspectionInputEntityInfo implements io.objectbox.EntityInfo<OfflineTrailerInspectionInput> {

    public static final String __DB_NAME = "OfflineTrailerInspectionInput";

    /**
     * Entity id 97, between the image entity's 96 and the item entity's 98; returned by
     * getEntityId.
     */
    public static final int __ENTITY_ID = 97;

    public static final String __ENTITY_NAME = "OfflineTrailerInspectionInput";

    public static final Class<OfflineTrailerInspectionInput> __ENTITY_CLASS = OfflineTrailerInspectionInput.class;

    /**
     * Factory returned by getCursorFactory, from which ObjectBox creates cursors for inspection
     * records.
     */
    public static final io.objectbox.internal.CursorFactory<OfflineTrailerInspectionInput> __CURSOR_FACTORY = new OfflineTrailerInspectionInputCursor.Factory();

    static final InspectionInputIdGetter __ID_GETTER = new InspectionInputIdGetter();

    /**
     * Declared before every Property and RelationInfo that passes it as the owning entity; moved
     * lower, it would still be null when those fields are built during static initialisation.
     */
    public final static OfflineTrailerInspectionInputEntityInfo __INSTANCE = new OfflineTrailerInspectionInputEntityInfo();

    /**
     * Key property: ordinal 0, property id 1, type long, isId true and database name objectBoxId;
     * __ID_PROPERTY points at it.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionInput> objectBoxId =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    /**
     * From here each property id is its ordinal plus two, from carrierId (ordinal 1, id 3) through
     * error (ordinal 11, id 13).
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionInput> carrierId =
            new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "carrierId");

    public static final io.objectbox.Property<OfflineTrailerInspectionInput> loadId =
            new io.objectbox.Property<>(__INSTANCE, 2, 4, String.class, "loadId");

    public static final io.objectbox.Property<OfflineTrailerInspectionInput> trailerNumber =
            new io.objectbox.Property<>(__INSTANCE, 3, 5, String.class, "trailerNumber");

    public static final io.objectbox.Property<OfflineTrailerInspectionInput> trailerCompany =
            new io.objectbox.Property<>(__INSTANCE, 4, 6, String.class, "trailerCompany");

    public static final io.objectbox.Property<OfflineTrailerInspectionInput> trailerOwnerType =
            new io.objectbox.Property<>(__INSTANCE, 5, 7, String.class, "trailerOwnerType");

    public static final io.objectbox.Property<OfflineTrailerInspectionInput> inspectionType =
            new io.objectbox.Property<>(__INSTANCE, 6, 8, String.class, "inspectionType");

    /**
     * lat and lon are typed with the boxed Double class, while createdAt uses primitive long and
     * success and error use primitive boolean.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionInput> lat =
            new io.objectbox.Property<>(__INSTANCE, 7, 9, Double.class, "lat");

    public static final io.objectbox.Property<OfflineTrailerInspectionInput> lon =
            new io.objectbox.Property<>(__INSTANCE, 8, 10, Double.class, "lon");

    public static final io.objectbox.Property<OfflineTrailerInspectionInput> createdAt =
            new io.objectbox.Property<>(__INSTANCE, 9, 11, long.class, "createdAt");

    /**
     * success and error are two independent boolean properties, so one record may carry both,
     * either or neither.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionInput> success =
            new io.objectbox.Property<>(__INSTANCE, 10, 12, boolean.class, "success");

    public static final io.objectbox.Property<OfflineTrailerInspectionInput> error =
            new io.objectbox.Property<>(__INSTANCE, 11, 13, boolean.class, "error");

    /**
     * Twelve entries in ordinal order 0 to 11; a new property needs the next ordinal and a slot at
     * the end so index and ordinal stay equal. The items and images relations are RelationInfo
     * objects and are not part of this array.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<OfflineTrailerInspectionInput>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            objectBoxId,
            carrierId,
            loadId,
            trailerNumber,
            trailerCompany,
            trailerOwnerType,
            inspectionType,
            lat,
            lon,
            createdAt,
            success,
            error
    };

    /**
     * The id descriptor is also kept in a separate field so getIdProperty does not have to search
     * the array.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionInput> __ID_PROPERTY = objectBoxId;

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
    public Class<OfflineTrailerInspectionInput> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<OfflineTrailerInspectionInput>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<OfflineTrailerInspectionInput> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OfflineTrailerInspectionInput> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<OfflineTrailerInspectionInput> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the inspection's getObjectBoxId; stateless, so the single __ID_GETTER instance is
     * shared.
     */
    static final class InspectionInputIdGetter implements io.objectbox.internal.IdGetter<OfflineTrailerInspectionInput> {
        @Override
        public long getId(OfflineTrailerInspectionInput object) {
            return object.getObjectBoxId();
        }
    }


    /**
     * To-many relation from an inspection to its OfflineTrailerInspectionItemInput records, with
     * relation id 38. It sits after __INSTANCE because it passes __INSTANCE as the source. Reading
     * it loads the item entity's metadata class to obtain its __INSTANCE.
     */
    public static final io.objectbox.relation.RelationInfo<OfflineTrailerInspectionInput, OfflineTrailerInspectionItemInput> items =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, meltebex.com.meltebex2_0.model.OfflineTrailerInspectionItemInputEntityInfo.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<OfflineTrailerInspectionInput, OfflineTrailerInspectionItemInput>() {
                        @Override
                        public List<OfflineTrailerInspectionItemInput> getToMany(OfflineTrailerInspectionInput entity) {
                            // Hands back the entity's own items field as is, with no copy and no
                            // null check.
                            return entity.items;
                        }
                    }, 38);

    /**
     * Same pattern for image records, with relation id 39, one after the items relation.
     */
    public static final io.objectbox.relation.RelationInfo<OfflineTrailerInspectionInput, OfflineTrailerInspectionImageInput> images =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, meltebex.com.meltebex2_0.model.OfflineTrailerInspectionImageInputEntityInfo.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<OfflineTrailerInspectionInput, OfflineTrailerInspectionImageInput>() {
                        @Override
                        public List<OfflineTrailerInspectionImageInput> getToMany(OfflineTrailerInspectionInput entity) {
                            // Returns the entity's images field unchanged, so ObjectBox works on
                            // the list the entity holds.
                            return entity.images;
                        }
                    }, 39);

}
