/*
 * Builds the filter screen for one loads tab and writes every change straight back into that tab.
 * The filter type comes from the fragment arguments, and the tab is looked up through viewModel.
 * Each control (date pickers, status checklist, driver/truck/trailer lists, price fields,
 * origin/destination fields) builds a copy of the tab's current filters with one field changed. It
 * passes that copy to applyFilters, which hands it to the tab and can re-render the inputs through
 * bindFiltersToViews. All wiring happens in onAnimationFinished, which needs binding from
 * onCreateView and sets tab; from then on every listener reads tab.filters when it fires. When the
 * user leaves with active filters, popBackStackIfPossible logs a search event, and the nested
 * SelectableItemsAdapter shows long checklists collapsed to four rows behind a show-more row.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Mission
import meltebex.com.meltebex2_0.databinding.ActiveFiltersBinding
import meltebex.com.meltebex2_0.databinding.CheckboxItemBinding
import meltebex.com.meltebex2_0.databinding.TitleTextBindingBase
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.datamanagement.TrailerRepository
import meltebex.com.meltebex2_0.datamanagement.TruckStore
import meltebex.com.meltebex2_0.helper.BrowsingEventType
import meltebex.com.meltebex2_0.helper.BrowsingHistory
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.DateTimePickers
import meltebex.com.meltebex2_0.helper.LoadsSearchEventData
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.SelectableListAdapter
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters.BidStatus
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model.LoadStatus

/**
 * Filter screen pushed on top of the active loads list; one instance edits the filters of exactly
 * one tab, chosen by the FILTER_KEY argument.
 */
class FilterFragment : ActiveLoadsFragment() {

    /**
     * Inflated in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActiveFiltersBinding
    /**
     * Set only in onAnimationFinished when the argument is present; listeners read tab.filters at
     * event time, so each edit builds on the most recently applied filters rather than on a
     * setup-time snapshot.
     */
    private lateinit var tab: LoadsViewModel.LoadsTab

    companion object {
        /**
         * Bundle key holding the filter type as a string, which onAnimationFinished and
         * popBackStackIfPossible parse with FilterType.valueOf.
         */
        private const val FILTER_KEY = "filterKey"
        /**
         * Stores filterType.toString(); since it is read back with valueOf, that string has to be
         * the enum constant's name or parsing throws IllegalArgumentException.
         */
        fun newInstance(filterType: LoadsViewModel.LoadsFilters.FilterType): FilterFragment {
            return FilterFragment().apply {
                arguments = Bundle().apply { putString(FILTER_KEY, filterType.toString()) }
            }
        }
    }

    override fun isBannerEnabled() = false

