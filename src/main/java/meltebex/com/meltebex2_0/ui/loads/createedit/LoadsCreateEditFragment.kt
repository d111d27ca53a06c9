/*
 * Builds the screen that either creates a new load or edits an existing one, chosen by whether the
 * arguments carry a non-blank load ID. onAnimationFinished wires the form, registers observers on
 * the inherited view model's load data and, for a new load, on its driver, truck and trailer
 * lists, and for an edit requests the stored load, whose emitted request is spread into the inputs
 * by populateFields and into the LocationsAdapter rows. On save, submitLoad gathers the inputs and
 * the adapter's validated stops into a PostLoadRequest, and persistLoad either posts a new load or
 * updates the existing one through LoadRepository. A new load with a driver, truck or trailer
 * picked is then assigned in a second call, and one shared AssignmentInfo carries those picks from
 * the selection screens to that call. Rx work runs on the io scheduler, returns to the main thread
 * and is added to compositeDisposable.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.PostAssignLoadRequest
import meltebex.com.meltebex2_0.api.models.PostLoadRequest
import meltebex.com.meltebex2_0.api.models.Trailer
import meltebex.com.meltebex2_0.api.models.Truck
import meltebex.com.meltebex2_0.databinding.ItemLoadLocationCreateEditBinding
import meltebex.com.meltebex2_0.databinding.LoadsCreateEditBinding
import meltebex.com.meltebex2_0.databinding.LocationMoreMenuBinding
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.DateTimePickers
import meltebex.com.meltebex2_0.helper.PlaceSearchHelper
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui_xt.HintArrayAdapter
import meltebex.com.meltebex2_0.ui_xt.SelectableListAdapter
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters.FilterType
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment
import app.model.CommodityType
import app.model.EquipmentType
import app.model.LookUpIdType
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Screen fragment whose wiring all happens in onAnimationFinished; onCreateView only inflates the
 * binding that every later step reads.
 */
class LoadsCreateEditFragment : CreateEditLoadFragment() {

    companion object {
        /**
         * Passing null params stores a null parcelable, which onAnimationFinished reads as no load
         * ID, so the screen opens in create mode.
         */
        fun newInstance(params: LoadParams? = null): LoadsCreateEditFragment {
            val fragment = LoadsCreateEditFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(PARAMS, params)
            }
            return fragment
        }

