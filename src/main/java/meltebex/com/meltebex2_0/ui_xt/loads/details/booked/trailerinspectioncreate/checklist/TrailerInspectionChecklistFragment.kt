/*
 * Shows a trailer inspection checklist of five sections (tires, air brakes hub, electrical,
 * trailer body, other), each with a defects or good-condition choice, a notes field and a list of
 * defect rows. onCreateView seeds the fragment's own checklistVM from the checklist in
 * trailerInspectionVM. After onAnimationFinished, two collectors run while the view is STARTED:
 * one passes each new inspection type to checklistVM, and the other renders checklistVM's states.
 * User input goes back through checklistVM setters and comes back as a new state to render.
 * Complete copies the sections to trailerInspectionVM and then goes back.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.DialogErrorBottomSheetBinding
import meltebex.com.meltebex2_0.databinding.InspectionSectionBinding
import meltebex.com.meltebex2_0.databinding.TrailerInspectionDefectBinding
import meltebex.com.meltebex2_0.databinding.XtTrailerInspectionChecklistBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate.TrailerInspectionCreateFragment
import meltebex.com.meltebex2_0.ui_xt.TypefaceSpan2
import meltebex.com.meltebex2_0.datamanagement.InspectionItemType
import logging.Logger
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Works on top of the inherited trailerInspectionVM and handleBackPress, and also holds its own
 * checklist view model for edits made on this screen.
 */
class TrailerInspectionChecklistFragment: TrailerInspectionCreateFragment() {

    companion object {
        fun newInstance() = TrailerInspectionChecklistFragment()
    }

    private val checklistVM: TrailerInspectionChecklistViewModel by viewModels() //this is scoped to the fragment's own viewmodel store/lifecycle

    private lateinit var binding: XtTrailerInspectionChecklistBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = XtTrailerInspectionChecklistBinding.inflate(inflater, container, false)

        //now that we have the data bound, we can fetch the lists
        val checklist = trailerInspectionVM.currentState.checklist
        // An empty checklist seeds nothing, so checklistVM keeps whatever sections it starts with.
        if (checklist.isNotEmpty()) {
            checklistVM.setItems(checklist)
        }

