/*
 * Shows the bids-and-offers tab of the active loads screen as a RecyclerView list. Once the entry
 * animation ends, it takes the MyBidsOffers tab from the view model, installs a BidsAdapter and
 * observes the tab's item list and searching flag, passing each change to the adapter. The adapter
 * keeps the latest raw list, builds the rows to show on a computation thread into a pending list,
 * then copies that list into the shown list on the main thread and redraws. Rows are a shimmer
 * placeholder while searching, a no-results row when the list is empty, or load cards sorted by
 * LoadsViewModel.getAppointmentStart2. Tapping a card opens BookableLoadFragment, and closing that
 * screen reloads the tab.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.databinding.ItemXtInfiniteSearchBinding
import meltebex.com.meltebex2_0.databinding.LoadSummaryItemBinding
import meltebex.com.meltebex2_0.databinding.LoadsActivePagerBinding
import meltebex.com.meltebex2_0.databinding.ShimmerEffectBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class BidsOffersFragment : ActiveLoadsFragment() {


    companion object {
        fun create(): BidsOffersFragment = BidsOffersFragment()
    }

    private lateinit var binding: LoadsActivePagerBinding

    /**
     * Setup waits for the animation to finish and relies on binding from onCreateView. Each call
     * installs a fresh adapter, and observeLoads swaps in new observers.
     */
    override fun onAnimationFinished() {
        val searchForm = viewModel.getTabForFilter(LoadsViewModel.LoadsFilters.FilterType.MyBidsOffers) as LoadsViewModel.BidsAndOffersLoadsTab
        setupAdapter(searchForm)
        observeLoads(searchForm)
        binding.swipeRefresh.setOnRefreshListener {
            onSwipeRefreshed(searchForm)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadsActivePagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onSwipeRefreshed(searchForm: LoadsViewModel.BidsAndOffersLoadsTab) {
        // The spinner is stopped at once, not when new data arrives.
        binding.swipeRefresh.isRefreshing = false
        searchForm.refreshBidsAndOffers()
    }

    private fun setupAdapter(searchForm: LoadsViewModel.BidsAndOffersLoadsTab) {
        val adapter = BidsAdapter(searchForm)
        binding.recycler.adapter = adapter
    }

    private fun observeLoads(searchForm: LoadsViewModel.BidsAndOffersLoadsTab) {
        // Old observers are removed first so that repeated setup does not stack duplicate
        // callbacks on the same lifecycle owner. The safe casts drop updates if the recycler holds
        // some other adapter.
        searchForm.bidsAndOffersLiveData.removeObservers(viewLifecycleOwner)
        searchForm.bidsAndOffersLiveData.observe(viewLifecycleOwner) { (binding.recycler.adapter as? BidsAdapter)?.setAllItems(it) }
        // The searching flag is read from the same MyBidsOffers tab, through its base tab type.
        viewModel.getTabForFilter(LoadsViewModel.LoadsFilters.FilterType.MyBidsOffers).isSearchingLiveData.run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { (binding.recycler.adapter as? BidsAdapter)?.setSearching(it) }
        }
    }

    inner class BidsAdapter(private val searchForm: LoadsViewModel.BidsAndOffersLoadsTab) : RecyclerView.Adapter<BidsAdapter.BidsViewHolder>() {

        /**
         * Holds the rebuild in flight so the next refresh can cancel it before scheduling its own.
         */
        private var injectDisposable: Disposable? = null
        /**
         * items is what the RecyclerView reads, allItems is the last full list received, and
         * pendingItems carries a finished rebuild from the background thread to the main thread.
         */
        private val items = arrayListOf<Any>()
        private val allItems = arrayListOf<Any>()
        private val pendingItems = arrayListOf<Any>()
        private val isSearching = AtomicBoolean(false)

        /**
         * These view type numbers must match the branches in onCreateViewHolder and
         * onBindViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                items[position] is LoadCardBinder.SearchingState -> 0
                items[position] is LoadCardBinder.SearchState -> 1
                else -> 2
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidsViewHolder {
            val view = when (viewType) {
                0 -> {
                    ShimmerEffectBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                }
                1 -> {
                    ItemXtInfiniteSearchBinding.inflate(layoutInflater, parent, false).root
                }
                else -> {
                    LoadSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                }
            }
            return BidsViewHolder(view)
        }

        override fun onBindViewHolder(holder: BidsViewHolder, position: Int) {
            val viewType = holder.itemViewType
            // The binding attached during inflation is looked up again here. A null binding passes
            // the nullable casts and leaves the row unbound.
            val itemBinding: ViewDataBinding? = DataBindingUtil.getBinding(holder.itemView)
            when (viewType) {
                0 -> (itemBinding as ShimmerEffectBinding?)?.let { binding ->
                    val shimmerState = items[position] as? LoadCardBinder.SearchingState
                    // Falls back to one shimmer row when the item is not a SearchingState.
                    SnackbarHelper.inflateShimmer(R.layout.layout_shimmer_load, shimmerState?.shimmerItems ?: 1, binding)
                }
                1 -> (itemBinding as ItemXtInfiniteSearchBinding?)?.let { binding ->
                    val state = items[position] as LoadCardBinder.SearchState
                    LoadCardBinder.bindSearchState(
                        binding,
                        state,
                        getString(
                            if (state == LoadCardBinder.SearchState.NoResults) {
                                R.string.no_loads
                            } else {
                                R.string.fetching_more_loads
                            }
                        )
                    )
                }
                else -> (itemBinding as LoadSummaryItemBinding?)?.let { binding ->
                    bindLoadItem(binding, items[position])
                }
            }
        }

        private fun bindLoadItem(binding: LoadSummaryItemBinding, item: Any) {
            val bid = item as? LoadBid
            // Items that are not LoadBid are bound with the second flag set to true. The click
            // listener is set only when bindLoad returns a Load.
            val load = LoadCardBinder.bindLoad(item, bid == null, true, false, binding = binding, baseFragment = this@BidsOffersFragment)
            load?.let { loadItem ->
                binding.root.setOnClickListener { view -> onLoadClicked(loadItem, view) }
            }
        }

        private fun onLoadClicked(load: Load, view: View) {
            // Guards against a double tap before the view model call and navigation run.
            SnackbarHelper.preventDoubleClick(view)
            viewModel.showLoadOnSchedule(searchForm.filters.filterType, load)
            forwardFragment(BookableLoadFragment.newInstance(
                    loadId = load.id,
                            listener = SearchResetCallback()
            ), false)
        }

        /**
         * Reloads the bids once the detail screen closes, so changes made there appear in this
         * list.
         */
        inner class SearchResetCallback : BookableLoadFragment.CloseListener {
            override fun onClose() {
                searchForm.refreshBidsAndOffers()
            }
        }

        override fun getItemCount() = items.size

        /**
         * Replaces the whole raw list, then triggers a rebuild of the shown rows.
         */
        fun setAllItems(items: List<Any>) {
            allItems.clear()
            allItems.addAll(items)
            refreshItems()
        }
        
        fun setSearching(it: Boolean) {
            // Holding the isSearching lock while setting the flag and scheduling keeps that pair
            // atomic with respect to a rebuild reading the flag.
            synchronized(isSearching, {
                isSearching.set(it)
                refreshItems()
            })
        }

        // Rebuilds the shown items in the background, then redraws the list on the main thread.
        @SuppressLint("NotifyDataSetChanged")
        @Synchronized
        private fun refreshItems() {
            // CompositeDisposable.remove also disposes the earlier rebuild, so its completion is
            // not applied over a newer one.
            injectDisposable?.let { compositeDisposable.remove(it) }
            injectDisposable = Completable.fromAction { filterItems() }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The copy happens under the pendingItems lock so that a background
                        // rebuild cannot clear the list halfway through.
                        synchronized(pendingItems, {
                            items.clear()
                            items.addAll(pendingItems)
                        })
                        // The row count and types can change completely, so the whole list is
                        // redrawn.
                        notifyDataSetChanged()
                    }, { e -> Timber.e(e, "#BIDS") })
            injectDisposable?.let { compositeDisposable.add(it) }
        }

        /**
         * Searching takes priority over an empty list. For example, with the flag set and allItems
         * holding 3 items, one SearchingState asking for 3 rows is produced. sortedBy returns a
         * new list, so allItems keeps the order it was received in.
         */
        private fun filterItems() {
            synchronized(items, {
                val start = System.currentTimeMillis()
                val filteredLoads = arrayListOf<Any>()
                // Rebuilds run under the items lock, so concurrent rebuilds do not interleave their
                // entries; items itself is swapped in from pendingItems on the main thread.
                synchronized(isSearching, {
                    when {
                        isSearching.get() -> {
                            // One shimmer row per known item, eight when there are none or more than eight
                            val size = allItems.size
                            filteredLoads.add(LoadCardBinder.SearchingState(if (size == 0 || size > 8) 8 else size))
                        }
                        allItems.isEmpty() -> {
                            filteredLoads.add(LoadCardBinder.SearchState.NoResults)
                        }
                        else -> filteredLoads.addAll(allItems.sortedBy { LoadsViewModel.getAppointmentStart2(it) })
                    }
                })
                synchronized(pendingItems, {
                    pendingItems.clear()
                    pendingItems.addAll(filteredLoads)
                })
                // Logs the rebuild time in milliseconds at error level.
                Timber.e("#BIDS items processing time: %s", (System.currentTimeMillis() - start))
            })
        }

        /**
         * The holder keeps no fields; onBindViewHolder gets its binding from the item view.
         */
        inner class BidsViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

}
