// Stand-in for objectbox-java (io.objectbox:objectbox-java), whose native store is not served for Linux Arm:
// an in-memory store. Each entity's rows are kept as (property id -> value) maps, written by the app's
// generated Cursor classes and read back into new entity objects by Box; to-many links are kept per
// relation. runInTx runs its body under the store's lock and undoes every change if the body throws.
package io.objectbox;

import io.objectbox.relation.RelationInfo;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    /** Entity class -> id -> row. A stored row is never changed, only replaced. */
    private Map<Class<?>, TreeMap<Long, Map<Integer, Object>>> rows = new HashMap<>();
    private Map<Class<?>, Long> lastIds = new HashMap<>();
    /** To-many relation -> source id -> target ids, in list order. */
    private Map<RelationInfo<?, ?>, Map<Long, List<Long>>> links = new HashMap<>();
    private int txDepth;
    private volatile boolean closed;

    BoxStore(List<EntityInfo<?>> entityInfos) {
        for (EntityInfo<?> info : entityInfos) entities.put(info.getEntityClass(), info);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, entityInfo(entityClass));
            boxes.put(entityClass, box);
        }
        return (Box<T>) box;
    }

    public void runInTx(Runnable body) {
        inTx(() -> {
            body.run();
            return null;
        });
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        closed = true;
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> entityInfo(Class<T> entityClass) {
        EntityInfo<?> info = entities.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        return (EntityInfo<T>) info;
    }

    /** Runs body as one transaction; a body inside another transaction becomes part of it. */
    synchronized <R> R inTx(Supplier<R> body) {
        if (closed) throw new IllegalStateException("The store is closed");
        if (txDepth > 0) return body.get();
        Map<Class<?>, TreeMap<Long, Map<Integer, Object>>> savedRows = new HashMap<>();
        rows.forEach((entityClass, table) -> savedRows.put(entityClass, new TreeMap<>(table)));
        Map<RelationInfo<?, ?>, Map<Long, List<Long>>> savedLinks = new HashMap<>();
        links.forEach((relation, bySource) -> savedLinks.put(relation, new HashMap<>(bySource)));
        Map<Class<?>, Long> savedLastIds = new HashMap<>(lastIds);
        txDepth++;
        try {
            return body.get();
        } catch (RuntimeException | Error e) {
            rows = savedRows;
            links = savedLinks;
            lastIds = savedLastIds;
            throw e;
        } finally {
            txDepth--;
        }
    }

    // The members below are called inside inTx.

    <T> Cursor<T> cursor(Transaction tx, Class<T> entityClass) {
        return entityInfo(entityClass).getCursorFactory().createCursor(tx, 0, this);
    }

    /** Stores a row under id, or under a new id when id is 0; returns the id. */
    long putRow(Class<?> entityClass, long id, Map<Integer, Object> row) {
        long lastId = lastIds.getOrDefault(entityClass, 0L);
        // Any nonzero id is stored as given; ObjectBox refuses an unknown id above its id sequence
        // unless the id is assignable.
        if (id == 0) id = lastId + 1;
        lastIds.put(entityClass, Math.max(lastId, id));
        rows.computeIfAbsent(entityClass, c -> new TreeMap<>()).put(id, row);
        return id;
    }

    Map<Integer, Object> row(Class<?> entityClass, long id) {
        TreeMap<Long, Map<Integer, Object>> table = rows.get(entityClass);
        return table == null ? null : table.get(id);
    }

    Collection<Map.Entry<Long, Map<Integer, Object>>> rows(Class<?> entityClass) {
        return new ArrayList<>(rows.getOrDefault(entityClass, new TreeMap<>()).entrySet());
    }

    /** Removes the row and the to-many links it is the source of. */
    boolean removeRow(Class<?> entityClass, long id) {
        links.forEach((relation, bySource) -> {
            if (relation.sourceInfo.getEntityClass() == entityClass) bySource.remove(id);
        });
        TreeMap<Long, Map<Integer, Object>> table = rows.get(entityClass);
        return table != null && table.remove(id) != null;
    }

    void putLinks(RelationInfo<?, ?> relation, long sourceId, List<Long> targetIds) {
        links.computeIfAbsent(relation, r -> new HashMap<>()).put(sourceId, targetIds);
    }

    List<Long> links(RelationInfo<?, ?> relation, long sourceId) {
        return links.getOrDefault(relation, new HashMap<>()).getOrDefault(sourceId, new ArrayList<>());
    }
}
