/*
 * Writes OfflineTrailerInspectionInput entities into an ObjectBox store. Each put sends the
 * properties over three ordered native collect calls. The first carries four strings and the start
 * flag. The second carries owner and inspection type, creation time, the two booleans and
 * latitude. The last carries longitude, the entity's box id and the completing flag. Once the id
 * is known, put attaches the store to the entity and applies pending changes of its items and
 * images lists.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link OfflineTrailerInspectionInput}.
 */
public final class OfflineTrailerInspectionInputCursor extends Cursor<OfflineTrailerInspectionInput> {
    static final class Factory implements io.objectbox.internal.CursorFactory<OfflineTrailerInspectionInput> {
        @Override
        public Cursor<OfflineTrailerInspectionInput> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OfflineTrailerInspectionInputCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final OfflineTrailerInspectionInputEntityInfo.InspectionInputIdGetter ID_GETTER = OfflineTrailerInspectionInputEntityInfo.__ID_GETTER;


    private static final int __ID_carrierId = OfflineTrailerInspectionInputEntityInfo.carrierId.id;
    private static final int __ID_loadId = OfflineTrailerInspectionInputEntityInfo.loadId.id;
    private static final int __ID_trailerNumber = OfflineTrailerInspectionInputEntityInfo.trailerNumber.id;
    private static final int __ID_trailerCompany = OfflineTrailerInspectionInputEntityInfo.trailerCompany.id;
    private static final int __ID_trailerOwnerType = OfflineTrailerInspectionInputEntityInfo.trailerOwnerType.id;
    private static final int __ID_inspectionType = OfflineTrailerInspectionInputEntityInfo.inspectionType.id;
    private static final int __ID_lat = OfflineTrailerInspectionInputEntityInfo.lat.id;
    private static final int __ID_lon = OfflineTrailerInspectionInputEntityInfo.lon.id;
    private static final int __ID_createdAt = OfflineTrailerInspectionInputEntityInfo.createdAt.id;
    private static final int __ID_success = OfflineTrailerInspectionInputEntityInfo.success.id;
    private static final int __ID_error = OfflineTrailerInspectionInputEntityInfo.error.id;

    public OfflineTrailerInspectionInputCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineTrailerInspectionInputEntityInfo.__INSTANCE, boxStore);     }

    /**
     * Sets the entity's store reference from this cursor. It runs only after put has assigned the
     * id.
     */
    private void attachBoxStore(OfflineTrailerInspectionInput object) { object.__boxStore = boxStoreForEntities; }

    @Override
    public long getId(OfflineTrailerInspectionInput entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OfflineTrailerInspectionInput entity) {
        String carrierId = entity.getCarrierId();
        int __id = carrierId != null ? __ID_carrierId : 0;
        String loadId = entity.getLoadId();
        int __id2 = loadId != null ? __ID_loadId : 0;
        String trailerNumber = entity.getTrailerNumber();
        int __id3 = trailerNumber != null ? __ID_trailerNumber : 0;
        String trailerCompany = entity.getTrailerCompany();
        int __id4 = trailerCompany != null ? __ID_trailerCompany : 0;

        // Key 0 and flag 1 open the multi-part put. Nothing is keyed to the entity until the
        // completing call.
        collect400000(cursor, 0, 1,
                __id, carrierId, __id2, loadId, __id3, trailerNumber, __id4, trailerCompany);

        String trailerOwnerType = entity.getTrailerOwnerType();
        int __id5 = trailerOwnerType != null ? __ID_trailerOwnerType : 0;
        String inspectionType = entity.getInspectionType();
        int __id6 = inspectionType != null ? __ID_inspectionType : 0;
        Double lat = entity.getLat();
        // A null latitude gives id 0 and 0.0. lat.doubleValue() is only reached when the id is
        // non-zero, so null is never unboxed.
        int __id7 = lat != null ? __ID_lat : 0;

        // Flag 0 continues the put. Success and error go in as 1 or 0, and the single double slot
        // carries latitude, which pushes longitude to the next call.
        collect313311(cursor, 0, 0,
                __id5, trailerOwnerType, __id6, inspectionType, 0, null,
                0, null, __ID_createdAt, entity.getCreatedAt(), __ID_success, entity.getSuccess() ? 1 : 0, __ID_error, entity.getError() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0.0F, __id7, __id7 != 0 ? lat.doubleValue() : 0.0);
        Double lon = entity.getLon();
        int __id8 = lon != null ? __ID_lon : 0;

        // Flag 2 finishes the put and returns the assigned id. For example, lon = null sends id 0,
        // so longitude stays unset.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), 2,
                0, null, 0, null, 0, null,
                0, null, 0,0L, 0,0L, 0,0L, 0,0, 0,0, 0,0, 0,0.0F, __id8, __id8 != 0 ? lon.doubleValue() : 0.0);
        entity.setObjectBoxId(__assignedId);

        attachBoxStore(entity);
        // The to-many lists are applied after the id is assigned, so the related rows are written
        // against this entity's box id. Items go before images.
        checkApplyToManyToDb(entity.items, OfflineTrailerInspectionItemInput.class);
        checkApplyToManyToDb(entity.images, OfflineTrailerInspectionImageInput.class);
        return __assignedId;
    }
}
