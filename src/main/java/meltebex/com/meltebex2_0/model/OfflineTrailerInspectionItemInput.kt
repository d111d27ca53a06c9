/*
 * Stores one inspection item as an ObjectBox entity whose ToMany holds its sub-item entities. The
 * parent inspection reads the item's type string, defect flag, note and sub-items when it builds
 * the API input, and there the type string must parse with InspectionItemType.fromName. delete
 * removes every sub-item before the item's own record. equals, hashCode and toString cover only
 * the three constructor fields and leave out the sub-item list.
 */
package meltebex.com.meltebex2_0.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import database.ObjectBoxHolder

@Entity
class OfflineTrailerInspectionItemInput(
  val inspectionItemType: String = "",
  val hasDefect: Boolean = false,
  val note: String? = null
) : Storable() {

  @JvmField var subItems: ToMany<OfflineTrailerInspectionSubItemInput> = ToMany(this, OfflineTrailerInspectionItemInputEntityInfo.subItems)

  /**
   * ObjectBox sets this field on attached entities so that the ToMany list can resolve.
   */
  @Transient @JvmField var __boxStore: BoxStore? = null

  /**
   * Called from the parent inspection's delete; removing the sub-items here keeps them from
   * outliving their item.
   */
  override fun delete() {
    subItems.forEach {
      it.delete()
    }
    ObjectBoxHolder.boxStore.boxFor(OfflineTrailerInspectionItemInput::class.java).remove(this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OfflineTrailerInspectionItemInput) return false

    if (inspectionItemType != other.inspectionItemType) return false
    if (hasDefect != other.hasDefect) return false
    if (note != other.note) return false

    return true
  }

  override fun hashCode(): Int {
    var result = inspectionItemType.hashCode()
    result = 31 * result + (if (hasDefect) 1 else 0)
    result = 31 * result + (note?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "OfflineTrailerInspectionItemInput(inspectionItemType=$inspectionItemType, hasDefect=$hasDefect, note=$note)"
  }
}
