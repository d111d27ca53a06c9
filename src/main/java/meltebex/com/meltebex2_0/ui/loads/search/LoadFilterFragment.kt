/*
 * Shows the load-search filter screen and keeps its controls in step with a filter object copied
 * from the shared view model. When the entry animation finishes, the fragment copies the current
 * filters, writes default values and then the saved filters into the views, and only then attaches
 * listeners. Every later edit from a slider, text field, tab, switch, date picker or equipment
 * list changes that local copy. Each edit then goes through publishFilters, which hands the copy
 * to the view model and starts a new search. The view model reports the result count and loading
 * state back through observers.
 */
package meltebex.com.meltebex2_0.ui.loads.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.util.Pair
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.LoadsSearchFiltersBinding
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.helper.BannerStyle
import meltebex.com.meltebex2_0.helper.BannerStyler
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.DateTimePickers
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.RadiusMiles
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.SearchForm.LoadsFeedFilters
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.SearchForm.LoadsFeedFilters.PickupRequirements
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.SearchForm.LoadsFeedFilters.Range
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.SearchForm.LoadsFeedFilters.TimeModel
import meltebex.com.meltebex2_0.ui_xt.SelectableListAdapter
import app.model.EquipmentType
import logging.Logger
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.days

class LoadFilterFragment : SearchFragment() {
    /**
     * Local working copy of the view model's feed filters. It is first assigned in
     * onAnimationFinished and replaced by a fresh default object in clearFilters, so any method
     * that reads it before onAnimationFinished throws UninitializedPropertyAccessException.
     */
    private lateinit var filters: LoadsFeedFilters
    /**
     * Set in onCreateView. Every view access in this class relies on it, so no view work can run
     * before the view is created.
     */
    private lateinit var binding: LoadsSearchFiltersBinding

    /**
     * Restores the screen and filters to defaults and publishes them, so the search runs again
     * with no filters.
     */
    private fun clearFilters() {
        // The saved tab positions are reset first because setDefaultViewValues reads them to
        // choose which instruction tabs to select.
        viewModel.lastTrailerPickupInstructions = 0
        viewModel.lastTrailerDropoffInstructions = 0
        setDefaultViewValues()
        filters = LoadsFeedFilters()
        binding.apply {
            // setDefaultViewValues only sets hints on the range inputs, so the typed min and max
            // text is cleared here explicitly.
            distanceRangeLayout.minInput.getEditText()?.setText("")
            distanceRangeLayout.maxInput.getEditText()?.setText("")
            priceRangeLayout.minInput.getEditText()?.setText("")
            priceRangeLayout.maxInput.getEditText()?.setText("")
        }
        publishFilters()
        // Reselects the equipment list from the new default filter's equipment types.
        updateEquipmentList()
    }

    /**
     * The filter is updated and published before the adapter is told to mark every row, so the
     * search uses the full list of types.
     */
    private fun selectAllEquipment() {
        filters.equipmentType = EquipmentType.all()
        publishFilters()
        (binding.equipmentRecycler.adapter as? SelectableListAdapter<EquipmentType>)?.selectAll()
    }

