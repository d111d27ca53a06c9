/*
 * Lets the user pick a tracking option for a truck and hands the choice back through a Parcelable
 * callback object. newInstance stores a TrackingArgs under the "listener" key, and
 * onAnimationFinished reads it back, wires the save button and asks TrackingViewModel to load
 * options for the truck id. SelectionAdapter flattens the view model's sections into headers, item
 * rows and empty placeholders, and it holds the current selection that the save click reads.
 * Saving mp or mpMobile first opens a dialog to confirm the driver's phone; any other choice goes
 * straight to notifySelected and then handleBackPress.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.ConfirmDialog
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.ItemXtInfiniteSearchBinding
import meltebex.com.meltebex2_0.databinding.LoadsBookedTrackingTypeBinding
import meltebex.com.meltebex2_0.databinding.SectionItemBinding
import meltebex.com.meltebex2_0.databinding.SelectableToggleItemBinding
import meltebex.com.meltebex2_0.datamanagement.TrackingType
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.TrackingViewModel.ActionTrackingItem
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.TrackingViewModel.Section
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.TrackingViewModel.TrackingItem
import logging.Logger

class LoadsTrackingSelectionFragment : BaseFragment() {

    companion object {
        /**
         * Stores args under "listener", the same key onAnimationFinished reads back.
         */
        fun newInstance(args: TrackingArgs): LoadsTrackingSelectionFragment {
            val fragment = LoadsTrackingSelectionFragment()
            val bundle = Bundle()
            bundle.putParcelable("listener", args)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }

    /**
     * Carries the current selection, truck and driver data into the screen, and carries the result
     * out again through notifySelected, which callers override in a subclass.
     */
    open class TrackingArgs(
        val currentSelection: TrackingType?,
        val truckId: String,
        val driverName: String?,
        val driverPhone: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // Overridden by callers to receive the chosen device and the confirmed phone number
        open fun notifySelected(trackingDevice: TrackingType?, driverPhone: String?) {
        }

        /**
         * A 0/1 flag is written before the enum name so a null selection can be read back as null.
         * The field order must match createFromParcel; for example, a null selection with truck
         * "T1" writes 0, "T1", driverName, driverPhone.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (currentSelection == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(currentSelection.name)
            }
            dest.writeString(truckId)
            dest.writeString(driverName)
            dest.writeString(driverPhone)
        }

        class ArgsCreator : Parcelable.Creator<TrackingArgs> {
            /**
             * Reads the fields in write order, and a flag of 1 turns the stored name back into the
             * enum with valueOf. The result is always a plain TrackingArgs, so a restored copy
             * runs the empty base notifySelected rather than any subclass override.
             */
            override fun createFromParcel(source: Parcel): TrackingArgs {
                return TrackingArgs(
                    if (source.readInt() == 0) null else TrackingType.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<TrackingArgs?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Android parcel
             * machinery looks for the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<TrackingArgs> = ArgsCreator()
        }
    }

    private lateinit var binding: LoadsBookedTrackingTypeBinding
    private lateinit var viewModel: TrackingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoadsBookedTrackingTypeBinding.inflate(inflater, container, false)
        // The provider is scoped to this fragment, so the same view model instance and its loaded
        // lists survive this fragment's configuration changes.
        viewModel = ViewModelProvider(this)[TrackingViewModel::class.java]
        return binding.root
    }

    /**
     * The adapter and observers are set up before the click handler, because the handler reads the
     * selection from the adapter now attached to the recycler.
     */
    private fun bindSaveButton(args: TrackingArgs) {
        observeViewModel(args)
        binding.saveButton.setOnClickListener {
            (binding.recycler.adapter as? SelectionAdapter)?.apply {
                // Save is disabled on tap to block a second dialog or callback; only selectItem
                // enables it again, when a different row is picked.
                binding.saveButton.isEnabled = false
                // Identity comparison is enough for enum constants. These two types need a
                // confirmed driver phone before the result is sent.
                if (selection === TrackingType.mp || selection === TrackingType.mpMobile) {
                    val prompt = getString(R.string.enter_phone_number)
                    // The driver name, or the "unknown" string, titles the edit field, and the
                    // known phone number is prefilled.
                    val hint = args.driverName ?: getString(R.string.unknown)
                    EditFieldDialog.Builder()
                        .setTitle(getString(R.string.xt_confirm_drivers_number))
                        .setMessage(getString(R.string.xt_confirm_drivers_number_message))
                        .setEditField(prompt, false, args.driverPhone)
                        .setEditTextTitle(hint)
                        .setConfirmButton(getString(R.string.continue_str))
                        .setListener(object : EditFieldDialog.DialogListener {
                            override fun onSubmit(value: String) {
                                value?.let {
                                    confirmSelection(args, selection, it)
                                }
                            }

                            override fun onDismiss() {
                                /*no-op*/
                            }

                        })
                        .build()
                        .show(parentFragmentManager, null)
                } else {
                    confirmSelection(args, selection, null)
                }
            }
        }
    }

    /**
     * Sends the result to the caller's args and then leaves the screen. driverPhone is null for
     * types that skip the phone dialog.
     */
    private fun confirmSelection(args: TrackingArgs, trackingDevice: TrackingType?, driverPhone: String?) {
        args.notifySelected(trackingDevice, driverPhone)
        handleBackPress()
    }

    /**
     * Args are only read here. If they are missing or not a TrackingArgs, an error snackbar is
     * shown and the screen goes back, so neither bindSaveButton nor loading runs.
     */
    override fun onAnimationFinished() {
        SnackbarHelper.setIconClickListener(
            binding.header, SnackbarHelper.SnackbarPosition.START
        ) { handleBackPress() }
        val args: TrackingArgs? = this.arguments?.let {
            // From API 33 the typed getParcelable overload is used; older versions use the untyped
            // call with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("listener", TrackingArgs::class.java)
            else
                it.getParcelable<Parcelable>("listener") as? TrackingArgs
        }
        if (args != null) {
            bindSaveButton(args)
            viewModel.loadTrackingOptions(args.truckId)
        } else {
            SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
            handleBackPress()
        }
    }

    private fun updateSaveButtonText(trackingDevice: TrackingType?) {
        // With no device the button reads "save"; with any device it reads the assign-tracking
        // string.
        binding.saveButton.text = getString(if (trackingDevice == null) R.string.save else R.string.xt_assign_tracking)
    }

    private fun observeViewModel(args: TrackingArgs) {
        // The adapter is seeded with args.currentSelection, so the previously chosen row shows as
        // checked before any tap.
        val adapter = SelectionAdapter(args.currentSelection)
        binding.recycler.adapter = adapter
        viewModel.isLoading.observe(viewLifecycleOwner) {
            showLoading(it)
        }
        viewModel.displayList.observe(viewLifecycleOwner) {
            adapter.setSections(it)
        }
    }

    /**
     * displayList mixes Section headers, null placeholders for empty sections, ActionTrackingItem
     * rows and TrackingItem rows. The view type comes from each entry's runtime type, and the
     * sections list keeps a copy of the last input.
     */
    inner class SelectionAdapter(trackingType: TrackingType?) :
        RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {

        inner class SelectionViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Only selectItem changes this, and the save click reads it from outside the adapter.
         */
        var selection = trackingType
            private set
        private val displayList = ArrayList<Any?>()
        private val sections = ArrayList<Section>()

        @SuppressLint("NotifyDataSetChanged")
        fun setSections(sections: List<Section>) {
            displayList.clear()
            this.sections.clear()
            this.sections.addAll(sections)
            sections.forEach { section ->
                displayList.add(section)
                if (section.items.isEmpty()) {
                    displayList.add(null)
                } else {
                    displayList.addAll(section.items)
                }
            }
            updateSaveButtonText(selection)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return displayList.size
        }

        /**
         * 0 is the empty placeholder, 1 a header, 2 an action row, and 3 a tracking row or
         * anything else. The ActionTrackingItem check comes first, so an entry matching both types
         * gets 2.
         */
        override fun getItemViewType(position: Int): Int {
            return when (displayList[position]) {
                null -> {
                    0
                }
                is Section -> {
                    1
                }
                is ActionTrackingItem -> {
                    2
                }
                is TrackingItem -> {
                    3
                }
                else -> {
                    3
                }
            }
        }

        /**
         * Types 2 and 3 share the toggle layout, and onBindViewHolder gives them different
         * binding.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
            return when (viewType) {
                0 -> {
                    SelectionViewHolder(ItemXtInfiniteSearchBinding.inflate(layoutInflater, parent, false).root)
                }
                1 -> {
                    SelectionViewHolder(SectionItemBinding.inflate(layoutInflater, parent, false).root)
                }
                else -> {
                    SelectionViewHolder(SelectableToggleItemBinding.inflate(layoutInflater, parent, false).root)
                }
            }
        }

        override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
            Logger.log("#SELECT rebinding item: $position")
            when (getItemViewType(position)) {
                0 -> {
                    // Bindings are looked up from the item view instead of being stored in the
                    // holder; when none is found, the row is left unbound.
                    val empty = DataBindingUtil.getBinding<ItemXtInfiniteSearchBinding>(holder.itemView)
                    empty?.let { bindEmptyState(it) }
                }
                1 -> {
                    val section = DataBindingUtil.getBinding<SectionItemBinding>(holder.itemView)
                    section?.let {
                        bindSection(it, displayList[position] as Section)
                    }
                }
                2 -> {
                    val trackingType = DataBindingUtil.getBinding<SelectableToggleItemBinding>(holder.itemView)
                    trackingType?.let {
                        bindUnavailableItem(it, displayList[position] as ActionTrackingItem)
                    }
                }
                else -> {
                    val trackingType = DataBindingUtil.getBinding<SelectableToggleItemBinding>(holder.itemView)
                    trackingType?.let {
                        bindSelectableItem(it, displayList[position] as TrackingItem)
                    }
                }
            }
        }

        private fun bindSection(binding: SectionItemBinding, section: Section) {
            binding.sectionTitle.text = section.name.resolve(binding.root.context)
            // Clears all compound drawables so the header shows text only.
            binding.sectionTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }

        private fun bindEmptyState(binding: ItemXtInfiniteSearchBinding) {
            binding.text.text = getString(R.string.no_results)
            // Hides the progress bar this shared layout includes, so the placeholder shows a
            // static "no results".
            binding.progressBar.visibility = View.GONE
        }

        private fun bindSelectableItem(binding: SelectableToggleItemBinding, item: TrackingItem) {
            binding.text.text = item.displayName
            bindCheckbox(binding, item.trackingType)
            // Tapping an already selected row does nothing. No row deselects, so once a device is
            // picked from the list the selection never returns to null there.
            binding.root.setOnClickListener {
                if (!isSelected(item.trackingType)) {
                    selectItem(item.trackingType)
                    updateSaveButtonText(selection)
                }
            }
        }

        /**
         * The checkbox is hidden, so these rows can never become the selection. With an action
         * they show an underlined enroll link; without one they show the not-available text and
         * disabled label.
         */
        private fun bindUnavailableItem(binding: SelectableToggleItemBinding, item: ActionTrackingItem) {
            binding.text.text = item.displayName
            binding.checkbox.visibility = View.GONE
            binding.text.isEnabled = item.action != null
            binding.notAvailableText.visibility = if (item.action == null) View.VISIBLE else View.GONE
            binding.enrollText.visibility = if (item.action != null) View.VISIBLE else View.GONE
            binding.enrollText.paint?.let {
                it.isUnderlineText = true
            }
            // The listener is set on every row but acts only when an action uri exists. On
            // confirm, the uri is opened with an ACTION_VIEW intent.
            binding.enrollText.setOnClickListener {
                item.action?.let { uri ->
                    ConfirmDialog.Builder()
                        .setTitle(getString(R.string.xt_macropoint_enrollment))
                        .setMessage(getString(R.string.xt_macropoint_enrollment_message))
                        .setCancelable(false)
                        .setConfirmButton(getString(R.string.continue_str))
                        .setCancelButton(getString(R.string.cancel))
                        .setListener(object : ConfirmDialog.ConfirmDialogListener {
                            override fun onDismiss() {
                                /*no-op*/
                            }

                            override fun onConfirm(payload: String?) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = uri
                                startActivity(intent)
                            }

                        }).build()
                        .show(parentFragmentManager, null)
                }
            }
        }

        private fun bindCheckbox(binding: SelectableToggleItemBinding, type: TrackingType) {
            binding.checkbox.setImageResource(
                if (isSelected(type)) R.drawable.xt_ic_checkbox_checked
                else R.drawable.xt_ic_checkbox_unchecked
            )
        }

        /**
         * Matches by displayName rather than identity, so any two types sharing a displayName
         * count as the same selection.
         */
        private fun isSelected(item: TrackingType): Boolean {
            return item.displayName == selection?.displayName
        }

        // Refreshes the rows of the new and the previous selection
        private fun selectItem(tracking: TrackingType) {
            val start = System.currentTimeMillis()
            // Collects both the new and the old selection so the new row redraws checked and the
            // old one unchecked. For example, switching from mp to another type refreshes only the
            // rows whose displayName matches either one, including every row sharing that name.
            val toClear = ArrayList<TrackingType>()
            toClear.add(tracking)
            selection?.let {
                toClear.add(it)
            }
            selection = tracking
            displayList.forEachIndexed { index, it ->
                if (it is TrackingItem) {
                    if (toClear.any { device -> it.displayName == device.displayName }) {
                        notifyItemChanged(index)
                    }
                }
            }
            // Restores the save button that the save click disabled, since the user has now made a
            // new choice.
            binding.saveButton.isEnabled = true
            Logger.log("#SELECT process took ${System.currentTimeMillis() - start}millis")
        }
    }
}