        /**
         * Bundle key under which newInstance stores the params and from which onAnimationFinished
         * and persistLoad read them back.
         */
        private const val PARAMS = "params"
    }

    /**
     * Carries the ID of the load to edit, or null for a new load; the class is open so a caller
     * can pass a subclass that overrides onLoadSaved to receive the updated load after an edit.
     */
    open class LoadParams(val loadId: String? = null) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only loadId is written, so anything a subclass adds, including its onLoadSaved override,
         * does not survive a trip through a Parcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(loadId)
        }

        class ParamsCreator : Parcelable.Creator<LoadParams> {
            /**
             * Rebuilds the base LoadParams from the single string written by writeToParcel; a null
             * ID written there reads back as null.
             */
            override fun createFromParcel(parcel: Parcel) =  LoadParams(parcel.readString())

            override fun newArray(size: Int): Array<LoadParams?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
             * looks for the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<LoadParams> = ParamsCreator()
        }

        /**
         * Called by persistLoad only when the save returns a Load; the base version does nothing.
         */
        open fun onLoadSaved(load: Load) {}
    }

    /**
     * Mutable picks shared by reference between the selection callbacks and
     * persistLoad/assignLoad; a fresh instance is made on each onAnimationFinished call, so picks
     * do not outlive that setup.
     */
    data class AssignmentInfo(
        var driver: List<PostAssignLoadRequest.PostAssignLoadDriver> = emptyList(),
        var truckId: String? = null,
        var trailerId: String? = null)

    /**
     * These three flags are set by the locations adapter when a row is inserted, removed or when
     * rows are re-sorted, and cleared at the start of onAnimationFinished.
     */
    private var locationAdded = false
    private var locationRemoved = false
    private var locationsRearranged = false
    /**
     * Inflated in onCreateView; reading it before then throws because it is lateinit.
     */
    internal lateinit var binding: LoadsCreateEditBinding

    /**
     * Runs the whole setup each time it is called; every observer it registers removes the earlier
     * ones first and each click listener is replaced, so a second run rewires the screen instead
     * of doubling callbacks.
     */
    override fun onAnimationFinished() {
        // when view comes into existence, reset these
        locationAdded = false
        locationRemoved = false
        locationsRearranged = false

        // the ID of the load being edited, if any, is supplied in the arguments
        val loadId = arguments?.let { bundle ->
            val params = if (Build.VERSION.SDK_INT >= 33) {
                // Reading is split by SDK level because the class-typed getParcelable overload
                // exists only from API 33; older levels use the deprecated untyped call and a safe
                // cast, which yields null for a value of another type.
                bundle.getParcelable(PARAMS, LoadParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(PARAMS) as? LoadParams
            }
            params?.loadId
        }

        // The header's drawable acts as a back button, using the same handleBackPress exit taken
        // after an update and after a failed load fetch.
        SnackbarHelper.setDrawableClickListener(binding.header, SnackbarHelper.SnackbarPosition.START) { view ->
            SnackbarHelper.debounceClick(view)
            handleBackPress()
        }
        binding.header.text = if (loadId.isNullOrBlank()) {
            getString(R.string.create_load)
        } else {
            getString(R.string.edit_load)
        }

        // find if we are a driver or fleet admin
        val me = UserSessionStore.getInstance().currentUser
        // A missing user counts as a driver here, so price and customer stay hidden; saving still
        // stops in submitLoad with an error for a missing user.
        val isFleetAdmin = me?.isCompanyAdmin ?: false

        // setupAssignment, setupSaveButton and, through it, persistLoad must all receive this one
        // instance: the dropdown callbacks write picks into it and the save reads them.
        val assignmentInfo = AssignmentInfo()
        setupAssignment(loadId.isNullOrBlank(), assignmentInfo)
        setupCommodityDropdown()
        setupPriceVisibility(isFleetAdmin)
        observeLoadData(isFleetAdmin, loadId)
        setupSaveButton(isFleetAdmin, loadId, assignmentInfo)
        setupLocations(loadId)
        setupEquipmentList()

        // if we have a load ID, load it for editing
        if (!loadId.isNullOrBlank()) {
            // loadEditableLoad's success handler only logs; the inputs are filled only from the
            // viewModel.load observer registered by observeLoadData.
            loadEditableLoad(loadId)
        }
    }

    private fun setupLocations(loadId: String?) {
        // A fresh adapter per setup starts with the two default stops that setLocations adds for
        // an empty list; an edit replaces them when viewModel.load emits.
        val adapter = LocationsAdapter()
        binding.locationHolder.adapter = adapter
        adapter.setLocations(emptyList(), loadId)
    }

    private fun setupAssignment(newLoad: Boolean, assignmentInfo: AssignmentInfo) {
        // Hidden first so an edit, or a missing user, leaves the assignment section out; it is
        // shown only after the pickers are wired.
        binding.assignmentContainer.visibility = View.GONE
        // the assignment is only shown for new loads
        if (newLoad) {
            val me = UserSessionStore.getInstance().currentUser
            if (me != null) {
                val isFleetAdmin = me.isCompanyAdmin
                // For a non-admin this only hides the driver input, so a driver picks truck and
                // trailer but no driver; persistLoad later fills the driver with the user.
                setupDriverDropdown(isFleetAdmin, assignmentInfo)
                observeTrucks(assignmentInfo)
                observeTrailers(assignmentInfo)
                binding.assignmentContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun observeTrailers(assignmentInfo: AssignmentInfo) {
        viewModel.trailerList.run {
            // Removing earlier observers first keeps a repeated onAnimationFinished from stacking
            // callbacks that each rebind the click listener.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { trailerList ->
                val selectedTrailers = ArrayList<Trailer>()
                val trailerHashMap = HashMap<String, String>()
                // Sorted by trailer number ignoring case, e.g. "b7", "A12", "a3" become "A12",
                // "a3", "b7", then inactive trailers are dropped; trailerHashMap, keyed by ID,
                // holds active trailers only and keeps no sort order.
                val sortedTrailers = trailerList.sortedWith(
                    compareBy(String.CASE_INSENSITIVE_ORDER) { it.trailerNumber.toString() }
                )
                for (t in sortedTrailers
                    .filter { trailer -> !trailer.inactive }
                ) {
                    selectedTrailers.add(t)
                    trailerHashMap[t.id] = t.trailerNumber.toString()
                }
                // The picked trailer's number is shown from the list as read again (a new trailer is only in that one).
                assignmentInfo.trailerId?.let { binding.trailerDropdown.setText(trailerHashMap[it]) }

                binding.trailerDropdown.setOnClickListener { v ->
                    SnackbarHelper.debounceClick(v)
                    val selected = ArrayList<String>()
                    // The current trailer, if any, is the only entry in the pre-selected list, so
                    // at most one trailer is held.
                    if (assignmentInfo.trailerId != null) {
                        selected.add(assignmentInfo.trailerId!!)
                    }
                    // The callback receives this fragment, the ID-to-number map and the shared
                    // AssignmentInfo, along with the trailer selection type.
                    forwardFragment(
                        ShippingDocTrailerDriverSelectionFragment.newInstance(
                            TrailerSelectionCallback(
                                this@LoadsCreateEditFragment, trailerHashMap, assignmentInfo,
                                ShippingDocTrailerDriverSelectionFragment.SelectionType.TRAILER, selected
                            )
                        ), false
                    )
                }
            }
        }
    }

    private fun observeTrucks(assignmentInfo: AssignmentInfo) {
        viewModel.trucksList.run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { truckList ->
                val selectedTrucks = ArrayList<Truck>()
                val truckHashMap = HashMap<String, String>()
                // Unlike trailers, trucks are not filtered for inactivity, and no picked truck's
                // text is restored into the dropdown when the list updates.
                for (t in truckList.sortedWith(
                    compareBy(String.CASE_INSENSITIVE_ORDER) { it.unitId.toString() }
                )) {
                    truckHashMap[t.id] = t.unitId.toString()
                    selectedTrucks.add(t)
                }
                binding.truckDropdown.setOnClickListener { v ->
                    SnackbarHelper.debounceClick(v)
                    // A picked truck ID is wrapped in a one-element list and a null ID becomes an
                    // empty list, the same shape the trailer picker builds.
                    forwardFragment(
                        ShippingDocTrailerDriverSelectionFragment.newInstance(
                            TruckSelectionCallback(
                                this@LoadsCreateEditFragment,
                                truckHashMap,
                                assignmentInfo,
                                ShippingDocTrailerDriverSelectionFragment.SelectionType.TRUCK,
                                if (assignmentInfo.truckId == null) emptyList() else listOf(assignmentInfo.truckId!!)
                            )
                        ), false
                    )
                }
            }
        }
    }

    private fun setupEquipmentList() {
        val equipmentIds = ArrayList<EquipmentType>()
        val equipmentNames = ArrayList<String>()
        // IDs and names are filled in step from one loop, so index i of the names list names the
        // type at index i.
        for (et in EquipmentType.getSelectableTypes())  {
            equipmentIds.add(et)
            equipmentNames.add(et.displayName)
        }
        // The adapter is typed with a nullable item; populateFields and submitLoad cast it back to
        // set and read the selection.
        binding.equipmentInput.adapter =
            SelectableListAdapter<EquipmentType?>(true).apply {
                setItems(equipmentIds, equipmentNames, emptyList())
            }
    }

    private fun setupPriceVisibility(isFleetAdmin: Boolean) {
        // only fleet admin should see these fields
        binding.priceInput.visibility = if (isFleetAdmin) View.VISIBLE else View.GONE
        binding.customerInput.visibility = if (isFleetAdmin) View.VISIBLE else View.GONE
    }

    private fun setupDriverDropdown(isFleetAdmin: Boolean, assignmentInfo: AssignmentInfo) {
        // for fleet admin the drivers dropdown should show
        if (isFleetAdmin) {
            viewModel.driverList.run {
                removeObservers(viewLifecycleOwner)
                observe(viewLifecycleOwner) { driverList ->
                    val drivers = ArrayList<Driver>()
                    val sortedDrivers =
                        driverList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name.toString() })
                    val driverHashMap = HashMap<String, String>()
                    for (driver in sortedDrivers) {
                        driverHashMap[driver.id] = driver.name.toString()
                        drivers.add(driver)
                    }

                    // Every current driver ID is passed as pre-selected, so unlike truck and
                    // trailer this selection can carry several entries.
                    binding.driverDropdown.setOnClickListener {
                        val selected = ArrayList<String>()
                        if (assignmentInfo.driver.isNotEmpty()) {
                            for (driver in assignmentInfo.driver) {
                                selected.add(driver.id)
                            }
                        }
                        val fragment = ShippingDocTrailerDriverSelectionFragment.newInstance(
                            DriverSelectionCallback(
                                drivers,
                                assignmentInfo,
                                this@LoadsCreateEditFragment,
                                driverHashMap,
                                ShippingDocTrailerDriverSelectionFragment.SelectionType.DRIVER,
                                selected
                            )
                        )
                        forwardFragment(fragment, false)
                    }
                    // The driver input is made visible only once the first driver list arrives;
                    // before that it keeps the visibility declared in the layout.
                    binding.driverInput.visibility = View.VISIBLE
                }
            }
        } else { // driver edit
            binding.driverInput.visibility = View.GONE
        }
    }

    private fun setupCommodityDropdown() {
        // The click position indexes both the sorted commodity list and the display names, so both
        // must be in the same order for a pick to show its own name.
        val commodities = ArrayList(CommodityType.getSortedCommodityTypes())
        val commoditiesDisplayList = ArrayList(CommodityType.getDisplayNames())
        binding.commodityDropdown.setAdapter(
            HintArrayAdapter(
                binding.root.context,
                commodities,
                commoditiesDisplayList
            )
        )
        binding.commodityDropdown.setOnItemClickListener { _, _, position, _ ->
            binding.commodityDropdown.setText(commoditiesDisplayList[position])
            // The tag holds the enum name that submitLoad sends, while the text holds only what
            // the user sees; only an item click changes the tag.
            binding.commodityDropdown.tag = commodities[position].name
        }
    }

    private fun setupSaveButton(isFleetAdmin: Boolean, loadId: String?, assignmentInfo: AssignmentInfo) {
        binding.saveLoadButton.text = if (loadId.isNullOrBlank()) {
            getString(R.string.create_load)
        } else {
            getString(R.string.xt_update_load)
        }
        binding.saveLoadButton.setOnClickListener { view ->
            SnackbarHelper.debounceClick(view)
            // isFleetAdmin and loadId are captured at setup, so saving uses the values from the
            // last onAnimationFinished run.
            submitLoad(isFleetAdmin, loadId, assignmentInfo)
        }
    }

    private fun observeLoadData(isAdmin: Boolean, loadId: String?) {
        viewModel.load.run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { request ->
                val locationHolders = ArrayList<LocationHolder>()
                // Each posted location becomes an editable row; a null location list gives an
                // empty list, which setLocations turns into the two default stops, and the safe
                // cast skips the rows if the adapter is not set yet.
                request.locations?.forEach { location ->
                    locationHolders.add(LocationHolder.fromPostLocation(location))
                }
                (binding.locationHolder.adapter as? LocationsAdapter)?.setLocations(locationHolders, loadId)
                populateFields(request, isAdmin)
            }
        }
    }

    /**
     * @param load the load received from backend or from template. Use it to populate editable fields
     * @param isFleetAdmin fleet admin can view more fields than driver so populate more field here
     */
    private fun populateFields(load: PostLoadRequest, isFleetAdmin: Boolean) {
        // Price and customer are restored only for fleet admins, matching the inputs
        // setupPriceVisibility shows.
        if (isFleetAdmin) {
            load.paymentDetails?.price?.let {
                // The price is cut to its whole part, so 1250.75 shows as 1250, and zero or a
                // negative value leaves the field empty instead of showing 0.
                val safePrice = it.toInt()
                binding.priceEdit.setText(if (safePrice > 0) {
                    safePrice.toString()
                } else {
                    ""
                })
            }

            load.providerDetails?.billToName?.let {
                // A blank bill-to name is skipped, leaving whatever the field already held.
                if (!it.isBlank()) {
                    binding.customerEdit.setText(it)
                }
            }
        }
        load.providerDetails?.equipmentType?.let {
            @Suppress("UNCHECKED_CAST") // potentially dangerous - ensure that equipemtn selection adapter is only initialized with EquipmentType instances
            (binding.equipmentInput.adapter as? SelectableListAdapter<EquipmentType>)?.setSelectedItems(listOf(it))
        }
        load.providerDetails?.alternateIds?.let {
            // the first alternate ID that is a bill of lading or an order number
            val altId = it.firstOrNull { it.identifierType == LookUpIdType.billOfLading
                    || it.identifierType == LookUpIdType.orderNumber}
            // E.g. IDs [poNumber, orderNumber, billOfLading] pick the orderNumber entry as the
            // first of the two accepted types; submitLoad sends this field back as a billOfLading
            // ID either way.
            altId?.let {
                binding.orderNumberEdit.setText(it.identifierValue)
            }
        }
        load.providerDetails?.alternateIds?.let {
            // try and get the Purchase Order alternate ID
            val altId = it.firstOrNull { it.identifierType == LookUpIdType.poNumber }
            altId?.let {
                binding.poNumberEdit.setText(it.identifierValue)
            }
        }
        load.providerDetails?.weightLbs?.let {
            // Weight follows the price rule: whole part only, empty for zero or below.
            val safeWeight = it.toInt()
            binding.weightEdit.setText(if (safeWeight > 0) {
                safeWeight.toString()
            } else {
                ""
            })
        }
        // Cleared first so a load without a commodity does not keep the previous text and tag.
        binding.commodityDropdown.setText("")
        binding.commodityDropdown.tag = null
        load.providerDetails?.commodity?.let {
            // An unknown name falls back to the raw string for both text and tag, so it is sent
            // back unchanged on save.
            val commodity = CommodityType.fromName(it)
            binding.commodityDropdown.setText(commodity?.displayName ?: it)
            binding.commodityDropdown.tag = commodity?.name ?: it
        }
        load.providerDetails?.packingType?.let {
            binding.packingTypeEdit.setText(it)
        }
        load.providerDetails?.quantity?.let {
            // Same non-positive rule as weight, e.g. a quantity of 0 shows an empty field.
            val safeQuantity = it.toInt()
            binding.quantityEdit.setText(if (safeQuantity > 0) {
                safeQuantity.toString()
            } else {
                ""
            })
        }
    }

    private fun submitLoad(
        isFleetAdmin: Boolean,
        loadId: String?,
        assignmentInfo: AssignmentInfo,
    ) {
        // A missing user stops the save before any input is read, because the driver and carrier
        // below come from the user.
        val me = UserSessionStore.getInstance().currentUser
        if (me == null) {
            SnackbarHelper.showErrorSnackbar(binding.root, getString(R.string.user_is_unavailable))
            return
        }
        // collectLocations returns null when any row failed validation, after marking each failed
        // row with an error message.
        val locations =
            (binding.locationHolder.adapter as LocationsAdapter).collectLocations()
        if (locations == null || locations.isEmpty()) {
            SnackbarHelper.showErrorSnackbar(binding.root, getString(R.string.xt_create_load_location_validation_error))
            binding.scrollView.smoothScrollTo(0, 0)
            return
        }
        // A driver creating a load is set as its driver; a fleet admin starts with an empty driver
        // list and relies on the assignment step for drivers.
        val request = PostLoadRequest(
            locations = ArrayList(locations),
            drivers = if (!isFleetAdmin) {
                mutableListOf(
                    PostLoadRequest.PostLoadDriver(me.id, me.name, me.phone)
                )
            } else {
                mutableListOf()
            }
        )
        // A missing DOT or carrier name is replaced by the localized unknown text upper-cased with
        // Locale.ROOT, so casing rules do not depend on the device language.
        val carrier = PostLoadRequest.PostLoadCarrier(
            me.carrier.id,
            me.carrier.dot ?: getString(R.string.unknown).uppercase(Locale.ROOT),
            me.carrier.name ?: getString(R.string.unknown).uppercase(Locale.ROOT)
        )
        // Blank or non-numeric price text gives null payment details rather than a zero price,
        // e.g. "12a" parses to nothing.
        val paymentDetails = binding.priceEdit.text?.toString()?.toDoubleOrNull()?.let {
            PostLoadRequest.PostLoadPaymentDetails(it)
        }
        // The commodity comes from the tag, not the visible text; a missing or blank tag is sent
        // as null.
        val commodity = (binding.commodityDropdown.tag as? String)?.takeUnless { it.isBlank() }
        val customer = binding.customerEdit.text?.takeUnless { it.isBlank() }?.toString()
        // Weight is parsed as a decimal and quantity as a whole number, so "2.5" is kept for
        // weight but becomes null for quantity.
        val providerDetails = PostLoadRequest.PostLoadProviderDetails(
            billToName = customer,
            commodity = commodity,
            equipmentType = (binding.equipmentInput.adapter as? SelectableListAdapter<EquipmentType?>)?.getSelectedItems()
                ?.filterIsInstance<EquipmentType>() // potentially dangerous but not really as we are filtering by type
                ?.firstOrNull(),
            weightLbs = binding.weightEdit.text.toString().toDoubleOrNull(),
            quantity = binding.quantityEdit.text.toString().toIntOrNull(),
            packingType = binding.packingTypeEdit.text?.takeUnless { it.isBlank() }?.toString()
        )
        // copy keeps the locations and drivers from the base request and adds payment, provider
        // and carrier details.
        val detailedRequest = request.copy(
            paymentDetails = paymentDetails,
            providerDetails = providerDetails,
            carrier = carrier
        )

        // Only an exactly empty string becomes null; the order field is always stored as
        // billOfLading, and the PO call is applied to the result of this one so both IDs end up on
        // the final request.
        val withOrderNumber = viewModel.withAlternateId(detailedRequest, LookUpIdType.billOfLading, binding.orderNumberEdit.text.toString().let {
           if (it.isEmpty()) { null } else { it }
        })
        val withPoNumber = viewModel.withAlternateId(withOrderNumber, LookUpIdType.poNumber, binding.poNumberEdit.text.toString().let {
           if (it.isEmpty()) { null } else { it }
        })

        persistLoad(withPoNumber, isFleetAdmin, loadId, assignmentInfo)
    }

    private fun persistLoad(
        request: PostLoadRequest,
        isFleetAdmin: Boolean,
        loadId: String?,
        assignmentInfo: AssignmentInfo
    ) {
        // a new load with any assignment info selected is posted and then assigned
        val shouldAssignLoad = if (loadId.isNullOrBlank()) {
            // E.g. a new load with no driver but truck ID "T1" gives true, while an edit never
            // assigns here whatever was picked.
            if (assignmentInfo.driver.isEmpty()) {
                !assignmentInfo.truckId.isNullOrBlank() || !assignmentInfo.trailerId.isNullOrBlank()
            } else {
                true
            }
        } else {
            false
        }

        // determine if we should create a new load or update an existing one
        val task = if (loadId.isNullOrBlank()) {
            // Passes false exactly when an assignment call will follow this post.
            LoadRepository.getInstance().postNewLoad(request, !shouldAssignLoad)
        } else {
            LoadRepository.getInstance().updateCarrierLoad(loadId, request)
        }
        // Progress is shown on subscribe; when an assignment follows, doFinally leaves it on so it
        // spans both calls, and assignLoad or the error handler hides it.
        val observable = task.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress(true) }
            .doFinally {
                if (!shouldAssignLoad) { // when assigning next, the progress stays until the assignment finishes
                    showProgress(false)
                }
            }
            .subscribe({ response ->
                SnackbarHelper.showSuccessSnackbar(
                    binding.root,
                    getString(R.string.load_saved)
                )
                // A String response is used as the new load's ID for assignment and navigation;
                // any other response, including a Load from an update, ends by going back.
                if (response is String) {
                    if (shouldAssignLoad) {
                        // For a driver, request.drivers holds the user, which replaces any picked
                        // drivers; for a fleet admin it is empty, so the picks from the driver
                        // selector stay.
                        val driver = request.drivers.firstOrNull()
                        if (driver != null) {
                            assignmentInfo.driver = listOf(
                                PostAssignLoadRequest.PostAssignLoadDriver(
                                    driver.id,
                                    driver.phone
                                )
                            )
                        }
                        assignLoad(isFleetAdmin, response, assignmentInfo)
                    } else {
                        // With no assignment the back stack is cleared and the new load opens in
                        // the admin's unassigned list or the driver's own schedule.
                        popAllBackStack()
                        DeepLinkHandler.getInstanceHolder().navigateToPage(
                            if (isFleetAdmin) {
                                FilterType.FleetUnassigned
                            } else {
                                FilterType.MySchedule
                            },
                            response
                        )
                    }
                } else {
                    if (response is Load) {
                        // The params are read again from the arguments so a caller-supplied
                        // subclass receives the saved load through onLoadSaved.
                        arguments?.let { bundle ->
                            val params = if (Build.VERSION.SDK_INT >= 33) {
                                bundle.getParcelable(PARAMS, LoadParams::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getParcelable<Parcelable>(PARAMS) as? LoadParams
                            }
                            params?.onLoadSaved(response)
                        }
                    }
                    handleBackPress()
                }
            }, { e ->
                SnackbarHelper.showErrorSnackbar(
                    binding.root,
                    getString(R.string.error_saving_load)
                )
                // With an assignment planned, doFinally left progress on, so a failed save hides
                // it here.
                if (shouldAssignLoad) { // no assignment follows a failed save
                    showProgress(false)
                }
                Timber.e(e, "Failed to save load")
            })

        compositeDisposable.add(observable)
    }

    private fun assignLoad(isAdmin: Boolean, loadId: String, assignmentInfo: AssignmentInfo) {
        val currentUser = UserSessionStore.getInstance().currentUser
        // The carrier ID falls back to the literal "NO_ID" when no user is available.
        val carrierId = currentUser?.carrier?.id ?: "NO_ID"
        // An empty driver list is sent as null and a single trailer ID is wrapped in a list; the
        // last argument is always null.
        val assignRequest = PostAssignLoadRequest(
            loadId,
            carrierId,
            if (assignmentInfo.driver.isEmpty()) null else assignmentInfo.driver,
            assignmentInfo.truckId,
            assignmentInfo.trailerId?.let { listOf(it) },
            null
        )
        val assignTask = LoadRepository.getInstance().postAssignLoad(assignRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress(true) }
            .doFinally { showProgress(false) }
        compositeDisposable.add(
            assignTask.subscribe({
                popAllBackStack()
                // Navigation follows the drivers on the response: none opens the unassigned fleet
                // list, a list containing the current user opens that user's schedule, otherwise
                // the fleet schedule; e.g. an admin assigning only a truck lands in
                // FleetUnassigned.
                DeepLinkHandler.getInstanceHolder().navigateToPage(
                    if (it.drivers.isNullOrEmpty())
                        FilterType.FleetUnassigned
                        else if (it.drivers.any { driver ->
                        driver.id == UserSessionStore.getInstance().currentUser?.id })
                            FilterType.MySchedule
                        else FilterType.FleetSchedule,
                    loadId
                )
            }, {
                // On failure the load was already created, so the screen still closes and opens it
                // in the list chosen by role, with no error shown.
                popAllBackStack()
                DeepLinkHandler.getInstanceHolder().navigateToPage(
                    if (isAdmin)
                        FilterType.FleetUnassigned
                    else
                        FilterType.MySchedule,
                    loadId
                )
            })
        )
    }

    /**
     * loads an existing load for editing
     *
     * @param loadId the ID of the load to load
     */
    private fun loadEditableLoad(loadId: String) {
        // Success only logs; failure shows a retry message and leaves the screen, since there is
        // nothing to edit.
        compositeDisposable.add(viewModel.loadEditableLoad(loadId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress(true) }
            .doFinally { showProgress(false) }
            .subscribe({
                Timber.d("editable load loaded")
            }, { e ->
                Timber.e(e, "failed to load editable load")
                SnackbarHelper.showErrorSnackbar(binding.root, getString(R.string.generic_error_retry))
                handleBackPress()
            }))
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only inflation happens here; listeners and data are attached later in
        // onAnimationFinished.
        binding = LoadsCreateEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Inner, so it reaches the fragment's viewModel, compositeDisposable, binding and flags; it
     * owns the row list, and each LocationHolder is edited in place by watchers and callbacks
     * while rows are redrawn from the list.
     */
    internal inner class LocationsAdapter :
        RecyclerView.Adapter<LocationsAdapter.LocationViewHolder>() {
        private val locations = ArrayList<LocationHolder>()
        /**
         * Remembers the watcher attached to each EditText so a recycled row can drop the one bound
         * to its previous location before new ones are added.
         */
        private val textChangeListeners: HashMap<EditText, TextWatcher> = HashMap()
        private var loadId: String = ""

        /**
         * insert a new location row one row after the row at the given position, one hour later
         */
        private fun insertLocationAfter(thisPosition: Int) {
            // E.g. after a row at time t the new pickup gets t + 3,600,000 ms, one hour later; if
            // that row has no time, the new one has none either.
            val newPosition = thisPosition + 1
            locations.add(newPosition, LocationHolder(
                appointmentStart = locations[thisPosition].appointmentStart?.let {
                    it + 3600000L
                },
                isPickup = true)
            )
            // reorderLocations refreshes everything when it sorts, so the single insert is sent
            // only when no sort happened; e.g. rows at 9:00 and 9:30, inserting after 9:00 puts
            // 10:00 before 9:30 and forces a sort.
            if (!reorderLocations()) {
                notifyItemInserted(newPosition)
            }
            locationAdded = true
        }

        private fun isFirst(holder: LocationViewHolder): Boolean {
            return holder.bindingAdapterPosition == 0
        }

        private fun isLast(holder: LocationViewHolder): Boolean {
            // Uses >= so any position past the end also counts as last.
            return holder.bindingAdapterPosition >= (locations.size - 1)
        }

        private fun showLocationPicker(
            label: String,
            currentLocation: LocationHolder,
            drawableResId: Int,
            color: Int,
            holder: LocationViewHolder,
            itemBinding: ItemLoadLocationCreateEditBinding,
            view: View,
        ) {
            SnackbarHelper.debounceClick(view)
            // The picker's result goes to a PlaceSelectionCallback built around this row's
            // LocationHolder, this adapter, the holder and the row binding.
            PlaceSearchHelper.showLocationPicker(
                requireActivity() as AppCompatActivity,
                label,
                currentLocation.address ?: "",
                drawableResId,
                color,
                false,
                true,
                PlaceSelectionCallback(currentLocation, this, holder, itemBinding))
        }

        private fun removeLocation(bindingAdapterPosition: Int) {
            // Reachable only from the options sheet, which is never offered for the first or last
            // row, so removal always leaves at least two rows; no resort follows.
            locations.removeAt(bindingAdapterPosition)
            notifyItemRemoved(bindingAdapterPosition)
            locationRemoved = true
        }

        /**
         * Sorts the locations by appointment time when they are out of order, then makes the first
         * location a pickup and the last one a dropoff.
         *
         * @return whether the locations were reordered
         */
        @SuppressLint("NotifyDataSetChanged")
        fun reorderLocations(): Boolean {
            // Checks for non-decreasing start times with a missing time treated as 0, e.g. [9:00,
            // 8:00, 10:00] fails at the first pair and is sorted to [8:00, 9:00, 10:00].
            if (locations.asSequence()
                    .zipWithNext { a, b -> (a.appointmentStart ?: 0L) <= (b.appointmentStart ?: 0L) }
                    .all { it }) {
                return false
            } else {
                // reorder the locations list
                if (locations.size > 1) {
                    // compareBy puts null times first, in line with the 0 used in the check, and
                    // the sort is stable so equal times keep their order.
                    locations.sortWith(compareBy { it.appointmentStart })
                }
                // Only the ends are forced: the earliest becomes a pickup and the latest a
                // dropoff, while middle rows keep their own type; an ordered list returns early
                // and never gets here.
                locations.firstOrNull()?.isPickup = true
                locations.lastOrNull()?.isPickup = false
                notifyDataSetChanged()
                binding.scrollView.smoothScrollTo(0, 0)
                // show a snack bar the locations reordered
                SnackbarHelper.showInfoSnackbar(
                    binding.root,
                    getString(R.string.xt_load_locations_reordered)
                )
                locationsRearranged = true
                return true
            }
        }

        fun geocodeLocation(holder: LocationViewHolder, location: LocationHolder) {
            val lat = location.lat
            val lon = location.lon
            // Runs only when both coordinates are known; otherwise the row keeps its current
            // timezone.
            if (lat != null && lon != null) {
                // doFinally runs after the success handler, so the new timezone ID is already
                // stored when the row is rebound and its time reformatted; a failure only logs and
                // still rebinds.
                compositeDisposable.add(viewModel.timezoneFor(lat, lon)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgress(true) }
                    .doFinally {
                        // hide tiny loader
                        showProgress(false)
                        // update listed value if we can
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }.subscribe({ timezone ->
                        location.timezone = timezone.id
                    }, { e ->
                        Timber.e(e, "failed to look up timezone")
                    }))
            }
        }

        private fun showLocationOptions(holder: LocationViewHolder) {
            // Created from the fragment's binding before the local binding below shadows that
            // name; from here on binding means the sheet's own layout.
            val dialog = BottomSheetDialog(binding.root.context)
            val binding = LocationMoreMenuBinding.inflate(layoutInflater)
            // Origin and destination cannot be removed, so the remove button is hidden for them
            // and left without a listener.
            if (isFirst(holder) || isLast(holder)) {
                binding.removeLocationButton.visibility = View.GONE
            } else {
                binding.removeLocationButton.setOnClickListener {
                    SnackbarHelper.debounceClick(it)
                    removeLocation(holder.bindingAdapterPosition)
                    dialog.dismiss()
                }
            }
            dialog.setContentView(binding.root)
            SnackbarHelper.setDrawableClickListener(
                binding.moreActionTitle,
                SnackbarHelper.SnackbarPosition.END) {
                SnackbarHelper.debounceClick(it)
                dialog.dismiss()
            }
            App.getInstance().configureBottomSheet(dialog, true)
            dialog.show()
        }

        fun collectLocations(): List<PostLoadRequest.PostLoadLocation>? {
            var failedValidation = false
            val postLocations = ArrayList<PostLoadRequest.PostLoadLocation>()
            for (i in locations.indices) {
               val loc = locations[i].toPostLocation()
                if (loc != null) {
                    postLocations.add(loc)
                } else {
                    // internally record the failure to validate so as to return early BUT continue to validate remaining
                    // locations for UX purposes to show errors in the UI for various invalid locations at once
                    failedValidation = true
                    locations[i].error = getString(R.string.xt_location_validation_error_message)
                    notifyItemChanged(i)
                }
            }
            // E.g. three rows where the second has no coordinates: the first and third convert,
            // the second is marked and redrawn with an error, and null is returned so nothing is
            // sent.
            return if (failedValidation) null else postLocations
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
            val itemBinding =
                DataBindingUtil.getBinding<ItemLoadLocationCreateEditBinding>(holder.itemView)
            if (itemBinding != null) {
                val currentLocation = locations[position]
                // Position, not the row's own flag, decides origin and destination; only middle
                // rows show pickup or dropoff from isPickup.
                val label = getString(if (isFirst(holder)) {
                    R.string.origin
                } else if (isLast(holder)) {
                    R.string.destination
                } else if (currentLocation.isPickup) {
                    R.string.pickup
                } else {
                    R.string.dropoff
                })
                itemBinding.locationLabel.text = label
                // Only middle rows get the more icon, which opens the sheet holding the remove
                // action; the ends get their drawables cleared because views are recycled.
                if (position != locations.lastIndex && position != 0) {
                    itemBinding.locationLabel.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.xt_ic_more,
                        0
                    )
                    SnackbarHelper.setDrawableClickListener(
                        itemBinding.locationLabel,
                        SnackbarHelper.SnackbarPosition.END
                    ) {
                        SnackbarHelper.debounceClick(it)
                        showLocationOptions(holder)
                    }
                } else { // origin/destination are not supposed to be removable
                    itemBinding.locationLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                itemBinding.locationInput.hint = label
                Timber.e(
                    "CURRENT LOCATION: Adapter Position: ${holder.bindingAdapterPosition} isPickup: ${currentLocation.isPickup} location: ${currentLocation.address}"
                )
                // Icon and tint follow isPickup, and the same values are handed to the place
                // picker so it matches the row.
                val drawableResId = if (currentLocation.isPickup) {
                    R.drawable.xt_icon_green_teardrop_up_arrow
                } else {
                    R.drawable.xt_icon_yellow_teardrop_down_arrow
                }
                val color = if (currentLocation.isPickup) {
                    R.color.xt_green
                } else {
                    R.color.xt_yellow
                }
                itemBinding.locationInput.setStartIconDrawable(
                    ContextCompat.getDrawable(
                        itemBinding.root.context,
                        drawableResId
                    )
                )
                itemBinding.locationInput.setStartIconTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(itemBinding.root.context, color))
                )
                itemBinding.locationEdit.setText(currentLocation.address ?: "")
                itemBinding.locationEdit.setOnClickListener {
                    showLocationPicker(
                        label,
                        currentLocation,
                        drawableResId,
                        color,
                        holder,
                        itemBinding,
                        it
                    )
                }
                itemBinding.locationInput.error = currentLocation.error
                // The time is formatted in the row's own timezone, so a stop shows its local time;
                // a row with no start time shows an empty field.
                val appTime = currentLocation.appointmentStart?.let {
                    DateFormats.shortDateTimeFormat(currentLocation.timezone).format(it)
                } ?: ""
                itemBinding.dateAndTimeEdit.setText(appTime)
                itemBinding.dateAndTimeEdit.setOnClickListener {
                    SnackbarHelper.debounceClick(it)
                    // A row without a timezone opens the picker in the device timezone;
                    // TimeZoneLookupCallback receives the row's LocationHolder, this adapter and
                    // the view holder.
                    DateTimePickers.showDateTimeDialog(
                        childFragmentManager,
                        layoutInflater,
                        timezone = currentLocation.timezone ?: TimeZone.getDefault().id,
                        currentSelection = currentLocation.appointmentStart,
                        listener = TimeZoneLookupCallback(currentLocation, this, holder))
                }
                // The old watchers must come off before setText below; otherwise writing this
                // row's text would fire the watchers of the location this recycled view showed
                // before.
                itemBinding.customerEdit.let {
                    textChangeListeners[it]?.let { watcher ->
                        it.removeTextChangedListener(watcher)
                    }
                }
                itemBinding.notesEdit.let {
                    textChangeListeners[it]?.let { watcher ->
                        it.removeTextChangedListener(watcher)
                    }
                }

                itemBinding.customerInput.hint =
                        if (currentLocation.isPickup) { getString(R.string.shipper) } else {getString(R.string.receiver) }

                itemBinding.customerEdit.setText(currentLocation.customer ?: "")
                itemBinding.notesEdit.setText(currentLocation.notes ?: "")
                // New watchers are added only after the text is set, so filling the fields does
                // not run them against currentLocation.
                AddressTextWatcher(currentLocation).also {
                    textChangeListeners[itemBinding.customerEdit] = it
                    itemBinding.customerEdit.addTextChangedListener(it)
                }
                NameTextWatcher(currentLocation).also {
                    textChangeListeners[itemBinding.notesEdit] = it
                    itemBinding.notesEdit.addTextChangedListener(it)
                }
                itemBinding.locationTypeContainer.visibility =
                    if (isFirst(holder) || isLast(holder)) { // origin and destination have no type selection
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // Listeners are cleared before selectTab so the programmatic selection does not
                // run a listener from an earlier binding and flip that location's type.
                itemBinding.locationTypeContainer.clearOnTabSelectedListeners()
                itemBinding.locationTypeContainer.selectTab(
                    itemBinding.locationTypeContainer.getTabAt(
                        if (currentLocation.isPickup) {
                            0
                        } else {
                            1
                        }
                    )
                )
                itemBinding.locationTypeContainer.addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            // Tab 0 is pickup and tab 1 dropoff, as selected above; changing the
                            // type leaves times alone, so when they are already ordered only this
                            // row is redrawn.
                            currentLocation.isPickup = tab.position == 0
                            itemBinding.customerInput.hint =
                                if (currentLocation.isPickup) { getString(R.string.shipper) } else { getString(R.string.receiver) }
                            if (!reorderLocations()) {
                                notifyItemChanged(holder.bindingAdapterPosition)
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            // no-op
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {
                            // no-op
                        }
                    }
                )
                itemBinding.addStopContainer.visibility =
                    if (isLast(holder)) {
                        View.GONE // cant add after the last location
                    } else {
                        View.VISIBLE
                    }
                itemBinding.plusButton.setOnClickListener {
                    SnackbarHelper.debounceClick(it)
                    // Reads the position at click time, since rows may have moved after this one
                    // was bound.
                    insertLocationAfter(holder.bindingAdapterPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
            // The data-binding layout is inflated here, and onBindViewHolder recovers it from the
            // item view with DataBindingUtil.getBinding.
            val binding = ItemLoadLocationCreateEditBinding.inflate(layoutInflater, parent, false)
            return LocationViewHolder(binding.root)
        }

        override fun getItemCount(): Int {
            return locations.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setLocations(list: List<LocationHolder>, loadId: String?) {
            this.locations.clear()
            this.locations.addAll(list)
            if (loadId != null) {
                this.loadId = loadId
            }
            val now = Calendar.getInstance().timeInMillis
            // An empty list becomes a pickup now and a dropoff one hour later; a single row gets a
            // dropoff at now, e.g. one loaded stop set for tomorrow plus the added one at now is
            // out of order, so the sort puts the new row first as pickup and makes the loaded stop
            // the dropoff.
            if (this.locations.isEmpty()) {
                this.locations.add(LocationHolder(appointmentStart = now, isPickup = true))
                this.locations.add(
                    LocationHolder(
                        appointmentStart = now + 3600000L,
                        isPickup = false
                    )
                )
            } else if (this.locations.size == 1) {
                this.locations.add(LocationHolder(appointmentStart = now, isPickup = false))
            }
            if (!reorderLocations()) {
                notifyDataSetChanged()
            }
        }

        inner class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    /**
     * Mutable row state edited in place by the adapter; the timezone defaults to the device zone
     * at the moment the holder is built.
     */
    data class LocationHolder(
        var id: String? = null,
        var address: String? = null,
        var error: String? = null,
        var lat: Double? = null,
        var lon: Double? = null,
        var timezone: String? = Calendar.getInstance().timeZone.id,
        var notes : String? = null,
        var customer: String? = null,
        var appointmentStart: Long? = null,
        var carrierArrival: Long? = null,
        var carrierDeparture: Long? = null,
        var isPickup: Boolean)
    {
        companion object {

            /**
             * Restores a posted location as a row, with id and error left null.
             */
            fun fromPostLocation(location: PostLoadRequest.PostLoadLocation): LocationHolder {
                return LocationHolder(
                    null,
                    location.address,
                    null,
                    location.getLat(),
                    location.getLon(),
                    location.timezone,
                    location.getDisplayNotes(),
                    location.customer?.name,
                    location.appointmentStart,
                    location.carrierArrival,
                    location.carrierDeparture,
                    location.isPickUp(),
                )
            }
        }

        /**
         * Each var is copied to a val so Kotlin can smart-cast it past the null checks; a missing
         * address, coordinate, timezone or start time returns null, which collectLocations reports
         * as a validation error.
         */
        fun toPostLocation(): PostLoadRequest.PostLoadLocation? {
            val address = this.address
            val lat = this.lat
            val lon = this.lon
            val timezone = this.timezone
            val appointmentStart = this.appointmentStart
            return if (address != null &&
                lat != null &&
                lon != null &&
                timezone != null &&
                appointmentStart != null) {
                // Coordinates are stored longitude first, then latitude, and missing notes or
                // customer name become empty strings instead of null.
                PostLoadRequest.PostLoadLocation(
                        address,
                        if (isPickup) { PostLoadRequest.PostLoadLocation.LocationType.pickup } else {  PostLoadRequest.PostLoadLocation.LocationType.dropoff },
                        timezone,
                        appointmentStart,
                        notes = PostLoadRequest.PostLoadLocation.PostLoadLocationNote(text = notes ?: ""),
                        geometry = PostLoadRequest.PostLoadLocation.PostLoadLocationGeometry(coordinates = ArrayList(listOf(lon, lat))),
                        customer = PostLoadRequest.PostLoadLocation.PostLoadLocationCustomer(name = customer ?: ""),
                        carrierArrival = carrierArrival,
                        carrierDeparture = carrierDeparture)
            } else {
                null
            }
        }
    }
}
