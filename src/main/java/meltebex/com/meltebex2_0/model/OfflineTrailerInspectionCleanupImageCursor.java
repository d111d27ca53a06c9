/*
 * Writes OfflineTrailerInspectionCleanupImage entities into an ObjectBox store. Each put sends the
 * document id string and the retry count in one native collect call, then writes the assigned id
 * back onto the entity.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link OfflineTrailerInspectionCleanupImage}.
 */
public final class OfflineTrailerInspectionCleanupImageCursor extends Cursor<OfflineTrailerInspectionCleanupImage> {
    static final class Factory implements io.objectbox.internal.CursorFactory<OfflineTrailerInspectionCleanupImage> {
        @Override
        public Cursor<OfflineTrailerInspectionCleanupImage> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OfflineTrailerInspectionCleanupImageCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Supplies getId with the entity's box id.
     */
    private static final OfflineTrailerInspectionCleanupImageEntityInfo.OfflineTrailerInspectionCleanupImageIdGetter ID_GETTER = OfflineTrailerInspectionCleanupImageEntityInfo.__ID_GETTER;


    /**
     * Property ids are read once from the entity info and used as slot ids in every put.
     */
    private static final int __ID_documentId = OfflineTrailerInspectionCleanupImageEntityInfo.documentId.id;
    private static final int __ID_retries = OfflineTrailerInspectionCleanupImageEntityInfo.retries.id;

    public OfflineTrailerInspectionCleanupImageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineTrailerInspectionCleanupImageEntityInfo.__INSTANCE, boxStore);     }

    @Override
    public long getId(OfflineTrailerInspectionCleanupImage entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OfflineTrailerInspectionCleanupImage entity) {
        String documentId = entity.getDocumentId();
        // A null documentId gets property id 0, so its slot is skipped and only retries is
        // written.
        int __id = documentId != null ? __ID_documentId : 0;

        // Flag 3 starts and completes the put at once. The entity's current box id is the key, and
        // the call's result is the id the store assigned.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), 3,
                __id, documentId, 0, null, 0, null, 0, null, __ID_retries, entity.getRetries(),
                0,0L, 0,0L, 0,0, 0,0, 0,0, 0,0.0F, 0,0.0);
        entity.setObjectBoxId(__assignedId);

        return __assignedId;
    }
}