    /**
     * Only inflates the layout; all listener and data wiring waits for onAnimationFinished so it
     * runs once the screen transition completes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActiveFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Main setup: it parses the filter type, resolves the tab, wires the type-specific controls,
     * then renders the current filters and attaches the shared listeners, in that order.
     */
    override fun onAnimationFinished() {
        // Price inputs start hidden; only the MySchedule, MyBidsOffers and FleetSchedule branches
        // reveal them, and only for a company admin.
        updatePriceRangeVisibility(userIsAdmin = false)
        val filterTypeString = arguments?.getString(FILTER_KEY)
        if (filterTypeString != null) {
            // valueOf throws IllegalArgumentException if the stored string is not a FilterType
            // constant name.
            val filterType = LoadsViewModel.LoadsFilters.FilterType.valueOf(filterTypeString)
            tab = viewModel.getTabForFilter(filterType)
            // Snapshot used to seed initial selections and handed to setupFilterListeners; later
            // callbacks use tab.filters instead so they do not overwrite newer edits.
            val currentFilters = tab.filters
            when (currentFilters.filterType) {
                LoadsViewModel.LoadsFilters.FilterType.MySchedule -> {
                    // The two booleans are (isPickup, isStart), so these four fields map to pickup
                    // start/end and dropoff start/end; the same mapping repeats in every
                    // date-based branch.
                    binding.bookedPickupStartDateEdit.setOnClickListener { showDatePicker(true, true) }
                    binding.bookedPickupEndDateEdit.setOnClickListener { showDatePicker(true, false) }
                    binding.bookedDropoffStartDateEdit.setOnClickListener { showDatePicker(false, true) }
                    binding.bookedDropoffEndDateEdit.setOnClickListener { showDatePicker(false, false) }
                    binding.resetDateRanges.apply {
                        // ORs in the underline flag so the reset control looks like a link without
                        // clearing its other paint flags.
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        setOnClickListener { clearDateRanges() }
                    }

                    // Builds two parallel lists where index i of allTitles is the label of
                    // allStatuses[i], the shape setItems expects.
                    val allStatuses = mutableListOf<LoadStatus>()
                    val allTitles = mutableListOf<String>()
                    for (status in LoadsViewModel.LoadsFilters.getLoadStatusesFor(filterType)) {
                        allStatuses.add(status)
                        allTitles.add(status.label)
                    }
                    // Any checkbox change replaces only loadStatus in the current filters and,
                    // through the default refresh, re-renders the other inputs.
                    binding.statusRecycler.adapter = SelectableListAdapter(false, object : SelectableListAdapter.SelectionListener<LoadStatus> {
                        override fun onSelectionChanged(selectedItems: List<LoadStatus>) {
                            applyFilters(tab.filters.copy(loadStatus = selectedItems))
                        }
                    }).apply {
                        setItems(allStatuses, allTitles, currentFilters.loadStatus)
                    }
                    // Adds the truck and trailer lists, plus drivers when the filters are fleet
                    // filters.
                    bindAssignmentLists(currentFilters)

                    // The cast expects viewModel to return a ScheduleLoadsTab for this type; any
                    // other tab class throws ClassCastException here.
                    val myTab = tab as LoadsViewModel.ScheduleLoadsTab
                    val currentUser = UserSessionStore.getInstance().currentUser
                    if (currentUser?.isCompanyAdmin == true) {
                        updatePriceRangeVisibility(true)
                    }
                    // Clears every observer this view lifecycle owner has on the LiveData before
                    // adding one, so running setup again does not stack duplicate count updates.
                    myTab.schedule.removeObservers(viewLifecycleOwner)
                    myTab.schedule.observe(viewLifecycleOwner) { items ->
                        val allLoads = items.filterIsInstance<Mission>().flatMap { mission -> mission.loads }
                        updateResultsCount(allLoads.size)
                    }
                }
                // Past branch has no assignment lists and no results observer here; its count
                // comes from observeLoadingState when the tab is a PastLoadsSearch.
                LoadsViewModel.LoadsFilters.FilterType.MyPast -> {
                    binding.bookedPickupStartDateEdit.setOnClickListener { showDatePicker(true, true) }
                    binding.bookedPickupEndDateEdit.setOnClickListener { showDatePicker(true, false) }
                    binding.bookedDropoffStartDateEdit.setOnClickListener { showDatePicker(false, true) }
                    binding.bookedDropoffEndDateEdit.setOnClickListener { showDatePicker(false, false) }
                    binding.resetDateRanges.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        setOnClickListener { clearDateRanges() }
                    }

                    val allStatuses = mutableListOf<LoadStatus>()
                    val allTitles = mutableListOf<String>()
                    for (status in LoadsViewModel.LoadsFilters.getLoadStatusesFor(filterType)) {
                        allStatuses.add(status)
                        allTitles.add(status.label)
                    }
                    binding.statusRecycler.adapter = SelectableListAdapter(false, object : SelectableListAdapter.SelectionListener<LoadStatus> {
                        override fun onSelectionChanged(selectedItems: List<LoadStatus>) {
                            applyFilters(tab.filters.copy(loadStatus = selectedItems))
                        }
                    }).apply {
                        setItems(allStatuses, allTitles, currentFilters.loadStatus)
                    }

                }
                // Same date wiring, but the checklist filters on BidStatus and its changes replace
                // bidStatus instead of loadStatus.
                LoadsViewModel.LoadsFilters.FilterType.MyBidsOffers -> {
                    binding.bookedPickupStartDateEdit.setOnClickListener { showDatePicker(true, true) }
                    binding.bookedPickupEndDateEdit.setOnClickListener { showDatePicker(true, false) }
                    binding.bookedDropoffStartDateEdit.setOnClickListener { showDatePicker(false, true) }
                    binding.bookedDropoffEndDateEdit.setOnClickListener { showDatePicker(false, false) }
                    binding.resetDateRanges.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        setOnClickListener { clearDateRanges() }
                    }

                    val allBidStatuses = mutableListOf<BidStatus>()
                    val allTitles = mutableListOf<String>()
                    for (bidStatus in LoadsViewModel.LoadsFilters.getBidStatusesFor(filterType)) {
                        allBidStatuses.add(bidStatus)
                        allTitles.add(bidStatus.label)
                    }
                    binding.statusRecycler.adapter = SelectableListAdapter(false, object : SelectableListAdapter.SelectionListener<BidStatus> {
                        override fun onSelectionChanged(selectedItems: List<BidStatus>) {
                            applyFilters(tab.filters.copy(bidStatus = selectedItems))
                        }
                    }).apply {
                        setItems(allBidStatuses, allTitles, currentFilters.bidStatus)
                    }
                    // The results count here is the plain size of the bids-and-offers list, with
                    // no mission flattening.
                    val myTab = tab as LoadsViewModel.BidsAndOffersLoadsTab
                    myTab.bidsAndOffersLiveData.removeObservers(viewLifecycleOwner)
                    myTab.bidsAndOffersLiveData.observe(viewLifecycleOwner) { loads ->
                        updateResultsCount(loads.size)
                    }
                    val currentUser = UserSessionStore.getInstance().currentUser
                    if (currentUser?.isCompanyAdmin == true) {
                        updatePriceRangeVisibility(true)
                    }
                }
                // Mirrors the MySchedule branch: load status checklist, assignment lists,
                // flattened load count and admin-only price inputs.
                LoadsViewModel.LoadsFilters.FilterType.FleetSchedule -> {
                    binding.bookedPickupStartDateEdit.setOnClickListener { showDatePicker(true, true, ) }
                    binding.bookedPickupEndDateEdit.setOnClickListener { showDatePicker(true, false,) }
                    binding.bookedDropoffStartDateEdit.setOnClickListener { showDatePicker(false, true,) }
                    binding.bookedDropoffEndDateEdit.setOnClickListener { showDatePicker(false, false,) }
                    binding.resetDateRanges.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        setOnClickListener { clearDateRanges() }
                    }

                    val allStatuses = mutableListOf<LoadStatus>()
                    val allTitles = mutableListOf<String>()
                    for (status in LoadsViewModel.LoadsFilters.getLoadStatusesFor(filterType)) {
                        allStatuses.add(status)
                        allTitles.add(status.label)
                    }
                    binding.statusRecycler.adapter = SelectableListAdapter(false, object : SelectableListAdapter.SelectionListener<LoadStatus> {
                        override fun onSelectionChanged(selectedItems: List<LoadStatus>) {
                            applyFilters(tab.filters.copy(loadStatus = selectedItems))
                        }
                    }).apply {
                        setItems(allStatuses, allTitles, currentFilters.loadStatus)
                    }
                    bindAssignmentLists(currentFilters)
                    val myTab = tab as LoadsViewModel.ScheduleLoadsTab
                    myTab.schedule.removeObservers(viewLifecycleOwner)
                    myTab.schedule.observe(viewLifecycleOwner) { items ->
                        val allLoads = items.filterIsInstance<Mission>().flatMap { mission -> mission.loads }
                        updateResultsCount(allLoads.size)
                    }
                    val currentUser = UserSessionStore.getInstance().currentUser
                    if (currentUser?.isCompanyAdmin == true) {
                        updatePriceRangeVisibility(true)
                    }
                }
                // Mirrors MyPast: date ranges and load statuses only.
                LoadsViewModel.LoadsFilters.FilterType.FleetPast -> {
                    binding.bookedPickupStartDateEdit.setOnClickListener { showDatePicker(true, true,) }
                    binding.bookedPickupEndDateEdit.setOnClickListener { showDatePicker(true, false,) }
                    binding.bookedDropoffStartDateEdit.setOnClickListener { showDatePicker(false, true,) }
                    binding.bookedDropoffEndDateEdit.setOnClickListener { showDatePicker(false, false,) }
                    binding.resetDateRanges.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        setOnClickListener { clearDateRanges() }
                    }

