// Stand-in for objectbox-java (not served for Linux Arm): the base of the app's generated Cursor classes.
// Their put() hands the property values to the collect* calls as (property id, value) pairs: flag 1 opens a
// row, flag 2 stores it in the in-memory BoxStore under the given id (a new id when 0) and returns the id;
// a pair with property id 0 is an unused or null slot. The cursor handle is unused: the row being
// collected is kept on this object.
package io.objectbox;

import io.objectbox.relation.ToMany;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Cursor<T> implements Closeable {
    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> pending;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idInt1, int valueInt1,
                                 int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat, float valueFloat, int idDouble, double valueDouble) {
        return collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                idBytes, valueBytes, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3, idFloat, valueFloat, idDouble, valueDouble);
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int id1, String value1, int id2, String value2,
                                 int id3, String value3, int id4, String value4) {
        return collect(keyIfComplete, flags, id1, value1, id2, value2, id3, value3, id4, value4);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int id1, long value1, int id2, long value2,
                                 int id3, long value3, int id4, long value4) {
        return collect(keyIfComplete, flags, id1, value1, id2, value2, id3, value3, id4, value4);
    }

    private long collect(long keyIfComplete, int flags, Object... idsAndValues) {
        if ((flags & 1) != 0) pending = new HashMap<>();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int propertyId = (Integer) idsAndValues[i];
            if (propertyId != 0) pending.put(propertyId, idsAndValues[i + 1]);
        }
        if ((flags & 2) == 0) return 0;
        Map<Integer, Object> row = pending;
        pending = null;
        return tx.store.putRow(entityInfo.getEntityClass(), keyIfComplete, row);
    }

    /** A cursor of another entity in the same transaction, for putting relation targets. */
    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return tx.store.cursor(tx, targetClass);
    }

    /**
     * Stores a ToMany's links after its source got its id: targets not stored yet are put first. A list
     * that was never read or changed keeps the links already stored.
     */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> list, Class<TARGET> targetClass) {
        if (!(list instanceof ToMany) || !((ToMany<TARGET>) list).isResolved()) return;
        ToMany<TARGET> toMany = (ToMany<TARGET>) list;
        Cursor<TARGET> targetCursor = getRelationTargetCursor(targetClass);
        try {
            List<Long> targetIds = new ArrayList<>();
            for (TARGET target : toMany) {
                long id = targetCursor.getId(target);
                targetIds.add(id != 0 ? id : targetCursor.put(target));
            }
            tx.store.putLinks(toMany.relationInfo, toMany.internalSourceId(), targetIds);
        } finally {
            targetCursor.close();
        }
    }

    @Override
    public void close() {
        pending = null;
    }
}