    /**
     * Writes the copied filters into the views. It runs after setDefaultViewValues, so any field
     * whose filter value is null keeps its default.
     */
    private fun applyFiltersToViews() {

        // Origin Radius
        filters.originRadius?.let {
            // Slider steps 0 to 4 map to 25, 50, 100, 200 and 500 miles. This is the reverse of
            // radiusFromSliderValue, so MI100 puts the thumb at 2.
            when (it) {
                RadiusMiles.MI25 -> binding.originRadiusSlider.setValue(0f)
                RadiusMiles.MI50 -> binding.originRadiusSlider.setValue(1f)
                RadiusMiles.MI100 -> binding.originRadiusSlider.setValue(2f)
                RadiusMiles.MI200 -> binding.originRadiusSlider.setValue(3f)
                RadiusMiles.MI500 -> binding.originRadiusSlider.setValue(4f)
                else -> Logger.error("No radius")
            }
            binding.originRadiusValueText.text = filters.originRadius.toString()
        }

        // Destination Radius
        filters.destinationRadius?.let {
            when (it) {
                RadiusMiles.MI25 -> binding.destinationRadiusSlider.setValue(0f)
                RadiusMiles.MI50 -> binding.destinationRadiusSlider.setValue(1f)
                RadiusMiles.MI100 -> binding.destinationRadiusSlider.setValue(2f)
                RadiusMiles.MI200 -> binding.destinationRadiusSlider.setValue(3f)
                RadiusMiles.MI500 -> binding.destinationRadiusSlider.setValue(4f)
                else -> Logger.error("No radius")
            }
            binding.destinationRadiusValueText.text = filters.destinationRadius.toString()
        }

        // Distance Range
        filters.distanceRange?.let {
            // Stored values are doubles and are shown truncated, so 120.9 miles displays as 120. A
            // null end of the range shows an empty field.
            binding.distanceRangeLayout.minInput.getEditText()?.setText(it.minValue?.toInt()?.toString() ?: "")
            binding.distanceRangeLayout.maxInput.getEditText()?.setText(it.maxValue?.toInt()?.toString() ?: "")
        }

        // Price Range
        filters.priceRange?.let {
            binding.priceRangeLayout.minInput.getEditText()?.setText(it.minValue?.toInt()?.toString() ?: "")
            binding.priceRangeLayout.maxInput.getEditText()?.setText(it.maxValue?.toInt()?.toString() ?: "")
        }

        // Stops
        filters.allowStops?.let {
            binding.allowStopsSwitch.isChecked = it
        }

        // Date Field Text
        binding.pickupDateRangeEdit.setText("")
        // Both date fields are emptied first so that a null range never leaves stale text behind.
        binding.deliveryDateRangeEdit.setText("")
        val timeZone = filters.defaultTimeZone.id
        filters.pickupDateRange?.let {
            // Both date ranges are read at index 0 and index 1, so a stored range here must hold
            // at least two dates.
            val start = DateFormats.longDateFormat(timeZone).format(it[0].time)
            val end = DateFormats.longDateFormat(timeZone).format(it[1].time)
            val formattedString = "$start - $end"
            binding.pickupDateRangeEdit.setText(formattedString)
        }
        filters.deliveryDateRange?.let {
            val start = DateFormats.longDateFormat(timeZone).format(it[0].time)
            val end = DateFormats.longDateFormat(timeZone).format(it[1].time)
            binding.deliveryDateRangeEdit.setText("$start - $end")
        }

        // Ranges
        filters.pickupTimeFrom?.let{from ->
            filters.pickupTimeTo?.let { to ->
                binding.pickupRangeSlider.setValues(listOf(from.hours.toFloat(), to.hours.toFloat()))
                updateTimeRangeText(binding.pickupRangeSlider, binding.pickupTimeText)
            }
        }
        filters.deliveryTimeFrom?.let { from ->
            filters.deliveryTimeTo?.let { to ->
                binding.deliveryRangeSlider.setValues(listOf(from.hours.toFloat(), to.hours.toFloat()))
                updateTimeRangeText(binding.deliveryRangeSlider, binding.deliveryTimeText)
            }
        }
        filters.deliveryTimeTo?.let { applyTimeRange(it) }
    }

