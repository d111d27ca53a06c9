// Stand-in for objectbox-java (not served for Linux Arm): the to-many relation list of an entity. It is
// read from the store's links on first use (via the source entity's __boxStore field), changed in memory,
// and written back with its new targets when the source is put (Cursor.checkApplyToManyToDb).
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    public final RelationInfo<?, TARGET> relationInfo;
    private List<TARGET> targets;

    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    /** The id of the source entity (0 while it is not stored). */
    @SuppressWarnings("unchecked")
    public long internalSourceId() {
        return ((EntityInfo<Object>) relationInfo.sourceInfo).getIdGetter().getId(entity);
    }

    /** Whether the list was read (or changed) since the source was made or read. */
    public synchronized boolean isResolved() {
        return targets != null;
    }

    private List<TARGET> targets() {
        synchronized (this) {
            if (targets != null) return targets;
        }
        // Read without holding this lock, which a put in progress may need.
        List<TARGET> read = new ArrayList<>();
        long sourceId = internalSourceId();
        BoxStore store = ToOne.storeOf(entity);
        // With an id but no store this reads as empty, where the library's ToMany throws
        // DbDetachedException.
        if (sourceId != 0 && store != null) {
            read.addAll(store.boxFor(relationInfo.targetInfo.getEntityClass())
                    .internalGetRelationTargets(relationInfo, sourceId));
        }
        synchronized (this) {
            if (targets == null) targets = read;
            return targets;
        }
    }

    @Override
    public TARGET get(int index) {
        return targets().get(index);
    }

    @Override
    public int size() {
        return targets().size();
    }

    @Override
    public TARGET set(int index, TARGET target) {
        return targets().set(index, target);
    }

    @Override
    public void add(int index, TARGET target) {
        targets().add(index, target);
        modCount++;
    }

    @Override
    public TARGET remove(int index) {
        modCount++;
        return targets().remove(index);
    }
}
