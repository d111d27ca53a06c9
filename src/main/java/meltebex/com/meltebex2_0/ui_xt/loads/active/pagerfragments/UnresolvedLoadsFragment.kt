/*
 * Shows one pager tab of unresolved loads, for the fleet or for the user depending on an "isFleet"
 * argument. Once onAnimationFinished runs, it looks up the matching tab in the view model,
 * installs a fresh LoadsAdapter and observes the tab's missions and searching flag. Each change
 * goes to setMissions or setSearching, which rebuild the rows on a computation thread and swap
 * them in on the main thread. Rows are shimmer placeholders while searching, a single no-results
 * row when there are no missions, or one card per load otherwise; tapping a card opens the booked
 * load details.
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
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters.FilterType
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class UnresolvedLoadsFragment : ActiveLoadsFragment() {
    /**
     * Set in onCreateView; onAnimationFinished and the adapter read it, so they must not run
     * before the view is created.
     */
    private lateinit var binding: LoadsActivePagerBinding

    /**
     * Each call makes a new adapter, so earlier rows are dropped until the observers deliver data
     * again.
     */
    private fun setupAdapter(searchForm: LoadsViewModel.UnresolvedLoadsTab) {
        val adapter = LoadsAdapter(filterType = searchForm.filters.filterType)
        binding.recycler.adapter = adapter
    }

    private fun observeLoads(searchForm: LoadsViewModel.UnresolvedLoadsTab) {
        // Old observers are removed first so that calling onAnimationFinished again does not stack
        // duplicate observers on the same LiveData.
        searchForm.missionsLiveData.removeObservers(viewLifecycleOwner)
        searchForm.missionsLiveData.observe(viewLifecycleOwner) {
            (binding.recycler.adapter as? LoadsAdapter)?.setMissions(it)
        }
        searchForm.isSearchingLiveData.removeObservers(viewLifecycleOwner)
        searchForm.isSearchingLiveData.observe(viewLifecycleOwner) {
            (binding.recycler.adapter as? LoadsAdapter)?.setSearching(it)
        }
    }

    inner class LoadsAdapter(private val filterType: FilterType) : RecyclerView.Adapter<LoadsAdapter.LoadViewHolder>() {

        /**
         * The rows actually displayed; they are only replaced on the main thread, just before
         * notifyDataSetChanged.
         */
        private val items = ArrayList<Any>()
        private val isSearching = AtomicBoolean(false)

        /**
         * Tracks the latest rebuild subscription so a newer rebuild can take the previous one out
         * of compositeDisposable.
         */
        private var injectDisposable: Disposable? = null

        inner class LoadViewHolder(view: View): RecyclerView.ViewHolder(view)
        /**
         * Source data for the rebuild; setMissions replaces it as a whole.
         */
        private val missions = ArrayList<Mission>()

        /**
         * The codes 0 (shimmer), 1 (search state) and 2 (load card) must match the branches in
         * onCreateViewHolder and onBindViewHolder.
         */
        override fun getItemViewType(position: Int): Int = when {
            items[position] is LoadCardBinder.SearchingState -> 0
            items[position] is LoadCardBinder.SearchState -> 1
            else -> 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadViewHolder {
            return when (viewType) {
                0 -> LoadViewHolder(ShimmerEffectBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
                1 -> LoadViewHolder(ItemXtInfiniteSearchBinding.inflate(layoutInflater, parent, false).root)
                else -> LoadViewHolder(LoadSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
            }
        }

        // Rebuilds the item list in the background, then refreshes the whole list on the main thread.
        @SuppressLint("NotifyDataSetChanged")
        @Synchronized
        private fun refreshItems() {
            // Takes the previous rebuild out of compositeDisposable before a new one starts, so
            // only the newest subscription stays registered.
            injectDisposable?.let(compositeDisposable::remove)
            injectDisposable = Single.fromCallable {
                synchronized(items) {
                    val start = System.currentTimeMillis()
                    val newItems = ArrayList<Any>()
                    // The new rows are built into a separate list; items itself is only replaced
                    // on the main thread, right before the adapter is notified.
                    // Locking isSearching here pairs with setSearching, so the flag cannot change
                    // between reading it and choosing which rows to build.
                    synchronized(isSearching) {
                        if (isSearching.get()) {
                            val missionsLoadsSum = missions.sumOf { it.loads.size }
                            // The shimmer count is kept between 1 and 8: a load sum of 0 gives 8,
                            // 3 gives 3, and 12 gives 8.
                            val shimmerItems = if (missionsLoadsSum == 0 || missionsLoadsSum > 8) {
                                8
                            } else {
                                missionsLoadsSum
                            }
                            newItems.add(LoadCardBinder.SearchingState(shimmerItems = shimmerItems))
                        } else if (missions.isEmpty()) {
                            newItems.add(LoadCardBinder.SearchState.NoResults)
                        } else {
                            // Loads are flattened in mission order; missions with 2 and 3 loads
                            // give 5 card rows.
                            newItems.addAll(missions.flatMap { it.loads })
                        }
                    }
                    // Timing is logged at error level on every rebuild.
                    Timber.e("#BIDS items processing time: %s", System.currentTimeMillis() - start)
                    newItems
                }
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    items.clear()
                    items.addAll(result)
                    // A full refresh, because the whole list is replaced at once.
                    notifyDataSetChanged()
                }) {
                    // On failure the error is only logged and the displayed rows stay as they
                    // were.
                    Timber.e(it, "#BIDS")
                }
            // The new subscription is registered so it can be disposed along with the fragment's
            // other subscriptions.
            injectDisposable?.let(compositeDisposable::add)
        }

        override fun onBindViewHolder(holder: LoadViewHolder, position: Int) {
            // Every holder is inflated through a generated binding, so a binding is expected here;
            // if it is null, the row is left unbound.
            val binding: ViewDataBinding? = DataBindingUtil.getBinding(holder.itemView)
            when (holder.itemViewType) {
                // When the row is not a SearchingState, a single shimmer placeholder is drawn.
                0 -> (binding as ShimmerEffectBinding?)?.let { shimmerEffectBinding ->
                    SnackbarHelper.bindShimmer(
                        R.layout.layout_shimmer_load,
                        (items[position] as? LoadCardBinder.SearchingState)?.shimmerItems ?: 1,
                        shimmerEffectBinding
                    )
                }
                // The cast below relies on getItemViewType, which returns 1 only for SearchState
                // rows.
                1 -> (binding as ItemXtInfiniteSearchBinding?)?.let { infiniteSearchItemBinding ->
                    val searchState = items[position] as LoadCardBinder.SearchState
                    LoadCardBinder.bindSearchState(
                        infiniteSearchItemBinding,
                        searchState,
                        getString(
                            if (searchState == LoadCardBinder.SearchState.NoResults) {
                                // NoResults shows the no-loads text; any other SearchState shows
                                // the fetching-more text.
                                R.string.no_loads
                            } else {
                                R.string.fetching_more_loads
                            }
                        )
                    )
                }
                else -> (binding as LoadSummaryItemBinding?)?.let { loadSummaryItemBinding ->
                    bindLoadItem(loadSummaryItemBinding, items[position])
                }
            }
        }

        /**
         * bindLoad returns the bound load or null; a click listener is attached only when a load
         * came back.
         */
        private fun bindLoadItem(binding: LoadSummaryItemBinding, o: Any) {
            LoadCardBinder.bindLoad(
                o,
                false,
                true,
                true,
                binding = binding,
                baseFragment = this@UnresolvedLoadsFragment
            )?.let { load ->
                binding.root.setOnClickListener {
                    SnackbarHelper.pulse(it)
                    // The load is passed to the view model with this tab's filter type, and then
                    // the details screen for that load id is opened.
                    viewModel.showLoadOnSchedule(filterType, load)
                    forwardFragment(LoadsDetailsBookedFragment.newInstance(loadId = load.id, filterType = filterType), false)
                }
            }
        }

        /**
         * The parameter shadows the adapter's items field; only missions is replaced here, and
         * refreshItems rebuilds the rows from it.
         */
        fun setMissions(items: List<Mission>) {
            missions.clear()
            missions.addAll(items)
            refreshItems()
        }

        fun setSearching(searching: Boolean) {
            // Uses the same lock that refreshItems takes when it reads the flag, so a rebuild sees
            // either the old value or the new one.
            synchronized(isSearching) {
                isSearching.set(searching)
                refreshItems()
            }
        }

        /**
         * Counts the built rows, not the missions: one shimmer row, one no-results row, or one row
         * per load.
         */
        override fun getItemCount(): Int = items.size
    }

    override fun onAnimationFinished() {
        // If arguments are missing or isFleet is false, the tab shows the user's own unresolved
        // loads.
        val filterType: FilterType = if (arguments?.getBoolean("isFleet") == true) {
            FilterType.FleetUnresolved
        } else {
            FilterType.MyUnresolved
        }
        viewModel.getTabForFilter(filterType).let { searchForm ->
            searchForm as LoadsViewModel.UnresolvedLoadsTab
            setupAdapter(searchForm = searchForm)
            observeLoads(searchForm = searchForm)
            binding.swipeRefresh.setOnRefreshListener {
                // The pull-to-refresh spinner is hidden at once; while a search runs, the adapter
                // shows shimmer rows instead, driven by the tab's searching flag.
                binding.swipeRefresh.isRefreshing = false
                searchForm.searchUnresolved()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoadsActivePagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Stores isFleet in the arguments, where onAnimationFinished reads it to choose the filter
         * type.
         */
        fun newInstance(isFleet: Boolean): UnresolvedLoadsFragment {
            val fragment = UnresolvedLoadsFragment()
            val args = Bundle()
            args.putBoolean("isFleet", isFleet)
            fragment.arguments = args
            return fragment
        }
    }
}