    /**
     * A mile value is committed either when its field loses focus or when the keyboard's Done
     * action is pressed.
     */
    private fun attachDistanceListeners() {
        val minInput = binding.distanceRangeLayout.minInput.getEditText()
        val maxInput = binding.distanceRangeLayout.maxInput.getEditText()

        minInput?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) onMinMilesCommitted(view as EditText)
        }

        maxInput?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) onMaxMilesCommitted(view as EditText)
        }

        minInput?.setOnEditorActionListener { view, actionId, _ ->
            val result = actionId == EditorInfo.IME_ACTION_DONE
            if (result) {
                onMinMilesCommitted(view as EditText)
                SnackbarHelper.hideKeyboard(view)
            }
            result
        }

        maxInput?.setOnEditorActionListener { view, actionId, _ ->
            val result = actionId == EditorInfo.IME_ACTION_DONE
            if (result) {
                onMaxMilesCommitted(view as EditText)
                SnackbarHelper.hideKeyboard(view)
            }
            result
        }
    }

    /**
     * Mirrors attachDistanceListeners for the price inputs, with the same focus-loss and Done
     * commit paths.
     */
    private fun attachPriceListeners() {
        val minPrice = binding.priceRangeLayout.minInput.getEditText()
        val maxPrice = binding.priceRangeLayout.maxInput.getEditText()

        minPrice?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) onMinPriceCommitted(view as EditText)
        }

        maxPrice?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) onMaxPriceCommitted(view as EditText)
        }

        minPrice?.setOnEditorActionListener { view, actionId, _ ->
            val result = actionId == EditorInfo.IME_ACTION_DONE
            if (result) {
                onMinPriceCommitted(view as EditText)
                SnackbarHelper.hideKeyboard(view)
            }
            result
        }

        maxPrice?.setOnEditorActionListener { view, actionId, _ ->
            val result = actionId == EditorInfo.IME_ACTION_DONE
            if (result) {
                onMaxPriceCommitted(view as EditText)
                SnackbarHelper.hideKeyboard(view)
            }
            result
        }
    }

    private fun updateEquipmentList() {
        val all = EquipmentType.all()
        // Labels are built in the same order as the equipment types, so each label lines up with
        // its type by index.
        val labels = ArrayList<String>().apply { all.forEach { add(it.displayName) } }
        val selected = filters.equipmentType
        (binding.equipmentRecycler.adapter as? SelectableListAdapter<EquipmentType>)?.setItems(all, labels, selected)
    }

    /**
     * Renders the slider's two thumbs as start and end times, for example 0 and 24 become midnight
     * to midnight.
     */
    private fun updateTimeRangeText(slider: RangeSlider, view: TextView) {
        val startHour = slider.values.first()
        val endHour = slider.values.last()
        Logger.debug("#RANGE: $startHour to $endHour")
        val start = formatTimeOnly(startHour)
        val end = formatTimeOnly(endHour)
        view.text = "$start - $end"
    }

    /**
     * Puts every control back to its default. Both radius sliders go to step 3 (200 miles), both
     * time sliders go to the full 0 to 24 span, and the stops switch is turned off.
     */
    private fun setDefaultViewValues() {
        binding.originRadiusSlider.setValue(3f)
        binding.destinationRadiusSlider.setValue(3f)
        val rad = RadiusMiles.MI200
        binding.originRadiusValueText.text = rad.toString()
        binding.destinationRadiusValueText.text = rad.toString()
        binding.distanceRangeLayout.minInput.hint = getString(R.string.xt_min_miles)
        binding.distanceRangeLayout.maxInput.hint = getString(R.string.xt_max_miles)
        binding.pickupRangeSlider.setValues(listOf(0f, 24f))
        binding.deliveryRangeSlider.setValues(listOf(0f, 24f))
        updateTimeRangeText(binding.pickupRangeSlider, binding.pickupTimeText)
        updateTimeRangeText(binding.deliveryRangeSlider, binding.deliveryTimeText)
        binding.pickupDateRangeEdit.setText("")
        binding.deliveryDateRangeEdit.setText("")
        binding.allowStopsSwitch.isChecked = false
        // Tab choices are restored from the view model, so they survive reopening the screen.
        binding.pickupInstructionsTabLayout.selectTab(binding.pickupInstructionsTabLayout.getTabAt(viewModel.lastTrailerPickupInstructions))
        binding.dropoffInstructionsTabLayout.selectTab(binding.dropoffInstructionsTabLayout.getTabAt(viewModel.lastTrailerDropoffInstructions))
    }

    /**
     * Uses a multi-select adapter, so every change to the selection replaces the equipment list in
     * the filters and publishes it.
     */
    private fun setupEquipmentRecycler() {
        val adapter = SelectableListAdapter(isSingleSelection = false, listener = object: SelectableListAdapter.SelectionListener<EquipmentType> {
            override fun onSelectionChanged(items: List<EquipmentType>) {
                filters.equipmentType = items
                publishFilters()
            }
        })
        binding.equipmentRecycler.adapter = adapter
        updateEquipmentList()
    }

    /**
     * When loading, the old count is blanked and the spinner is shown. When loading ends, only the
     * spinner is hidden, and the searchedLoads observer fills in the new count.
     */
    private fun setResultsLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.resultsCountText.text = ""
            binding.resultsLoading.visibility = View.VISIBLE
        } else {
            binding.resultsLoading.visibility = View.GONE
        }
    }

    private fun applyTimeRange(timeModel: TimeModel?) {
        timeModel ?: return
        filters.deliveryTimeTo = timeModel
    }

    /**
     * This is the only path by which local edits reach the view model. Each call also starts a new
     * search, so each committed change triggers a search.
     */
    private fun publishFilters() {
        viewModel.updateFeedFilters(filters)
        viewModel.performSearch()
    }

    /**
     * Parses the typed maximum. Text that is not a number becomes null and clears the field. A
     * maximum below the stored minimum, or below 0 when there is no minimum, shows a snackbar and
     * is dropped. For example, with a minimum of 300, typing 200 clears the field and stores
     * Range(300, null).
     */
    private fun onMaxMilesCommitted(view: EditText) {
        var max = view.text.toString().toDoubleOrNull()
        max?.let {
            if (it < (filters.distanceRange?.minValue ?: 0.0)) {
                SnackbarHelper.showSnackbar(binding.root, getString(R.string.xt_max_miles_error_message))
                max = null
            }
        }
        // The field shows the truncated whole number, but the untruncated double is what gets
        // stored in the range.
        view.setText(max?.toInt()?.toString() ?: "")
        filters.distanceRange = Range(filters.distanceRange?.minValue, max)
        publishFilters()
    }

    /**
     * Same rules as onMaxMilesCommitted, applied to the price range.
     */
    private fun onMaxPriceCommitted(view: EditText) {
        var max = view.text?.toString()?.toDoubleOrNull()
        max?.let {
            if (it < (filters.priceRange?.minValue ?: 0.0)) {
                SnackbarHelper.showSnackbar(binding.root, getString(R.string.xt_max_price_error_message))
                max = null
            }
        }
        view.setText(max?.toInt()?.toString() ?: "")
        filters.priceRange = Range(filters.priceRange?.minValue, max)
        publishFilters()
    }

    /**
     * A minimum above the stored maximum is dropped, with a snackbar. With no maximum the limit is
     * Double.MAX_VALUE, so any number is accepted. For example, a maximum of 100 and a typed 150
     * gives Range(null, 100).
     */
    private fun onMinMilesCommitted(view: EditText) {
        var min = view.text?.toString()?.toDoubleOrNull()
        min?.let {
            if (it > (filters.distanceRange?.maxValue ?: Double.MAX_VALUE)) {
                SnackbarHelper.showSnackbar(binding.root, getString(R.string.xt_max_miles_error_message))
                min = null
            }
        }
        view.setText(min?.toInt()?.toString() ?: "")
        filters.distanceRange = Range(min, filters.distanceRange?.maxValue)
        publishFilters()
    }

    /**
     * Same rules as onMinMilesCommitted, applied to the price range.
     */
    private fun onMinPriceCommitted(view: EditText) {
        var min = view.text.toString().toDoubleOrNull()
        min?.let {
            if (it > (filters.priceRange?.maxValue ?: Double.MAX_VALUE)) {
                SnackbarHelper.showSnackbar(binding.root, getString(R.string.xt_max_price_error_message))
                min = null
            }
        }
        view.setText(min?.toInt()?.toString() ?: "")
        filters.priceRange = Range(min, filters.priceRange?.maxValue)
        publishFilters()
    }

    /**
     * Builds today's date at the given whole hour in the filters' time zone and formats only the
     * time. The default Calendar is lenient, so hour 24 rolls over to midnight of the next day and
     * is shown like hour 0.
     */
    private fun formatTimeOnly(value: Float): String {
        val calendar = Calendar.getInstance(filters.defaultTimeZone).apply {
            set(Calendar.HOUR_OF_DAY, value.toInt())
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return DateFormats.timeOnlyFormat(filters.defaultTimeZone.id).format(calendar.timeInMillis)
    }

    /**
     * Only the exact values 0 to 4 map to a radius; any other value gives null, which callers
     * treat as no change.
     */
    private fun radiusFromSliderValue(value: Float): RadiusMiles? {
        val r = when (value) {
            0f -> RadiusMiles.MI25
            1f -> RadiusMiles.MI50
            2f -> RadiusMiles.MI100
            3f -> RadiusMiles.MI200
            4f -> RadiusMiles.MI500
            else -> null
        }
        return r
    }

    /**
     * Wires every control to its handler and subscribes to the search results. It is called after
     * the views have been filled, so restoring values does not trigger these change handlers.
     */
    private fun attachListeners() {
        attachDistanceListeners()
        attachPriceListeners()
        binding.resultsCountText.setOnClickListener { handleBackPress() }
        binding.selectAllEquipment.setOnClickListener { selectAllEquipment() }
        binding.allowStopsSwitch.setOnClickListener { onAllowStopsToggled() }
        binding.originRadiusSlider.addOnChangeListener { slider, value, fromUser -> onOriginRadiusChanged(slider, value, fromUser) }
        binding.originRadiusSlider.setLabelFormatter(this::formatOriginRadius)
        binding.destinationRadiusSlider.addOnChangeListener { slider, value, fromUser -> onDestinationRadiusChanged(slider, value, fromUser) }
        binding.destinationRadiusSlider.setLabelFormatter(this::formatDestinationRadius)
        binding.pickupRangeSlider.addOnChangeListener { slider, value, fromUser -> onPickupRangeChanged(slider, value, fromUser) }
        binding.pickupRangeSlider.setLabelFormatter(this::formatTimeOnly)
        binding.deliveryRangeSlider.addOnChangeListener { slider, value, fromUser -> onDeliveryRangeChanged(slider, value, fromUser) }
        binding.deliveryRangeSlider.setLabelFormatter(this::formatTimeOnly)
        binding.pickupDateRangeEdit.setOnClickListener { showDateRangePicker(true) }
        binding.deliveryDateRangeEdit.setOnClickListener { showDateRangePicker(false) }
        binding.resetFilters.setOnClickListener { clearFilters() }
        binding.header.imageBack.setOnClickListener { handleBackPress() }

        // Turns the result size into the count label. For example, 150 loads show as "100+", 1
        // uses the singular string, 7 shows as "7", and an empty list shows the no-loads text.
        viewModel.searchedLoads.observe(viewLifecycleOwner) { load ->
            val res = when {
                load.size > 100 -> "100+ " + getString(R.string.loads)
                load.size == 1 -> "1 " + getString(R.string.load)
                load.isNotEmpty() -> load.size.toString() + " " + getString(R.string.loads)
                else -> getString(R.string.no_loads)
            }
            binding.resultsCountText.text = res
        }

        // The loading flag drives setResultsLoading directly.
        viewModel.isSearchRefreshing.observe(viewLifecycleOwner, this::setResultsLoading)

        // Listeners are cleared before the listener is added. Tab position 0 means no requirement
        // (null), 1 means live, and any higher position means the other option.
        binding.pickupInstructionsTabLayout.clearOnTabSelectedListeners()
        binding.pickupInstructionsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The selected position is saved on the view model so setDefaultViewValues can restore
            // it later. It is then turned into the pickup requirement and published.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.let {
                    val pos = it.position
                    viewModel.lastTrailerPickupInstructions = pos
                    when (pos) {
                        0 -> filters.pickupRequirements = null
                        1 -> filters.pickupRequirements = PickupRequirements.livePickup
                        else -> filters.pickupRequirements = PickupRequirements.preloaded
                    }
                    publishFilters()
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

        })

        binding.dropoffInstructionsTabLayout.clearOnTabSelectedListeners()
        binding.dropoffInstructionsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Same position mapping as the pickup tabs. Position 0 clears the dropoff requirement,
            // 1 means live dropoff, and higher positions mean drop trailer.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.let {
                    val pos = it.position
                    viewModel.lastTrailerDropoffInstructions = pos
                    when (pos) {
                        0 -> filters.dropoffRequirements = null
                        1 -> filters.dropoffRequirements = LoadsFeedFilters.DropoffRequirements.liveDropoff
                        else -> filters.dropoffRequirements = LoadsFeedFilters.DropoffRequirements.dropTrailer
                    }
                    publishFilters()
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

        })
    }

    /**
     * Slider label text, for example step 2 gives the 100-mile label. A value outside the steps
     * gives an empty label.
     */
    private fun formatDestinationRadius(value: Float) = radiusFromSliderValue(value)?.let { getString(R.string.formatted_mi, it.miles.toString()) } ?: ""

    private fun formatOriginRadius(value: Float) = radiusFromSliderValue(value)?.let { getString(R.string.formatted_mi, it.miles.toString()) } ?: ""

    private fun onAllowStopsToggled() {
        filters.allowStops = binding.allowStopsSwitch.isChecked
        publishFilters()
    }

    /**
     * Opens a picker limited to the next 30 days from the tracker's current time. A stored range
     * is preselected only when it holds more than one date, using its first and last entries.
     */
    private fun showDateRangePicker(pickup: Boolean) {
        val defaultTimeZoneId = filters.defaultTimeZone.id
        val start = TimeZoneTracker.getInstance().now().time
        val end = start + 30.days.inWholeMilliseconds

        val title = if (pickup) R.string.pickup_date_range else R.string.dropoff_date_range
        val d = if (pickup) filters.pickupDateRange else filters.deliveryDateRange
        val range = if (d == null) null else{
            if (d.count() > 1) {
                Pair(d.first().time, d.last().time)
            }
            else null
        }
        DateTimePickers.showDateRangePicker(childFragmentManager, getString(title), defaultTimeZoneId, start, end, range, object : DateTimePickers.DateRangeCallback {
            // Stores the chosen start and end as a two-item list, which is the shape
            // applyFiltersToViews reads. It then publishes and shows the dates formatted in the
            // time zone the picker returned.
            override fun onDateRangeSelected(start: Long, end: Long, timezone: String) {
                val list = arrayListOf(Date(start), Date(end))
                if (pickup) filters.pickupDateRange = list
                else        filters.deliveryDateRange = list
                publishFilters()

                val s = DateFormats.longDateFormat(timezone).format(start)
                val e = DateFormats.longDateFormat(timezone).format(end)
                val et = if (pickup) {
                    binding.pickupDateRangeEdit
                }
                else binding.deliveryDateRangeEdit
                et.setText("$s - $e")
            }
        })
    }

    /**
     * Updates both the visible radius text and the matching filter field for the chosen side, then
     * publishes.
     */
    private fun applyRadius(radius: RadiusMiles, origin: Boolean) {
        if (origin) {
            binding.originRadiusValueText.text = radius.toString()
            filters.originRadius = radius
        } else {
            binding.destinationRadiusValueText.text = radius.toString()
            filters.destinationRadius = radius
        }
        publishFilters()
    }

    /**
     * The order matters here. The filters are copied first, because every later step reads them.
     * Defaults are applied before saved values so that unset fields fall back to defaults.
     * Listeners are attached last, so filling the views does not republish.
     */
    override fun onAnimationFinished() {
        binding.header.setPageTitle(getString(R.string.filters))
        // Working on a copy keeps edits out of the view model's form until publishFilters sends
        // them.
        filters = viewModel.searchAllForm.loadsFeedFilters.copy()
        setDefaultViewValues()
        applyFiltersToViews()
        attachListeners()
        setupEquipmentRecycler()
    }

    /**
     * Tells the view model that the filters screen is closing before the normal back-stack
     * handling runs.
     */
    override fun popBackStackIfPossible(): Boolean {
        viewModel.onFiltersClosed()
        return super.popBackStackIfPossible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadsSearchFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isBannerEnabled() = false

    /**
     * Any slider value that maps to a radius is applied and published, and haptic feedback plays
     * on every change.
     */
    private fun onOriginRadiusChanged(slider: Slider, value: Float, fromUser: Boolean) {
        radiusFromSliderValue(value)?.let { applyRadius(it, origin = true) }
        BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
    }

    private fun onDestinationRadiusChanged(slider: Slider, value: Float, fromUser: Boolean) {
        radiusFromSliderValue(value)?.let { applyRadius(it, origin = false) }
        BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
    }

    /**
     * Reads both thumbs rather than the single changed value, and stores them as whole hours with
     * zero minutes. For example, thumbs at 6 and 18 store 6:00 and 18:00.
     */
    private fun onPickupRangeChanged(slider: RangeSlider, value: Float, fromUser: Boolean) {
        updateTimeRangeText(slider, binding.pickupTimeText)
        val from = slider.values.first().toInt()
        val to = slider.values.last().toInt()
        filters.pickupTimeFrom = TimeModel(from, 0)
        filters.pickupTimeTo = TimeModel(to, 0)
        publishFilters()
        BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
    }

    /**
     * Same steps as onPickupRangeChanged, applied to the delivery time window.
     */
    private fun onDeliveryRangeChanged(slider: RangeSlider, value: Float, fromUser: Boolean) {
        updateTimeRangeText(slider, binding.deliveryTimeText)
        val from = slider.values.first().toInt()
        val to = slider.values.last().toInt()
        filters.deliveryTimeFrom = TimeModel(from, 0)
        filters.deliveryTimeTo = TimeModel(to, 0)
        publishFilters()
        BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
    }

    companion object {
        fun newInstance(): LoadFilterFragment {
            val f = LoadFilterFragment()
            return f
        }

        /**
         * Alias for newInstance. The fragment takes no arguments.
         */
        fun create() = newInstance()
    }
}
