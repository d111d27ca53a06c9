/*
 * Writes Carrier entities into an ObjectBox store. Each put first stores a pending
 * RmisRegistration target through that entity's own cursor. It then sends the properties in two
 * native collect calls: four strings with the start flag, then the rest with the entity's box id
 * and the completing flag. The assigned id is written back, and the store is attached to the
 * entity so its relation can be resolved later.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link Carrier}.
 */
public final class CarrierCursor extends Cursor<Carrier> {
    static final class Factory implements io.objectbox.internal.CursorFactory<Carrier> {
        @Override
        public Cursor<Carrier> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new CarrierCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final CarrierMeta.CarrierIdGetter ID_GETTER = CarrierMeta.__ID_GETTER;


    private static final int __ID_id = CarrierMeta.id.id;
    private static final int __ID_dot = CarrierMeta.dot.id;
    private static final int __ID_name = CarrierMeta.name.id;
    private static final int __ID_addressStreet = CarrierMeta.addressStreet.id;
    private static final int __ID_addressCity = CarrierMeta.addressCity.id;
    private static final int __ID_addressState = CarrierMeta.addressState.id;
    private static final int __ID_timezone = CarrierMeta.timezone.id;
    private static final int __ID_loadFeedEnabled = CarrierMeta.loadFeedEnabled.id;
    private static final int __ID__rmisRegistrationId = CarrierMeta._rmisRegistrationId.id;

    public CarrierCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CarrierMeta.__INSTANCE, boxStore);     }

    private void attachBoxStore(Carrier object) { object.__boxStore = boxStoreForEntities; }

    @Override
    public long getId(Carrier entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Carrier entity) {
        // Relations
        io.objectbox.relation.ToOne<RmisRegistration> toOne = entity._rmisRegistration;
        // The target is put first so it has a box id before getTargetId is read in the second
        // collect call. A target that needs no put is left alone.
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<RmisRegistration> targetCursor = getRelationTargetCursor(RmisRegistration.class);
            try {
                toOne.internalPutTarget(targetCursor);
            } finally {
                // The relation cursor is closed in finally, so it is released even when putting
                // the target throws.
                targetCursor.close();
            }
        }

        // This String id is an ordinary property. The box key is getObjectBoxId, which is passed
        // only in the last call.
        String id = entity.getId();
        int __id = id != null ? __ID_id : 0;
        String dot = entity.getDot();
        int __id2 = dot != null ? __ID_dot : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String addressStreet = entity.getAddressStreet();
        int __id4 = addressStreet != null ? __ID_addressStreet : 0;

        // Key 0 with flag 1 starts a multi-part put. The entity's id is given only with the
        // completing call below.
        collect400000(cursor, 0, 1,
                __id, id, __id2, dot, __id3, name, __id4, addressStreet);

        String addressCity = entity.getAddressCity();
        int __id5 = addressCity != null ? __ID_addressCity : 0;
        String addressState = entity.getAddressState();
        int __id6 = addressState != null ? __ID_addressState : 0;
        String timezone = entity.getTimezone();
        int __id7 = timezone != null ? __ID_timezone : 0;

        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), 2,
                __id5, addressCity, __id6, addressState, __id7, timezone, 0, null, __ID__rmisRegistrationId, entity._rmisRegistration.getTargetId(),
                __ID_loadFeedEnabled, entity.getLoadFeedEnabled() ? 1 : 0, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setObjectBoxId(__assignedId);

        attachBoxStore(entity);
        return __assignedId;
    }
}
