/*
 * Writes Announcements entities into an ObjectBox store. ObjectBox gets an instance through the
 * nested Factory for a transaction's native cursor handle. Each put packs the properties into a
 * single native collect call, keyed by property ids cached from AnnouncementsMeta. It then writes
 * the assigned id back onto the entity.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link Announcements}.
 */
public final class AnnouncementsCursor extends Cursor<Announcements> {
    static final class Factory implements io.objectbox.internal.CursorFactory<Announcements> {
        @Override
        public Cursor<Announcements> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AnnouncementsCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final AnnouncementsMeta.AnnouncementsIdGetter ID_GETTER = AnnouncementsMeta.__ID_GETTER;


    private static final int __ID_announcementVersion = AnnouncementsMeta.announcementVersion.id;
    private static final int __ID_contentLink = AnnouncementsMeta.contentLink.id;
    private static final int __ID_enabled = AnnouncementsMeta.enabled.id;
    private static final int __ID_versionCode = AnnouncementsMeta.versionCode.id;
    private static final int __ID_shouldBadge = AnnouncementsMeta.shouldBadge.id;

    public AnnouncementsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AnnouncementsMeta.__INSTANCE, boxStore);     }

    @Override
    public long getId(Announcements entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Announcements entity) {
        String contentLink = entity.getContentLink();
        // A null link gets property id 0, which leaves its slot out of the write. For example,
        // contentLink == null makes __id2 0, so the property is stored without a value.
        int __id2 = contentLink != null ? __ID_contentLink : 0;

        // Flag 3 marks this call as both the first and the completing part of the put, so one call
        // stores the object. The booleans go in as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), 3,
                __id2, contentLink, 0, null, 0, null, 0, null, __ID_announcementVersion, entity.getAnnouncementVersion(),
                __ID_versionCode, entity.getVersionCode(), __ID_enabled, entity.getEnabled() ? 1 : 0,
                __ID_shouldBadge, entity.getShouldBadge() ? 1 : 0 , 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setObjectBoxId(__assignedId);

        return __assignedId;
    }
}
