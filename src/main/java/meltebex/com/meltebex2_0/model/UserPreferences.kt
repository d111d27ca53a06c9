/*
 * Keeps daily notification names in a JSON string column. save serializes the list with Gson, and
 * restore parses it back after loading.
 */
package meltebex.com.meltebex2_0.model

import androidx.annotation.Keep
import com.google.gson.Gson
import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.api.models.GraphQL
import meltebex.com.meltebex2_0.api.models.GraphQLExclude
import io.objectbox.Box
import io.objectbox.annotation.Entity
import java.util.ArrayList

@GraphQL
@Entity
@Keep
data class UserPreferences(
   var dailyNotifications: ArrayList<String>? = null,
   @GraphQLExclude
   var _savedDailyNotifications: String? = null
): Storable() {

   override fun restore() {
      this._savedDailyNotifications?.let {
         // For example, the stored text ["a","b"] becomes a two-element list.
         this.dailyNotifications =  Gson().fromJson(
            it,
            DailyNotificationsType().type)
      }
   }

   override fun delete() {
      val userPrefsBox:Box<UserPreferences> = ObjectBoxHolder.boxStore.boxFor(UserPreferences::class.java)

      userPrefsBox.remove(this)

   }

   override fun save() {
      // A null list leaves any previously saved JSON in place.
      dailyNotifications?.let {
         _savedDailyNotifications = Gson().toJson(it)
      }

      val userPrefsBox:Box<UserPreferences> = ObjectBoxHolder.boxStore.boxFor(UserPreferences::class.java)
      userPrefsBox.put(this)
   }

}
