/*
 * Shows a form for creating or updating a lane and sends the result to LaneRepository. Once the
 * entry animation ends, onAnimationFinished picks a starting Lane. That is none for a blank form,
 * one built from load details in the arguments, or a saved one looked up by id. populateLane turns
 * it into the LaneRequest held in request and wires every widget from it. The place and expiry
 * pickers write into request as soon as the user chooses. Days, equipment, radii, hazmat and
 * minimum price are read from the widgets only when the button is pressed, then submitLane merges
 * them and saveLane creates or updates the lane, optionally fetching matches afterwards.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.lanes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.slider.Slider
import app.model.EquipmentType
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.api.models.Lane
import meltebex.com.meltebex2_0.api.models.Lane.DayOfWeek
import meltebex.com.meltebex2_0.api.models.Lane.LaneCostObject
import meltebex.com.meltebex2_0.api.models.Lane.LaneLocationObject
import meltebex.com.meltebex2_0.api.models.Lane.RadiusOption
import meltebex.com.meltebex2_0.api.models.LaneRequest
import meltebex.com.meltebex2_0.api.models.LaneRequest.Cost
import meltebex.com.meltebex2_0.api.models.LaneRequest.Location
import meltebex.com.meltebex2_0.databinding.LoadsLanesCreateEditBinding
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.datamanagement.LaneRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.BannerStyle
import meltebex.com.meltebex2_0.helper.BannerStyler
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.DateTimePickers
import meltebex.com.meltebex2_0.helper.PlaceSearchHelper
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_xt.SelectableListAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import kotlin.jvm.internal.Ref

/**
 * Expects its arguments from newInstance or newInstanceForLoad. Nothing in the form is set up
 * until onAnimationFinished runs, so request must not be read before then.
 */
class LaneFormFragment : BaseFragment() {

    private lateinit var binding: LoadsLanesCreateEditBinding
    /**
     * Working copy of the lane being edited. It is assigned first in populateLane and afterwards
     * only replaced through copy calls in the pickers and submitLane. Because it is lateinit,
     * reading it before populateLane runs throws.
     */
    private lateinit var request: LaneRequest

