/*
 * Shows load search results in a RecyclerView, with a bottom-sheet dialog for choosing the sort
 * order. The view model's LiveData for searched loads, the searching flag, bids and offers each
 * feed the inner adapter. The adapter rebuilds its row list on a computation thread and swaps it
 * in on the main thread. The chosen sort is stored in AppPrefs.loadFeedSort and both the dialog
 * and the adapter read it from there, so changing it and calling refresh re-sorts the current
 * results. Recycler, observers and click listeners are wired only when onAnimationFinished runs,
 * after onCreateView has set binding.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.search.sheetpages

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.databinding.LoadSearchResultsBindingBase
import meltebex.com.meltebex2_0.databinding.LoadSummaryItemBinding
import meltebex.com.meltebex2_0.databinding.ShimmerEffectBinding
import meltebex.com.meltebex2_0.databinding.SortDialogBinding
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui.loads.search.LoadFilterFragment
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchFragment
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.LoadSource
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.SearchForm
import meltebex.com.meltebex2_0.ui.loads.search.SearchFragment
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import kotlin.math.roundToInt
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class LoadsSortFragment : SearchFragment() {

    /**
     * Set in onCreateView; the adapter's background rebuild posts to its root, so it must be set
     * before any rebuild runs.
     */
    lateinit var binding: LoadSearchResultsBindingBase

    private fun showSortDialog() {
        val binding = SortDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(binding.root.context)

        // The saved option is checked before the listener below is attached, so this preselection
        // neither writes the preference back nor refreshes the list.
        when (AppPrefs.loadFeedSort) {
            LoadCardBinder.SortOrder.Closest -> binding.radioClosest.isChecked = true
            LoadCardBinder.SortOrder.RPM -> binding.radioRpm.isChecked = true
            LoadCardBinder.SortOrder.LoadPrice -> binding.radioPriceHigh.isChecked = true
            LoadCardBinder.SortOrder.DistanceClose -> binding.radioDistanceShort.isChecked = true
            LoadCardBinder.SortOrder.DistanceLong -> binding.radioDistanceLong.isChecked = true
            else -> Timber.d("No sort saved")
        }

        // Picking an option saves it, closes the sheet and re-sorts the results already loaded,
        // without running a new search.
        binding.radioSortList.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.radioClosest.id -> AppPrefs.loadFeedSort = LoadCardBinder.SortOrder.Closest
                binding.radioRpm.id -> AppPrefs.loadFeedSort = LoadCardBinder.SortOrder.RPM
                binding.radioPriceHigh.id -> AppPrefs.loadFeedSort = LoadCardBinder.SortOrder.LoadPrice
                binding.radioDistanceShort.id -> AppPrefs.loadFeedSort = LoadCardBinder.SortOrder.DistanceClose
                binding.radioDistanceLong.id -> AppPrefs.loadFeedSort = LoadCardBinder.SortOrder.DistanceLong
            }
            dialog.dismiss()
            (this@LoadsSortFragment.binding.bottomSheetRecycler.adapter as? LoadsAdapter)?.refresh()
        }

        dialog.setContentView(binding.root)
        binding.title.setOnClickListener {
            DialogUtils.preventDoubleClick(it)
            dialog.dismiss()
        }

        App.instance.configureBottomSheet(dialog)

        dialog.show()
    }

    /**
     * Every control is first reset to the has-results state, and the empty state is used only when
     * a search has finished with zero loads. For example, isSearching false and count 0 show the
     * empty container and hide sort, and the filter buttons appear only if at least one feed
     * filter is active.
     */
    private fun updateLoadsVisibility(isSearching: Boolean, count: Int) {
        Timber.e("#NOLOADS isSearching: $isSearching count: $count")
        with(binding) {
            editFilters.visibility = View.GONE
            removeFilters.visibility = View.GONE
            noLoadsContainer.visibility = View.GONE
            sortButton.visibility = View.VISIBLE


            if (!isSearching && count == 0) {
                if (viewModel.searchAllForm.loadsFeedFilters.activeFilterCount() > 0) {
                    editFilters.visibility = View.VISIBLE
                    removeFilters.visibility = View.VISIBLE
                }
                noLoadsContainer.visibility = View.VISIBLE
                sortButton.visibility = View.GONE
                // Overrides the count text that the adapter posts just before calling this method.
                resultsCountText.text = getString(R.string.no_loads)
            }
        }
    }

    /**
     * Stays true once the view model reports a logged scroll, so idle events stop logging until a
     * result from a source other than a posted truck resets it.
     */
    private var historyLoggedOnScroll = false

    private fun setupClickListeners() {
        binding.sortButton.setOnClickListener {
            showSortDialog()
        }
        binding.editFilters.setOnClickListener {
            DialogUtils.preventDoubleClick(it)
            forwardFragment(LoadFilterFragment.create(), false)
        }
        binding.removeFilters.setOnClickListener {
            // Replaces the filters with a default LoadsFeedFilters and searches again; the new
            // results arrive through the searchedLoads observer.
            viewModel.updateFeedFilters(SearchForm.LoadsFeedFilters())
            viewModel.runSearch()

        }
    }

    private fun setupRecycler() {
        binding.bottomSheetRecycler.adapter = LoadsAdapter()
        binding.bottomSheetRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when scrolling settles, and the view model's return value decides
                // whether later idle events are ignored.
                if (!historyLoggedOnScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    historyLoggedOnScroll = viewModel.logHistoryOnScroll()
                }
            }
        })
    }

    private fun observeViewModel() {
        viewModel.searchedLoads.apply {
            // Clearing earlier observers first keeps a repeated onAnimationFinished from stacking
            // duplicate observers that would rebuild the list more than once per change.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, {
                when (viewModel.loadSource) {
                    // Requires the parent to be a LoadsSearchFragment. Posted-truck results hide
                    // its filters button; any other source shows it and re-arms scroll history
                    // logging.
                    LoadSource.PostedTruck -> (parentFragment as LoadsSearchFragment).setFiltersButtonHidden(true)
                    else -> {
                        (parentFragment as LoadsSearchFragment).setFiltersButtonHidden(false)
                        historyLoggedOnScroll = false
                    }
                }
                (binding.bottomSheetRecycler.adapter as? LoadsAdapter)?.setSearchedLoads(it)
            })
        }
        viewModel.isSearchRefreshing.apply {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, {
                (binding.bottomSheetRecycler.adapter as? LoadsAdapter)?.setSearching(it)
            })
        }
        viewModel.bids.apply {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, {
                (binding.bottomSheetRecycler.adapter as? LoadsAdapter)?.setBids(it)
            })
        }
        viewModel.offers.apply {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, {
                (binding.bottomSheetRecycler.adapter as? LoadsAdapter)?.setOffers(it)
            })
        }
    }

    override fun onAnimationFinished() {
        // The adapter is attached before observing, because each observer reaches it with a safe
        // cast and would silently drop data while no adapter is set.
        setupRecycler()
        observeViewModel()
        setupClickListeners()
    }


    companion object {
        fun create() = LoadsSortFragment()
    }

    /**
     * Keeps the raw inputs (searched loads, bids keyed by load id, offers and the searching flag)
     * and derives items from them. Each setter replaces one input and calls rebuildItems. items
     * holds either SearchingState placeholders or Load rows.
     */
    inner class LoadsAdapter : RecyclerView.Adapter<LoadsAdapter.LoadViewHolder>() {
        private var injectDisposable: Disposable? = null
        private val isSearching = java.util.concurrent.atomic.AtomicBoolean(false)

        private var items: ArrayList<Any> = ArrayList()
        private val searchedLoads = ArrayList<Load>()
        private val bids = HashMap<String, LoadBid>()
        private val offers = ArrayList<Load>()

        inner class LoadViewHolder(view: View, val viewType: Int) :
            RecyclerView.ViewHolder(view)

        /**
         * Returns straight-line meters from the search origin to the load's first stop. With no
         * origin it returns 0 for every load, so the Closest sort ties them all and the stable
         * sort keeps the search order.
         */
        private fun calculateDistance(load: Load): Float {
            val results = FloatArray(1)
            viewModel.searchAllForm.originLocation?.apply {
                android.location.Location.distanceBetween(
                    lat,
                    lon,
                    load.locations.first().lat,
                    load.locations.first().lon,
                    results
                )
            } ?: run {
                return 0f
            }
            return results[0]
        }

        private fun bindLoad(itemBinding: LoadSummaryItemBinding, load: Load, isSwipeable: Boolean) {
            // A matching bid's service load supplies the stop coordinates for the Lanes deadhead;
            // without a bid the searched load is used.
            val bidLoad = bids[load.id]?.loadsServiceLoad ?: load

            // For Lanes, deadhead runs from the search origin to the first stop, truncated to
            // whole miles, and is null when no origin is set. Other sources round the load's own
            // value, so 12.5 becomes 13.
            val deadHeadOriginMiles = if (viewModel.loadSource == LoadSource.Lanes) {
                viewModel.searchAllForm.originLocation?.run {
                    DialogUtils.haversineMiles(lat, bidLoad.locations.first().lat, lon, bidLoad.locations.first().lon).toInt()
                }
            } else if (load.deadHeadOriginMiles != null) {
                load.deadHeadOriginMiles.roundToInt()
            } else {
                null
            }

            // Same rule as the origin, measured from the search destination to the last stop.
            val deadHeadDestinationMiles = if (viewModel.loadSource == LoadSource.Lanes) {
                viewModel.searchAllForm.destinationLocation?.run {
                    DialogUtils.haversineMiles(lat, bidLoad.locations.last().lat, lon, bidLoad.locations.last().lon).toInt()
                }
            } else if (load.deadHeadDestinationMiles != null) {
                load.deadHeadDestinationMiles.roundToInt()
            } else {
                null
            }

            // The card shows the bid when one exists for this load id, otherwise the plain load;
            // hasOffer is a linear id match against the offers list.
            val obj = bids[load.id] ?: load
            val hasOffer = offers.find { it.id == load.id } != null
            val isRMIS = UserSessionStore.getInstance().currentUser?.carrier?.isRMISCarrier() == true || LoadRepository.forceRMIS
            // A non-null result from the binder becomes the object opened on tap, so rows it
            // returns null for get no click handler here.
            LoadCardBinder.bindLoad(
                obj,
                hasOffer,
                isRMIS,
                false,
                isSwipeable,
                deadHeadOriginMiles,
                deadHeadDestinationMiles,
                itemBinding,
                (parentFragment as? BaseFragment) ?: this@LoadsSortFragment
            )?.apply {
                itemBinding.root.setOnClickListener {
                    DialogUtils.preventDoubleClick(it)
                    viewModel.openLoadDetails(this, true, false)
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Synchronized
        private fun rebuildItems() {
            // Removing the previous subscription from the composite disposable also disposes it,
            // so only the latest rebuild delivers a list.
            injectDisposable?.apply { compositeDisposable.remove(this) }
            val adapter = this
            val fragment = this@LoadsSortFragment
            injectDisposable = Single
                .fromCallable {
                    synchronized(items) {
                        val start = System.currentTimeMillis()
                        val newList = ArrayList<Any>()
                        var searchResults = ""
                        synchronized(isSearching) {
                            searchResults = fragment.getString(R.string.searching)
                            if (isSearching.get()) {
                                // Placeholder cards while searching, at most 8
                                var shimmerItems = searchedLoads.size
                                // For example, 3 searched loads give 3 placeholders, while 0 or 20
                                // give 8.
                                if (shimmerItems == 0 || shimmerItems > 8) shimmerItems = 8
                                repeat(shimmerItems) {
                                    newList.add(LoadCardBinder.SearchingState(1))
                                }
                            } else {
                                newList.addAll(getSortedLoads())
                                searchResults = fragment.getString(R.string.number_loads_formatted,
                                newList.size.toString())
                            }
                            // Text and visibility are applied on the UI thread; when the finished
                            // search is empty, updateLoadsVisibility replaces this text with the
                            // no-loads message.
                            fragment.binding.root.post {
                                fragment.binding.resultsCountText.text = searchResults
                                fragment.updateLoadsVisibility(adapter.isSearching.get(), adapter.searchedLoads.size)
                            }
                        }
                        // The new list goes to the main thread, which swaps it in together with
                        // notifyDataSetChanged, so a layout never sees a count it was not told of.
                        val time = System.currentTimeMillis() - start
                        Timber.e("#BIDS items processing time: %s", time)
                        newList
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { newList ->
                        synchronized(items) {
                            items = newList
                            notifyDataSetChanged()
                        }
                    },
                    {
                        Timber.e(it, "#BIDS")
                    }
                )

            // Registering the subscription here lets the next rebuild find it and cancel it
            // through compositeDisposable.
            injectDisposable?.apply { compositeDisposable.add(this) }

        }
        /**
         * Every branch returns a new list and leaves searchedLoads in its original order, since
         * the placeholder count and the visibility check keep reading it.
         */
        private fun getSortedLoads(): List<Load> {
            return when (AppPrefs.loadFeedSort) {
                LoadCardBinder.SortOrder.Closest -> searchedLoads.sortedBy {
                    calculateDistance(it)
                }
                LoadCardBinder.SortOrder.RPM -> {
                    searchedLoads.sortedByDescending { it.ratePerMile }
                }
                LoadCardBinder.SortOrder.LoadPrice -> {
                    // Loads without payment details have a null price, which Kotlin orders below
                    // any value, so a descending sort puts them last.
                    searchedLoads.sortedByDescending {
                        it.paymentDetails?.price }
                }
                LoadCardBinder.SortOrder.DistanceClose -> searchedLoads.sortedBy {
                        it.distance }
                LoadCardBinder.SortOrder.DistanceLong -> searchedLoads.sortedByDescending {
                        it.distance }
                else -> {
                    // No saved sort: order by the first stop's appointment
                    val list = ArrayList(searchedLoads)
                    // Both sorts are stable, so appointmentSet descending decides the order, and
                    // the earlier appointmentStart sort only orders loads with equal
                    // appointmentSet.
                    list.sortBy { it.locations.first().appointmentStart }
                    list.sortByDescending { it.locations.first().appointmentSet }
                    list
                }
            }
        }

        /**
         * Replaces the whole bid map under the same lock the background build takes, then rebuilds
         * so the cards pick up the bid state.
         */
        fun setBids(bids: Map<String, LoadBid>) {
            synchronized(items) {
                this.bids.clear()
                this.bids.putAll(bids)
                rebuildItems()
            }
        }

        fun setOffers(offers: List<Load>) {
            synchronized(items) {
                this.offers.clear()
                this.offers.addAll(offers)
                rebuildItems()
            }
        }
        override fun onBindViewHolder(holder: LoadViewHolder, position: Int) {
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            // View type 0 is a placeholder row, and each SearchingState here asks for one shimmer
            // block.
            if (holder.viewType == 0) {
                (binding as ShimmerEffectBinding?)?.apply {
                    val item = items[position] as? LoadCardBinder.SearchingState
                    DialogUtils.showShimmer(
                        R.layout.layout_shimmer_load,
                        item?.shimmerItems ?: 1,
                        this
                    )
                }
            } else {
                (binding as LoadSummaryItemBinding?)?.apply {
                    val load = items[position] as? Load ?: return@apply
                    bindLoad(this, load, false)
                    root.layoutParams =  (root.layoutParams as RecyclerView.LayoutParams).apply {
                        // The last row gets 80dp below it instead of 4dp; with 5 items, position 4
                        // is the one with the larger margin.
                        this.bottomMargin = DialogUtils.dpToPx(if (position == itemCount - 1) 80 else 4)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = if (viewType == 0) {
                ShimmerEffectBinding.inflate(layoutInflater, parent, false).root

            } else {
                LoadSummaryItemBinding.inflate(layoutInflater, parent, false).root
            }
            return LoadViewHolder(view, viewType)
        }

        /**
         * The type decides which layout onCreateViewHolder inflates, so placeholders and loads
         * never share a holder.
         */
        override fun getItemViewType(position: Int) = if (items[position] is LoadCardBinder.SearchingState) {
            0
        } else {
            1
        }

        /**
         * Used by the sort dialog to re-sort the current inputs without fresh data.
         */
        fun refresh() {
            rebuildItems()
        }

        fun setSearchedLoads(newLoads: List<Load>) {
            synchronized(items) {
                searchedLoads.clear()
                searchedLoads.addAll(newLoads)
                rebuildItems()
            }
        }

        /**
         * Flipping the flag switches the list between placeholders and sorted loads on the rebuild
         * that follows.
         */
        fun setSearching(isSearching: Boolean) {
            synchronized(items) {
                this.isSearching.set(isSearching)
                rebuildItems()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadSearchResultsBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the opened lane in the view model before the view is torn down.
        viewModel.clearOpenedLane()
        super.onDestroyView()
    }
}
