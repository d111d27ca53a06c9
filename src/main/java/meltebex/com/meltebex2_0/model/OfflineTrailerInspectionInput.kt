/*
 * Stores a trailer inspection as ObjectBox entities and turns it into the API's
 * TrailerInspectionInput. The root entity holds ToMany links to image and item entities, and each
 * item links on to its sub-items; delete walks this tree from the leaves up before removing the
 * root. Conversion gives null until every image has a nonblank documentId and all four sides are
 * present, so images must be uploaded first. isRetryable gates retries on success, sides and age,
 * with 30 days computed in Long as 2,592,000,000 ms, which would overflow Int.
 */
package meltebex.com.meltebex2_0.model

import meltebex.com.meltebex2_0.api.models.TrailerInspectionInput
import meltebex.com.meltebex2_0.api.models.TrailerInspectionInput.TrailerInspectionImageInput
import meltebex.com.meltebex2_0.api.models.TrailerInspectionInput.TrailerInspectionItemInput
import meltebex.com.meltebex2_0.api.models.TrailerInspectionInput.TrailerInspectionLocationInput
import meltebex.com.meltebex2_0.api.models.TrailerInspectionInput.TrailerInspectionSubItemInput
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import meltebex.com.meltebex2_0.datamanagement.InspectionItemType
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionSubItem
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import database.ObjectBoxHolder

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * createdAt defaults to the construction time in epoch milliseconds, and isRetryable's age check
 * reads that value.
 */
