// Stand-in for objectbox-java (not served for Linux Arm): returns the ToMany list of a source entity for a
// to-many RelationInfo.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> {
    List<TARGET> getToMany(SOURCE object);
}
