// Stand-in for objectbox-java (not served for Linux Arm): the to-one relation field of an entity. It holds
// the target id stored with its source; the target is read lazily from the store in the source entity's
// __boxStore field. The source's Cursor puts a target that has no id yet before writing the id.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.lang.reflect.Field;

public class ToOne<TARGET> {
    private final Object entity;
    public final RelationInfo<?, TARGET> relationInfo;
    private TARGET target;
    /**
     * Kept only here; the library's ToOne also writes a non-virtual target id into the entity.
     */
    private long targetId;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public TARGET getTarget() {
        long id;
        synchronized (this) {
            if (target != null || targetId == 0) return target;
            id = targetId;
        }
        // Read without holding this lock, which a put in progress may need.
        BoxStore store = storeOf(entity);
        // With no store this gives null, where the library's ToOne throws DbDetachedException.
        TARGET read = store == null ? null : store.boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
        synchronized (this) {
            if (target == null && targetId == id) target = read;
            return target;
        }
    }

    public synchronized void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
    }

    public synchronized long getTargetId() {
        return targetId;
    }

    public synchronized void setTargetId(long targetId) {
        if (targetId != this.targetId) target = null;
        this.targetId = targetId;
    }

    /** True when a target is set that was not stored when it was set. */
    public synchronized boolean internalRequiresPutTarget() {
        return target != null && targetId == 0;
    }

    public synchronized void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
    }

    /** The store an entity read from or put into a BoxStore keeps in its __boxStore field, else null. */
    static BoxStore storeOf(Object entity) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("__boxStore");
                field.setAccessible(true);
                return (BoxStore) field.get(entity);
            } catch (NoSuchFieldException e) {
                // declared further up, if at all
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
