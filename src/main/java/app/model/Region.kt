/*
 * Enumerates team regions and maps each one to a label string from resources.
 */
package app.model

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

enum class Region {
    WestCoast,
    North,
    South,
    Midwest;

    /**
     * The label is read through App.instance on every access. The exhaustive when makes an added
     * region fail to compile until it is mapped.
     */
    val label: String
        get() {
            return App.instance.getString(
                    when (this) {
                        WestCoast -> R.string.west_coast_team
                        North -> R.string.north_team
                        South -> R.string.south_team
                        Midwest -> R.string.midwest_team
                    }
            )
        }
}
