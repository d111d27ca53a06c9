/*
 * Describes the OfflineBrowsingHistoryItem entity to ObjectBox: its name, entity id 91, four typed
 * properties with their model ids, the cursor factory used to read and write rows, and how to get
 * an object's id. All state is static and final. The single __INSTANCE is what
 * ObjectBoxModelFactory registers on the store builder, and each getter returns one of the static
 * fields.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class OfflineBrowsingHistoryItemEntityInfo implements EntityInfo<OfflineBrowsingHistoryItem> {

    public final static String __DB_NAME = "OfflineBrowsingHistoryItem";

    public final static int __ENTITY_ID = 91;

    public final static String __ENTITY_NAME = "OfflineBrowsingHistoryItem";

    public final static Class<OfflineBrowsingHistoryItem> __ENTITY_CLASS = OfflineBrowsingHistoryItem.class;

    public final static io.objectbox.internal.CursorFactory<OfflineBrowsingHistoryItem> __CURSOR_FACTORY = new OfflineBrowsingHistoryItemCursor.Factory();

    final static OfflineBrowsingHistoryItemIdGetter __ID_GETTER = new OfflineBrowsingHistoryItemIdGetter();

    /**
     * __INSTANCE sits above the Property fields because static initializers run in textual order
     * and each Property takes __INSTANCE. If it were moved below them, they would receive null.
     */
    public final static OfflineBrowsingHistoryItemEntityInfo __INSTANCE = new OfflineBrowsingHistoryItemEntityInfo();

    /**
     * The second argument is the position in __ALL_PROPERTIES (0 to 3) and the third is the model
     * property id (1, 3, 4, 5), matching defineOfflineBrowsingHistoryItem. true marks objectBoxId
     * as the id property.
     */
    public final static Property<OfflineBrowsingHistoryItem> objectBoxId =
            new Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

    public final static Property<OfflineBrowsingHistoryItem> timestamp =
            new Property<>(__INSTANCE, 1, 3, long.class, "timestamp");

    public final static Property<OfflineBrowsingHistoryItem> eventType =
            new Property<>(__INSTANCE, 2, 4, String.class, "eventType");

    public final static Property<OfflineBrowsingHistoryItem> eventData =
            new Property<>(__INSTANCE, 3, 5, String.class, "eventData");

    @SuppressWarnings("unchecked")
    public final static Property<OfflineBrowsingHistoryItem>[] __ALL_PROPERTIES = new Property[]{
            objectBoxId,
            timestamp,
            eventType,
            eventData
    };

    public final static Property<OfflineBrowsingHistoryItem> __ID_PROPERTY = objectBoxId;

    @Override
    public Property<OfflineBrowsingHistoryItem>[] getAllProperties() {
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
    public Class<OfflineBrowsingHistoryItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.CursorFactory<OfflineBrowsingHistoryItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OfflineBrowsingHistoryItem> getIdGetter() {
        return __ID_GETTER;
    }

    static final class OfflineBrowsingHistoryItemIdGetter implements io.objectbox.internal.IdGetter<OfflineBrowsingHistoryItem> {
        @Override
        public long getId(OfflineBrowsingHistoryItem object) {
            // The id is read through getObjectBoxId on the entity, so a null object throws
            // NullPointerException here.
            return object.getObjectBoxId();
        }
    }

}