                    val allStatuses = mutableListOf<LoadStatus>()
                    val allTitles = mutableListOf<String>()
                    for (status in LoadsViewModel.LoadsFilters.getLoadStatusesFor(filterType)) {
                        allStatuses.add(status)
                        allTitles.add(status.label)
                    }
                    binding.statusRecycler.adapter = SelectableListAdapter(false, object : SelectableListAdapter.SelectionListener<LoadStatus> {
                        override fun onSelectionChanged(selectedItems: List<LoadStatus>) {
                            applyFilters(tab.filters.copy(loadStatus = selectedItems))
                        }
                    }).apply {
                        setItems(allStatuses, allTitles, currentFilters.loadStatus)
                    }
                }
                // Unassigned loads get date ranges only; the status checklist, its label and its
                // select-all control are hidden, and no adapter is installed for statusRecycler.
                LoadsViewModel.LoadsFilters.FilterType.FleetUnassigned -> {
                    binding.bookedPickupStartDateEdit.setOnClickListener { showDatePicker(true, true,) }
                    binding.bookedPickupEndDateEdit.setOnClickListener { showDatePicker(true, false,) }
                    binding.bookedDropoffStartDateEdit.setOnClickListener { showDatePicker(false, true,) }
                    binding.bookedDropoffEndDateEdit.setOnClickListener { showDatePicker(false, false,) }
                    binding.resetDateRanges.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        setOnClickListener { clearDateRanges() }
                    }

                    // No load status filters for unassigned
                    binding.statusRecycler.visibility = View.GONE
                    binding.statusLabel.visibility = View.GONE
                    binding.selectAllStatus.visibility = View.GONE
                    val myTab = tab as LoadsViewModel.UnassignedLoadsSearch
                    // The count here is the number of missions, not loads inside them.
                    myTab.missionsLiveData.observe(viewLifecycleOwner) { missions ->
                        updateResultsCount(missions.size)
                    }
                }
                // These types show the retry snackbar and go back, but execution still continues
                // to the shared setup lines after the when block.
                LoadsViewModel.LoadsFilters.FilterType.MyUnresolved, LoadsViewModel.LoadsFilters.FilterType.FleetUnresolved,
                -> {
                    // Filters are not enabled for these tabs
                    SnackbarHelper.showRetrySnackbar(binding.root, getString(R.string.generic_error_retry))
                    handleBackPress()
                }
            }
            // header is nullable in the binding, so the title is set only when the layout provides
            // that header.
            binding.header?.textHeader?.text = getString(R.string.filters)
            // Only acts when the tab is a PastLoadsSearch; other tabs rely on the observers
            // registered in their branch.
            observeLoadingState(tab)
            // Renders the filters before setupFilterListeners attaches the origin/destination
            // watchers, so this initial setText does not echo back into applyFilters.
            bindFiltersToViews(tab.filters)
            // Receives the setup-time snapshot; its filterType decides whether the location fields
            // appear, and its defaultFilters are what the reset control applies.
            setupFilterListeners(currentFilters)
        } else {
            // Without a filter type argument there is nothing to edit, so the screen reports an
            // error and closes.
            SnackbarHelper.showRetrySnackbar(binding.root, getString(R.string.generic_error_retry))
            handleBackPress()
        }
    }

    /**
     * false hides the label and both inputs; true shows them and attaches the price listeners, but
     * only after re-checking that the current session user is a company admin.
     */
    private fun updatePriceRangeVisibility(userIsAdmin: Boolean) {
        if (!userIsAdmin) {
            binding.priceRangeLabel.visibility = View.GONE
            binding.rateRangeLayout.minInput.visibility = View.GONE
            binding.rateRangeLayout.maxInput.visibility = View.GONE
            return
        } else if (UserSessionStore.getInstance().currentUser?.isCompanyAdmin == true) {
            binding.priceRangeLabel.visibility = View.VISIBLE
            binding.rateRangeLayout.minInput.visibility = View.VISIBLE
            binding.rateRangeLayout.maxInput.visibility = View.VISIBLE
            // Runs on every true call, and each call replaces the focus and editor-action
            // listeners instead of adding to them.
            setupPriceInputListeners()
            return
        }
    }

    /**
     * Wires the controls shared by all filter types; the location block stays hidden unless the
     * type is MySchedule, FleetSchedule or MyBidsOffers.
     */
    private fun setupFilterListeners(filters: LoadsViewModel.LoadsFilters) {
        binding.resultsCountText.setOnClickListener { handleBackPress() }
        binding.header?.imageBack?.setOnClickListener { handleBackPress() }
        // Reset uses the filters captured at setup, while select-all on the next line reads
        // tab.filters when clicked.
        binding.resetFilters.setOnClickListener { resetAllFilters(filters) }
        binding.selectAllStatus.setOnClickListener { clearStatusFilters(tab.filters)}
        binding.locationContainer.visibility = View.GONE
        if (listOf(
                LoadsViewModel.LoadsFilters.FilterType.MySchedule,
                LoadsViewModel.LoadsFilters.FilterType.FleetSchedule,
                LoadsViewModel.LoadsFilters.FilterType.MyBidsOffers
            ).contains(filters.filterType)) {
            binding.originEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Trims the typed text; an empty field produces an empty string rather than
                    // null.
                    val origin: String? = s?.toString()?.let { it.trim().toString() }
                    // shouldRefreshInputs is false because bindFiltersToViews calls setText on
                    // this field, which would fire this watcher again and reset the cursor on
                    // every keystroke.
                    applyFilters(tab.filters.copy(origin = origin), shouldRefreshInputs = false)
                }
            })

            binding.destinationEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val destination: String? = s?.toString()?.let { it.trim().toString() }
                    applyFilters(tab.filters.copy(destination = destination), shouldRefreshInputs = false)
                }
            })
            binding.locationContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the defaults, which also redraws every input, then re-checks all status rows in the
     * checklist; the safe cast makes the second step a no-op where no status adapter was
     * installed.
     */
    private fun resetAllFilters(filters: LoadsViewModel.LoadsFilters) {
        val defaultFilters = filters.defaultFilters
        applyFilters(defaultFilters)
        (binding.statusRecycler.adapter as? SelectableListAdapter<*>)?.selectAll()
    }

    /**
     * Only the statuses go back to their defaults through withDefaultStatuses; dates, prices,
     * location and assignments stay as they are.
     */
    private fun clearStatusFilters(filters: LoadsViewModel.LoadsFilters) {
        val updatedFilters = filters.withDefaultStatuses()
        applyFilters(updatedFilters)
        (binding.statusRecycler.adapter as? SelectableListAdapter<*>)?.selectAll()
    }


    /**
     * Each price field is validated when it loses focus or when the keyboard's Done action fires;
     * validation also applies the filter, and the field is then rewritten as a whole number.
     */
    private fun setupPriceInputListeners() {
        binding.rateRangeLayout.minInput.editText?.let { minInput ->
            // Setup focus change listener
            minInput.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val validatedValue = validateMinPrice(minInput.text.toString())
                    // Shows the validated value truncated to an int, so typing 150.75 stores
                    // 150.75 in the filters but displays 150, and the next validation parses 150
                    // again. A rejected or empty value clears the field.
                    minInput.setText(validatedValue?.toInt()?.toString() ?: "")
                }
            }

            // Setup Enter key listener
            minInput.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val validatedValue = validateMinPrice(minInput.text.toString())
                    minInput.setText(validatedValue?.toInt()?.toString() ?: "")
                    SnackbarHelper.hideKeyboard(v)
                    // Returning true consumes the Done action after hiding the keyboard; other
                    // actions fall through to default handling.
                    true
                } else false
            }
        }

        binding.rateRangeLayout.maxInput.editText?.let { maxInput ->
            // Setup focus change listener
            maxInput.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Mirrors the minimum field: a rejected or unparsable maximum is applied as
                    // null and the field is cleared.
                    val validatedValue = validateMaxPrice(maxInput.text.toString())
                    maxInput.setText(validatedValue?.toInt()?.toString() ?: "")
                }
            }

            // Setup Enter key listener
            maxInput.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val validatedValue = validateMaxPrice(maxInput.text.toString())
                    maxInput.setText(validatedValue?.toInt()?.toString() ?: "")
                    SnackbarHelper.hideKeyboard(v)
                    true
                } else false
            }
        }
    }

    /**
     * While a past-loads search runs, the count text is blanked and a spinner is shown; when it
     * ends, the count is taken from tab.totalResults.
     */
    private fun observeLoadingState(tab: LoadsViewModel.LoadsTab) {
        if (tab is LoadsViewModel.PastLoadsSearch) {
            // Removes earlier observers for this owner so repeated setup keeps a single loading
            // observer.
            tab.isSearchingLiveData.removeObservers(viewLifecycleOwner)
            tab.isSearchingLiveData.observe(viewLifecycleOwner) {
                if (it) {
                    binding.resultsCountText.text = ""
                    binding.resultsLoading.visibility = View.VISIBLE
                } else {
                    updateResultsCount(tab.totalResults)
                    binding.resultsLoading.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Opens a date picker for one of the four range ends; the picked date is checked against the
     * other three bounds before it is applied.
     */
    private fun showDatePicker(isPickup: Boolean, isStart: Boolean) {
        val today = LoadCardBinder.getWeekStartMillis()
        // cutoffTime is the value from LoadCardBinder.getWeekStartMillis() minus 8 days
        // (691,200,000 ms); futureCutoff is now plus the same 8 days.
        val cutoffTime = today - TimeUnit.DAYS.toMillis(8)
        val futureCutoff = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(8)

        // Determine min/max dates based on tab type
        val minDate =
            when (tab.filters.filterType) {
                // Forward-looking tabs cannot pick earlier than cutoffTime and get no upper limit.
                LoadsViewModel.LoadsFilters.FilterType.MySchedule,
                LoadsViewModel.LoadsFilters.FilterType.MyBidsOffers,
                LoadsViewModel.LoadsFilters.FilterType.FleetSchedule,
                LoadsViewModel.LoadsFilters.FilterType.FleetUnassigned,
                -> cutoffTime
                else -> null
            }

        val maxDate =
            when (tab.filters.filterType) {
                // Past and unresolved tabs cannot pick later than futureCutoff and get no lower
                // limit.
                LoadsViewModel.LoadsFilters.FilterType.MyPast,
                LoadsViewModel.LoadsFilters.FilterType.FleetPast,
                LoadsViewModel.LoadsFilters.FilterType.MyUnresolved,
                LoadsViewModel.LoadsFilters.FilterType.FleetUnresolved,
                -> futureCutoff
                else -> null
            }

        // Start fields use the generic date title and end fields the end-date title; the picker
        // works in the device's default time zone.
        DateTimePickers.showDatePicker(
            childFragmentManager,
            title = getString(
                if (isStart) {
                    R.string.date
                } else {
                    R.string.end_date
                }
            ),
            timezone = TimeZone.getDefault().id,
            minDate = minDate,
            maxDate = maxDate,
            currentSelection = if (isPickup) {
                // Opens on the bound currently stored for this field, or on the current time when
                // that bound is unset.
                if (isStart) tab.filters.firstAppointmentStart
                else tab.filters.firstAppointmentEnd
            } else {
                if (isStart) tab.filters.lastAppointmentStart
                else tab.filters.lastAppointmentEnd
            } ?: System.currentTimeMillis(),
            selectionType = if (isStart) {
                // Start fields snap to the start of the chosen day and end fields to its end, so a
                // same-day start and end still cover that whole day.
                DateTimePickers.ConversionType.StartOfDay
            } else {
                DateTimePickers.ConversionType.EndOfDay
            },
            listener = object : DateTimePickers.DateSelectionCallback {
                override fun onDateSelected(
                    selectedDate: Long,
                    timeZoneId: String
                ) {
                    // Reads the filters at selection time, so bounds chosen in earlier picker
                    // sessions are honoured.
                    val newFilters = tab.filters
                    if (isPickup) {
                        if (isStart) {
                            // A pickup start later than the pickup end is rejected; an unset end
                            // becomes Long.MAX_VALUE, so any start passes.
                            if (selectedDate > (newFilters.firstAppointmentEnd ?: Long.MAX_VALUE)) {
                                SnackbarHelper.showSnackbar(
                                    binding.root,
                                    getString(R.string.xt_start_date_must_be_before_end_date_message)
                                )
                                return
                            }
                            // Ensure pickup date is before dropoff dates
                            val earliestDropoff = newFilters.lastAppointmentStart
                                ?: newFilters.lastAppointmentEnd
                                ?: Long.MAX_VALUE
                            if (selectedDate > earliestDropoff) {
                                SnackbarHelper.showSnackbar(
                                    binding.root,
                                    getString(R.string.xt_pickup_date_must_be_before_dropoff_dates_message)
                                )
                                return
                            }
                            applyFilters(newFilters.copy(firstAppointmentStart = selectedDate))
                        } else {
                            // A pickup end earlier than the pickup start is rejected; an unset
                            // start becomes Long.MIN_VALUE and never blocks.
                            if (selectedDate < (newFilters.firstAppointmentStart
                                    ?: Long.MIN_VALUE)
                            ) {
                                SnackbarHelper.showSnackbar(
                                    binding.root,
                                    getString(R.string.xt_end_date_must_be_after_start_date_message)
                                )
                                return
                            }
                            // Ensure pickup date is before dropoff dates
                            val earliestDropoff = newFilters.lastAppointmentStart
                                ?: newFilters.lastAppointmentEnd
                                ?: Long.MAX_VALUE
                            if (selectedDate > earliestDropoff) {
                                SnackbarHelper.showSnackbar(
                                    binding.root,
                                    getString(R.string.xt_pickup_date_must_be_before_dropoff_dates_message)
                                )
                                return
                            }
                            // Stored only after both checks pass; applyFilters then redraws the
                            // date fields with the new value.
                            applyFilters(newFilters.copy(firstAppointmentEnd = selectedDate))
                        }
                    } else {
                        if (isStart) {
                            // A dropoff start later than the dropoff end is rejected, with the
                            // same MAX_VALUE fallback as on the pickup side.
                            if (selectedDate > (newFilters.lastAppointmentEnd ?: Long.MAX_VALUE)) {
                                SnackbarHelper.showSnackbar(
                                    binding.root,
                                    getString(R.string.xt_start_date_must_be_before_end_date_message)
                                )
                                return
                            }
                            // Ensure dropoff date is after pickup dates
                            val latestPickup = newFilters.firstAppointmentEnd
                                ?: newFilters.firstAppointmentStart
                                ?: Long.MIN_VALUE
                            if (selectedDate < latestPickup) {
                                SnackbarHelper.showSnackbar(
                                    binding.root,
                                    getString(R.string.xt_dropoff_date_must_be_after_pickup_dates_message)
                                )
                                return
                            }
                            applyFilters(newFilters.copy(lastAppointmentStart = selectedDate))
                        } else {
                            // A dropoff end earlier than the dropoff start is rejected; an unset
                            // start never blocks.
                            if (selectedDate < (newFilters.lastAppointmentStart
                                    ?: Long.MIN_VALUE)
                            ) {
                                SnackbarHelper.showSnackbar(
                                    binding.root,
                                    getString(R.string.xt_end_date_must_be_after_start_date_message)
                                )
                                return
                            }
                            // Ensure dropoff date is after pickup dates
                            val latestPickup = newFilters.firstAppointmentEnd
                                ?: newFilters.firstAppointmentStart
                                ?: Long.MIN_VALUE
                            if (selectedDate < latestPickup) {
                                SnackbarHelper.showSnackbar(
                                    binding.root,
                                    getString(R.string.xt_dropoff_date_must_be_after_pickup_dates_message)
                                )
                                return
                            }
                            applyFilters(newFilters.copy(lastAppointmentEnd = selectedDate))
                        }
                    }
                }
            }
        )
    }

    /**
     * Nulls all four bounds at once; the default refresh then blanks the four date fields.
     */
    private fun clearDateRanges() {
        applyFilters(
            tab.filters.copy(
                firstAppointmentStart = null,
                firstAppointmentEnd = null,
                lastAppointmentStart = null,
                lastAppointmentEnd = null
            )
        )
    }

    /**
     * Parses the text, where a blank or non-numeric entry gives null. A value below the minimum
     * (0.0 when no minimum is set) is rejected with a snackbar. The result is applied even when
     * rejected, so with min 100 typing 50 clears maxPrice instead of keeping the previous one.
     */
    private fun validateMaxPrice(text: String): Double? {
        val currentFilters = tab.filters
        var value = text.toDoubleOrNull()
        if (value != null && value < (currentFilters.minPrice ?: 0.0)) {
            SnackbarHelper.showSnackbar(binding.root, getString(R.string.xt_max_price_error_message))
            value = null
        }
        applyFilters(currentFilters.copy(maxPrice = value))
        return value
    }

    /**
     * Mirror of validateMaxPrice: a minimum above the maximum (Double.MAX_VALUE when unset) is
     * rejected and minPrice is cleared.
     */
    private fun validateMinPrice(text: String): Double? {
        val currentFilters = tab.filters
        var value = text.toDoubleOrNull()
        if (value != null && value > (currentFilters.maxPrice ?: Double.MAX_VALUE)) {
            SnackbarHelper.showSnackbar(binding.root, getString(R.string.xt_max_price_error_message))
            value = null
        }
        applyFilters(currentFilters.copy(minPrice = value))
        return value
    }

    /**
     * Redraws every input from the given filters. The date fields are blanked first so that null
     * bounds render as empty, and the set bounds are then written back.
     */
    private fun bindFiltersToViews(loadsFilters: LoadsViewModel.LoadsFilters) {
        binding.bookedPickupStartDateEdit.setText("")
        binding.bookedPickupEndDateEdit.setText("")
        binding.bookedDropoffStartDateEdit.setText("")
        binding.bookedDropoffEndDateEdit.setText("")

        // Prices are shown truncated to whole numbers, and null becomes an empty string.
        val minPrice = loadsFilters.minPrice?.toInt()?.toString() ?: ""
        val maxPrice = loadsFilters.maxPrice?.toInt()?.toString() ?: ""

        binding.rateRangeLayout.minInput.editText?.setText(minPrice)
        binding.rateRangeLayout.maxInput.editText?.setText(maxPrice)
        loadsFilters.firstAppointmentStart?.let { value ->
            val formatted =
                DateFormats.longDateFormat(loadsFilters.timeZone.id).format(value)
            binding.bookedPickupStartDateEdit.setText(formatted)
        }
        loadsFilters.firstAppointmentEnd?.let { value ->
            val formatted =
                DateFormats.longDateFormat(loadsFilters.timeZone.id).format(value)
            binding.bookedPickupEndDateEdit.setText(formatted)
        }
        loadsFilters.lastAppointmentStart?.let { value ->
            val formatted =
                DateFormats.longDateFormat(loadsFilters.timeZone.id).format(value)
            binding.bookedDropoffStartDateEdit.setText(formatted)
        }
        loadsFilters.lastAppointmentEnd?.let { value ->
            val formatted =
                DateFormats.longDateFormat(loadsFilters.timeZone.id).format(value)
            binding.bookedDropoffEndDateEdit.setText(formatted)
        }
        (binding.driversRecycler.adapter as? SelectableItemsAdapter)?.setSelectedItems(loadsFilters.drivers)
        (binding.trucksRecycler.adapter as? SelectableItemsAdapter)?.setSelectedItems(loadsFilters.trucks)
        (binding.trailersRecycler.adapter as? SelectableItemsAdapter)?.setSelectedItems(loadsFilters.trailers)
        // Setting these texts fires the origin/destination watchers where they are attached; they
        // re-apply the same value without a refresh, so the calls do not loop.
        binding.originEdit.setText(loadsFilters.origin)
        binding.destinationEdit.setText(loadsFilters.destination)
    }

    /**
     * Any positive count is shown with the formatted loads string; zero or less shows the no-loads
     * text.
     */
    private fun updateResultsCount(count: Int) {
        binding.resultsCountText.text =
            if (count > 0) {
                getString(R.string.number_loads_formatted, count.toString())
            } else {
                getString(R.string.no_loads)
            }
    }

    /**
     * Before leaving, logs one browsing event describing the search if at least one filter is
     * active, then always defers to the inherited back-stack handling.
     */
    override fun popBackStackIfPossible(): Boolean {
        val filterTypeString = arguments?.getString(FILTER_KEY)
        if (filterTypeString != null) {
            val filterType = LoadsViewModel.LoadsFilters.FilterType.valueOf(filterTypeString)
            if (tab.filters.countActiveFilters() > 0) {
                // Maps each filterable type to its event; MyUnresolved and FleetUnresolved with
                // active filters reach the else branch and throw.
                val eventType = when (filterType) {
                    LoadsViewModel.LoadsFilters.FilterType.MySchedule -> BrowsingEventType.loadsScheduleSearch
                    LoadsViewModel.LoadsFilters.FilterType.FleetSchedule -> BrowsingEventType.fleetScheduleSearch
                    LoadsViewModel.LoadsFilters.FilterType.MyPast -> BrowsingEventType.loadsPastSearch
                    LoadsViewModel.LoadsFilters.FilterType.FleetPast -> BrowsingEventType.fleetPastSearch
                    LoadsViewModel.LoadsFilters.FilterType.MyBidsOffers -> BrowsingEventType.bidsAndOffersSearch
                    LoadsViewModel.LoadsFilters.FilterType.FleetUnassigned -> BrowsingEventType.unassignedSearch
                    else -> throw Throwable("Should never see filters for unresolved")
                }

                // Only the outer date bounds are logged: pickup start as startDate and dropoff end
                // as endDate.
                val eventData = LoadsSearchEventData(
                    origin = tab.filters.origin,
                    destination = tab.filters.destination,
                    minRate = tab.filters.minPrice,
                    maxRate = tab.filters.maxPrice,
                    loadStatus = tab.filters.loadStatus,
                    bidOfferStatus = tab.filters.bidStatus,
                    startDate = tab.filters.firstAppointmentStart,
                    endDate = tab.filters.lastAppointmentEnd,
                    drivers = tab.filters.drivers,
                    trucks = tab.filters.trucks,
                    trailers = tab.filters.trailers,
                )

                BrowsingHistory.logEvent(
                    eventType,
                    eventData = eventData,
                )
            }
        }

        // Logging never changes the result; whether the fragment was popped is decided by the
        // parent implementation.
        return super.popBackStackIfPossible()
    }


    /**
     * Builds the assignment lists. Drivers appear only for fleet filters and are fetched once
     * through RxJava. Trucks come from an observed LiveData, and trailers come from a second Rx
     * stream. Selections are seeded before the items arrive, so checkboxes show correctly once the
     * handlers supply the rows.
     */
    private fun bindAssignmentLists(currentFilters: LoadsViewModel.LoadsFilters) {
        if (currentFilters.isFleet) {
            val driversAdapter = SelectableItemsAdapter(
                listener = object : SelectableItemsAdapter.OnSelectionChangedListener {
                    override fun onSelectionChanged(selectedItems: List<String>) {
                        // Driver changes replace only the drivers list and skip the input refresh,
                        // so other fields are left untouched.
                        applyFilters(tab.filters.copy(drivers = selectedItems), shouldRefreshInputs = false)
                    }
                }
            )
            driversAdapter.setSelectedItems(currentFilters.drivers)

            // The fetch runs on the IO scheduler and delivers its result on the main thread, where
            // the adapter can be touched.
            val drivers = UserSessionStore.getInstance()
                .fetchDrivers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Tracked in compositeDisposable so it can be disposed together with the other
            // subscriptions held there.
            compositeDisposable.add(
                drivers.subscribe(
                    { result ->
                        DriversFilterHandler(driversAdapter, this).invoke(result)
                    },
                    { e ->
                        Timber.e(
                            "#FILTERSASSIGNMENT failed to fetch drivers",
                            e
                        )
                        // On a failed fetch the whole drivers section is hidden rather than shown
                        // empty.
                        binding.driversContainer.visibility = View.GONE
                    },
                )
            )
            // Installed immediately and empty; its rows appear when the handler receives the
            // fetched drivers.
            binding.driversRecycler.adapter = driversAdapter
        }
        val trucksAdapter = SelectableItemsAdapter(
            listener = object : SelectableItemsAdapter.OnSelectionChangedListener {
                override fun onSelectionChanged(selectedItems: List<String>) {
                    applyFilters(tab.filters.copy(trucks = selectedItems), shouldRefreshInputs = false)
                }
            }
        )
        trucksAdapter.setSelectedItems(currentFilters.trucks)
        val trucks = TruckStore.getInstance().trucks
        // Drops earlier observers for this owner before observing, so the truck list is fed by one
        // observer.
        trucks.removeObservers(viewLifecycleOwner)
        trucks.observe(viewLifecycleOwner) { result ->
            TrucksFilterHandler(trucksAdapter, this).invoke(result)
        }
        binding.trucksRecycler.adapter = trucksAdapter

        val trailersAdapter = SelectableItemsAdapter(
            listener = object : SelectableItemsAdapter.OnSelectionChangedListener {
                override fun onSelectionChanged(selectedItems: List<String>) {
                    applyFilters(tab.filters.copy(trailers = selectedItems), shouldRefreshInputs = false)
                }
            }
        )
        trailersAdapter.setSelectedItems(currentFilters.trailers)
        // Same threading as drivers: subscribe on IO, observe on the main thread; a failure hides
        // the trailers section.
        val trailers = TrailerRepository.getInstance().trailersList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            trailers.subscribe(
                { result ->
                    TrailersFilterHandler(trailersAdapter, this).invoke(result)
                },
                { e ->
                    Timber.e(
                        "#FILTERSASSIGNMENT failed to fetch trailers",
                        e
                    )
                    binding.trailersContainer.visibility = View.GONE
                },
            )
        )
        binding.trailersRecycler.adapter = trailersAdapter

        // The assignment section is made visible whenever this runs, even if one of the lists
        // later hides itself on error.
        binding.assignmentContainer.visibility = View.VISIBLE
    }

    /**
     * Single path for every filter change: the tab receives the new filters first. The inputs are
     * redrawn only when shouldRefreshInputs is true, which text and checklist callbacks turn off
     * to avoid feeding setText back into themselves.
     */
    fun applyFilters(filters: LoadsViewModel.LoadsFilters, shouldRefreshInputs: Boolean = true) {
        tab.applyFilters(filters)
        if (shouldRefreshInputs) {
            bindFiltersToViews(filters)
        }
    }

    /**
     * A flattened RecyclerView Adapter that can display a list of optionally selectable items,
     * with optional increasing/decreasing accordion behavior, depending on the number of items.
     */
    class SelectableItemsAdapter(
        private val listener: OnSelectionChangedListener
    ) : RecyclerView.Adapter<SelectableItemsAdapter.ViewHolder>() {

        /**
         * Receives a fresh copy of the selected ids after each checkbox click.
         */
        interface OnSelectionChangedListener {
            fun onSelectionChanged(selectedItems: List<String>)
        }

        /**
         * All items commingled that we want to be visible in the recycler view.
         */
        private val items = mutableListOf<Any>()

        /**
         * A source list of all selectable items.
         */
        private val selectableItems = mutableListOf<SelectableItem>()

        /**
         * The set of items that are currently selected.
         */
        private val selectedItems = ArrayList<String>()

        /**
         * View type 0 is the show-more/less row and 1 is a checkbox row; onCreateViewHolder
         * inflates the matching layout.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is ExpandItem -> 0
                else -> 1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewBinding = when (viewType) {
                0 -> TitleTextBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
                else -> CheckboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            // The holder keeps only the root view; onBindViewHolder recovers the typed binding
            // through DataBindingUtil.getBinding.
            return ViewHolder(viewBinding.root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The expand row shows show-less with an up chevron when expanded and show-more with a
            // down chevron otherwise; a click flips the state in place.
            if (item is ExpandItem) {
                val viewBinding = DataBindingUtil.getBinding<TitleTextBindingBase>(holder.itemView)
                viewBinding?.apply {
                    title.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        text = App.appContext().getString(
                            if (item.isExpanded()) R.string.show_less else R.string.show_more
                        )
                        setCompoundDrawablesWithIntrinsicBounds(
                            if (item.isExpanded()) R.drawable.ic_chevron_up_rounded_vector else R.drawable.ic_chevron_down_rounded_vector,
                            0,
                            0,
                            0
                        )
                    }
                    root.setOnClickListener {
                        SnackbarHelper.debounceClick(it)
                        toggleExpanded(item)
                    }
                }
            } else if (item is SelectableItem) {
                val viewBinding =
                    DataBindingUtil.getBinding<CheckboxItemBinding>(holder.itemView)
                viewBinding?.apply {
                    checkbox.apply {
                        text = item.title
                        // Check state is derived from the selected id set on every bind, so
                        // recycled rows do not keep a stale check.
                        isChecked = selectedItems.contains(item.id)
                        setOnClickListener {
                            SnackbarHelper.debounceClick(it)
                            // A CheckBox has already toggled isChecked before its click listener
                            // runs, so the id is added when it became checked and removed when it
                            // became unchecked.
                            if (isChecked) {
                                selectedItems.add(item.id)
                            } else {
                                selectedItems.remove(item.id)
                            }
                            // Passes a copy so the listener cannot mutate the adapter's own
                            // selection list.
                            listener.onSelectionChanged(selectedItems.toList())
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int = items.size

        /**
         * Sets the selectable items to latest list of selectable items.
         */
        fun setSelectableItems(selectableItems: List<SelectableItem>) {
            // Replaces the whole source list and rebuilds the visible rows, keeping the current
            // expanded state.
            this.selectableItems.clear()
            this.selectableItems.addAll(selectableItems)
            updateVisibleItems()
        }

        /**
         * Sets the selected IDs of selectable items to latest list of selected item IDs.
         */
        fun setSelectedItems(selectedItems: List<String>) {
            // Replaces the selection, then rebuilds and redraws all rows so every checkbox
            // reflects it.
            this.selectedItems.clear()
            this.selectedItems.addAll(selectedItems)
            updateVisibleItems()
        }

        /**
         * Rebuilds the visible items and notifies that the data has changed.
         */
        @SuppressLint("NotifyDataSetChanged")
        private fun updateVisibleItems() {
            // Reuses the existing expand row to keep its state; if the list has none, a new
            // collapsed one is made. With 6 items collapsed there are 4 items plus the expand row,
            // 5 rows; expanded, 7 rows. With 4 or fewer items there is no expand row, so the next
            // rebuild starts collapsed.
            val lastExpandItem = items.lastOrNull() as? ExpandItem ?: ExpandItem()
            items.clear()
            if (selectableItems.size > 4) {
                if (lastExpandItem.isExpanded()) {
                    items.addAll(selectableItems)
                } else {
                    items.addAll(selectableItems.take(4))
                }
                items.add(lastExpandItem)
            } else {
                items.addAll(selectableItems)
            }
            // A full refresh is used because the row count and layout can both change here.
            notifyDataSetChanged()
        }

        /**
         * Flips the state and edits the list in place. Expanding 7 items inserts items 4 to 6 at
         * position 4, which pushes the expand row from index 4 to 7. Collapsing removes those same
         * items.
         */
        private fun toggleExpanded(item: ExpandItem) {
            item.setExpanded(!item.isExpanded())
            val size = selectableItems.size

            if (item.isExpanded()) {
                items.addAll(
                    4,
                    selectableItems.subList(4, size)
                )
                notifyItemRangeInserted(4, selectableItems.subList(4, size).size)
            } else {
                // removeAll matches by SelectableItem equality (title and id), not by identity.
                items.removeAll(selectableItems.subList(4, size).toSet())
                notifyItemRangeRemoved(4, selectableItems.subList(4, size).size)
            }

            // Rebinds the expand row so its label and chevron match the new state; indexOf finds
            // it because the list holds one ExpandItem.
            notifyItemChanged(items.indexOf(item))
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    /**
     * Value type for one checkbox row; equality on both title and id is what lets toggleExpanded
     * remove the hidden rows with removeAll.
     */
    class SelectableItem(val title: String, val id: String){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectableItem) return false
            if (title != other.title) return false
            if (id != other.id) return false
            return true
        }

        /**
         * Combines the two field hashes with the usual factor 31, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "SelectableItem(title=$title, id=$id)"
        }


    }
    /**
     * Mutable marker for the show-more/less row; equality and hash depend only on the expanded
     * flag, so any two rows in the same state compare equal.
     */
    class ExpandItem(private var expanded: Boolean = false) {

        fun isExpanded(): Boolean {
            return expanded
        }

        fun setExpanded(expanded: Boolean) {
            this.expanded = expanded
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExpandItem) return false
            return expanded == other.expanded
        }

        override fun hashCode(): Int {
            // Expanded rows hash to 1 and collapsed rows to 0, matching equals.
            return if (expanded) 1 else 0
        }

        override fun toString(): String {
            return "ExpandItem(expanded=$expanded)"
        }


    }

}
