package model

import com.google.gson.annotations.SerializedName

/**
 * Reply to the createCarrierLoad mutation: data.createCarrierLoad.id is the new load's id.
 */
data class PostNewLoadResponse(val data: Data) {
    /**
     * Gson fills load from the JSON key createCarrierLoad, not from the property name.
     */
    data class Data(@SerializedName("createCarrierLoad") val load: NewLoad)

    data class NewLoad(val id: String)
}
