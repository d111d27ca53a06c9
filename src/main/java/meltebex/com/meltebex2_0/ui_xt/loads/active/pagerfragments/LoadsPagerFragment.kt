/*
 * Shows one tab of paginated loads for a single filter type. newInstance stores the filter's enum
 * name in the arguments, and onAnimationFinished turns it back into the tab's PastLoadsSearch from
 * the view model and wires that to the list. Pages arrive through pagesLiveData and are merged
 * into LoadsAdapter, while isSearchingLiveData adds shimmer or status rows. LoadsScrollListener
 * asks the same search form for the next page as the user nears the end. The adapter's mixed list
 * of loads and status rows is changed only inside blocks synchronized on that list.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.Mission
import meltebex.com.meltebex2_0.databinding.ItemXtInfiniteSearchBinding
import meltebex.com.meltebex2_0.databinding.LoadSummaryItemBinding
import meltebex.com.meltebex2_0.databinding.LoadsActivePagerBinding
import meltebex.com.meltebex2_0.databinding.ShimmerEffectBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder.SearchState
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder.SearchingState
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.PastLoadsSearch
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import logging.Logger
import java.util.Collections

class LoadsPagerFragment : ActiveLoadsFragment() {

    private lateinit var binding: LoadsActivePagerBinding

    /**
     * The scroll listener gets the same adapter instance, so the "no more results" row it appends
     * lands in the list the observers fill.
     */
    private fun setupRecycler(searchForm: PastLoadsSearch) {
        val mAdapter = LoadsAdapter(searchForm)
        binding.recycler.adapter = mAdapter

        binding.recycler.addOnScrollListener(LoadsScrollListener(mAdapter, searchForm))
    }

    private fun observeSearchForm(searchForm: PastLoadsSearch) {
        // Existing observers on this owner are dropped first, so calling this again does not stack
        // a second observer that would add every page twice.
        searchForm.pagesLiveData.removeObservers(viewLifecycleOwner)
        // Each emission is a pair of a reset flag and all pages keyed by page number; the adapter
        // skips pages it has already shown.
        searchForm.pagesLiveData.observe(viewLifecycleOwner) { pair ->
            val (reset, pages) = pair
            (binding.recycler.adapter as? LoadsAdapter)
                ?.addPages(reset, pages)
        }

        searchForm.isSearchingLiveData.removeObservers(viewLifecycleOwner)
        searchForm.isSearchingLiveData.observe(viewLifecycleOwner) {
            (binding.recycler.adapter as? LoadsAdapter)
                ?.setSearching(it)
        }
    }

    override fun onAnimationFinished() {
        try {
            // A missing argument becomes "ERROR", which valueOf rejects unless the enum has such a
            // constant; that exception, like a failed cast below, is caught and ends in the
            // snackbar.
            val filterType = LoadsFilters.FilterType.valueOf(
                arguments?.getString(FILTER_TYPE)
                    ?: "ERROR"
            )

            // The lookup result is cast to PastLoadsSearch, so a tab backed by another type throws
            // here and falls through to the error path.
            val searchForm = viewModel.getTabForFilter(filterType) as PastLoadsSearch?

            if (searchForm != null) {
                setupRecycler(searchForm)
                observeSearchForm(searchForm)
                binding.swipeRefresh.setOnRefreshListener {
                    // The pull-to-refresh spinner is cleared at once; a refresh that starts a
                    // first-page search shows progress through the adapter's shimmer row instead.
                    binding.swipeRefresh.isRefreshing = false
                    // A refresh is only requested when no search is running, so pulling again
                    // during a load does not start a second request.
                    if (searchForm.isNotSearching()) {
                        searchForm.refreshPages(force = true)
                    }
                }
                // Returning here keeps the error snackbar below for the cases where no search form
                // was found or an exception was thrown.
                return
            }
        } catch (e: Exception) {
            Logger.e(e, "#INFINITE something went wrong")
        }
        // No usable search form for this tab
        SnackbarHelper.showSnackbar(
            binding.root,
            getString(R.string.generic_error_retry)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, and onAnimationFinished relies on it, so that method must
        // not run before the view is created.
        binding = LoadsActivePagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        private const val FILTER_TYPE = "filterType"

        fun newInstance(filterType: LoadsFilters.FilterType) =
            LoadsPagerFragment().apply {
                arguments = Bundle().apply {
                    // The enum is stored by name, and onAnimationFinished parses it back with
                    // valueOf.
                    putString(FILTER_TYPE, filterType.name)
                }
            }
    }

    /**
     * Custom scroll listener for recyclerview of paginated loads
     */
    class LoadsScrollListener(
        private val adapter: LoadsAdapter,
        private val searchForm: PastLoadsSearch
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls can trigger paging; upward or horizontal movement is ignored.
            if (dy > 0) { //check for scroll down
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = adapter.itemCount

                // Fires when the visible window reaches within three items of the end, e.g. first
                // visible 10, 6 visible, 19 items: 10 + 6 + 3 = 19 >= 19, so the next page is
                // requested.
                if (firstVisibleItemIndex + visibleItemCount + 3 >= totalItemCount) {
                    if (searchForm.isNotSearching() && searchForm.hasMorePages()) {
                        searchForm.loadNextPage()
                    } else if (!searchForm.hasMorePages()) {
                        adapter.appendNoMoreResults()
                    }
                }
            }
        }
    }

    inner class LoadsAdapter(private val searchForm: PastLoadsSearch) :
        RecyclerView.Adapter<LoadsAdapter.LoadViewHolder>() {

        /**
         * Holds Load entries followed by at most one trailing status row (a SearchingState shimmer
         * or a SearchState), which the view type is derived from.
         */
        private val items = Collections.synchronizedList<Any>(mutableListOf())
        /**
         * Only loads already shown, kept apart from status rows, so its size can be compared with
         * the new batch and used for the shimmer count.
         */
        private val loads = mutableListOf<Load>()
        /**
         * Highest page key merged so far; -1 means none, so page 0 is accepted after a reset.
         */
        private var lastPageShown = -1

        @SuppressLint("NotifyDataSetChanged")
        fun addPages(reset: Boolean, newPages: SparseArray<List<Mission>>) {
            synchronized(items) {
                if (reset) resetItems()
                val newLoads = mutableListOf<Load>()
                // SparseArray iterates keys in ascending order; with lastPageShown 1 and pages 0,
                // 1, 2 emitted, only page 2 is added.
                newPages.forEach { key, loadsList ->
                    if (key > lastPageShown) {
                        lastPageShown = key
                        loads.addAll(loadsList.map { it.loads }.flatten())
                        val newLoadsList = loadsList.map { it.loads }.flatten()
                        newLoads.addAll(newLoadsList)
                        Logger.info(
                            "#INFINITESCROLLING adding ${loadsList.size} loads to " +
                                    "page: $key in ${searchForm.filters.filterType}, " +
                                    "hasNextPage: ${searchForm.hasMorePages()} " +
                                    "totalShown: ${loads.size} " +
                                    "totalAvailable: ${searchForm.totalResults}"
                        )
                    }
                }

                // Remove trailing status item if necessary
                if (items.lastOrNull() is SearchState) {
                    notifyItemRemoved(items.size - 1)
                    items.removeLast()
                }

                // Remove shimmer placeholder if necessary
                if (items.lastOrNull() is SearchingState) {
                    notifyItemRemoved(items.size - 1)
                    items.removeLast()
                }

                // Equal sizes mean every shown load came from this call, as after a reset or on
                // the first page, so the whole list is rebuilt. Otherwise the new loads are
                // inserted after the existing rows.
                if (newLoads.size == loads.size) {
                    items.clear()
                    items.addAll(loads)
                    notifyDataSetChanged()
                } else {
                    val pos = items.size
                    items.addAll(newLoads)
                    notifyItemRangeInserted(pos, newLoads.size)
                }
                // An empty list after merging, e.g. a first page with no missions, shows a single
                // NoResults row instead.
                if (items.isEmpty()) {
                    items.add(SearchState.NoResults)
                    notifyItemInserted(0)
                }
            }
        }

        fun appendNoMoreResults() {
            synchronized(items) {
                // Any SearchState already last (NoResults, a searching row or this one)
                // blocks adding another status row.
                if (items.lastOrNull() !is SearchState) {
                    items.add(SearchState.InfiniteNoMoreResults)
                    notifyItemInserted(items.size - 1)
                }
            }
        }

        private fun bindLoad(binding: LoadSummaryItemBinding, load: Load) {
            val boundLoad = LoadCardBinder.bindLoad(
                load,
                isOffer = false,
                isRMIS = true,
                isCarrierLoad = true,
                binding = binding,
                baseFragment = this@LoadsPagerFragment
            )
            // The click handler is attached only when LoadCardBinder returns a load, and it uses
            // that returned load for the schedule and the details screen.
            if (boundLoad != null) {
                binding.root.setOnClickListener {
                    SnackbarHelper.disableViewFor(it)
                    viewModel.showLoadOnSchedule(searchForm.filters.filterType, boundLoad)
                    forwardFragment(
                        fragment = LoadsDetailsBookedFragment.newInstance(
                            loadId = boundLoad.id,
                            filterType = searchForm.filters.filterType
                        ),
                        false
                    )
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setSearching(isSearching: Boolean) {
            synchronized(items) {
                // On the first page a search replaces the whole list with one shimmer row; the
                // shimmer is later removed by addPages when results arrive.
                if (searchForm.currentPage == 0) {
                    if (isSearching) {
                        val numItems = loads.size
                        // Resetting also sets lastPageShown back to -1, so the next pages emission
                        // is merged from page 0 again.
                        resetItems()
                        // The shimmer count mirrors the previous list size when it is 1 to 8,
                        // otherwise 8: 3 earlier loads give 3 placeholders, 0 or 20 give 8.
                        val numShimmerItems = if (numItems in 1..8) numItems else 8
                        items.add(SearchingState(numShimmerItems))
                        notifyDataSetChanged()
                    }
                } else {
                    // For later pages an InfiniteSearching row is appended unless a status row is
                    // already last; addPages strips it when the page arrives.
                    if (isSearching && items.lastOrNull() !is SearchState) {
                        items.add(SearchState.InfiniteSearching)
                        notifyItemInserted(items.size - 1)
                    }
                }
            }
        }

        private fun resetItems() {
            items.clear()
            loads.clear()
            lastPageShown = -1
        }

        override fun onBindViewHolder(holder: LoadViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            // Bindings are looked up from the inflated view at bind time rather than stored in the
            // holder; a missing binding skips binding that row.
            val itemBinding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            when (viewType) {
                0 -> (itemBinding as ShimmerEffectBinding?)?.let {
                    val shimmerItem = items[position] as? SearchingState
                    SnackbarHelper.bindShimmer(
                        R.layout.layout_shimmer_load,
                        shimmerItem?.shimmerItems ?: 1,
                        it
                    )
                }
                1 -> (itemBinding as ItemXtInfiniteSearchBinding?)?.let {
                    val searchState = items[position] as SearchState
                    LoadCardBinder.bindSearchState(
                        it,
                        searchState,
                        message = when (searchState) {
                            SearchState.NoResults -> getString(R.string.no_loads)
                            SearchState.InfiniteNoMoreResults -> getString(R.string.no_more_loads_to_display)
                            else -> getString(R.string.fetching_more_loads)
                        }
                    )
                }
                else -> (itemBinding as LoadSummaryItemBinding?)?.let {
                    bindLoad(it, items[position] as Load)
                }
            }
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // SearchingState is tested before SearchState, so a shimmer row always maps to 0.
            return when (items[position]) {
                is SearchingState -> 0
                is SearchState -> 1
                else -> 2
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadViewHolder {
            // The view types match getItemViewType: 0 shimmer, 1 status row, anything else a load
            // card.
            return when (viewType) {
                0 -> LoadViewHolder(
                    ShimmerEffectBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
                1 -> LoadViewHolder(
                    ItemXtInfiniteSearchBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ).root
                )
                else -> LoadViewHolder(
                    LoadSummaryItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
            }
        }

        /**
         * Carries only the item view; all per-row data is read from items in onBindViewHolder.
         */
        inner class LoadViewHolder(view: View) : RecyclerView.ViewHolder(view)

    }

}
