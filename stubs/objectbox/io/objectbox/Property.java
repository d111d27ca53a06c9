// Stand-in for objectbox-java (not served for Linux Arm): one stored property of an entity, as the
// generated EntityInfo classes declare it. The in-memory store keys stored values by `id` and sets them
// back into the entity field called `name`.
package io.objectbox;

public class Property<ENTITY> {
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    /** A relation's stored target id: kept in the entity's ToOne, not in a field of its own. */
    public final boolean isVirtual;

    /**
     * Entity and ordinal are ignored here; the library's Property keeps them as fields.
     */
    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(id, type, name, false, false);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(id, type, name, false, isVirtual);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(id, type, name, isId, false);
    }

    private Property(int id, Class<?> type, String name, boolean isId, boolean isVirtual) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
    }
}
