/*
 * Stores one sub-item as a leaf ObjectBox entity with no relations of its own, so delete removes
 * only its own record. isDriveable defaults to true, while an item's hasDefect defaults to false;
 * the parent converter passes isDriveable on as isDrivable.
 */
package meltebex.com.meltebex2_0.model

import io.objectbox.annotation.Entity
import database.ObjectBoxHolder

/**
 * Stored detail of an item. Its type string must parse with TrailerInspectionSubItem.parse
 * when it is converted.
 */
@Entity
class OfflineTrailerInspectionSubItemInput(
  val inspectionSubItemType: String = "",
  val isDriveable: Boolean = true,
  val note: String? = null
): Storable() {
  override fun delete() {
    ObjectBoxHolder.boxStore.boxFor(OfflineTrailerInspectionSubItemInput::class.java).remove(this)
  }

  /**
   * Value equality on the three fields means sub-items with the same values under different items
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OfflineTrailerInspectionSubItemInput) return false

    if (inspectionSubItemType != other.inspectionSubItemType) return false
    if (isDriveable != other.isDriveable) return false
    if (note != other.note) return false

    return true
  }

  override fun hashCode(): Int {
    var result = inspectionSubItemType.hashCode()
    result = 31 * result + (if (isDriveable) 1 else 0)
    result = 31 * result + (note?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "OfflineTrailerInspectionSubItemInput(inspectionSubItemType=$inspectionSubItemType, isDriveable=$isDriveable, note=$note)"
  }
}
