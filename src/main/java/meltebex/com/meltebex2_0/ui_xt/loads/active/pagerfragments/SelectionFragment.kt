/*
 * Shows one schedule of active loads (the user's own or the fleet's, chosen by the "isFleet"
 * argument) as a flat list of section titles, load cards, empty-section rows and shimmer
 * placeholders. onCreateView inflates the binding, and onAnimationFinished later installs a fresh
 * ScheduleAdapter and ties it to the view model's schedule tab for that filter. The tab's schedule
 * and searching LiveData each push into the adapter, which rebuilds its rows from both on every
 * change. Tapping a card tells the view model about the load and pushes the booked-details screen.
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
import meltebex.com.meltebex2_0.databinding.SectionTitleLayoutBinding
import meltebex.com.meltebex2_0.databinding.ShimmerEffectBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters.FilterType

/**
 * The schedule page of the loads and fleet tabs: the active loads in three sections, this week,
 * next week and later, as [LoadsViewModel.ScheduleLoadsTab] builds them.
 */
class SelectionFragment : ActiveLoadsFragment() {
    /**
     * Set in onCreateView; onAnimationFinished and the observers read it, so they must run after
     * the view is created.
     */
    private lateinit var binding: LoadsActivePagerBinding

    /**
     * Both sources go to whatever adapter the recycler holds at delivery time; with no
     * ScheduleAdapter there, the safe cast makes the update a no-op.
     */
    private fun observeSchedule(searchForm: LoadsViewModel.ScheduleLoadsTab) {
        // Removing earlier observers first keeps a second onAnimationFinished from stacking them.
        searchForm.schedule.removeObservers(viewLifecycleOwner)
        // LiveData hands its latest value to a new observer once the owner is started, so a
        // recreated adapter fills without a new fetch.
        searchForm.schedule.observe(viewLifecycleOwner) {
            (binding.recycler.adapter as? ScheduleAdapter)?.setSchedule(it)
        }
        searchForm.isSearchingLiveData.removeObservers(viewLifecycleOwner)
        searchForm.isSearchingLiveData.observe(viewLifecycleOwner) {
            (binding.recycler.adapter as? ScheduleAdapter)?.setSearching(it)
        }
    }

    /**
     * The schedule holds section headers ([LoadCardBinder.TimeWindow]), missions and a NoResults
     * marker for an empty section; each mission is shown as one row per load.
     */
    inner class ScheduleAdapter(private val filterType: FilterType) : RecyclerView.Adapter<ScheduleAdapter.ViewHolder>() {

        /**
         * The schedule exactly as last delivered, missions still whole; it survives a searching
         * phase so rows can be rebuilt when searching ends.
         */
        private val schedule = ArrayList<Any>()
        /**
         * Derived from schedule and isSearching by refreshItems only; each adapter position
         * indexes this list.
         */
        private val items = ArrayList<Any>()
        private var isSearching = false

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        @SuppressLint("NotifyDataSetChanged")
        private fun refreshItems() {
            items.clear()
            if (isSearching) {
                // Missions with 3 and 2 loads give 5 placeholders; none known gives 8; 12 loads
                // are capped at 8.
                val loadsCount = schedule.filterIsInstance<Mission>().sumOf { it.loads.size }
                // As on the other pages: one placeholder per known load, at most 8, and 8 when
                // none are known yet.
                items.add(LoadCardBinder.SearchingState(if (loadsCount == 0 || loadsCount > 8) 8 else loadsCount))
            } else {
                // Each mission is replaced by its loads, while headers and NoResults pass through,
                // e.g. [ThisWeek, mission of 2 loads, NextWeek, NoResults] becomes 5 rows.
                for (item in schedule) {
                    if (item is Mission) items.addAll(item.loads) else items.add(item)
                }
            }
            /**
             * The whole list can change shape between searching and results, so every row is
             * redrawn.
             */
            notifyDataSetChanged()
        }

        /**
         * The elements are copied into the adapter's own list and the rows rebuilt at once.
         */
        fun setSchedule(newSchedule: List<Any>) {
            schedule.clear()
            schedule.addAll(newSchedule)
            refreshItems()
        }

        /**
         * Ending a search restores the stored schedule's rows with no refetch.
         */
        fun setSearching(searching: Boolean) {
            isSearching = searching
            refreshItems()
        }

        // 0: shimmer placeholder, 1: empty section, 2: section header, 3: load card
        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is LoadCardBinder.SearchingState -> 0
            is LoadCardBinder.SearchState -> 1
            is LoadCardBinder.TimeWindow -> 2
            else -> 3
        }

