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
import meltebex.com.meltebex2_0.ui_xt.loads.LoadsHelper
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsActiveViewModel
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import java.util.concurrent.atomic.AtomicBoolean

class BidsOffersFragment : ActiveLoadsFragment() {


    companion object {
        fun create(): BidsOffersFragment = BidsOffersFragment()
    }

    private lateinit var binding: LoadsActivePagerBinding

    override fun onAnimationFinished() {
        // The tab for MyBidsOffers must be a BidsAndOffersLoadsTab, or this cast throws
        // ClassCastException.
        val searchForm = viewModel.getTabForFilter(LoadsActiveViewModel.LoadsFilters.FilterType.MyBidsOffers) as LoadsActiveViewModel.BidsAndOffersLoadsTab
        setupAdapter(searchForm)
        observeLoads(searchForm)
        // Refresh, adapter and observers are all wired only once the transition animation has
        // finished, not in onCreateView.
        binding.swipeRefresh.setOnRefreshListener {
            onSwipeRefreshed(searchForm)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadsActivePagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onSwipeRefreshed(searchForm: LoadsActiveViewModel.BidsAndOffersLoadsTab) {
        // The pull-to-refresh spinner is hidden at once; loading progress shows as shimmer rows
        // driven by the searching state.
        binding.swipeRefresh.isRefreshing = false
        searchForm.fetchBidsAndOffers()
    }

    private fun setupAdapter(searchForm: LoadsActiveViewModel.BidsAndOffersLoadsTab) {
        val adapter = BidsAdapter(searchForm)
        binding.recycler.adapter = adapter
    }

    private fun observeLoads(searchForm: LoadsActiveViewModel.BidsAndOffersLoadsTab) {
        // Old observers are removed first, so running this setup again does not leave two
        // observers updating the list.
        searchForm.bidsAndOffersLiveData.removeObservers(viewLifecycleOwner)
        searchForm.bidsAndOffersLiveData.observe(viewLifecycleOwner) { (binding.recycler.adapter as? BidsAdapter)?.setAllItems(it) }
        viewModel.getTabForFilter(LoadsActiveViewModel.LoadsFilters.FilterType.MyBidsOffers).isSearchingLiveData.run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { (binding.recycler.adapter as? BidsAdapter)?.setSearching(it) }
        }
    }

    /**
     * Shows bids and offers, a shimmer placeholder while searching, or an empty-state row.
     */
    inner class BidsAdapter(private val searchForm: LoadsActiveViewModel.BidsAndOffersLoadsTab) : RecyclerView.Adapter<BidsAdapter.BidsViewHolder>() {

        private var injectDisposable: be.b_2? = null
        private val items = arrayListOf<Any>()
        private val allItems = arrayListOf<Any>()
        private val isSearching = AtomicBoolean(false)

        override fun getItemViewType(position: Int): Int {
            return when {
                // View type codes 0, 1 and 2 must match the branches in onCreateViewHolder and
                // onBindViewHolder.
                items[position] is LoadsHelper.SearchingState -> 0
                items[position] is LoadsHelper.MiscRecyclerItems -> 1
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
            val viewType = holder.l()
            val itemBinding: ViewDataBinding? = DataBindingUtil.d(holder.itemView)
            when (viewType) {
                0 -> (itemBinding as ShimmerEffectBinding?)?.let { binding ->
                    val shimmerState = items[position] as? LoadsHelper.SearchingState
                    // Falls back to a single shimmer row if the item is not a SearchingState.
                    SnackbarHelper.inflateShimmer(R.layout.layout_shimmer_load, shimmerState?.count ?: 1, binding)
                }
                1 -> (itemBinding as ItemXtInfiniteSearchBinding?)?.let { binding ->
                    val state = items[position] as LoadsHelper.MiscRecyclerItems
                    LoadsHelper.bindSearchState(
                        binding,
                        state,
                        V(
                            if (state == LoadsHelper.MiscRecyclerItems.NoResults) {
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
            // The second argument is true when the item is not a LoadBid.
            val load = LoadsHelper.bindLoad(item, bid == null, true, false, binding = binding, fragment = this@BidsOffersFragment)
            // A row gets a click listener only when bindLoad returns a load.
            load?.let { loadItem ->
                binding.root.setOnClickListener { view -> onLoadClicked(loadItem, view) }
            }
        }

        private fun onLoadClicked(load: Load, view: View) {
            SnackbarHelper.preventDoubleClick(view)
            viewModel.showLoadOnSchedule(searchForm.filters.filterType, load)
            forwardFragment(BookableLoadFragment.newInstance(
                    id = load.id,
                            callback = SearchResetCallback()
            ), false)
        }

        /**
         * Reloads bids and offers when the load details screen closes, so the list reflects any
         * change made there.
         */
        inner class SearchResetCallback : BookableLoadFragment.CloseListener {
            override fun onClose() {
                searchForm.fetchBidsAndOffers()
            }
        }

        override fun getItemCount() = items.size

        /**
         * allItems keeps the unfiltered source; the shown list is always rebuilt from it, never
         * edited directly.
         */
        fun setAllItems(items: List<Any>) {
            allItems.clear()
            allItems.addAll(items)
            refreshItems()
        }
        
        fun setSearching(it: Boolean) {
            // Locks the same object that filterItems reads the flag under, so a rebuild never sees
            // a half-applied change.
            synchronized(isSearching, {
                isSearching.set(it)
                refreshItems()
            })
        }

        // Rebuilds the shown items in the background, then redraws the list on the main thread.
        @SuppressLint("NotifyDataSetChanged")
        @Synchronized
        private fun refreshItems() {
            injectDisposable?.let { compositeDisposable.b(it) }
            injectDisposable = yd.b_2.l { filterItems() }
                    .x(ue.a_2.a())
                    .p(ae.a_2.a())
                    .v({ notifyDataSetChanged() }, { e -> sg.a_2.a.e(e, "#BIDS") })
            injectDisposable?.let { compositeDisposable.c(it) }
        }

        /**
         * Builds exactly one of three lists: a single shimmer entry, a single NoResults entry, or
         * the sorted items.
         */
        private fun filterItems() {
            synchronized(items, {
                val start = System.currentTimeMillis()
                val filteredLoads = arrayListOf<Any>()
                // items is cleared and refilled under its own lock, so concurrent rebuilds do not
                // interleave their entries.
                items.clear()
                synchronized(isSearching, {
                    when {
                        // Searching wins over both the empty and the result states, so stale
                        // results are hidden during a fetch.
                        isSearching.get() -> {
                            // One shimmer row per known item, eight when there are none or more than eight
                            val size = allItems.size
                            filteredLoads.add(LoadsHelper.SearchingState(if (size == 0 || size > 8) 8 else size))
                        }
                        allItems.isEmpty() -> {
                            filteredLoads.add(LoadsHelper.MiscRecyclerItems.NoResults)
                        }
                        else -> filteredLoads.addAll(allItems.sortedBy { LoadsActiveViewModel.sortKey(it) })
                    }
                })
                items.addAll(filteredLoads)
                sg.a_2.a.c("#BIDS items processing time: %s", (System.currentTimeMillis() - start))
            })
        }

        inner class BidsViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

}
