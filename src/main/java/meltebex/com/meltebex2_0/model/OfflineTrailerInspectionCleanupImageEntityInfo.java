/*
 * Describes the OfflineTrailerInspectionCleanupImage entity to ObjectBox: entity id 95, three
 * properties (the long id, a String documentId and an int retries), the cursor factory and the id
 * lookup. Its static __INSTANCE is what ObjectBoxModelFactory registers, and the getters return
 * the static fields unchanged. Unlike the two other EntityInfo classes in this document, it also
 * overrides getIdProperty to return objectBoxId.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class OfflineTrailerInspectionCleanupImageEntityInfo implements EntityInfo<OfflineTrailerInspectionCleanupImage> {

    public final static String __DB_NAME = "OfflineTrailerInspectionCleanupImage";

    public final static int __ENTITY_ID = 95;

    public final static String __ENTITY_NAME = "OfflineTrailerInspectionCleanupImage";

    public final static Class<OfflineTrailerInspectionCleanupImage> __ENTITY_CLASS = OfflineTrailerInspectionCleanupImage.class;

    public final static io.objectbox.internal.CursorFactory<OfflineTrailerInspectionCleanupImage> __CURSOR_FACTORY = new OfflineTrailerInspectionCleanupImageCursor.Factory();

    final static OfflineTrailerInspectionCleanupImageIdGetter __ID_GETTER = new OfflineTrailerInspectionCleanupImageIdGetter();

    /**
     * This has to precede the Property fields, which read it during static initialization; placed
     * after them, they would get null.
     */
    public final static OfflineTrailerInspectionCleanupImageEntityInfo __INSTANCE = new OfflineTrailerInspectionCleanupImageEntityInfo();

    /**
     * Ordinals 0, 1 and 2 and model ids 1, 3 and 4 line up with
     * defineOfflineTrailerInspectionCleanupImage, where retries with id 4 also supplies the
     * lastPropertyId pair.
     */
    public final static Property<OfflineTrailerInspectionCleanupImage> objectBoxId =
            new Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    public final static Property<OfflineTrailerInspectionCleanupImage> documentId =
            new Property<>(__INSTANCE, 1, 3, String.class, "documentId");

    public final static Property<OfflineTrailerInspectionCleanupImage> retries =
            new Property<>(__INSTANCE, 2, 4, int.class, "retries");

    @SuppressWarnings("unchecked")
    public final static Property<OfflineTrailerInspectionCleanupImage>[] __ALL_PROPERTIES = new Property[]{
            objectBoxId,
            documentId,
            retries
    };

    public final static Property<OfflineTrailerInspectionCleanupImage> __ID_PROPERTY = objectBoxId;

    @Override
    public Property<OfflineTrailerInspectionCleanupImage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the same Property object as objectBoxId, through __ID_PROPERTY.
     */
    @Override
    public Property<OfflineTrailerInspectionCleanupImage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OfflineTrailerInspectionCleanupImage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.CursorFactory<OfflineTrailerInspectionCleanupImage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OfflineTrailerInspectionCleanupImage> getIdGetter() {
        return __ID_GETTER;
    }

    static final class OfflineTrailerInspectionCleanupImageIdGetter implements io.objectbox.internal.IdGetter<OfflineTrailerInspectionCleanupImage> {
        @Override
        public long getId(OfflineTrailerInspectionCleanupImage object) {
            // The id is read straight from getObjectBoxId, so a null object throws
            // NullPointerException.
            return object.getObjectBoxId();
        }
    }

}