        /**
         * The holder keeps only the root view; onBindViewHolder gets the typed binding back from
         * it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> ViewHolder(ShimmerEffectBinding.inflate(inflater, parent, false).root)
                1 -> ViewHolder(ItemXtInfiniteSearchBinding.inflate(inflater, parent, false).root)
                2 -> ViewHolder(SectionTitleLayoutBinding.inflate(inflater, parent, false).root)
                else -> ViewHolder(LoadSummaryItemBinding.inflate(inflater, parent, false).root)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // When no binding is found for the row, the typed let blocks below bind nothing.
            val itemBinding: ViewDataBinding? = DataBindingUtil.getBinding(holder.itemView)
            when (holder.itemViewType) {
                0 -> (itemBinding as ShimmerEffectBinding?)?.let {
                    // The fallback of one placeholder only applies if a type-0 row did not hold a
                    // SearchingState.
                    SnackbarHelper.bindShimmer(
                        R.layout.layout_shimmer_load,
                        (items[position] as? LoadCardBinder.SearchingState)?.shimmerItems ?: 1,
                        it
                    )
                }
                1 -> (itemBinding as ItemXtInfiniteSearchBinding?)?.let {
                    // getItemViewType gives type 1 only to SearchState rows, so this cast holds.
                    LoadCardBinder.bindSearchState(it, items[position] as LoadCardBinder.SearchState, getString(R.string.no_loads))
                }
                2 -> (itemBinding as SectionTitleLayoutBinding?)?.let {
                    it.sectionTitle.text = getString(
                        when (items[position] as LoadCardBinder.TimeWindow) {
                            LoadCardBinder.TimeWindow.ThisWeek -> R.string.this_week
                            // Every TimeWindow other than these two is titled as future.
                            LoadCardBinder.TimeWindow.NextWeek -> R.string.next_week
                            else -> R.string.future
                        }
                    )
                }
                else -> (itemBinding as LoadSummaryItemBinding?)?.let { bindLoadItem(it, items[position]) }
            }
        }

        /**
         * The click listener is set only when bindLoad returns a load, and it uses that load's id.
         */
        private fun bindLoadItem(binding: LoadSummaryItemBinding, item: Any) {
            LoadCardBinder.bindLoad(
                item,
                false,
                true,
                true,
                binding = binding,
                baseFragment = this@SelectionFragment
            )?.let { load ->
                binding.root.setOnClickListener {
                    // Guards against a double tap opening the details screen twice.
                    SnackbarHelper.preventDoubleClick(it)
                    // The view model gets the filter and load before the details screen for the
                    // same load id and filter is pushed.
                    viewModel.showLoadOnSchedule(filterType, load)
                    forwardFragment(LoadsDetailsBookedFragment.newInstance(loadId = load.id, filterType = filterType), false)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Each run makes a new, empty adapter and re-observes, so the rows come only from the LiveData
     * values.
     */
    override fun onAnimationFinished() {
        // Without arguments this is the user's own schedule, as with newInstance(false).
        val filterType = if (arguments?.getBoolean("isFleet") == true) FilterType.FleetSchedule else FilterType.MySchedule
        // The tab for a schedule filter has to be a ScheduleLoadsTab, or this cast throws.
        val searchForm = viewModel.getTabForFilter(filterType) as LoadsViewModel.ScheduleLoadsTab
        binding.recycler.adapter = ScheduleAdapter(filterType)
        observeSchedule(searchForm)
        binding.swipeRefresh.setOnRefreshListener {
            // The pull indicator is cleared at once; the shimmer rows show the refresh.
            binding.swipeRefresh.isRefreshing = false
            searchForm.refresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadsActivePagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * The key must match the one onAnimationFinished reads.
         */
        fun newInstance(isFleet: Boolean): SelectionFragment {
            val fragment = SelectionFragment()
            val args = Bundle()
            args.putBoolean("isFleet", isFleet)
            fragment.arguments = args
            return fragment
        }
    }
}
