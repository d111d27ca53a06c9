/*
 * Base class that holds the ObjectBox id; subclasses must implement delete.
 */
package meltebex.com.meltebex2_0.model

import io.objectbox.annotation.Entity

@Entity
abstract class Storable(var objectBoxId: Long = 0) {
    abstract fun delete()
    open fun save() {}
    open fun restore() {}
}
