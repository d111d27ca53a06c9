/*
 * Enumerates the stages of a load, from unassigned through delivered and finalled, plus deleted,
 * and maps each stage to a display string from resources.
 */
package app.model

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

enum class LoadStatus {
    unassigned,
    assigned,
    dispatched,
    atShipper,
    pickedUp,
    atReceiver,
    delivered,
    finalled,
    deleted;

    /**
     * The label is resolved through App.instance on every read and is not cached. Some labels
     * differ from the constant name, for example pickedUp maps to R.string.en_route. The when is
     * exhaustive, so a new constant will not compile until it is mapped here.
     */
    val label: String
        get() {
            return App.instance.getString(
                    when (this) {
                        unassigned -> R.string.unassigned
                        assigned -> R.string.assigned
                        dispatched -> R.string.dispatched
                        atShipper -> R.string.at_pick_up
                        pickedUp -> R.string.en_route
                        atReceiver -> R.string.at_drop_off
                        delivered -> R.string.dropped_off
                        finalled -> R.string.completed
                        deleted -> R.string.deleted
                    }
            )
        }
}
