/*
 * Lists identifier kinds; the empty companion object gives a target for companion extension
 * functions.
 */
package app.model

enum class LookUpIdType {
    mongoId, orderNumber, tmwNumber, masterBill, billOfLading, poNumber, trackingReferenceId, other;

    companion object

}
