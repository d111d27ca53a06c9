// Stand-in for objectbox-java (not served for Linux Arm): the box of one entity class in the in-memory
// BoxStore. put goes through the entity's generated Cursor (which writes the row, its ToOne targets and its
// ToMany lists); get, getAll and queries build new entity objects from the stored rows, setting each
// property's field by name, each ToOne's target id and the entity's __boxStore field.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Stores the entity (a new one gets an id) and returns its id. */
    public long put(T entity) {
        return store.inTx(() -> {
            Cursor<T> cursor = store.cursor(new Transaction(store), info.getEntityClass());
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        });
    }

    public T get(long id) {
        return store.inTx(() -> {
            Map<Integer, Object> row = store.row(info.getEntityClass(), id);
            return row == null ? null : read(id, row);
        });
    }

    public List<T> getAll() {
        return store.inTx(() -> {
            List<T> all = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> row : store.rows(info.getEntityClass())) {
                all.add(read(row.getKey(), row.getValue()));
            }
            return all;
        });
    }

    public boolean remove(T entity) {
        return store.inTx(() -> store.removeRow(info.getEntityClass(), info.getIdGetter().getId(entity)));
    }

    public void removeAll() {
        store.inTx(() -> {
            for (Map.Entry<Long, Map<Integer, Object>> row : store.rows(info.getEntityClass())) {
                store.removeRow(info.getEntityClass(), row.getKey());
            }
            return null;
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The targets a ToMany of sourceId links to, in their stored order. */
    public List<T> internalGetRelationTargets(RelationInfo<?, T> relation, long sourceId) {
        return store.inTx(() -> {
            List<T> targets = new ArrayList<>();
            for (long id : store.links(relation, sourceId)) {
                T target = get(id);
                if (target != null) targets.add(target);
            }
            return targets;
        });
    }

    private T read(long id, Map<Integer, Object> row) {
        try {
            // Needs a no-argument constructor; ObjectBox can also build an entity through an
            // all-properties constructor.
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            Property<T> idProperty = info.getIdProperty();
            for (Property<T> property : info.getAllProperties()) {
                Object value = property == idProperty ? Long.valueOf(id) : row.get(property.id);
                if (value != null && !property.isVirtual) {
                    Field field = field(entity.getClass(), property.name);
                    field.set(entity, convert(value, property.type));
                }
            }
            for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getType() == ToOne.class) {
                        field.setAccessible(true);
                        ToOne<?> toOne = (ToOne<?>) field.get(entity);
                        Object targetId = toOne == null ? null : row.get(toOne.relationInfo.targetIdProperty.id);
                        if (targetId != null) toOne.setTargetId(((Number) targetId).longValue());
                    } else if (field.getName().equals("__boxStore")) {
                        field.setAccessible(true);
                        field.set(entity, store);
                    }
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName() + " " + id, e);
        }
    }

    private static Field field(Class<?> entityClass, String name) throws NoSuchFieldException {
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(entityClass.getName() + "." + name);
    }

    /** Cursors write booleans and ints into long slots; the property type gives the field's type back. */
    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == boolean.class || type == Boolean.class) return number.longValue() != 0;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        return value;
    }
}
