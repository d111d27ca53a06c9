/*
 * Captures the ArrayList<String> type so Gson can rebuild string lists.
 */
package meltebex.com.meltebex2_0.model

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class DailyNotificationsType : TypeToken<ArrayList<String>>() {

}
