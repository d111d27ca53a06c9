// Stand-in for objectbox-java (not served for Linux Arm): what the generated *Meta / *EntityInfo classes
// tell the store about an entity.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    /** Some generated classes leave this out; it is then the property flagged as the id. */
    default Property<T> getIdProperty() {
        for (Property<T> property : getAllProperties()) {
            if (property.isId) return property;
        }
        throw new IllegalStateException(getEntityName() + " has no id property");
    }

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
