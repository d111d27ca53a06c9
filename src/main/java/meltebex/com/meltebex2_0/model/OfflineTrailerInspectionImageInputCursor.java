/*
 * Writes OfflineTrailerInspectionImageInput entities into an ObjectBox store. Each put fills the
 * three string slots of one native collect call with the uri, image type and document id, leaving
 * every numeric slot at id 0. It then writes the id the store assigns back onto the entity.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link OfflineTrailerInspectionImageInput}.
 */
public final class OfflineTrailerInspectionImageInputCursor extends Cursor<OfflineTrailerInspectionImageInput> {
    static final class Factory implements io.objectbox.internal.CursorFactory<OfflineTrailerInspectionImageInput> {
        @Override
        public Cursor<OfflineTrailerInspectionImageInput> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OfflineTrailerInspectionImageInputCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Ids and property ids come from OfflineTrailerInspectionImageInputEntityInfo, which must stay in step with this
     * entity.
     */
    private static final OfflineTrailerInspectionImageInputEntityInfo.ImageInputIdGetter ID_GETTER = OfflineTrailerInspectionImageInputEntityInfo.__ID_GETTER;


    /**
     * Each property id is read once when the class loads and reused as the slot id in every put.
     */
    private static final int __ID_uri = OfflineTrailerInspectionImageInputEntityInfo.uri.id;
    private static final int __ID_imageType = OfflineTrailerInspectionImageInputEntityInfo.imageType.id;
    private static final int __ID_documentId = OfflineTrailerInspectionImageInputEntityInfo.documentId.id;

    public OfflineTrailerInspectionImageInputCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineTrailerInspectionImageInputEntityInfo.__INSTANCE, boxStore);     }

    @Override
    public long getId(OfflineTrailerInspectionImageInput entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OfflineTrailerInspectionImageInput entity) {
        String uri = entity.getUri();
        // Each null string maps to id 0, so that property is left out. For example, with imageType
        // null only uri and documentId are written.
        int __id = uri != null ? __ID_uri : 0;
        String imageType = entity.getImageType();
        int __id2 = imageType != null ? __ID_imageType : 0;
        String documentId = entity.getDocumentId();
        int __id3 = documentId != null ? __ID_documentId : 0;

        // Flag 3 makes this single call both start and finish the put, keyed by the entity's
        // current box id.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), 3,
                __id, uri, __id2, imageType, __id3, documentId, 0, null, 0,0L,
                0,0L, 0,0L, 0,0, 0,0, 0,0, 0,0.0F, 0,0.0);
        entity.setObjectBoxId(__assignedId);

        return __assignedId;
    }
}
