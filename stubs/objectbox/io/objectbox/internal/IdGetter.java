// Stand-in for objectbox-java (not served for Linux Arm): reads the id of an entity, as each generated
// *IdGetter class does.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
