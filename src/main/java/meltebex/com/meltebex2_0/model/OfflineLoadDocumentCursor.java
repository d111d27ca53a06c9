/*
 * Writes OfflineLoadDocument entities into an ObjectBox store. Each put spreads the properties
 * over three native collect calls that must run in order. The first carries four strings and the
 * start flag. The second carries the page, the times, attempts, the two flags and latitude. The
 * last carries longitude, the entity's box id and the completing flag, and its result is the
 * assigned id written back onto the entity.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link OfflineLoadDocument}.
 */
public final class OfflineLoadDocumentCursor extends Cursor<OfflineLoadDocument> {
    static final class Factory implements io.objectbox.internal.CursorFactory<OfflineLoadDocument> {
        @Override
        public Cursor<OfflineLoadDocument> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OfflineLoadDocumentCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final OfflineLoadDocumentEntityInfo.OfflineLoadDocumentIdGetter ID_GETTER = OfflineLoadDocumentEntityInfo.__ID_GETTER;


    private static final int __ID_timestamp = OfflineLoadDocumentEntityInfo.timestamp.id;
    private static final int __ID_loadId = OfflineLoadDocumentEntityInfo.loadId.id;
    private static final int __ID_carrierId = OfflineLoadDocumentEntityInfo.carrierId.id;
    private static final int __ID_documentType = OfflineLoadDocumentEntityInfo.documentType.id;
    private static final int __ID_uri = OfflineLoadDocumentEntityInfo.uri.id;
    private static final int __ID_lat = OfflineLoadDocumentEntityInfo.lat.id;
    private static final int __ID_lon = OfflineLoadDocumentEntityInfo.lon.id;
    private static final int __ID_attempts = OfflineLoadDocumentEntityInfo.attempts.id;
    private static final int __ID_lastAttemptTime = OfflineLoadDocumentEntityInfo.lastAttemptTime.id;
    private static final int __ID_success = OfflineLoadDocumentEntityInfo.success.id;
    private static final int __ID_fatalError = OfflineLoadDocumentEntityInfo.fatalError.id;
    private static final int __ID_page = OfflineLoadDocumentEntityInfo.page.id;

    public OfflineLoadDocumentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineLoadDocumentEntityInfo.__INSTANCE, boxStore);     }

    @Override
    public long getId(OfflineLoadDocument entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OfflineLoadDocument entity) {
        String loadId = entity.getLoadId();
        int __id = loadId != null ? __ID_loadId : 0;
        String carrierId = entity.getCarrierId();
        int __id2 = carrierId != null ? __ID_carrierId : 0;
        String documentType = entity.getDocumentType();
        int __id3 = documentType != null ? __ID_documentType : 0;
        String uri = entity.getUri();
        int __id4 = uri != null ? __ID_uri : 0;

        // Key 0 with flag 1 opens the multi-part put. The entity's box id is passed only in the
        // last call.
        collect400000(cursor, 0, 1,
                __id, loadId, __id2, carrierId, __id3, documentType, __id4, uri);

        String page = entity.getPage();
        int __id5 = page != null ? __ID_page : 0;
        // Latitude is a nullable Double: null gives id 0 and value 0.0. doubleValue is only called
        // when the id is non-zero, so a null is never unboxed.
        Double lat = entity.getLat();
        int __id6 = lat != null ? __ID_lat : 0;

        // Flag 0 continues the open put. This call has a single double slot, so latitude goes here
        // and longitude needs the third call. The booleans are sent as 1 or 0.
        collect313311(cursor, 0, 0,
                __id5, page, 0, null, 0, null,
                0, null, __ID_timestamp, entity.getTimestamp(), __ID_lastAttemptTime, entity.getLastAttemptTime(),
                __ID_attempts, entity.getAttempts(), __ID_success, entity.getSuccess() ? 1 : 0, __ID_fatalError, entity.getFatalError() ? 1 : 0, 0, 0,
                0, 0.0F, __id6, __id6 != 0 ? lat.doubleValue() : 0.0);
        Double lon = entity.getLon();
        int __id7 = lon != null ? __ID_lon : 0;

        // Flag 2 completes the put and returns the id. For example, lon = 13.4 is written under
        // __ID_lon, while lon = null sends id 0 and leaves longitude unset.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), 2,
                0, null, 0, null, 0, null,
                0, null, 0,0L, 0,0L, 0,0L, 0,0, 0,0, 0,0, 0,0.0F, __id7, __id7 != 0 ? lon.doubleValue() : 0.0);
        entity.setObjectBoxId(__assignedId);

        return __assignedId;
    }
}