@Entity
class OfflineTrailerInspectionInput(
  val carrierId: String = "",
  val loadId: String = "",
  val trailerNumber: String = "",
  val trailerCompany: String = "",
  val trailerOwnerType: String = "",
  val inspectionType: String = "",
  val lat: Double? = null,
  val lon: Double? = null,
  val createdAt: Long = System.currentTimeMillis(),
  var success: Boolean = false,
  var error: Boolean = false,
) : Storable() {

  /**
   * Linked image entities; conversion, isRetryable and deleteImageFiles read this list, and delete
   * removes each entry before the root record.
   */
  @JvmField var images: ToMany<OfflineTrailerInspectionImageInput> = ToMany(this, OfflineTrailerInspectionInputEntityInfo.images)
  /**
   * Linked item entities, each owning its own sub-item list; conversion maps them in list order.
   */
  @JvmField var items: ToMany<OfflineTrailerInspectionItemInput> = ToMany(this, OfflineTrailerInspectionInputEntityInfo.items)

  /**
   * ObjectBox sets this field on attached entities so that the ToMany lists can resolve.
   */
  @Transient @JvmField var __boxStore: BoxStore? = null

  /**
   * Parsed on every access from the stored string. An unknown string yields whatever
   * StopType.parse returns for it.
   */
  val inspectionTypeEnum get() = StopType.parse(inspectionType)

  /**
   * Touches only the linked images and skips any image whose file is null; it removes no database
   * records, so it and delete are separate steps.
   */
  fun deleteImageFiles() = images.forEach {
    it.file?.delete()
  }

  /**
   * Order runs from children to root: each item's delete first removes its sub-items, then the
   * images are removed, and this record goes last.
   */
  override fun delete() {
    items.forEach {
      it.delete()
    }
    images.forEach {
      it.delete()
    }
    ObjectBoxHolder.boxStore.boxFor(OfflineTrailerInspectionInput::class.java).remove(this)
  }

  fun toTrailerInspectionInput(): TrailerInspectionInput? {
    // An empty image list passes this check but then fails the side check below, so an inspection
    // with no images converts to null.
    if (images.any { it.documentId == null || it.documentId!!.isBlank() }) {
      // images are not uploaded yet
      return null
    }
    // The string check here matches the names that TrailerSide.fromName is later expected to parse.
    if (!images.any { it.imageType == "BACK" }
      || !images.any { it.imageType == "DRIVER_SIDE" }
      || !images.any { it.imageType == "FRONT" }
      || !images.any { it.imageType == "PASSENGER_SIDE" }) {
      // a required image side is missing
      return null
    }
    // The !! on the parsed results throw if a stored type string has no matching enum value.
    return TrailerInspectionInput(
      carrierId = carrierId,
      loadId = loadId,
      trailerNumber = trailerNumber,
      trailerCompany = trailerCompany,
      trailerOwnerType = trailerOwnerType,
      inspectionType = inspectionTypeEnum,
      location = if (lat != null && lon != null) {
        // Location is sent only when both coordinates are present; a lat with a null lon, for
        // example, sends no location at all.
        TrailerInspectionLocationInput(lat, lon)
      } else {
        null
      },
      items = items.map { item ->
        TrailerInspectionItemInput(
          inspectionItemType = InspectionItemType.fromName(item.inspectionItemType)!!,
          hasDefect = item.hasDefect,
          note = item.note,
          subItems = item.subItems.map { subItem ->
            TrailerInspectionSubItemInput(
              inspectionSubItemType = TrailerInspectionSubItem.parse(subItem.inspectionSubItemType)!!,
              isDrivable = subItem.isDriveable,
              note = subItem.note,
            )
          },
        )
      },
      images = images.map { img ->
        TrailerInspectionImageInput(
          inspectionImageType = TrailerSide.fromName(img.imageType)!!,
          documentId = img.documentId!!,
        )
      }
    )
  }

  /**
   * Compares only the scalar constructor fields; the images and items lists and anything inherited
   * from Storable are not compared, so two stored records with the same values are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OfflineTrailerInspectionInput) return false

    if (carrierId != other.carrierId) return false
    if (loadId != other.loadId) return false
    if (trailerNumber != other.trailerNumber) return false
    if (trailerCompany != other.trailerCompany) return false
    if (trailerOwnerType != other.trailerOwnerType) return false
    if (inspectionType != other.inspectionType) return false
    if (lat != other.lat) return false
    if (lon != other.lon) return false
    if (createdAt != other.createdAt) return false
    if (success != other.success) return false
    if (error != other.error) return false

    return true
  }

  /**
   * Hashes the same fields as equals with the 31 multiplier, mapping null coordinates to 0 and
   * booleans to 1 or 0, so equal objects always get equal hashes.
   */
  override fun hashCode(): Int {
    var result = carrierId.hashCode()
    result = 31 * result + loadId.hashCode()
    result = 31 * result + trailerNumber.hashCode()
    result = 31 * result + trailerCompany.hashCode()
    result = 31 * result + trailerOwnerType.hashCode()
    result = 31 * result + inspectionType.hashCode()
    result = 31 * result + (lat?.hashCode() ?: 0)
    result = 31 * result + (lon?.hashCode() ?: 0)
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + (if (success) 1 else 0)
    result = 31 * result + (if (error) 1 else 0)
    return result
  }

  // retryable only with all four image sides and when created within the last 30 days
  fun isRetryable(): Boolean = !success
    && images.any { it.imageKind == TrailerSide.FRONT }
    && images.any { it.imageKind == TrailerSide.BACK }
    && images.any { it.imageKind == TrailerSide.DRIVER_SIDE }
    && images.any { it.imageKind == TrailerSide.PASSENGER_SIDE }
    && createdAt >= System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000

  /**
   * ObjectBox put inserts the object when it has no id yet and otherwise updates the stored one.
   */
  override fun save() {
    ObjectBoxHolder.boxStore.boxFor(OfflineTrailerInspectionInput::class.java).put(this)
  }

  /**
   * Prints the same fields that equals compares; the images and items lists are left out.
   */
  override fun toString(): String {
    return "OfflineTrailerInspectionInput(carrierId=$carrierId, loadId=$loadId, trailerNumber=$trailerNumber, " +
      "trailerCompany=$trailerCompany, trailerOwnerType=$trailerOwnerType, inspectionType=$inspectionType, " +
      "lat=$lat, lon=$lon, createdAt=$createdAt, success=$success, error=$error)"
  }
}
