/*
 * Keeps the trailer inspection checklist's screen state and recomputes its derived flags after
 * every edit. Each public setter runs inside reduceState, copies the section list, swaps in an
 * updated copy of the matching section or defect, and then runs the private checks over the new
 * list. Those checks set buttonEnabled, isDriverAssistanceVisible and showCompleteButton. The
 * inspectionType field lives outside ViewState and changes which checks apply: on DROPOFF, driver
 * assistance stays hidden and the complete button stays shown.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist

import meltebex.com.meltebex2_0.datamanagement.InspectionItemType
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionSubItem
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionDefect
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionItem
import logging.Logger

class TrailerInspectionChecklistViewModel :
    BaseViewModel<TrailerInspectionChecklistViewModel.ViewState>() {

    /**
     * Defaults to PICKUP until setInspectionType runs. Because it is not part of ViewState,
     * derived flags only reflect a new type once that setter recomputes them.
     */
    private var inspectionType = StopType.PICKUP

    /**
     * With the defaults, every section starts unanswered, so buttonEnabled starts false until each
     * section gets a Yes or No.
     */
    override fun createInitialState(): ViewState {
        return ViewState()
    }

    /**
     * Backs buttonEnabled: it returns true only when every section passes. An empty list returns
     * true because all over no elements is true.
     */
    private fun validateSections(sections: List<TrailerInspectionItem>): Boolean {
        return sections.all { section ->
            // An unanswered section is never valid; a section without defects needs no further validation
            val hasDefect = section.hasDefects ?: return@all false
            if (hasDefect) {
                Logger.log("#CHECKLIST #DEFECTS item: $section")
                // If section has defects, we need some sort of validation. Either it needs
                // individual selections for items (i.e. brakes: shoes, chamber, broken springs)
                // or a comment to explain what the issue is/was.

                // If there are no sub-selections for items, then we need a comment
                if (section.defects.isNullOrEmpty()) {
                    // Null notes and whitespace-only notes both fail. For example, a Yes section
                    // with no sub-items and notes "  " keeps the button disabled.
                    section.notes?.isNotBlank() ?: false
                } else {
                    // There are items, checking if they are selected
                    section.defects.any { it.isChecked }
                }
            } else {
                true
            }
        }
    }

    /**
     * Returns false once any section answered exactly true has a checked sub-item marked not
     * drivable. Checked defects in sections answered No or left unanswered are ignored.
     */
    private fun areCheckedDefectsDrivable(sections: List<TrailerInspectionItem>): Boolean {
        // If assigned to a drop, then the assistance section is ignored
        // Return true so the complete button is always visible
        if (inspectionType == StopType.DROPOFF) {
            return true
        }

        // If assigned to pickup flow, check for selected defects that aren't drivable
        return sections.none { section ->
            section.hasDefects == true && section.defects.any {
                it.isChecked && !it.isDrivable
            }
        }
    }

    /**
     * Only the section answers matter here. A Yes with nothing checked yet is already enough to
     * show the assistance section.
     */
    private fun checkDefectSections(sections: List<TrailerInspectionItem>): Boolean {
        // If assigned to a drop, then the assistance section is ignored
        // Return false so the driver assistance section isn't displayed
        if (inspectionType == StopType.DROPOFF) {
            return false
        }

        return sections.any { section ->
            section.hasDefects == true
        }
    }

    /**
     * Finds the section through the sub-item's inspectionItem and the defect by equality. Toggling
     * always resets isDrivable to true, so an earlier not-drivable choice is lost. For example,
     * checked=true on a defect previously marked not drivable makes showCompleteButton true again.
     */
    fun setDefectChecked(defectType: TrailerInspectionSubItem, checked: Boolean) {
        reduceState {
            val updatedDefects = sections
                .toMutableList()

            updatedDefects.forEachIndexed { itemIndex, section ->
                if (section.item == defectType.inspectionItem) {
                    val defects = section.defects.toMutableList()
                    defects.forEachIndexed { index, defect ->
                        if (defect.defect == defectType) {
                            defects[index] = defect.copy(isChecked = checked, isDrivable = true)
                        }
                    }
                    // The whole section is replaced with a copy rather than edited in place, so
                    // the new state holds new lists.
                    updatedDefects[itemIndex] = section.copy(defects = defects)
                }
            }

            copy(
                sections = updatedDefects,
                buttonEnabled = validateSections(updatedDefects),
                isDriverAssistanceVisible = checkDefectSections(updatedDefects),
                showCompleteButton = areCheckedDefectsDrivable(updatedDefects)
            )
        }
    }

    /**
     * Uses the same lookup as setDefectChecked but does not require the defect to be checked.
     * Marking an unchecked defect not drivable leaves showCompleteButton unchanged until that
     * defect is checked.
     */
    fun setDefectDrivable(defectType: TrailerInspectionSubItem, drivable: Boolean) {
        reduceState {
            val updatedDefects = sections
                .toMutableList()

            updatedDefects.forEachIndexed { itemIndex, section ->
                if (section.item == defectType.inspectionItem) {
                    val defects = section.defects.toMutableList()
                    defects.forEachIndexed { index, defect ->
                        if (defect.defect == defectType) {
                            defects[index] = defect.copy(isDrivable = drivable)
                        }
                    }
                    updatedDefects[itemIndex] = section.copy(defects = defects)
                }
            }

            copy(
                sections = updatedDefects,
                buttonEnabled = validateSections(updatedDefects),
                isDriverAssistanceVisible = checkDefectSections(updatedDefects),
                showCompleteButton = areCheckedDefectsDrivable(updatedDefects)
            )
        }
    }

    /**
     * validateSections reads only section-level notes and checked flags, so recomputing
     * buttonEnabled here gives the same result as before. The other two flags are left untouched.
     */
    fun setDefectNotes(defectType: TrailerInspectionSubItem, notes: String) {
        reduceState {
            val updatedDefects = sections
                .toMutableList()

            updatedDefects.forEachIndexed { itemIndex, section ->
                if (section.item == defectType.inspectionItem) {
                    val defects = section.defects.toMutableList()
                    defects.forEachIndexed { index, defect ->
                        if (defect.defect == defectType) {
                            defects[index] = defect.copy(notes = notes)
                        }
                    }
                    updatedDefects[itemIndex] = section.copy(defects = defects)
                }
            }

            copy(
                sections = updatedDefects,
                buttonEnabled = validateSections(updatedDefects)
            )
        }
    }

    /**
     * Records a section's Yes or No answer. The answer feeds all three derived flags, so all of
     * them are recomputed.
     */
    fun setSectionHasDefects(sectionType: InspectionItemType, hasDefects: Boolean) {
        reduceState {
            val updatedDefects = sections
                .toMutableList()

            updatedDefects.forEachIndexed { itemIndex, section ->
                if (section.item == sectionType) {
                    val defects = section.defects.toMutableList()
                    var notes = section.notes

                    // Answering No clears the section notes and resets every sub-item to unchecked
                    // and drivable. A later Yes therefore starts blank, and stale not-drivable
                    // choices cannot return to hide the complete button.
                    if (hasDefects.not()) {
                        // Reset defects when selecting "No" for defects
                        defects.forEachIndexed { index, _ ->
                            defects[index] =
                                defects[index].copy(notes = null, isChecked = false, isDrivable = true)
                        }
                        notes = null
                    }

                    updatedDefects[itemIndex] =
                        section.copy(hasDefects = hasDefects, notes = notes, defects = defects)
                }
            }

            copy(
                sections = updatedDefects,
                buttonEnabled = validateSections(updatedDefects),
                isDriverAssistanceVisible = checkDefectSections(updatedDefects),
                showCompleteButton = areCheckedDefectsDrivable(updatedDefects)
            )
        }
    }

    /**
     * Replaces every section at once and derives all flags from the given list instead of keeping
     * the previous ones.
     */
    fun setItems(items: List<TrailerInspectionItem>) {
        reduceState {
            copy(
                sections = items,
                buttonEnabled = validateSections(items),
                isDriverAssistanceVisible = checkDefectSections(items),
                showCompleteButton = areCheckedDefectsDrivable(items)
            )
        }
    }

    fun setInspectionType(inspectionType: StopType) {
        // Assigned before reduceState so the derived flags below read the new type.
        this.inspectionType = inspectionType
        // The sections stay as they are and only the flags change. For example, switching to
        // DROPOFF while a checked defect is not drivable flips showCompleteButton from false to
        // true and hides the assistance section.
        reduceState {
            copy(
                buttonEnabled = validateSections(sections),
                isDriverAssistanceVisible = checkDefectSections(sections),
                showCompleteButton = areCheckedDefectsDrivable(sections)
            )
        }
    }

    /**
     * Section notes are the fallback explanation for a Yes section with no sub-items. Only
     * validateSections reads them, so only buttonEnabled is recomputed.
     */
    fun setSectionNotes(sectionType: InspectionItemType, notes: String) {
        reduceState {
            val updatedState = sections
                .toMutableList()
            updatedState.forEachIndexed { itemIndex, section ->
                if (section.item == sectionType) {
                    updatedState[itemIndex] = section.copy(notes = notes)
                }
            }

            copy(
                sections = updatedState,
                buttonEnabled = validateSections(updatedState)
            )
        }
    }

    /**
     * The default sections follow this fixed order. Each one gets the TrailerInspectionSubItem
     * entries whose inspectionItem matches it, in enum order. A type with no matching entries gets
     * an empty defect list and then needs section notes to pass once answered Yes.
     */
    data class ViewState(
        val sections: List<TrailerInspectionItem> =
            listOf(
                InspectionItemType.TIRES,
                InspectionItemType.AIR_BRAKES_HUB,
                InspectionItemType.ELECTRICAL,
                InspectionItemType.TRAILER_BODY,
                InspectionItemType.OTHER,
            )
                .map { item ->
                    TrailerInspectionItem(
                        item,
                        defects =
                        TrailerInspectionSubItem.values().filter {
                            it.inspectionItem == item
                        }.map {
                            TrailerInspectionDefect(it)
                        },
                    )
                },
        val buttonEnabled: Boolean = false,
        val isDriverAssistanceVisible: Boolean = false,
        val showCompleteButton: Boolean = true,
    ) : UiState {
        // hasDefects null means the section is still unanswered, which fails validation. true
        // means the driver reported defects.
        data class TrailerInspectionItem(
            val item: InspectionItemType,
            val hasDefects: Boolean? = null,
            val notes: String? = null,
            val defects: List<TrailerInspectionDefect>
        )

        // isDrivable defaults to true, so a defect only blocks the complete button after it is
        // both checked and explicitly marked not drivable.
        data class TrailerInspectionDefect(
            val defect: TrailerInspectionSubItem,
            val notes: String? = null,
            val isChecked: Boolean = false,
            val isDrivable: Boolean = true,
        )
    }
}
