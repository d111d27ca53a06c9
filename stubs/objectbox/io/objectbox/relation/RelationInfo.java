// Stand-in for objectbox-java (not served for Linux Arm): a relation declared by a generated EntityInfo,
// either to-one (stored as a target id property) or to-many (stored as links under its relation id).
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

public class RelationInfo<SOURCE, TARGET> {
    public final EntityInfo<SOURCE> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    /** To-one only: the source property holding the target id. */
    public final Property<SOURCE> targetIdProperty;
    /** To-many only: the relation id of the model. */
    public final int relationId;

    /**
     * Both constructors drop their getter; the library's RelationInfo keeps it as toOneGetter or
     * toManyGetter.
     */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<SOURCE> targetIdProperty,
                        ToOneGetter<SOURCE, TARGET> toOneGetter) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.relationId = 0;
    }

    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = null;
        this.relationId = relationId;
    }
}
