/*
 * Persists the user as an ObjectBox entity whose carrier and preferences sit in their own boxes
 * behind ToOne links. save mirrors the plain fields into those links and replaces every stored
 * user in one transaction. loadCurrent copies the link targets back into the plain fields and
 * restores them.
 */
package meltebex.com.meltebex2_0.model

import androidx.annotation.Keep
import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.api.models.GraphQL
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne
import java.util.TimeZone
import timber.log.Timber

@GraphQL
@Entity
@Keep
data class User(
   val id: String = "null",
   val email: String? = null,
   val name: String? = null,
   val mobileDeviceToken: String? = null,
   val isDriver: Boolean = true,
   val isVerified: Boolean = true,
   val disabled: Boolean = false,
   val isCompanyAdmin: Boolean = false,
   val trailerCreationEnabled: Boolean = false,
   val phone: String? = null,
   val enrollmentStatus: String? = null,
   var prefs: UserPreferences? = null,
   var carrier: Carrier = Carrier(),
   val broker: UserBroker? = null): Storable() {

   @Transient @JvmField var __boxStore: BoxStore? = null

   /**
    * Mirrors prefs for storage; save sets the target and loadCurrent reads it back.
    */
   @JvmField var _prefs: ToOne<UserPreferences> = ToOne(this, UserMeta._prefs)

   @JvmField var _carrier: ToOne<Carrier> = ToOne(this, UserMeta._carrier)

   val isLiteDriver: Boolean get() = "driver_lite".equals(this.enrollmentStatus, ignoreCase = true)

   /**
    * An unknown ID yields GMT rather than throwing; the catch falls back to the device zone.
    */
   val userTimeZone: TimeZone get() = try {
         TimeZone.getTimeZone(carrier.timezone)
      } catch (e: Exception) {
         Timber.e(e)
         TimeZone.getDefault()
      }

   val isTestCarrier: Boolean get() = carrier.name?.contains("test", ignoreCase = true) ?: false

   /**
    * Removes the linked carrier and prefs first so they are not left behind in their boxes.
    */
   override fun delete() {
      _carrier.target?.delete()
      _prefs.target?.delete()
      val userBox: Box<User> = ObjectBoxHolder.boxStore.boxFor(User::class.java)
      userBox.remove(this)
   }

   @GraphQL
   @Keep
   data class UserBroker(
      val name: String?,
      val id: String?
   )

   companion object {
      fun loadCurrent() : User? {

         val userBox: Box<User> = ObjectBoxHolder.boxStore.boxFor(User::class.java)

         // findFirst returns null on an empty box, and the let block is then skipped.
         val user: User? = userBox.query().build().findFirst()

         // The links hold the stored carrier and prefs, and copying them into the plain fields
         // must come before restore so it acts on the loaded objects.
         user?.let {

            // Load carrier
            it._carrier.target?.let { carrier ->
               it.carrier = carrier
            }
            it._prefs.target?.let { prefs ->
               it.prefs = prefs
            }


            // restore carrier
            it.carrier.restore()
            it.prefs?.restore()
         }

         return user

      }
   }

   /**
    * Targets are set before put so the link IDs are written with the user.
    */
   override fun save() {
      _carrier.setTarget(carrier)
      this._prefs.setTarget(prefs)

      // Only one user is kept: any stored users are replaced by this one
      ObjectBoxHolder.boxStore.runInTx {
         val userBox: Box<User> = ObjectBoxHolder.boxStore.boxFor(User::class.java)
         // Each old user goes through delete, which takes its carrier and prefs with it.
         userBox.all.forEach { it.delete() }
         carrier.save()
         prefs?.save()
         userBox.put(this)

      }
   }

}
