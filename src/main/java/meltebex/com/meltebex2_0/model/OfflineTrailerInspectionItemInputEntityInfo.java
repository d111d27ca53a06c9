/*
 * Describes the OfflineTrailerInspectionItemInput entity to ObjectBox. It has an id, an item-type
 * string, a hasDefect flag and a note, plus a to-many relation from each item to its
 * OfflineTrailerInspectionSubItemInput records. Items are in turn the target of the items relation
 * in OfflineTrailerInspectionInputEntityInfo, which gives an inspection, item, sub-item chain.
 * Static constants are created once at class load, and the EntityInfo getters only return them.
 */
package meltebex.com.meltebex2_0.model;

import java.util.List;

/**
 * Properties for entity "OfflineTrailerInspectionItemInput".
 */
public final class OfflineTrailerInspectionItemInputEntityInfo implements io.objectbox.EntityInfo<OfflineTrailerInspectionItemInput> {

    public static final String __DB_NAME = "OfflineTrailerInspectionItemInput";

    /**
     * Entity id 98, next to 97 for the parent inspection entity and 99 for sub-items; returned by
     * getEntityId.
     */
    public static final int __ENTITY_ID = 98;

    public static final String __ENTITY_NAME = "OfflineTrailerInspectionItemInput";

    public static final Class<OfflineTrailerInspectionItemInput> __ENTITY_CLASS = OfflineTrailerInspectionItemInput.class;

    /**
     * Factory returned by getCursorFactory for creating cursors over item records.
     */
    public static final io.objectbox.internal.CursorFactory<OfflineTrailerInspectionItemInput> __CURSOR_FACTORY = new OfflineTrailerInspectionItemInputCursor.Factory();

    static final ItemInputIdGetter __ID_GETTER = new ItemInputIdGetter();

    /**
     * Must precede the properties and the subItems relation, which all receive it as their owning
     * entity while static fields are initialised in order.
     */
    public final static OfflineTrailerInspectionItemInputEntityInfo __INSTANCE = new OfflineTrailerInspectionItemInputEntityInfo();

    /**
     * Id property with ordinal 0 and property id 1, the only one with isId true; __ID_PROPERTY
     * refers to it.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionItemInput> objectBoxId =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    /**
     * Each following property id is two above its ordinal: inspectionItemType 1 to 3, hasDefect 2
     * to 4, note 3 to 5.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionItemInput> inspectionItemType =
            new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "inspectionItemType");

    /**
     * Typed with the primitive boolean class, while inspectionItemType and note are String.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionItemInput> hasDefect =
            new io.objectbox.Property<>(__INSTANCE, 2, 4, boolean.class, "hasDefect");

    public static final io.objectbox.Property<OfflineTrailerInspectionItemInput> note =
            new io.objectbox.Property<>(__INSTANCE, 3, 5, String.class, "note");

    /**
     * Four entries whose array index equals their ordinal; subItems is a RelationInfo and does not
     * belong in this array.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<OfflineTrailerInspectionItemInput>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            objectBoxId,
            inspectionItemType,
            hasDefect,
            note
    };

    public static final io.objectbox.Property<OfflineTrailerInspectionItemInput> __ID_PROPERTY = objectBoxId;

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
    public Class<OfflineTrailerInspectionItemInput> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<OfflineTrailerInspectionItemInput>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<OfflineTrailerInspectionItemInput> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OfflineTrailerInspectionItemInput> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<OfflineTrailerInspectionItemInput> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the item's getObjectBoxId; holds no state, so one instance is shared as __ID_GETTER.
     */
    static final class ItemInputIdGetter implements io.objectbox.internal.IdGetter<OfflineTrailerInspectionItemInput> {
        @Override
        public long getId(OfflineTrailerInspectionItemInput object) {
            return object.getObjectBoxId();
        }
    }


    /**
     * To-many relation with relation id 40, after the parent entity's 38 and 39. It references
     * OfflineTrailerInspectionSubItemInputEntityInfo.__INSTANCE, so initialising this field loads
     * that class first.
     */
    public static final io.objectbox.relation.RelationInfo<OfflineTrailerInspectionItemInput, OfflineTrailerInspectionSubItemInput> subItems =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, meltebex.com.meltebex2_0.model.OfflineTrailerInspectionSubItemInputEntityInfo.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<OfflineTrailerInspectionItemInput, OfflineTrailerInspectionSubItemInput>() {
                        @Override
                        public List<OfflineTrailerInspectionSubItemInput> getToMany(OfflineTrailerInspectionItemInput entity) {
                            // Returns the item's own subItems list without copying it.
                            return entity.subItems;
                        }
                    }, 40);

}
