/*
 * Describes the OfflineLoadDocument entity to ObjectBox: entity id 90, thirteen properties with
 * their model ids and Java types, the cursor factory and the id lookup. Everything is a static
 * final constant read back through the EntityInfo getters, and __INSTANCE is the object
 * ObjectBoxModelFactory registers. The property list lines up with defineOfflineLoadDocument in
 * ObjectBoxModelFactory in ids, names and order.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class OfflineLoadDocumentEntityInfo implements EntityInfo<OfflineLoadDocument> {

    public final static String __DB_NAME = "OfflineLoadDocument";

    public final static int __ENTITY_ID = 90;

    public final static String __ENTITY_NAME = "OfflineLoadDocument";

    public final static Class<OfflineLoadDocument> __ENTITY_CLASS = OfflineLoadDocument.class;

    public final static io.objectbox.internal.CursorFactory<OfflineLoadDocument> __CURSOR_FACTORY = new OfflineLoadDocumentCursor.Factory();

    final static OfflineLoadDocumentIdGetter __ID_GETTER = new OfflineLoadDocumentIdGetter();

    /**
     * This is declared ahead of the Property fields that take it. Static fields initialize top to
     * bottom, so the reverse order would hand them null.
     */
    public final static OfflineLoadDocumentEntityInfo __INSTANCE = new OfflineLoadDocumentEntityInfo();

    /**
     * Ordinals run 0 to 12 while model ids run 1, then 3 to 14. From timestamp onward the id is
     * always the ordinal plus two; for example, page is ordinal 12 and id 14.
     */
    public final static Property<OfflineLoadDocument> objectBoxId =
            new Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    public final static Property<OfflineLoadDocument> timestamp =
            new Property<>(__INSTANCE, 1, 3, long.class, "timestamp");

    public final static Property<OfflineLoadDocument> loadId =
            new Property<>(__INSTANCE, 2, 4, String.class, "loadId");

    public final static Property<OfflineLoadDocument> carrierId =
            new Property<>(__INSTANCE, 3, 5, String.class, "carrierId");

    public final static Property<OfflineLoadDocument> documentType =
            new Property<>(__INSTANCE, 4, 6, String.class, "documentType");

    public final static Property<OfflineLoadDocument> uri =
            new Property<>(__INSTANCE, 5, 7, String.class, "uri");

    public final static Property<OfflineLoadDocument> lat =
            new Property<>(__INSTANCE, 6, 8, Double.class, "lat");

    public final static Property<OfflineLoadDocument> lon =
            new Property<>(__INSTANCE, 7, 9, Double.class, "lon");

    public final static Property<OfflineLoadDocument> attempts =
            new Property<>(__INSTANCE, 8, 10, int.class, "attempts");

    public final static Property<OfflineLoadDocument> lastAttemptTime =
            new Property<>(__INSTANCE, 9, 11, long.class, "lastAttemptTime");

    public final static Property<OfflineLoadDocument> success =
            new Property<>(__INSTANCE, 10, 12, boolean.class, "success");

    public final static Property<OfflineLoadDocument> fatalError =
            new Property<>(__INSTANCE, 11, 13, boolean.class, "fatalError");

    public final static Property<OfflineLoadDocument> page =
            new Property<>(__INSTANCE, 12, 14, String.class, "page");

    @SuppressWarnings("unchecked")
    public final static Property<OfflineLoadDocument>[] __ALL_PROPERTIES = new Property[]{
            objectBoxId,
            timestamp,
            loadId,
            carrierId,
            documentType,
            uri,
            lat,
            lon,
            attempts,
            lastAttemptTime,
            success,
            fatalError,
            page
    };

    /**
     * __ID_PROPERTY holds the same object as objectBoxId, so both names refer to one Property.
     */
    public final static Property<OfflineLoadDocument> __ID_PROPERTY = objectBoxId;

    @Override
    public Property<OfflineLoadDocument>[] getAllProperties() {
        return __ALL_PROPERTIES;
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
    public Class<OfflineLoadDocument> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.CursorFactory<OfflineLoadDocument> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OfflineLoadDocument> getIdGetter() {
        return __ID_GETTER;
    }

    static final class OfflineLoadDocumentIdGetter implements io.objectbox.internal.IdGetter<OfflineLoadDocument> {
        @Override
        public long getId(OfflineLoadDocument object) {
            // The id is read straight from getObjectBoxId, so a null argument throws
            // NullPointerException.
            return object.getObjectBoxId();
        }
    }

}
