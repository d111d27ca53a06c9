/*
 * Shows the fleet's unassigned loads as a list of load cards inside a pager tab, using the
 * FleetUnassigned search form held by the shared view model. Once the entry animation finishes,
 * the fragment installs its adapter and subscribes it to the form's missions and searching
 * LiveData; pull-to-refresh starts a new search on the same form. Each update makes the adapter
 * rebuild its row list on a computation thread and swap it in on the main thread. The row list
 * holds a single shimmer row while a search runs, a no-results row when there are no missions, and
 * otherwise one card per load across all missions.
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
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.UnassignedLoadsSearch
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class UnassignedLoadsFragment : ActiveLoadsFragment() {
    private lateinit var binding: LoadsActivePagerBinding

    /**
     * Only inflates the layout; the recycler and observers are wired later in onAnimationFinished,
     * so binding must exist before that hook runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadsActivePagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onAnimationFinished() {
        // The tab for FleetUnassigned is cast to UnassignedLoadsSearch; any other type throws
        // here.
        val searchForm = viewModel.getTabForFilter(LoadsFilters.FilterType.FleetUnassigned) as UnassignedLoadsSearch

        // The adapter must be installed before observing, because the observers only forward data
        // when the recycler's adapter is an UnassignedLoadsAdapter and otherwise drop it.
        setupRecycler()
        observeViewModel(searchForm)
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once, since nothing else here resets it.
            binding.swipeRefresh.isRefreshing = false
            searchForm.searchUnassigned()
        }
    }

    private fun observeViewModel(searchForm: UnassignedLoadsSearch) {
        // Old observers are removed first so that a repeated onAnimationFinished does not deliver
        // each update twice to the same view lifecycle.
        searchForm.missionsLiveData.removeObservers(viewLifecycleOwner)
        searchForm.missionsLiveData.observe(viewLifecycleOwner) {
            val adapter = binding.recycler.adapter
            if (adapter is UnassignedLoadsAdapter) adapter.setMissions(it)
        }

        searchForm.isSearchingLiveData.removeObservers(viewLifecycleOwner)
        searchForm.isSearchingLiveData.observe(viewLifecycleOwner) {
            val adapter = binding.recycler.adapter
            if (adapter is UnassignedLoadsAdapter) adapter.setSearching(it)
        }
    }

    private fun setupRecycler() {
        binding.recycler.adapter = UnassignedLoadsAdapter()
    }

    internal inner class UnassignedLoadsAdapter : RecyclerView.Adapter<UnassignedLoadsAdapter.LoadViewHolder>() {
        /**
         * Rows as displayed, each a SearchingState, a SearchState or a load, and read by the
         * RecyclerView callbacks; they are replaced only on the main thread.
         */
        private val items = ArrayList<Any>()
        /**
         * Latest missions received from LiveData, read by the background rebuild.
         */
        private val missions = ArrayList<Mission>()
        /**
         * Subscription of the rebuild in flight, tracked in the fragment's compositeDisposable.
         */
        private var injectDisposable: Disposable? = null
        /**
         * Also serves as the lock that guards missions and the flag together.
         */
        private val isSearching = AtomicBoolean(false)

        internal inner class LoadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        fun setMissions(newMissions: List<Mission>) {
            // The copy is made under the same lock the rebuild takes, so a rebuild never reads a
            // half-filled list; the rebuild itself is started after the lock is released.
            synchronized(isSearching) {
                missions.clear()
                missions.addAll(newMissions)
            }
            refreshItems()
        }

        fun setSearching(isSearching: Boolean) {
            // The parameter shadows the field, hence this.isSearching.
            synchronized(this.isSearching) {
                this.isSearching.set(isSearching)
                refreshItems()
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Synchronized
        private fun refreshItems() {
            // The previous rebuild's subscription is dropped from compositeDisposable before a new
            // one is started.
            injectDisposable?.let { compositeDisposable.remove(it) }
            // Each call fills its own list, which the success callback captures, so rebuilds never
            // share a list.
            val newItems = ArrayList<Any>()
            injectDisposable = Completable.fromAction {
                // The new item list is built off the calling thread under a lock on items, so two
                // rebuilds never interleave.
                synchronized(items) {
                    val start = System.currentTimeMillis()

                    // The adapter's items are replaced with the new list on the main thread,
                    // together with the notification.

                    synchronized(isSearching) {
                        // A running search takes precedence, so missions still held from an
                        // earlier search are hidden behind the placeholder.
                        if (isSearching.get()) {
                            val mappedLoads = missions.map { it.loads }.flatten()
                            // One placeholder per known load, at most 8 (8 when none are known yet)
                            var count = mappedLoads.size
                            // For example, 3 loads give 3 shimmer rows, 12 give 8 and 0 give 8.
                            if (count > 8 || count == 0) count = 8
                            newItems.add(SearchingState(count))
                        } else if (missions.isEmpty()) {
                            newItems.add(SearchState.NoResults)
                        } else {
                            // The loads of all missions, in mission order, each become one card
                            // row.
                            newItems.addAll(missions.map { it.loads }.flatten())
                        }
                    }

                    // Logs the flag and the time the rebuild took, in milliseconds.
                    Timber.e("@UNASS isSearching: ${isSearching.get()} items processing time: %s", System.currentTimeMillis() - start)
                }
            }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    items.clear()
                    items.addAll(newItems)
                    notifyDataSetChanged()
                }, { Timber.e(it, "#BIDS") })
            // Added so that the fragment's compositeDisposable can later release the subscription.
            injectDisposable?.let { compositeDisposable.add(it) }
        }

        // 0: shimmer placeholder, 1: search state message, 2: load card
        override fun getItemViewType(position: Int): Int {
            // SearchingState is tested before SearchState, so a value that matches both gets the
            // shimmer type.
            return when (items[position]) {
                is SearchingState -> 0
                is SearchState -> 1
                else -> 2
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadViewHolder {
            val binding: ViewDataBinding = when (viewType) {
                0 -> ShimmerEffectBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                // The no-results row and the fetching-more row both use this layout.
                1 -> ItemXtInfiniteSearchBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )

                else -> LoadSummaryItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            }
            return LoadViewHolder(binding.root)
        }

        override fun onBindViewHolder(holder: LoadViewHolder, i: Int) {
            val itemDataBinding: ViewDataBinding? = DataBindingUtil.getBinding(holder.itemView)
            when (holder.itemViewType) {
                0 -> {
                    val shimmerBinding = itemDataBinding as ShimmerEffectBinding?
                    if (shimmerBinding != null) {
                        val shimmerItems =
                            (items[i] as? SearchingState)?.shimmerItems ?: 1
                        with(shimmerBinding) {
                            SnackbarHelper.inflateShimmer(R.layout.layout_shimmer_load, shimmerItems, this)
                        }
                    }
                }

                1 -> {
                    val searchBinding = itemDataBinding as ItemXtInfiniteSearchBinding?
                    if (searchBinding != null) {
                        val searchState = items[i] as SearchState
                        val loadingText =
                            getString(if (searchState == SearchState.NoResults) R.string.no_loads else R.string.fetching_more_loads)
                        LoadCardBinder.bindSearchState(searchBinding, searchState, loadingText)
                    }
                }

                else -> {
                    val viewData = itemDataBinding as LoadSummaryItemBinding?
                    if (viewData != null) {
                        val loadItem = items[i]
                        bindLoadItem(viewData, loadItem)
                    }
                }
            }
        }

        private fun bindLoadItem(
            viewData: LoadSummaryItemBinding,
            loadItem: Any
        ) {
            // bindLoad fills the card from the row item and returns the load it shows, or null.
            val load = LoadCardBinder.bindLoad(
                loadItem,
                isOffer = false,
                isRMIS = true,
                isCarrierLoad = true,
                binding = viewData,
                baseFragment = this@UnassignedLoadsFragment
            )

            // Only a card whose load was resolved becomes clickable.
            if (load != null)
                viewData.root.setOnClickListener {
                    SnackbarHelper.preventDoubleClick(it)
                    // The view model is told about the chosen load before the details screen for
                    // that load id is pushed.
                    viewModel.showLoadOnSchedule(LoadsFilters.FilterType.FleetUnassigned, load)
                    forwardFragment(
                        LoadsDetailsBookedFragment.newInstance(load.id, filterType = LoadsFilters.FilterType.FleetUnassigned),
                        false
                    )
                }
        }
    }

    companion object {
        fun create(): UnassignedLoadsFragment = UnassignedLoadsFragment()
    }
}