        return binding.root
    }

    /**
     * The complete button starts disabled and stays so until a rendered state sets buttonEnabled.
     * The state collectors and click listeners are wired only here, not in onCreateView.
     */
    override fun onAnimationFinished() {
        binding.completeButton.isEnabled = false
        SnackbarHelper.setClickListener(binding.header, SnackbarHelper.SnackbarPosition.START, ::onBackClicked)
        lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and restarted when
            // it returns, so rendering happens only while the screen is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    trailerInspectionVM.uiStateFlow.map {
                        it.inspectionType
                    }.distinctUntilChanged().collect {
                        checklistVM.setInspectionType(it)
                    }
                }
                launch { checklistVM.uiStateFlow.collect(::renderState) }
            }
        }

        binding.completeButton.setOnClickListener(::onCompleteClicked)
        binding.assistanceButton.setOnClickListener(::onAssistanceClicked)
    }

    /**
     * Each state rebinds every section. bindSection returns early for sections equal to the last
     * ones bound, so unchanged sections cost one comparison. The when covers every
     * InspectionItemType, so adding a type needs a branch and a section in the layout.
     */
    private fun renderState(state: TrailerInspectionChecklistViewModel.ViewState) {
        updateActions(state)
        state.sections.forEach { section ->
            val bindingToExec = when(section.item) {
                InspectionItemType.TIRES -> binding.tiresSection
                InspectionItemType.AIR_BRAKES_HUB -> binding.ABHSection
                InspectionItemType.ELECTRICAL -> binding.electricalSection
                InspectionItemType.TRAILER_BODY -> binding.trailerBodySection
                InspectionItemType.OTHER -> binding.otherSection
            }
            bindSection(bindingToExec, section)
        }
    }

    private fun updateActions(state: TrailerInspectionChecklistViewModel.ViewState) {
        binding.completeButton.isEnabled = state.buttonEnabled
        binding.assistanceButton.visibility = if (state.isDriverAssistanceVisible) View.VISIBLE else View.GONE
        binding.completeButton.visibility = if (state.showCompleteButton) View.VISIBLE else View.GONE
    }

    /**
     * The binding parameter shadows the fragment's binding field, so inside this method it means
     * the section's own views. The early return compares by == against the section stored in
     * root.tag at the end of the last bind.
     */
    private fun bindSection(binding: InspectionSectionBinding, section: TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionItem) {
        if (binding.root.tag == section) {
            return
        }
        Logger.d("#CHECKLIST updating section: ${section}")
        //text and icon
        binding.title.text = section.item.title.resolve(binding.root.context)
        binding.title.setCompoundDrawablesWithIntrinsicBounds(section.item.icon, 0,0,0)

        binding.description.text = section.item.description.resolve(binding.root.context)

        //Has defects and good condition buttons
        binding.hasDefectsBtn.isChecked = section.hasDefects == true
        // The button is checked at once for feedback. The view model records the choice and the
        // next state rebinds the section with the matching hasDefects.
        binding.hasDefectsBtn.setOnClickListener {
            binding.hasDefectsBtn.isChecked = true
            checklistVM.setSectionHasDefects(section.item, true)
        }

        binding.goodConditionBtn.isChecked = section.hasDefects == false
        binding.goodConditionBtn.setOnClickListener{
            binding.goodConditionBtn.isChecked = true
            checklistVM.setSectionHasDefects(section.item, false)
        }

        //Notes input
        if (section.defects.isEmpty() && section.hasDefects == true) {
            // An error is shown when a section is marked as having defects but its defects list is
            // empty. Good condition, or no choice yet (null), hides it.
            SnackbarHelper.showError(binding.notesInput)
        } else {
            SnackbarHelper.hideError(binding.notesInput)
        }
        // Text is set only when it differs, so a render that carries the same notes does not reset
        // the field being edited.
        if (section.notes != binding.defectNotesEdit.text.toString()) {
            binding.defectNotesEdit.setText(section.notes)
        }
        // The tag marks that the focus listener is already installed, so it is added only once per
        // field. The captured section is used only for section.item, which stays the same for a
        // given section binding.
        if (binding.defectNotesEdit.tag == null) {
            binding.defectNotesEdit.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    //nothing
                } else {
                    Logger.e("#NOTESS ${binding.defectNotesEdit.text}")
                    // Notes reach the view model only when the field loses focus, not on each
                    // keystroke.
                    checklistVM.setSectionNotes(section.item, binding.defectNotesEdit.text.toString())
                }
            }
            binding.defectNotesEdit.tag = Unit
        }

        //Defects
        if (binding.defectsRecycler.adapter == null) {
            // The adapter is created once per section recycler. Later binds only pass it new
            // defect lists, and its callbacks forward the underlying defect to checklistVM.
            binding.defectsRecycler.adapter = DefectsAdapter(
                { defect, isChecked -> checklistVM.setDefectChecked(defect.defect, isChecked)},
                { defect, isChecked -> checklistVM.setDefectDrivable(defect.defect, isChecked) },
                { defect, notes -> checklistVM.setDefectNotes(defect.defect, notes) }
            )
        }
        val defectsAdapter = (binding.defectsRecycler.adapter as DefectsAdapter)
        defectsAdapter.setEvents(section.defects)
        // The defects list is expanded only when the section is marked as having defects. False or
        // null collapse it, with 300 passed as the animation length.
        if (section.hasDefects == true) {
            SnackbarHelper.expand(binding.defectsRecycler, 300)
        } else {
            SnackbarHelper.collapse(binding.defectsRecycler, 300)
        }

        //tag it so we know what we last used to bind (diffing, O(1))
        binding.root.tag = section
    }

    //region Actions
    private fun onBackClicked(v: View) {
        handleBackPress()
    }
    /**
     * The sections must be copied to trailerInspectionVM before navigating back, or the parent
     * would not get the edited checklist.
     */
    private fun onCompleteClicked(v: View) {
        trailerInspectionVM.setChecklist(checklistVM.currentState.sections)
        handleBackPress()
    }
    private fun onAssistanceClicked(v: View) {
        showAssistanceDialog()
    }
    private fun showAssistanceDialog() {
        val dialog = BottomSheetDialog(binding.root.context)
        val dbinding = DialogErrorBottomSheetBinding.inflate(LayoutInflater.from(binding.root.context))
        dialog.setContentView(dbinding.root)
        dbinding.header.text = getString(R.string.xt_roadside_assistance_dialog_title)
        val assistanceNumber = "(555) 010-0100"
        val message = getString(R.string.xt_driver_assistance_help, assistanceNumber)
        val spannableString = SpannableString(message)
        val typeFace = Typeface.create(
            ResourcesCompat.getFont(App.appContext(), R.font.sora_bold),
            Typeface.NORMAL
        )
        // The bold span starts two characters before the phone number and runs to the end of the
        // message.
        spannableString.setSpan(TypefaceSpan2("", typeFace), spannableString.indexOf(assistanceNumber)-2, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dbinding.errorSubTitle.text = spannableString
        dbinding.callButton.text = getString(R.string.xt_call_formatted, "(555) 010-0100")
        dbinding.callButton.setOnClickListener(::dialNumber)
        dbinding.retryButton.visibility = View.GONE
        dbinding.retryButton.setOnClickListener {
            dialog.hide()
            handleBackPress()
        }
        dialog.show()
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    private fun dialNumber(v: View) {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse("tel:(555) 010-0100")
        startActivity(dialIntent)
    }
    //endregion

    inner class DefectsAdapter(
        private val defectChecked: (TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionDefect, Boolean) -> Unit,
        private val defectDrivabilityChecked: (TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionDefect, Boolean) -> Unit,
        private val defectNotesChanged: (TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionDefect, String)->Unit)
        : RecyclerView.Adapter<DefectsAdapter.DefectViewHolder>() {

        /**
         * Holds the defects in display order. The position of each row is its index here, and
         * setEvents compares against it by index.
         */
        private val allEevents = ArrayList<TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionDefect>()

        override fun getItemCount() = allEevents.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefectViewHolder {
            val dBinding = TrailerInspectionDefectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DefectViewHolder(dBinding)
        }

        /**
         * Listeners are set again on every bind because recycled holders move between rows. Each
         * click flips the value that was bound, checks the control at once and reports the new
         * value, while the drivability toggle and notes show only for checked defects.
         */
        override fun onBindViewHolder(holder: DefectViewHolder, position: Int) {
            val defect = allEevents[position]
            val binding = holder.binding
            binding.defectCheckbox.text = defect.defect.description.resolve(binding.root.context)
            binding.defectCheckbox.isChecked = defect.isChecked
            binding.defectCheckbox.setOnClickListener {
                binding.defectCheckbox.isChecked = !defect.isChecked
                defectChecked(defect, !defect.isChecked)
            }
            binding.defectDriveabilityToggle.visibility = if (defect.isChecked) View.VISIBLE else View.GONE
            binding.defectDriveabilityToggle.isChecked = defect.isDrivable
            binding.defectDriveabilityToggle.setOnClickListener {
                binding.defectDriveabilityToggle.isChecked = !defect.isDrivable
                defectDrivabilityChecked(defect, !defect.isDrivable)
            }
            binding.defectNotesInput.visibility = if (defect.isChecked) View.VISIBLE else View.GONE
            if (defect.notes != binding.defectNotesEdit.text.toString()) {
                binding.defectNotesEdit.setText(defect.notes)
            }
            binding.defectNotesEdit.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    //nothing
                } else {
                    defectNotesChanged(defect, binding.defectNotesEdit.text.toString())
                }
            }
        }

        /**
         * The first call with a non-empty list copies everything and notifies each position. Later
         * calls replace only the entries that differ at the same index. For example, old [a, b, c]
         * and new [a, b2, c] notify only position 1. An empty first list leaves allEevents empty,
         * so the next call again takes the initial path.
         */
        fun setEvents(events: List<TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionDefect>) {
            if (allEevents.isEmpty()) {
                if (events.isNotEmpty()) {
                    Logger.d("#CHECKLIST updating ALL section defects: ${events[0].defect.description}")
                }

                allEevents.addAll(events)
                allEevents.indices.forEach {
                    // Here binding is the outer fragment's binding. Posting to its root delays
                    // each notifyItemChanged until after the current pass on the main thread.
                    binding.root.post{ notifyItemAt(it)}
                }
            } else {
                // only the positions whose defect changed get notified
                val changes = ArrayList<Int>()
                events.forEachIndexed { index, defect ->
                    if (allEevents[index] == defect) return@forEachIndexed
                    allEevents[index] = defect
                    changes.add(index)
                }

                changes.forEach {
                    binding.root.post{ notifyItemAtDelayed(events, it)}
                }
            }
        }

        private fun notifyItemAt(position: Int) {
            notifyItemChanged(position)
        }

        /**
         * The events list is passed only so that the changed defect can be logged before its row
         * is notified.
         */
        private fun notifyItemAtDelayed(events: List<TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionDefect>, position: Int) {
            Logger.d("#CHECKLIST updating section defect: ${events[position]}")
            notifyItemChanged(position)
        }

        inner class DefectViewHolder(val binding: TrailerInspectionDefectBinding):
            RecyclerView.ViewHolder(binding.root)
    }

}
