/*
 * Writes OfflineTrailerInspectionSubItemInput entities into an ObjectBox store. The nested Factory
 * lets ObjectBox build this cursor for a transaction. Each put stores the sub-item type, note and
 * driveable flag in one native collect call, then writes the assigned id back onto the entity.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link OfflineTrailerInspectionSubItemInput}.
 */
public final class OfflineTrailerInspectionSubItemInputCursor extends Cursor<OfflineTrailerInspectionSubItemInput> {
    static final class Factory implements io.objectbox.internal.CursorFactory<OfflineTrailerInspectionSubItemInput> {
        @Override
        public Cursor<OfflineTrailerInspectionSubItemInput> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OfflineTrailerInspectionSubItemInputCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final OfflineTrailerInspectionSubItemInputEntityInfo.SubItemInputIdGetter ID_GETTER = OfflineTrailerInspectionSubItemInputEntityInfo.__ID_GETTER;


    private static final int __ID_inspectionSubItemType = OfflineTrailerInspectionSubItemInputEntityInfo.inspectionSubItemType.id;
    private static final int __ID_isDriveable = OfflineTrailerInspectionSubItemInputEntityInfo.isDriveable.id;
    private static final int __ID_note = OfflineTrailerInspectionSubItemInputEntityInfo.note.id;

    public OfflineTrailerInspectionSubItemInputCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineTrailerInspectionSubItemInputEntityInfo.__INSTANCE, boxStore);     }

    @Override
    public long getId(OfflineTrailerInspectionSubItemInput entity) {
        // Returns the box id through the shared id getter from the entity info.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OfflineTrailerInspectionSubItemInput entity) {
        String inspectionSubItemType = entity.getInspectionSubItemType();
        // Null strings map to id 0 and are left out. For example, a null note means only the type
        // and isDriveable are stored.
        int __id = inspectionSubItemType != null ? __ID_inspectionSubItemType : 0;
        String note = entity.getNote();
        int __id2 = note != null ? __ID_note : 0;

        // Flag 3 opens and completes the put in this one call, keyed by the entity's current box
        // id. isDriveable goes through a long slot as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), 3,
                __id, inspectionSubItemType, __id2, note, 0, null, 0, null, __ID_isDriveable, entity.isDriveable() ? 1 : 0,
                0,0L, 0,0L, 0,0, 0,0, 0,0, 0,0.0F, 0,0.0);
        entity.setObjectBoxId(__assignedId);

        return __assignedId;
    }
}
