/*
 * Models a lane save reply. Either the create result or the update result may be null, and each
 * carries an optional id.
 */
package app.model

data class PostCreateUpdateLaneResponse(val data: Data?) {
    data class Data(val createCapacityManagementLane: LaneResponseObject?, val updateCapacityManagementLane: LaneResponseObject?)

    data class LaneResponseObject(val id: String?)
}