    override fun isBannerEnabled(): Boolean =
        false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; every setup and listener method below
        // reaches the widgets through this binding.
        binding = LoadsLanesCreateEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAnimationFinished() {
        // The loader is turned off only at the end of populateLane, so it spans both the immediate
        // paths and the repository lookup.
        showLoading(true)

        val argsBundle = arguments
        val laneId: String? = argsBundle?.getString(EXTRA_LANE_ID)
        val pickupLocationCityStateName = argsBundle?.getString(EXTRA_PICKUP_LOCATION_NAME)

        // A non-blank lane id gives the update wording for both header and button; a null or blank
        // id gives the create wording.
        binding.header.text = getString(
            if (laneId?.isNotBlank() == true) R.string.xt_update_lane else R.string.xt_create_lane
        )
        // The lambda given to the header's tooltip closes the fragment.
        SnackbarHelper.attachTooltip(binding.header, SnackbarHelper.SPos.START) { closeFragment() }

        binding.laneButton.text = getString(
            if (laneId?.isNotBlank() == true) R.string.xt_update_lane else R.string.xt_create_lane
        )

        val userId = UserSessionStore.instance.currentUser?.id
        val dot = UserSessionStore.instance.currentUser?.carrier?.dot

        // Both values are copied into every request, so a missing or blank one ends the screen
        // with an error before any form is built.
        if (userId.isNullOrBlank() || dot.isNullOrBlank()) {
            SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
            closeFragment()
            return
        }

        // There are three start paths. A blank id with a pickup name gives a draft from load data,
        // a blank id without one gives an empty form, and a non-blank id loads the saved lane.
        if (laneId.isNullOrBlank()) {
            if (pickupLocationCityStateName != null) {
                // On this path, any missing string argument returns without building the form.
                val args = argsBundle ?: return
                // getDouble yields 0.0 for an absent key, so the coordinates are not checked the
                // way the strings are.
                val l = args.getDouble(EXTRA_PICKUP_LOCATION_LAT)
                val ln = args.getDouble(EXTRA_PICKUP_LOCATION_LON)
                val dropoffLocationCityStateName = args.getString(EXTRA_DROPOFF_LOCATION_NAME) ?: return
                val dl = args.getDouble(EXTRA_DROPOFF_LOCATION_LAT)
                val dlng = args.getDouble(EXTRA_DROPOFF_LOCATION_LON)
                val e = args.getString(EXTRA_EQUIPMENT_TYPE) ?: return
                val minRate = args.getString(EXTRA_MIN_RATE) ?: return
                val hazmat = args.getBoolean(EXTRA_IS_HAZMAT)
                // The draft starts out available on every day at both ends.
                val days = DayOfWeek.values().toList()

                // The draft has no id and a radius of 200 at both ends, which radiusToSliderValue
                // maps to slider index 3. It uses the load's rate as the minimum cost. Its expiry
                // text is empty, so setupExpireDate cannot parse it and leaves the date field
                // blank.
                val lane = Lane(
                    userId = userId,
                    carrierDot = dot,
                    id = null,
                    origin = LaneLocationObject(
                        point = LaneLocationObject.Point(lat = "$l", lon = "$ln"),
                        radius = "200",
                        availability = LaneLocationObject.Availability(
                            dayOfWeek = days
                        ),
                        locationName = pickupLocationCityStateName
                    ),
                    destination = LaneLocationObject(
                        point = LaneLocationObject.Point(lat = "$dl", lon = "$dlng"),
                        radius = "200",
                        availability = LaneLocationObject.Availability(
                            dayOfWeek = days
                        ),
                        locationName = dropoffLocationCityStateName
                    ),
                    equipmentType = e,
                    cost = LaneCostObject(min = minRate),
                    recommendations = null,
                    allowStops = true,
                    hazmat = hazmat,
                    expireTimestamp = "",
                    lastUpdatedAt = "",
                )
                // Passing true makes onLaneButtonClicked compute lane != null && !true, which is
                // false, so this draft is created rather than updated.
                populateLane(lane, userId, dot, true)
            } else {
                populateLane(null, userId, dot)
            }
        } else {
            // take(1) uses only the first emission of the lane list, so later repository changes
            // never run populateLane again.
            compositeDisposable.add(
                LaneRepository.instance.lanes
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { lanes ->
                            val lane = lanes.firstOrNull { it.id == laneId }
                            // An id missing from that list closes the form with an error instead
                            // of falling back to a blank form.
                            if (lane != null) {
                                populateLane(lane, userId, dot)
                            } else {
                                Timber.e("Could not find matching lane")
                                SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                                closeFragment()
                            }
                        },
                        {
                            // A failed lookup also shows an error and closes the form.
                            Timber.e(it)
                            SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))

                            closeFragment()
                        }
                    )
            )
        }
    }

    /**
     * isEdit is not stored anywhere; only the button listener captures it, together with the
     * original lane.
     */
    private fun populateLane(lane: Lane?, userId: String, dot: String, isEdit: Boolean = false) {
        // From a lane, the request comes from LaneRequest.fromLane; without one it carries only
        // the user, the DOT and a null id.
        request = lane?.let { LaneRequest.fromLane(it) } ?: LaneRequest(
            userId = userId,
            carrierDot = dot,
            id = null
        )

        // request is assigned before these calls because each of them reads it to seed its
        // widgets.
        setupDayAndEquipmentLists()
        setupSliders()
        setupExpireDate()
        setupLocations()
        binding.hazmatSwitch.isChecked = request.hazmat

        // The button gets its listener only here, so it does nothing until a lane has been
        // populated.
        binding.laneButton.setOnClickListener {
            onLaneButtonClicked(it, lane, isEdit)
        }

        showLoading(false)
    }

    private fun onLaneButtonClicked(view: View, lane: Lane?, isEdit: Boolean) {
        SnackbarHelper.dismiss(view)
        // Only a lane loaded by id is updated: lane set and isEdit false gives true. The load
        // draft (isEdit true) and the blank form (lane null) both give false, which means create.
        submitLane(isEdit = lane != null && !isEdit)
    }

    private fun submitLane(isEdit: Boolean) {
        val origin = request.origin
        val originPointSet = origin?.point != null
        val destination = request.destination
        val destPointSet = destination?.point != null
        // At least one end needs a point. Only when both ends are left as anywhere is the submit
        // refused.
        if (!originPointSet && !destPointSet) {
            SnackbarHelper.showError(
                binding.root,
                getString(R.string.origin_or_destination_needed_messasge)
            )
            return
        }

        // Both adapters are found by casting. If a cast fails, the day list becomes null and
        // equipment falls back to any.
        val daysAdapter = binding.originDaysRecycler.adapter as? SelectableListAdapter<DayOfWeek>
        val equipmentAdapter = binding.equipmentRecycler.adapter as? SelectableListAdapter<EquipmentType>

        // The adapter is single-selection, so only the first selected item counts. No selection
        // also gives EquipmentType.any, and its enum name is what is sent.
        val selectedEquipmentType = equipmentAdapter?.getSelectedItems()?.filterIsInstance<EquipmentType>()?.firstOrNull() ?: EquipmentType.any
        val equipmentValue = selectedEquipmentType.name
        val hazmat = binding.hazmatSwitch.isChecked

        // The radius goes from slider value to index to RadiusOption to miValue text; for example,
        // 2.0 becomes 2, then MI100, then its miValue. copy keeps the existing point and name, and
        // a missing origin starts from an empty Location.
        val newOrigin = (request.origin ?: Location()).copy(
            radius = toRadiusOption(binding.originRadiusSlider.value.toInt()).miValue.toString(),
            availability = Location.Availability(dayOfWeek = daysAdapter?.getSelectedItems()?.filterIsInstance<DayOfWeek>())
        )

        // This works the same way as the origin, using the destination day list and slider.
        val daysAdapter2 = binding.destinationDaysRecycler.adapter as? SelectableListAdapter<DayOfWeek>
        val newDestination = (request.destination ?: Location()).copy(
            radius = toRadiusOption(binding.destinationRadiusSlider.value.toInt()).miValue.toString(),
            availability = Location.Availability(dayOfWeek = daysAdapter2?.getSelectedItems()?.filterIsInstance<DayOfWeek>())
        )

        // The minimum cost is the slider value truncated to an integer, so 1500.0 becomes "1500".
        val newCost = (request.cost ?: Cost()).copy(
            min = binding.minPriceSlider.value.toInt().toString()
        )

        // Only these five fields are overwritten. The expiry and the picked points and names carry
        // over from request.
        request = request.copy(
            hazmat = hazmat,
            origin = newOrigin,
            destination = newDestination,
            cost = newCost,
            equipmentType = equipmentValue
        )

        // The merged request is stored before it is sent, so a failed save keeps the user's
        // choices for another press.
        saveLane(request, isEdit)
    }

    /**
     * Serves both as the slider label and as the value text. Zero shows the no-minimum string; any
     * other value is passed through SnackbarHelper.format into the dollar template.
     */
    private fun answerFormatter(value: Int): String {
        return if (value == 0) getString(R.string.no_min_price) else {
            getString(R.string.dollar_sign_formatted, SnackbarHelper.format(value.toDouble()))
        }
    }

    /**
     * Maps a slider index to a radius option: 0 to 3 give MI25, MI50, MI100 and MI200, and 4 or
     * any other index gives MI500.
     */
    private fun toRadiusOption(value: Int): RadiusOption {
        return when (value) {
            0 -> RadiusOption.MI25
            1 -> RadiusOption.MI50
            2 -> RadiusOption.MI100
            3 -> RadiusOption.MI200
            else -> RadiusOption.MI500
        }
    }

    // Rounds down to a multiple of 500
    private fun roundPriceToStep(price: Float): Float {
        // Example: 1234.5 / 500 = 2.469, toInt gives 2, and 2 × 500 gives 1000.0.
        return (price / 500).toInt() * 500f
    }

    /**
     * The reverse of toRadiusOption for stored radius text: "25" gives 0, "50" gives 1, "100"
     * gives 2 and "200" gives 3. Null, non-numeric or any other number lands on 4, the MI500
     * position.
     */
    private fun radiusToSliderValue(radius: String?): Float {
        return when (radius?.toIntOrNull()) {
            25 -> 0f
            50 -> 1f
            100 -> 2f
            200 -> 3f
            else -> 4f
        }
    }

    private fun setupExpireDate() {
        // The expiry is kept as epoch milliseconds in text. A null or unparsable value, such as
        // the empty string on a load draft, leaves the field untouched.
        val expireTimestamp = request.expireTimestamp
        if (expireTimestamp != null) {
            val timestamp = expireTimestamp.toLongOrNull()
            if (timestamp != null) {
                // The date is formatted in the tracked time zone, the same zone the picker is
                // given.
                binding.dateEdit.setText(
                    DateFormats.longDateFormat(TimeZoneTracker.instance.timeZone.id).format(timestamp)
                )
            }
        }
        binding.dateEdit.setOnClickListener {
            openExpirePicker(it)
        }
    }

    private fun openExpirePicker(view: View) {
        SnackbarHelper.dismiss(view)
        // one year from now
        val twelve = TimeZoneTracker.instance.now().time + 31536000000L
        var selection = twelve
        // A parsable stored expiry replaces that default as the initial selection.
        request.expireTimestamp?.let {
            val timestamp = it.toLongOrNull()
            if (timestamp != null) selection = timestamp
        }

        // The window runs from 30 to 365 days after now, both measured from TimeZoneTracker's
        // clock when the picker opens.
        DateTimePickers.showDatePicker(
            fragmentManager = this.childFragmentManager,
            title = getString(R.string.xt_expiration_date),
            timezone = TimeZoneTracker.instance.timeZone.id,
            // 30 days from now
            minDate = TimeZoneTracker.instance.now().time + 2592000000L,
            maxDate = twelve,
            currentSelection = selection,
            selectionType = DateTimePickers.ConversionType.StartOfDay,
            listener = object : DateTimePickers.DateSelectionCallback {
                // The date is formatted in the zone the picker reports. The raw milliseconds
                // become the new expiry on request, which submitLane keeps when it merges the
                // other fields.
                override fun onDateSelected(milliseconds: Long, timezone: String) {
                    val formatter = DateFormats.longDateFormat(timezone)
                    binding.dateEdit.setText(formatter.format(milliseconds))
                    request = request.copy(
                        expireTimestamp = milliseconds.toString()
                    )
                }
            }
        )
    }

    private fun setupLocations() {
        // A missing name shows the anywhere string, the same text the pickers write when no place
        // comes back.
        binding.originEdit.setText(request.origin?.locationName ?: getString(R.string.anywhere))
        binding.originEdit.setOnClickListener {
            openOriginPicker(it)
        }

        binding.destinationEdit.setText(request.destination?.locationName ?: getString(R.string.anywhere))
        binding.destinationEdit.setOnClickListener {
            openDestinationPicker(it)
        }
    }

    private fun openOriginPicker(view: View) {
        SnackbarHelper.dismiss(view)
        // The current field text seeds the search, or an empty string if the field is blank.
        PlaceSearchHelper.showLocationPicker(
            activity = requireActivity() as AppCompatActivity,
            hint = getString(R.string.destination),
            value = binding.originEdit.text?.takeIf { it.isNotBlank() }?.toString() ?: "",
            iconStart = R.drawable.xt_icon_green_teardrop_up_arrow,
            iconTint = R.color.xt_green,
            showIconOnResults = false,
            isFullAddressSearch = false,
            listener = object : PlaceSearchHelper.PlaceSelectionListener {
                override fun onLocationSelected(place: GeoPlace?) {
                    // A null place clears both point and name, which turns the origin into
                    // anywhere. Radius and days carry over through copy.
                    val location = (request.origin ?: Location()).copy(
                       point = place?.let { LaneRequest.Location.Point(lat = it.lat.toString(), lon = it.lon.toString()) },
                       locationName = place?.address
                    )

                    binding.originEdit.setText(location.locationName ?: getString(R.string.anywhere))

                    request = request.copy(
                        origin = location
                    )
                }
            }
        )
    }

    private fun openDestinationPicker(view: View) {
        SnackbarHelper.dismiss(view)
        PlaceSearchHelper.showLocationPicker(
            activity = requireActivity() as AppCompatActivity,
            hint = getString(R.string.destination),
            value = binding.destinationEdit.text?.takeIf { it.isNotBlank() }?.toString() ?: "",
            iconStart = R.drawable.xt_icon_yellow_teardrop_down_arrow,
            iconTint = R.color.xt_yellow,
            showIconOnResults = false,
            isFullAddressSearch = false,
            listener = object : PlaceSearchHelper.PlaceSelectionListener {
                override fun onLocationSelected(place: GeoPlace?) {
                    // Mirrors the origin picker for the destination; a null place resets it to
                    // anywhere.
                    val location = (request.destination ?: Location()).copy(
                        point = place?.let { LaneRequest.Location.Point(lat = it.lat.toString(), lon = it.lon.toString()) },
                        locationName = place?.address
                    )

                    binding.destinationEdit.setText(location.locationName ?: getString(R.string.anywhere))

                    request = request.copy(
                        destination = location
                    )
                }
            }
        )
    }

    private fun setupDayAndEquipmentLists() {
        // Both day lists use the enum order, labelled with each day's shortCode.
        val days = DayOfWeek.values().asList()
        val daysShortNames = days.map { it.shortCode }

        // Multi-select list. Null stored days start with every day selected, while an empty stored
        // list stays empty, since the elvis only catches null.
        val originAdapter = SelectableListAdapter<DayOfWeek>(isSingleSelection = false, null).apply {
            setItems(
                items = days,
                displayNames = daysShortNames,
                selectedItems = request.origin?.availability?.dayOfWeek ?: days
            )
        }
        binding.originDaysRecycler.adapter = originAdapter
        // Select-all goes straight to the adapter; the selection is read back only in submitLane.
        binding.originDaysSelectAll.setOnClickListener {
            originAdapter.selectAll()
        }

        val destinationAdapter = SelectableListAdapter<DayOfWeek>(isSingleSelection = false, null).apply {
            setItems(
                items = days,
                displayNames = daysShortNames,
                selectedItems = request.destination?.availability?.dayOfWeek ?: days
            )
        }
        binding.destinationDaysRecycler.adapter = destinationAdapter
        binding.destinationDaysSelectAll.setOnClickListener {
            destinationAdapter.selectAll()
        }

        val equipmentTypes = EquipmentType.all()
        val equipmentValues = equipmentTypes.map { it.displayName }

        // Single-select list. The stored equipment name is turned back into the enum; a null,
        // blank or unknown name selects EquipmentType.any.
        val equipmentAdapter = SelectableListAdapter<EquipmentType>(isSingleSelection = true, null).apply {
            setItems(
                items = equipmentTypes,
                displayNames = equipmentValues,
                selectedItems = request.equipmentType?.takeIf { it.isNotBlank() }?.let {
                    // runCatching absorbs the exception that valueOf throws for a name with no
                    // matching constant.
                    listOf(runCatching { EquipmentType.valueOf(it) }.getOrDefault(EquipmentType.any))
                } ?: listOf(EquipmentType.any)
            )
        }
        binding.equipmentRecycler.adapter = equipmentAdapter
    }

    /**
     * A single counter, captured by all three listeners, counts change callbacks across every
     * slider. Haptic feedback fires only once it exceeds 2, so the first two callbacks in total
     * are silent, whichever sliders they come from.
     */
    private fun setupSliders() {
        // Shared by all three sliders
        var sliderChanged = 0

        // Origin Radius
        run {
            val originRadius = radiusToSliderValue(request.origin?.radius)
            // Text is set directly only for index 0. Other indices get their text from the change
            // listener when the value is assigned below, which is why the listener is added first.
            if (originRadius == 0f) binding.originRadiusValueText.text = toRadiusOption(0).displayString
            binding.originRadiusSlider.addOnChangeListener { slider, value, _ ->
                binding.originRadiusValueText.text = toRadiusOption(value.toInt()).displayString
                if (++sliderChanged > 2) BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
            }
            binding.originRadiusSlider.setLabelFormatter { value ->
                toRadiusOption(value.toInt()).displayString
            }
            // Assigned after the listener and label formatter are in place, so the assignment
            // itself can refresh the value text.
            binding.originRadiusSlider.value = radiusToSliderValue(request.origin?.radius)
        }

        // Destination Radius
        run {
            // Same sequence as the origin block, applied to the destination radius slider and its
            // text.
            val destinationRadius = radiusToSliderValue(request.destination?.radius)
            if (destinationRadius == 0f) binding.destinationRadiusValueText.text = toRadiusOption(0).displayString
            binding.destinationRadiusSlider.addOnChangeListener { slider, value, _ ->
                binding.destinationRadiusValueText.text = toRadiusOption(value.toInt()).displayString
                if (++sliderChanged > 2) BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
            }
            binding.destinationRadiusSlider.setLabelFormatter { value ->
                toRadiusOption(value.toInt()).displayString
            }
            binding.destinationRadiusSlider.value = radiusToSliderValue(request.destination?.radius)
        }

        // Min Price
        run {
            // Unlike the radius blocks, there is no direct text for the starting value, so the
            // price text is filled only by this listener.
            binding.minPriceSlider.addOnChangeListener { slider, value, _ ->
                binding.minPriceValue.text = answerFormatter(value.toInt())
                if (++sliderChanged > 2) BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
            }
            binding.minPriceSlider.setLabelFormatter { value ->
                answerFormatter(value.toInt())
            }
            // The stored minimum is parsed and rounded down to a multiple of 500, so "1750" gives
            // 1500.0. Null or unparsable text gives 0, which is shown as no minimum.
            binding.minPriceSlider.value = roundPriceToStep(request.cost?.min?.toFloatOrNull() ?: 0f)
        }
    }

    /**
     * The load id is null unless the form came from newInstanceForLoad; whichever repository call
     * runs receives it.
     */
    private fun saveLane(lane: LaneRequest, isEdit: Boolean) {
        compositeDisposable.add(
            (if (isEdit) {
                LaneRepository.instance.updateLane(lane, getLoadId())
            } else {
                LaneRepository.instance.createLane(lane, getLoadId())
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The loader is shown through a post to the root view when the save is
                    // subscribed.
                    binding.root.post { showLoading(true) }
                }
                .subscribe(
                    {
                        // The message matches the mode. Matches open only after an update whose
                        // openResults argument is true; every other success closes the form.
                        val string = if (isEdit) R.string.lane_updated else R.string.lane_created
                        SnackbarHelper.showSuccess(binding.root, getString(string))
                        if (isEdit && arguments?.getBoolean("openResults", false) == true) {
                            openLaneResults(lane)
                        } else {
                            Timber.d("#API createLane Success! isEdit: $isEdit")
                            closeFragment()
                        }
                    }, {
                        // On error the form stays open with its values and the loader hidden, so
                        // the button can simply be pressed again.
                        binding.root.post { showLoading(false) }
                        SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                        Timber.e(it, "#API create lane Error! isEdit: $isEdit")
                    }
                )
        )
    }

    private fun openLaneResults(lane: LaneRequest) {
        // The loader is shown on subscribe and hidden in doFinally, so it clears on success and on
        // failure alike.
        compositeDisposable.add(
            LaneRepository.instance.getLaneMatches(lane.id ?: "NULL")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.root.post { showLoading(true) }
                }.doFinally {
                    binding.root.post { showLoading(false) }
                }.subscribe({
                    // The form closes before the matches are published through LaneRepository. On
                    // failure it stays open and shows an error.
                    closeFragment()
                    LaneRepository.instance.publishLaneMatches(lane.lane, it)
                    Timber.d("Successfully fetched and opened lane results")
                }, {
                    Timber.e(it, "Failed to fetch and open lane results")
                    SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                })
        )
    }

    private fun getLoadId(): String? {
        // Set only by newInstanceForLoad; newInstance leaves it null.
        return arguments?.getString(EXTRA_LOAD_ID)
    }

    companion object {
        /**
         * These are the argument keys. The openResults flag uses a literal key, written in
         * newInstance and read in saveLane.
         */
        private const val EXTRA_LANE_ID = "extra_lane_id"

        // Load Informations to pre-populate the creation of a new lane
        private const val EXTRA_LOAD_ID = "extra_load_id"
        private const val EXTRA_PICKUP_LOCATION_NAME = "extra_pickup_location_name"
        private const val EXTRA_PICKUP_LOCATION_LAT = "extra_pickup_location_lat"
        private const val EXTRA_PICKUP_LOCATION_LON = "extra_pickup_location_lon"
        private const val EXTRA_DROPOFF_LOCATION_NAME = "extra_final_dropoff_location_name"
        private const val EXTRA_DROPOFF_LOCATION_LAT = "extra_final_dropoff_location_lat"
        private const val EXTRA_DROPOFF_LOCATION_LON = "extra_final_dropoff_location_lon"
        private const val EXTRA_EQUIPMENT_TYPE = "extra_equipment_type"
        private const val EXTRA_MIN_RATE = "extra_min_rate"
        private const val EXTRA_IS_HAZMAT = "extra_is_hazmat"

        fun newInstance(
            laneId: String? = null,
            openResults: Boolean = false,
        ): LaneFormFragment {
            // A null laneId gives a blank create form, and a set id opens that lane for update.
            // openResults makes a successful update fetch and show matches.
            return LaneFormFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_LANE_ID, laneId)
                    putBoolean("openResults", openResults)
                }
            }
        }

        /**
         * Performs the same text update and counter test as the origin listener in setupSliders,
         * taking the counter as an IntRef so several callers can share it.
         */
        fun dispatchFirstSliderChange(controller: LaneFormFragment, callback: Ref.IntRef, slider: Slider, value: Float, fromUser: Boolean) {
            controller.binding.originRadiusValueText.text = controller.toRadiusOption(value.toInt()).displayString
            if (++callback.element > 2) BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
        }

        /**
         * Destination counterpart of the origin dispatcher: it writes the radius text and
         * increments the same kind of shared counter.
         */
        fun dispatchSecondSliderChange(controller: LaneFormFragment, callback: Ref.IntRef, slider: Slider, value: Float, fromUser: Boolean) {
            controller.binding.destinationRadiusValueText.text = controller.toRadiusOption(value.toInt()).displayString
            if (++callback.element > 2) BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
        }

        /**
         * Min-price counterpart: the text comes from answerFormatter, so 0 shows the no-minimum
         * string.
         */
        fun dispatchThirdSliderChange(controller: LaneFormFragment, callback: Ref.IntRef, slider: Slider, value: Float, fromUser: Boolean) {
            controller.binding.minPriceValue.text = controller.answerFormatter(value.toInt())
            if (++callback.element > 2) BannerStyler.performHapticFeedback(slider, BannerStyle.Slider)
        }

        /**
         * Builds a create form prefilled from a load. Pickup and final dropoff become origin and
         * destination. The equipment is stored by enum name and the rate as text, which the price
         * slider later parses and rounds down to a multiple of 500.
         */
        fun newInstanceForLoad(
            loadId: String,
            pickupCityStateName: String,
            pickupLat: Double,
            pickupLon: Double,
            finalDropoffCityStateName: String,
            dropoffLat: Double,
            dropoffLon: Double,
            equipmentType: EquipmentType,
            rate: String,
            isHazmat: Boolean,
        ): LaneFormFragment {
            return LaneFormFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_LOAD_ID, loadId)
                    putString(EXTRA_PICKUP_LOCATION_NAME, pickupCityStateName)
                    putDouble(EXTRA_PICKUP_LOCATION_LAT, pickupLat)
                    putDouble(EXTRA_PICKUP_LOCATION_LON, pickupLon)
                    putString(EXTRA_DROPOFF_LOCATION_NAME, finalDropoffCityStateName)
                    putDouble(EXTRA_DROPOFF_LOCATION_LAT, dropoffLat)
                    putDouble(EXTRA_DROPOFF_LOCATION_LON, dropoffLon)
                    putString(EXTRA_EQUIPMENT_TYPE, equipmentType.name)
                    putString(EXTRA_MIN_RATE, rate)
                    putBoolean(EXTRA_IS_HAZMAT, isHazmat)
                }
            }
        }
    }
}
