/*
 * Shows a full-screen picker for trailers, drivers or trucks, chosen by the SelectionConfig in the
 * arguments bundle, and reports the picked IDs through that config's onSelectionsChanged. When
 * onAnimationFinished runs, it reads the config, builds a SelectionAdapter for the selection type,
 * loads the matching list off the main thread, and hands it to a loader object together with
 * Recent and All sections. The adapter keeps a flat display list of section headers, rows and null
 * placeholders, plus an ordered list of selected IDs whose positions give priority numbers. Typing
 * in the search field filters that display list. The save button passes the ordered IDs to the
 * config, stores them as recent IDs and leaves the screen, and users allowed to create trailers
 * can post a new one from a bottom sheet, after which the trailer list reloads.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.CreateTrailerInput
import meltebex.com.meltebex2_0.api.models.Trailer
import meltebex.com.meltebex2_0.api.models.Truck
import meltebex.com.meltebex2_0.databinding.AddTrailerMoreMenuBinding
import meltebex.com.meltebex2_0.databinding.DriversSelectionBinding
import meltebex.com.meltebex2_0.databinding.ItemXtInfiniteSearchBinding
import meltebex.com.meltebex2_0.databinding.SectionItemBinding
import meltebex.com.meltebex2_0.databinding.SelectableToggleBinding
import meltebex.com.meltebex2_0.databinding.TrailerToggleItemBinding
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.datamanagement.TrailerRepository
import meltebex.com.meltebex2_0.datamanagement.TruckStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.helper.SnackbarHelper.SnackbarPosition
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_xt.SelectableListAdapter
import app.model.EquipmentType
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ShippingDocTrailerDriverSelectionFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and read by the loading, warning and save-button code; reading it
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: DriversSelectionBinding

    companion object {
        /**
         * The config is stored under the key "listener", which onAnimationFinished reads back; if
         * the two keys differ, the screen shows an error and closes.
         */
        fun newInstance(listener: SelectionConfig): ShippingDocTrailerDriverSelectionFragment {
            return ShippingDocTrailerDriverSelectionFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("listener", listener)
                    }
            }
        }
    }

    /**
     * One titled group in the list; items may hold SelectableItem, SelectableTrailer,
     * SelectableTruck or null, and collapsed decides whether those rows follow the header in the
     * adapter's display list.
     */
    data class Section(
        val name: String,
        var items: List<Any?>,
        var collapsed: Boolean = false,
    )

    /**
     * Describes what to pick and receives the result: maximumSelections caps how many IDs may be
     * selected, currentSelections seeds the initial ordered selection, useAssignStrings switches
     * the save button to assign wording and usePriority shows numbered badges.
     */
    open class SelectionConfig(
        val selectionType: SelectionType,
        val maximumSelections: Int = Int.MAX_VALUE,
        val currentSelections: List<String> = ArrayList(),
        val useAssignStrings: Boolean = false,
        val usePriority: Boolean = false,
    ) : Parcelable {
        /**
         * Called by the save button with the selected IDs in priority order; it does nothing
         * unless a subclass overrides it.
         */
        open fun onSelectionsChanged(selections: List<String>) { }

        override fun describeContents(): Int = 0

        /**
         * The write order here must match the read order in createFromParcel; booleans travel as
         * ints, 1 for true and 0 for false.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(selectionType.name)
                writeInt(maximumSelections)
                writeStringList(currentSelections)
                writeInt(if (useAssignStrings) 1 else 0)
                writeInt(if (usePriority) 1 else 0)
            }
        }

        companion object {
            @JvmField val CREATOR = SelectionConfigCreator()

            class SelectionConfigCreator : Parcelable.Creator<SelectionConfig> {
                // It always builds a plain SelectionConfig, so a subclass's onSelectionsChanged
                // override is lost once the config passes through a Parcel; the enum is restored
                // by name, so renaming a SelectionType constant breaks reading a parcel written
                // with the old name.
                override fun createFromParcel(parcel: Parcel) =
                    SelectionConfig(
                        selectionType = SelectionType.valueOf(parcel.readString()!!),
                        maximumSelections = parcel.readInt(),
                        currentSelections = parcel.createStringArrayList()!!,
                        useAssignStrings = parcel.readInt() != 0,
                        usePriority = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<SelectionConfig?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The type decides which list is loaded, the header and hint texts, the save-button wording
     * and which recent-ID preference is written.
     */
    enum class SelectionType {
        TRAILER,
        DRIVER,
        TRUCK,
    }

    /**
     * Row type of the driver lists: search matches displayName, and saveableId is the value kept
     * in the selection.
     */
    data class SelectableItem(
        val displayName: String,
        val saveableId: String,
    )

    /**
     * These wrappers let the adapter tell trailer and truck rows apart by type; the wrapped
     * model's id is the selection key, and search checks vin plus trailerNumber or unitId.
     */
    data class SelectableTrailer(
        val trailer: Trailer,
    )

    data class SelectableTruck(
        val truck: Truck,
    )

    /**
     * The adapter is inner so it can use the fragment's binding, getString and layoutInflater;
     * iconStart is drawn at the start of generic rows, and 0 means no icon.
     */
    inner class SelectionAdapter(
        private val listener: SelectionConfig,
        private val iconStart: Int = 0,
    ) : RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {
        /**
         * Mirrors what the RecyclerView shows, position for position: Section headers, item
         * wrappers, and null for an empty-state row.
         */
        private val displayList = ArrayList<Any?>()
        /**
         * Holds every section, collapsed ones included, so search and collapse can rebuild
         * displayList from it.
         */
        private val sections = ArrayList<Section>()
        /**
         * Selected IDs in the order they were picked, starting as a copy of the config's
         * currentSelections; an ID's index plus one is its priority number.
         */
        private val selectionsByPriority = ArrayList(listener.currentSelections)
        /**
         * False while a search query is active, which hides the chevrons and makes header taps do
         * nothing.
         */
        private var collapsable = true

        /**
         * Returns the live list rather than a copy, so holders of it see later toggles.
         */
        val selectedItems: ArrayList<String> get() = selectionsByPriority

        inner class SelectionViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Bound for a null entry: shows the no-results text and hides the progress spinner.
         */
        private fun bindEmptyState(binding: ItemXtInfiniteSearchBinding) {
            binding.text.setText(getString(R.string.no_results))
            binding.progressBar.visibility = View.GONE
        }

        private fun bindSectionHeader(
            binding: SectionItemBinding,
            section: Section,
        ) {
            binding.sectionTitle.setText(section.name)
            // The chevron on the end side is none while searching, a down arrow when collapsed and
            // an up arrow when expanded.
            binding.sectionTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                when {
                    !collapsable -> 0
                    section.collapsed -> R.drawable.ic_chevron_down_rounded_vector
                    else -> R.drawable.ic_chevron_up_rounded_vector
                },
                0,
            )

            binding.root.setOnClickListener {
                if (!collapsable) return@setOnClickListener
                SnackbarHelper.debounceClick(it)
                // The header's position is looked up at click time because expanding or collapsing
                // earlier sections shifts it; a negative result means the header is no longer in
                // the list.
                val sectionIndex = displayList.indexOf(section)
                if (sectionIndex < 0) return@setOnClickListener

                // Expanding inserts the section's items right after its header, and collapsing
                // removes that many rows; for example, a header at position 3 with 4 items removes
                // positions 4 through 7. This relies on every item following its header, which
                // holds only when no search is active.
                if (section.collapsed) {
                    displayList.addAll(sectionIndex + 1, section.items)
                    notifyItemRangeInserted(sectionIndex + 1, section.items.size)
                } else {
                    displayList.subList(sectionIndex + 1, sectionIndex + 1 + section.items.size).clear()
                    notifyItemRangeRemoved(sectionIndex + 1, section.items.size)
                }

                // The flag flips after the list edit, and the header is rebound so its chevron
                // matches the new state.
                section.collapsed = !section.collapsed
                notifyItemChanged(sectionIndex)
            }
        }

        private fun bindSelectableItem(
            binding: SelectableToggleBinding,
            item: SelectableItem,
        ) {
            binding.text.setText(item.displayName)

            binding.text.setCompoundDrawablesWithIntrinsicBounds(iconStart, 0, 0, 0)
            updatePriorityBadge(binding, item.saveableId)

            // The tap updates the selection and rebinds the affected rows, then the save label is
            // refreshed for the new count.
            binding.root.setOnClickListener {
                toggleSelection(item.saveableId)
                updateSaveButton()
            }
        }

        private fun bindTrailer(
            binding: TrailerToggleItemBinding,
            item: SelectableTrailer,
        ) {
            binding.icon.setImageResource(R.drawable.xt_ic_trailer)
            binding.trailerNumber.setText(item.trailer.trailerNumber)
            // A missing VIN or type shows the unknown text inside the formatted string.
            binding.trailerVin.setText(getString(R.string.vin_formatted, item.trailer.vin ?: getString(R.string.unknown)))
            binding.trailerType.setText(getString(R.string.type_formatted, item.trailer.type ?: getString(R.string.unknown)))

            updatePriorityBadge(binding, item.trailer.id)

            binding.root.setOnClickListener {
                toggleSelection(item.trailer.id)
                updateSaveButton()
            }
        }

        private fun bindTruck(
            binding: TrailerToggleItemBinding,
            item: SelectableTruck,
        ) {
            binding.icon.setImageResource(R.drawable.xt_ic_eld_truck)
            binding.trailerNumber.setText(item.truck.unitId)
            binding.trailerVin.setText(getString(R.string.vin_formatted, item.truck.vin ?: getString(R.string.unknown)))
            // Trucks and trailers use separate view types, so a view hidden here is never recycled
            // into a trailer row, which never resets this visibility.
            binding.trailerType.visibility = View.GONE

            updatePriorityBadge(binding, item.truck.id)

            binding.root.setOnClickListener {
                toggleSelection(item.truck.id)
                updateSaveButton()
            }
        }

        /**
         * The holder is typed Any because two binding classes each carry checkbox and priority
         * views; any other object is ignored.
         */
        private fun updatePriorityBadge(
            holder: Any,
            saveableId: String,
        ) {
            val selected = isSelected(saveableId)

            when (holder) {
                is SelectableToggleBinding -> {
                    holder.checkbox.setImageResource(
                        when {
                            !selected -> R.drawable.xt_ic_checkbox_unchecked
                            else -> R.drawable.xt_ic_checkbox_checked
                        },
                    )
                    // The badge shows the 1-based priority only when the ID is selected and
                    // usePriority is set.
                    holder.priority.visibility = if (selected && listener.usePriority) View.VISIBLE else View.GONE
                    holder.priority.setText(getPriorityNumber(saveableId)?.toString())
                }
                is TrailerToggleItemBinding -> {
                    holder.checkbox.setImageResource(
                        when {
                            !selected -> R.drawable.xt_ic_checkbox_unchecked
                            else -> R.drawable.xt_ic_checkbox_checked
                        },
                    )
                    holder.priority.visibility = if (selected && listener.usePriority) View.VISIBLE else View.GONE
                    holder.priority.setText(getPriorityNumber(saveableId)?.toString())
                }
            }
        }

        /**
         * An ID counts as selected exactly when it appears in selectionsByPriority.
         */
        private fun isSelected(saveableId: String): Boolean = getPriorityNumber(saveableId) != null

        /**
         * Updates selectionsByPriority, then rebinds only the rows whose checkbox or priority
         * badge can change, not the whole list.
         */
        private fun toggleSelection(saveableId: String) {
            val start = System.currentTimeMillis()
            val turningOn = !isSelected(saveableId)

            // The tapped ID is always rebound; the branches below add other IDs whose check state
            // or number also changes.
            val itemsToRerender = ArrayList<String>()
            itemsToRerender.add(saveableId)

            when {
                // selecting a single item
                listener.maximumSelections == 1 -> {
                    // Every earlier selection loses its check, so all are rebound; tapping the
                    // already selected item leaves nothing selected.
                    itemsToRerender.addAll(selectionsByPriority)
                    selectionsByPriority.clear()
                    if (turningOn) selectionsByPriority.add(saveableId)
                }
                // trying to select more than the maximum, warn and cancel
                turningOn && listener.maximumSelections <= selectedItems.size -> {
                    // The single-selection branch comes first, so this cap check only runs when
                    // more than one selection is allowed. With a cap of 3 and three IDs chosen, a
                    // fourth tap warns and returns before the rebind and the save-button enabling
                    // below.
                    SnackbarHelper.showWarning(binding.root, getString(R.string.xt_maximum_selections_validation_formatted, listener.maximumSelections.toString()))
                    return
                }
                // turning off
                !turningOn -> {
                    // All remaining IDs are rebound because a removal renumbers the later ones:
                    // with [A, B, C], removing A turns B from 2 into 1 and C from 3 into 2.
                    selectionsByPriority.remove(saveableId)
                    itemsToRerender.addAll(selectionsByPriority)
                }
                // turning on
                else -> selectionsByPriority.add(saveableId)
            }

            // Only visible rows are scanned; collapsed or filtered-out rows pick up the new state
            // when they are next bound.
            for (i in displayList.indices) {
                val matched =
                    when (val listItem = displayList[i]) {
                        is SelectableItem -> itemsToRerender.contains(listItem.saveableId)
                        is SelectableTrailer -> itemsToRerender.contains(listItem.trailer.id)
                        is SelectableTruck -> itemsToRerender.contains(listItem.truck.id)
                        else -> false
                    }

                if (matched) notifyItemChanged(i)
            }

            // Enabled after any accepted change, so a selection emptied by deselecting can still
            // be saved.
            binding.saveButton.isEnabled = true

            Timber.d("#SELECT process took ${System.currentTimeMillis() - start}millis")
        }

        /**
         * Converts the 0-based index into a 1-based priority, with null meaning not selected; with
         * [X, Y], Y gives 2 and Z gives null.
         */
        private fun getPriorityNumber(saveableId: String): Int? {
            val index = selectionsByPriority.indexOf(saveableId)
            return if (index >= 0) index + 1 else null
        }

        /**
         * The label depends on the count, the type and useAssignStrings. Two trailers without
         * assign wording use the plural add-trailers text filled with "2", trucks always use
         * assign wording, and zero selections show the plain save text.
         */
        private fun updateSaveButton() {
            val selections = selectedItems.size
            if (selections == 0) {
                binding.saveButton.setText(getString(R.string.save))
            } else {
                binding.saveButton.setText(
                    when (listener.selectionType) {
                        SelectionType.DRIVER -> {
                            when {
                                listener.useAssignStrings -> getString(if (selections == 1) R.string.xt_assign_driver else R.string.xt_assign_drivers)
                                else -> getString(if (selections == 1) R.string.xt_add_co_driver_formatted else R.string.xt_add_co_drivers_formatted, selections.toString())
                            }
                        }
                        SelectionType.TRAILER -> {
                            when {
                                listener.useAssignStrings -> getString(if (selections == 1) R.string.xt_assign_trailer else R.string.xt_assign_trailers)
                                else -> getString(if (selections == 1) R.string.xt_add_trailer_formatted else R.string.xt_add_trailers_formatted, selections.toString())
                            }
                        }
                        SelectionType.TRUCK -> {
                            getString(if (selections == 1) R.string.xt_assign_truck else R.string.xt_assign_trucks)
                        }
                    },
                )
            }
        }

        /**
         * A blank query restores the sectioned view. Any other text builds, per section, the
         * header followed by its matching rows, or a single null placeholder when nothing matched.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun filterList(query: String?) {
            when {
                query.isNullOrBlank() -> {
                    collapsable = true
                    // A copy is passed because setSections clears this.sections before adding from
                    // its argument, so passing the field itself would leave it empty. Sections
                    // expanded during a search stay expanded afterwards.
                    setSections(ArrayList(sections))
                }

                else -> {
                    collapsable = false
                    displayList.clear()

                    for (section in sections) {
                        // Every section is expanded while searching so all matches show, and its
                        // flag stays false after the search ends.
                        section.collapsed = false
                        displayList.add(section)

                        var hasElements = false

                        val filterMatches =
                            section.items.filterIsInstance<SelectableItem>()
                        for (filterMatch in filterMatches) {
                            // The match is a case-insensitive substring test; for trailers and
                            // trucks below, a null field never matches.
                            if (filterMatch.displayName.contains(query, true)) {
                                displayList.add(filterMatch)
                                hasElements = true
                            }
                        }

                        val trailers =
                            section.items.filterIsInstance<SelectableTrailer>()
                        for (trailer in trailers) {
                            if (trailer.trailer.vin?.contains(query, true) == true || trailer.trailer.trailerNumber?.contains(query, true) == true) {
                                displayList.add(trailer)
                                hasElements = true
                            }
                        }

                        val trucks =
                            section.items.filterIsInstance<SelectableTruck>()
                        for (truck in trucks) {
                            if (truck.truck.vin?.contains(query, true) == true || truck.truck.unitId?.contains(query, true) == true) {
                                displayList.add(truck)
                                hasElements = true
                            }
                        }

                        // A header with no matching rows still gets an empty-state row under it.
                        if (!hasElements) {
                            displayList.add(null)
                        }
                    }

                    // The whole list is refreshed because it was rebuilt from scratch.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Adds an ID without rebinding any rows. With one allowed selection the ID replaces the
         * old one; when the cap is already reached, the last-priority ID is dropped and the new
         * one goes first; otherwise it is appended as the lowest priority. For example, a cap of 2
         * with [A, B] and C added gives [C, A].
         */
        fun addSelection(savableId: String) {
            if (listener.maximumSelections == 1) {
                selectionsByPriority.clear()
            } else if (listener.maximumSelections <= selectionsByPriority.size) {
                // Reached only with a non-empty list as long as maximumSelections is at least 1,
                // since removeLast throws on an empty list.
                selectionsByPriority.removeLast()
                selectionsByPriority.add(
                    0,
                    savableId,
                )

                return
            }

            selectionsByPriority.add(savableId)
        }

        /**
         * Replaces all sections and rebuilds displayList from each section's collapsed flag, then
         * refreshes the save label for the current selection before a full redraw.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setSections(sections: List<Section>) {
            displayList.clear()
            this.sections.clear()
            this.sections.addAll(sections)

            for (section in sections) {
                // An empty section gets a single null item so an empty-state row shows under its
                // header; this replaces the section's own items list.
                if (section.items.isEmpty()) {
                    section.items = listOf<Any?>(null)
                }

                displayList.add(section)

                if (!section.collapsed) {
                    displayList.addAll(section.items)
                }
            }

            updateSaveButton()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = displayList.size

        /**
         * These codes are shared with onCreateViewHolder and onBindViewHolder. Anything that is
         * not null, a header, a trailer or a truck is treated as a SelectableItem, so any other
         * object would fail the cast when bound.
         */
        override fun getItemViewType(position: Int): Int {
            return when (displayList[position]) {
                null -> 0
                is Section -> 1
                is SelectableTrailer -> 2
                is SelectableTruck -> 3
                else -> 4
            }
        }

        override fun onBindViewHolder(
            holder: SelectionViewHolder,
            position: Int,
        ) {
            Timber.d("#SELECT rebinding item: $position")

            when (getItemViewType(position)) {
                // getBinding returns the binding attached when onCreateViewHolder inflated the
                // view; a null result skips binding that row.
                0 -> DataBindingUtil.getBinding<ItemXtInfiniteSearchBinding>(holder.itemView)?.let {
                    bindEmptyState(
                        it,
                    )
                }

                1 -> DataBindingUtil.getBinding<SectionItemBinding>(holder.itemView)?.let {
                    bindSectionHeader(
                        it,
                        displayList[position] as Section,
                    )
                }

                2 -> DataBindingUtil.getBinding<TrailerToggleItemBinding>(holder.itemView)?.let {
                    bindTrailer(
                        it,
                        displayList[position] as SelectableTrailer,
                    )
                }

                3 -> DataBindingUtil.getBinding<TrailerToggleItemBinding>(holder.itemView)?.let {
                    bindTruck(
                        it,
                        displayList[position] as SelectableTruck,
                    )
                }

                else ->
                    DataBindingUtil.getBinding<SelectableToggleBinding>(holder.itemView)?.let {
                        bindSelectableItem(
                            it,
                            displayList[position] as SelectableItem,
                        )
                    }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): SelectionViewHolder {
            val view =
                when (viewType) {
                    0 -> ItemXtInfiniteSearchBinding.inflate(layoutInflater, parent, false).root
                    1 -> SectionItemBinding.inflate(layoutInflater, parent, false).root
                    // Trailers and trucks share one layout but keep separate view types.
                    2, 3 -> TrailerToggleItemBinding.inflate(layoutInflater, parent, false).root
                    else -> SelectableToggleBinding.inflate(layoutInflater, parent, false).root
                }

            return SelectionViewHolder(view)
        }
    }

    /**
     * Opens a bottom-sheet form for a new trailer: an ID, an optional VIN and one equipment type
     * from EquipmentType.all().
     */
    private fun showEquipmentSheet(listener: SelectionConfig) {
        val safeContext = binding.root.context
        val dialog = BottomSheetDialog(safeContext)

        val accessory = AddTrailerMoreMenuBinding.inflate(layoutInflater)
        SnackbarHelper.showAt(accessory.moreActionTitle, SnackbarPosition.END) { dialog.dismiss() }

        // Set up equipment type adapter - create adapter BEFORE TextWatchers
        val options = ArrayList<EquipmentType>()
        val optionNames = ArrayList<String>()

        // options and optionNames are filled in the same order, so each name lines up with its
        // type.
        for (type in EquipmentType.all()) {
            options.add(type)
            optionNames.add(type.displayName)
        }

        // Create adapter first
        val equipmentAdapter =
            SelectableListAdapter(
                true,
                EquipmentSelectionCallback(accessory, this@ShippingDocTrailerDriverSelectionFragment),
            )
        equipmentAdapter.setItems(options, optionNames, emptyList())
        accessory.equipmentInput.setAdapter(equipmentAdapter)

        // Both watchers take the equipment adapter, which is why it must exist by now; one listens
        // to the ID field and the other to the VIN field.
        val buttonWatcher = ButtonEnableWatcher(accessory, this, equipmentAdapter)
        val secondButtonWatcher = SecondButtonEnableWatcher(accessory, this, equipmentAdapter)

        accessory.trailerIdEdit.addTextChangedListener(buttonWatcher)
        accessory.trailerVinEdit.addTextChangedListener(secondButtonWatcher)

        accessory.button.setOnClickListener {
            SnackbarHelper.debounceClick(it)
            // The sheet closes only after validation passes, and createTrailer then reads the
            // fields of the dismissed sheet's views.
            if (validateTrailerId(accessory, equipmentAdapter)) {
                dialog.dismiss()
                createTrailer(listener, accessory, equipmentAdapter)
            }
        }

        dialog.setContentView(accessory.root)

        App.getInstance().configureBottomSheet(dialog)

        dialog.show()
    }

    /**
     * Posts a new trailer for the current user's carrier and, on success, reloads the trailer list
     * while keeping the IDs already picked.
     */
    private fun createTrailer(
        listener: SelectionConfig,
        accessory: AddTrailerMoreMenuBinding,
        equipmentAdapter: SelectableListAdapter<EquipmentType>,
    ) {
        // Get user details
        val user = UserSessionStore.getInstance().currentUser
        if (user == null) {
            SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
            return
        }

        // get carrier ID
        val currentUser = UserSessionStore.getInstance().currentUser
        val carrierId = currentUser?.carrier?.id

        if (carrierId == null) {
            SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
            return
        }

        // Build trailer input
        val carrierInput = CreateTrailerInput.TrailerInput.CarrierInput(carrierId)

        // The ID is trimmed, and a VIN that SnackbarHelper.isEmptyValue rejects becomes null and
        // is then sent as an empty string.
        val trailerNumber = accessory.trailerIdEdit.text.toString().trim()
        val trailerVin =
            accessory.trailerVinEdit.text.toString().trim().takeUnless { SnackbarHelper.isEmptyValue(it) }

        // first() relies on validateTrailerId having confirmed that an equipment type is selected;
        // an empty selection would throw NoSuchElementException.
        val trailerInput =
            CreateTrailerInput.TrailerInput(
                trailerNumber = trailerNumber,
                type = equipmentAdapter.getSelectedItems().first().displayName,
                vin = if (trailerVin.isNullOrBlank()) "" else trailerVin, // Send empty string instead of null
                carrier = carrierInput,
            )

        val createTrailerInput =
            CreateTrailerInput(
                userId = user.id,
                newTrailer = trailerInput,
            )

        compositeDisposable.add(
            AppApi.postCreateTrailer2(createTrailerInput)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading(true) }
                .subscribe(
                    {
                        // Selections are read from the current adapter before showTrailerSelection
                        // replaces it, so earlier picks carry over; if no SelectionAdapter is
                        // attached, an empty list is used.
                        val selection = binding.recycler.adapter as? SelectionAdapter
                        val selectedItems: List<String> = selection?.selectedItems ?: emptyList()

                        SnackbarHelper.showSuccess(binding.root, getString(R.string.trailer_created_successfully))
                        TrailerRepository.clear()
                        // The new trailer's number goes to the sort transform and the loader of
                        // the reloaded list, after the repository has been cleared.
                        showTrailerSelection(listener, selectedItems, trailerNumber = trailerNumber)
                    },
                    {
                        Timber.d(it)
                        // Loading is switched off here only on failure; on success the list is
                        // reloaded instead.
                        showLoading(false)
                        SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                    },
                ),
        )
    }

    /**
     * Loads the carrier's drivers into Recent and All sections with the co-driver icon on each
     * row; without a carrier ID the screen shows an error and goes back.
     */
    private fun showDriverSelection(listener: SelectionConfig) {
        val selection = SelectionAdapter(listener, R.drawable.xt_ic_co_driver)
        binding.recycler.adapter = selection

        val currentUser = UserSessionStore.getInstance().currentUser
        val carrierId = currentUser?.carrier?.id

        if (carrierId == null) {
            SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
            handleBackPress()
            return
        }

        binding.header.text = getString(R.string.xt_driver_selection)
        binding.searchInput.hint = getString(R.string.xt_search_drivers)

        val recentDrivers = ArrayList<SelectableItem>()
        val allDrivers = ArrayList<SelectableItem>()
        // The sections wrap the same list instances that are handed to DriverListLoader along with
        // the adapter.
        val recentSection = Section(getString(R.string.recent), recentDrivers, false)
        val allSection = Section(getString(R.string.xt_all_drivers), allDrivers, false)

        compositeDisposable.add(
            AppApi.getDriversByCarrierId2(carrierId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    DriverListLoader(
                        selection,
                        recentSection,
                        allSection,
                        this,
                        listener,
                        recentDrivers,
                        allDrivers,
                    ),
                    {
                        Timber.e(it)
                        SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                        handleBackPress()
                    },
                ),
        )
    }

    /**
     * currentSelections defaults to the config's list; createTrailer passes the picks made so far
     * and the new trailer's number.
     */
    private fun showTrailerSelection(
        listener: SelectionConfig,
        currentSelections: List<String> = listener.currentSelections,
        trailerNumber: String? = null,
    ) {
        val selection = SelectionAdapter(listener)
        binding.recycler.adapter = selection
        binding.header.text = getString(R.string.xt_trailer_selection)
        binding.searchInput.hint = getString(R.string.xt_search_trailers)

        val recentList = ArrayList<SelectableTrailer>()
        val allTrailers = ArrayList<SelectableTrailer>()

        val recent = Section(getString(R.string.recent), recentList, false)
        val allSection = Section(getString(R.string.all_trailers), allTrailers, false)

        val trailerListConsumer =
            TrailerListLoader(
                selection,
                recent,
                allSection,
                trailerNumber,
                this,
                currentSelections,
                listener,
                recentList,
                allTrailers,
            )

        // Each emission of trailersList is mapped through TrailerSortTransform with the given
        // trailer number and then delivered to the loader on the main thread.
        compositeDisposable.add(
            TrailerRepository.getInstance()
                .trailersList
                .map(
                    TrailerSortTransform(
                        trailerNumber,
                    ),
                )
                .subscribeOn(
                    Schedulers.io(),
                ) // Run API request in the background, will come back on the main thread to update UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    trailerListConsumer,
                    {
                        Timber.e(it)
                        SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                        handleBackPress()
                    },
                ),
        )
    }

    /**
     * Trucks load in two steps: fetchAndUpdateTrucks runs first, and only on success is the
     * store's trucks LiveData observed with the loader.
     */
    private fun showTruckSelection(listener: SelectionConfig) {
        val selection = SelectionAdapter(listener)
        binding.recycler.adapter = selection
        binding.header.text = getString(R.string.xt_truck_selection)
        binding.searchInput.hint = getString(R.string.xt_search_trucks)

        val recentList = ArrayList<SelectableTruck>()
        val allTrucks = ArrayList<SelectableTruck>()

        val recent = Section(getString(R.string.recent), recentList, false)
        val allSection = Section(getString(R.string.all_trucks), allTrucks, false)

        val truckListConsumer =
            TruckListLoader(
                this,
                selection,
                recent,
                allSection,
                listener,
                recentList,
                allTrucks,
            )

        compositeDisposable.add(
            TruckStore.getInstance()
                .fetchAndUpdateTrucks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // removeObservers drops every observer tied to viewLifecycleOwner, so a
                        // repeated call replaces the loader instead of adding a second one.
                        TruckStore.getInstance().trucks.apply {
                            // Clear previous observers before observing again
                            removeObservers(viewLifecycleOwner)

                            observe(viewLifecycleOwner, truckListConsumer)
                        }
                    },
                    {
                        Timber.e(it)
                        SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                        handleBackPress()
                    },
                ),
        )
    }

    /**
     * Requires a trimmed ID of 1 to 10 characters and at least one selected equipment type; being
     * internal, it can be called from other classes in the module.
     */
    internal fun isFormValid(accessory: AddTrailerMoreMenuBinding, equipmentAdapter: SelectableListAdapter<*>): Boolean =
        accessory.trailerIdEdit.text.toString().trim().let { it.isNotEmpty() && it.length <= 10 } && equipmentAdapter.getSelectedItems().isNotEmpty()

    /**
     * Sets an error on the ID field when the trimmed ID exceeds 10 characters and clears it
     * otherwise; the result also needs an equipment type. Unlike isFormValid, this check lets an
     * empty ID through.
     */
    private fun validateTrailerId(
        accessory: AddTrailerMoreMenuBinding,
        equipmentAdapter: SelectableListAdapter<EquipmentType>,
    ): Boolean {
        val text = accessory.trailerIdEdit.text.toString().trim()
        val textInput = accessory.trailerIdInput
        val validLength = text.length <= 10

        when (validLength) {
            true -> textInput.error = null
            else -> textInput.error = getString(R.string.trailer_id_must_be_10_chars)
        }

        val validEntry = equipmentAdapter.getSelectedItems().isNotEmpty() &&
            validLength

        return validEntry
    }

    /**
     * Loading starts here: the back action is wired, the loading state is shown, and the config is
     * read from the arguments.
     */
    override fun onAnimationFinished() {
        SnackbarHelper.showAt(binding.header, SnackbarPosition.START) {
            handleBackPress()
        }

        showLoading(true)

        val configuredListener =
            arguments?.let {
                // The typed getParcelable exists from API 33; older versions use the deprecated
                // form with a safe cast to SelectionConfig.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("listener", SelectionConfig::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("listener") as? SelectionConfig
                }
            }

        // Without a config there is nothing to pick, so the screen hides loading, reports an error
        // and goes back.
        if (configuredListener == null) {
            showLoading(false)
            SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
            handleBackPress()
            return
        }

        setupSelection(configuredListener)
    }

    override fun isBannerEnabled() = false

    /**
     * Builds the list for the chosen type, then attaches search and save handling; both look up
     * the adapter when they fire because showTrailerSelection can replace it.
     */
    private fun setupSelection(listener: SelectionConfig) {
        when (listener.selectionType) {
            SelectionType.TRAILER -> {
                // Check if trailer creation is enabled for this user
                val user = UserSessionStore.getInstance().currentUser
                // The plus button is made visible only for users with trailer creation enabled;
                // otherwise it keeps the visibility set by its layout.
                if (user != null && user.trailerCreationEnabled) {
                    binding.plusButton.visibility = View.VISIBLE
                    binding.plusButton.setOnClickListener {
                        SnackbarHelper.debounceClick(it)
                        showEquipmentSheet(listener)
                    }
                }
                showTrailerSelection(listener)
            }
            SelectionType.DRIVER -> showDriverSelection(listener)
            SelectionType.TRUCK -> showTruckSelection(listener)
        }

        // Each text change refilters through whichever SelectionAdapter is attached at that
        // moment.
        binding.searchEdit.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(editable: Editable?) {
                    (binding.recycler.adapter as? SelectionAdapter)?.filterList(editable.toString())
                }
            },
        )

        binding.saveButton.setOnClickListener {
            val selection = binding.recycler.adapter as? SelectionAdapter ?: return@setOnClickListener

            // The button is disabled first so repeated taps are ignored while leaving;
            // toggleSelection is the only code here that enables it again.
            binding.saveButton.isEnabled = false

            val selectedItems = selection.selectedItems
            // The listener gets the adapter's live list in priority order.
            listener.onSelectionsChanged(selectedItems)

            when (listener.selectionType) {
                // The same IDs are stored as recents under the preference that matches the
                // selection type.
                SelectionType.TRAILER -> AppPrefs.saveRecentTrailerIds(selectedItems)
                SelectionType.DRIVER -> AppPrefs.saveRecentDriverIds(selectedItems)
                SelectionType.TRUCK -> AppPrefs.saveRecentTruckIds(selectedItems)
            }

            handleBackPress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Assigns the lateinit binding that the rest of the fragment reads.
        binding = DriversSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }
}
