/*
 * Writes OfflineBrowsingHistoryItem entities into an ObjectBox store. The nested Factory lets
 * ObjectBox create this cursor for a transaction. Each put sends the two string properties and the
 * timestamp in one native collect call, then stores the assigned id on the entity.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link OfflineBrowsingHistoryItem}.
 */
public final class OfflineBrowsingHistoryItemCursor extends Cursor<OfflineBrowsingHistoryItem> {
    static final class Factory implements io.objectbox.internal.CursorFactory<OfflineBrowsingHistoryItem> {
        @Override
        public Cursor<OfflineBrowsingHistoryItem> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OfflineBrowsingHistoryItemCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Reads the box id from an entity for getId.
     */
    private static final OfflineBrowsingHistoryItemEntityInfo.OfflineBrowsingHistoryItemIdGetter ID_GETTER = OfflineBrowsingHistoryItemEntityInfo.__ID_GETTER;


    private static final int __ID_timestamp = OfflineBrowsingHistoryItemEntityInfo.timestamp.id;
    private static final int __ID_eventType = OfflineBrowsingHistoryItemEntityInfo.eventType.id;
    private static final int __ID_eventData = OfflineBrowsingHistoryItemEntityInfo.eventData.id;

    public OfflineBrowsingHistoryItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineBrowsingHistoryItemEntityInfo.__INSTANCE, boxStore);     }

    @Override
    public long getId(OfflineBrowsingHistoryItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OfflineBrowsingHistoryItem entity) {
        String eventType = entity.getEventType();
        // Null strings get property id 0, so their slots are skipped. With eventData null, only
        // eventType and timestamp are written.
        int __id = eventType != null ? __ID_eventType : 0;
        String eventData = entity.getEventData();
        int __id2 = eventData != null ? __ID_eventData : 0;

        // Flag 3 both starts and completes the put in this one call, passing the entity's current
        // box id as the key. Unused slots carry id 0.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), 3,
                __id, eventType, __id2, eventData, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(),
                0,0L, 0,0L, 0,0, 0,0, 0,0, 0,0.0F, 0,0.0);
        entity.setObjectBoxId(__assignedId);

        return __assignedId;
    }
}
