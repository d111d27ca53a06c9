/*
 * Gson rule that drops fields named objectBoxId or storageType in any class, and any field whose
 * type is exactly ToMany, ToOne or BoxStore, so ObjectBox entities serialize without them.
 */
package meltebex.com.meltebex2_0.api

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

import io.objectbox.BoxStore
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

class ObjectBoxExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(field: FieldAttributes): Boolean =
        field.name in listOf("objectBoxId", "storageType")

    override fun shouldSkipClass(clazz: Class<*>): Boolean =
        clazz == ToMany::class.java || clazz == ToOne::class.java ||
                clazz == BoxStore::class.java
}
