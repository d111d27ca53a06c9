/*
 * Describes the OfflineTrailerInspectionSubItemInput entity to ObjectBox: an id, a sub-item type
 * string, an isDriveable flag and a note. It declares no relations of its own and is the target of
 * the subItems relation in OfflineTrailerInspectionItemInputEntityInfo. Its static constants are
 * built once at class load, and the EntityInfo getters return them unchanged.
 */
package meltebex.com.meltebex2_0.model;

/**
 * Properties for entity "OfflineTrailerInspectionSubItemInput".
 */
public final class OfflineTrailerInspectionSubItemInputEntityInfo implements io.objectbox.EntityInfo<OfflineTrailerInspectionSubItemInput> {

    public static final String __DB_NAME = "OfflineTrailerInspectionSubItemInput";

    /**
     * Entity id 99, the highest of the four offline inspection entities, which use 96 to 99;
     * returned by getEntityId.
     */
    public static final int __ENTITY_ID = 99;

    public static final String __ENTITY_NAME = "OfflineTrailerInspectionSubItemInput";

    public static final Class<OfflineTrailerInspectionSubItemInput> __ENTITY_CLASS = OfflineTrailerInspectionSubItemInput.class;

    /**
     * Factory returned by getCursorFactory for creating cursors over sub-item records.
     */
    public static final io.objectbox.internal.CursorFactory<OfflineTrailerInspectionSubItemInput> __CURSOR_FACTORY = new OfflineTrailerInspectionSubItemInputCursor.Factory();

    static final SubItemInputIdGetter __ID_GETTER = new SubItemInputIdGetter();

    /**
     * Placed ahead of the Property fields so each is built with a non-null owning entity.
     */
    public final static OfflineTrailerInspectionSubItemInputEntityInfo __INSTANCE = new OfflineTrailerInspectionSubItemInputEntityInfo();

    /**
     * Id property at ordinal 0 with property id 1 and isId true; __ID_PROPERTY points at it.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionSubItemInput> objectBoxId =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    /**
     * Property ids run two above the ordinals, from inspectionSubItemType (1 to 3) through note (3
     * to 5).
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionSubItemInput> inspectionSubItemType =
            new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "inspectionSubItemType");

    /**
     * Same layout as hasDefect in the item entity: ordinal 2, property id 4, primitive boolean.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionSubItemInput> isDriveable =
            new io.objectbox.Property<>(__INSTANCE, 2, 4, boolean.class, "isDriveable");

    public static final io.objectbox.Property<OfflineTrailerInspectionSubItemInput> note =
            new io.objectbox.Property<>(__INSTANCE, 3, 5, String.class, "note");

    /**
     * Four entries in ordinal order 0 to 3; appending a property means giving it ordinal 4 and
     * adding it at the end.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<OfflineTrailerInspectionSubItemInput>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            objectBoxId,
            inspectionSubItemType,
            isDriveable,
            note
    };

    public static final io.objectbox.Property<OfflineTrailerInspectionSubItemInput> __ID_PROPERTY = objectBoxId;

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
    public Class<OfflineTrailerInspectionSubItemInput> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<OfflineTrailerInspectionSubItemInput>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<OfflineTrailerInspectionSubItemInput> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OfflineTrailerInspectionSubItemInput> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<OfflineTrailerInspectionSubItemInput> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the sub-item's getObjectBoxId; a null argument would throw NullPointerException.
     */
    static final class SubItemInputIdGetter implements io.objectbox.internal.IdGetter<OfflineTrailerInspectionSubItemInput> {
        @Override
        public long getId(OfflineTrailerInspectionSubItemInput object) {
            return object.getObjectBoxId();
        }
    }

}
