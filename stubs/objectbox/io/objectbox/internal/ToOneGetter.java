// Stand-in for objectbox-java (not served for Linux Arm): returns the ToOne field of a source entity for a
// to-one RelationInfo.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE, TARGET> {
    ToOne<TARGET> getToOne(SOURCE object);
}
