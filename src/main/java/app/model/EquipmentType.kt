/*
 * Ties the equipment constants to the entries of the string array resource R.array.equipments by
 * position. The array is read once through the App singleton when the companion initializes.
 * fromDisplayName turns a shown string back into a constant, and displayName turns a constant into
 * its shown string. Both rely on the array holding the ten labels in the same order as the
 * explicit index mappings below.
 */
package app.model

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

enum class EquipmentType {
    any, flatBed, dryVan, reefer, lowboy, stepDeck, carHauler, powerOnly, dryVanOrReefer, other;

    companion object{
        /**
         * The spread copies the resource array into a list once; later changes to resources are
         * not seen.
         */
        val displayList = listOf(*App.instance.resources.getStringArray(R.array.equipments))

        /**
         * The match is exact and case-sensitive; indexOf returns -1 for an unknown string, which
         * lands in the else branch and gives other, as does index 9.
         */
        fun fromDisplayName(eqString:String): EquipmentType{
            return when(displayList.indexOf(eqString)){
                0 -> any
                1 -> flatBed
                2 -> dryVan
                3 -> reefer
                4 -> lowboy
                5 -> stepDeck
                6 -> carHauler
                7 -> powerOnly
                8 -> dryVanOrReefer
                else -> other
            }
        }

        private val selectableEquipmentTypes = listOf(dryVan, reefer,flatBed,any)
        private val selectableEquipmentTypesPostedTruck = listOf(dryVan, reefer,flatBed)
        /**
         * Returns the shared list, in the order dryVan, reefer, flatBed, any, rather than a copy.
         */
        fun getSelectableTypes(): List<EquipmentType>{
            return selectableEquipmentTypes
        }

        fun all(): List<EquipmentType> = values().toList()
    }

    /**
     * Needs displayList to have at least ten entries. A shorter array throws
     * IndexOutOfBoundsException when one of the later constants is accessed.
     */
    val displayName: String
        get() = when(this){
            any -> displayList[0]
            flatBed -> displayList[1]
            dryVan -> displayList[2]
            reefer -> displayList[3]
            lowboy -> displayList[4]
            stepDeck -> displayList[5]
            carHauler -> displayList[6]
            powerOnly -> displayList[7]
            dryVanOrReefer -> displayList[8]
            other -> displayList[9]
        }
}
