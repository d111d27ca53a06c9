/*
 * Writes OfflineTrailerInspectionItemInput entities into an ObjectBox store. Each put sends the
 * item type, note and defect flag in one native collect call and writes the assigned id back. It
 * then attaches the store to the entity and applies pending changes of its subItems list.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link OfflineTrailerInspectionItemInput}.
 */
public final class OfflineTrailerInspectionItemInputCursor extends Cursor<OfflineTrailerInspectionItemInput> {
    static final class Factory implements io.objectbox.internal.CursorFactory<OfflineTrailerInspectionItemInput> {
        @Override
        public Cursor<OfflineTrailerInspectionItemInput> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OfflineTrailerInspectionItemInputCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final OfflineTrailerInspectionItemInputEntityInfo.ItemInputIdGetter ID_GETTER = OfflineTrailerInspectionItemInputEntityInfo.__ID_GETTER;


    private static final int __ID_inspectionItemType = OfflineTrailerInspectionItemInputEntityInfo.inspectionItemType.id;
    private static final int __ID_hasDefect = OfflineTrailerInspectionItemInputEntityInfo.hasDefect.id;
    private static final int __ID_note = OfflineTrailerInspectionItemInputEntityInfo.note.id;

    public OfflineTrailerInspectionItemInputCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineTrailerInspectionItemInputEntityInfo.__INSTANCE, boxStore);     }

    /**
     * Gives the entity this cursor's store. Put calls it only after the id is set.
     */
    private void attachBoxStore(OfflineTrailerInspectionItemInput object) { object.__boxStore = boxStoreForEntities; }

    @Override
    public long getId(OfflineTrailerInspectionItemInput entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OfflineTrailerInspectionItemInput entity) {
        String inspectionItemType = entity.getInspectionItemType();
        // Null strings get id 0 and are skipped. For example, a null note leaves only the item
        // type and hasDefect written.
        int __id = inspectionItemType != null ? __ID_inspectionItemType : 0;
        String note = entity.getNote();
        int __id2 = note != null ? __ID_note : 0;

        // Flag 3 starts and completes the put at once. hasDefect is sent through a long slot as 1
        // or 0.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), 3,
                __id, inspectionItemType, __id2, note, 0, null, 0, null, __ID_hasDefect, entity.getHasDefect() ? 1 : 0,
                0,0L, 0,0L, 0,0, 0,0, 0,0, 0,0.0F, 0,0.0);
        entity.setObjectBoxId(__assignedId);

        attachBoxStore(entity);
        // Runs after the id is assigned, so the sub-items are linked to this item's box id.
        checkApplyToManyToDb(entity.subItems, OfflineTrailerInspectionSubItemInput.class);
        return __assignedId;
    }
}
