/*
 * Holds the ObjectBox metadata for the OfflineTrailerInspectionImageInput entity: its stored and
 * entity names, its numeric entity id, one descriptor per persisted field, and the helpers
 * ObjectBox uses to read ids and create cursors. Every value is a static constant built once, in
 * declaration order, when the class is first loaded. The EntityInfo getters only return those
 * constants, so __INSTANCE and any other instance answer alike. Image records are the target of
 * the images relation declared in OfflineTrailerInspectionInputEntityInfo.
 */
package meltebex.com.meltebex2_0.model;

/**
 * Properties for entity "OfflineTrailerInspectionImageInput".
 */
public final class OfflineTrailerInspectionImageInputEntityInfo implements io.objectbox.EntityInfo<OfflineTrailerInspectionImageInput> {

    /**
     * Name the entity is stored under; getDbName returns it, and here it is the same text as
     * __ENTITY_NAME.
     */
    public static final String __DB_NAME = "OfflineTrailerInspectionImageInput";

    /**
     * Numeric id of this entity in the ObjectBox model, returned by getEntityId; it differs from
     * the ids of the neighbouring entities in this package (97, 98, 99, 88, 89, 61).
     */
    public static final int __ENTITY_ID = 96;

    public static final String __ENTITY_NAME = "OfflineTrailerInspectionImageInput";

    public static final Class<OfflineTrailerInspectionImageInput> __ENTITY_CLASS = OfflineTrailerInspectionImageInput.class;

    /**
     * Factory handed to ObjectBox through getCursorFactory to create the cursors used for this
     * entity.
     */
    public static final io.objectbox.internal.CursorFactory<OfflineTrailerInspectionImageInput> __CURSOR_FACTORY = new OfflineTrailerInspectionImageInputCursor.Factory();

    /**
     * Stateless id reader returned by getIdGetter, so one shared instance serves every call.
     */
    static final ImageInputIdGetter __ID_GETTER = new ImageInputIdGetter();

    /**
     * Must stay above the Property fields: static fields initialise top to bottom, so a Property
     * declared earlier would be built with a null __INSTANCE.
     */
    public final static OfflineTrailerInspectionImageInputEntityInfo __INSTANCE = new OfflineTrailerInspectionImageInputEntityInfo();

    /**
     * Arguments are ordinal, property id, Java type, name, isId flag and database name; this is
     * the only property flagged as the id, matching __ID_PROPERTY below.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionImageInput> objectBoxId =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    /**
     * String properties use the shorter constructor without the isId flag and database name; from
     * here each property id is two above its ordinal, e.g. uri 1 to 3, imageType 2 to 4,
     * documentId 3 to 5.
     */
    public static final io.objectbox.Property<OfflineTrailerInspectionImageInput> uri =
            new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "uri");

    public static final io.objectbox.Property<OfflineTrailerInspectionImageInput> imageType =
            new io.objectbox.Property<>(__INSTANCE, 2, 4, String.class, "imageType");

    public static final io.objectbox.Property<OfflineTrailerInspectionImageInput> documentId =
            new io.objectbox.Property<>(__INSTANCE, 3, 5, String.class, "documentId");

    /**
     * The raw Property array is assigned to a generic field because Java cannot create a generic
     * array directly, hence the suppressed warning. It must come after the four properties, or it
     * would capture nulls, and entry i holds the property with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<OfflineTrailerInspectionImageInput>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            objectBoxId,
            uri,
            imageType,
            documentId
    };

    public static final io.objectbox.Property<OfflineTrailerInspectionImageInput> __ID_PROPERTY = objectBoxId;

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
    public Class<OfflineTrailerInspectionImageInput> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<OfflineTrailerInspectionImageInput>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<OfflineTrailerInspectionImageInput> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OfflineTrailerInspectionImageInput> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<OfflineTrailerInspectionImageInput> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the image record's getObjectBoxId; a null object would throw NullPointerException.
     */
    static final class ImageInputIdGetter implements io.objectbox.internal.IdGetter<OfflineTrailerInspectionImageInput> {
        @Override
        public long getId(OfflineTrailerInspectionImageInput object) {
            return object.getObjectBoxId();
        }
    }

}
