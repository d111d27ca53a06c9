package meltebex.com.meltebex2_0.ui_xt.loads.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.LoadsActiveBinding
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.helper.ViewHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui.DeepLinkHandler.LoadsTabNavigation
import meltebex.com.meltebex2_0.ui.EmptyTextWatcher
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters.FilterType
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsTab
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.PastLoadsSearch
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.SearchableLoadsTab
import meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments.BidsOffersFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments.LoadsPagerFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments.SelectionFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments.UnassignedLoadsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments.UnresolvedLoadsFragment
import meltebex.com.meltebex2_0.ui.loads.createedit.LoadsCreateEditFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import timber.log.Timber

/**
 * A version of [ActiveLoadsFragment] that uses a [ViewPager2]
 */
class ActiveLoadsFragment2 : ActiveLoadsFragment() {

    // the binding
    internal lateinit var binding: LoadsActiveBinding

    /**
     * The binding is assigned here but only used from onAnimationFinished, so views are wired
     * after the enter animation and not during creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadsActiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * All pager, tab and filter setup happens here, which means nothing in the binding is
     * configured until the transition ends.
     */
    override fun onAnimationFinished() {
        val isCompanyAdmin =
            UserSessionStore.getInstance().currentUser?.isCompanyAdmin == true
        // When the argument is absent, this falls back to the non-fleet screen, the same as
        // newInstance(false).
        val isFleet = arguments?.getBoolean("isFleet", false) ?: false
        binding.title.text = getString(if (isFleet) R.string.fleet else R.string.my_loads)
        // The plus button is always hidden, even though setupFilters still attaches a click
        // listener to it.
        binding.plusButton.visibility = View.GONE
        setupPager(isCompanyAdmin, isFleet)
        setupFilters(isFleet)
    }

    override fun onDeepLinkEventHandled(event: Any) {
        // forward loads navigation to the view model
        if (event is LoadsTabNavigation) {
            // Only LoadsTabNavigation events are posted and passed to super; every other event
            // type is ignored here.
            viewModel.postNavigation(event)
            super.onDeepLinkEventHandled(event)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return

        try {
            val adapter = binding.pager.adapter
            if (adapter is LoadsPagerAdapter) {
                val pagerAdapter = adapter
            }
        } catch (e: Exception) {
            // Any exception thrown while reading the adapter is logged and swallowed, so showing
            // the fragment again never crashes here.
            Timber.e(e)
        }
    }

    /**
     * Instantiates the pager
     *
     * @param isCompanyAdmin whether to add the bids and offers page
     * @param isFleet whether to create the fleet pages
     */
    private fun setupPager(isCompanyAdmin: Boolean, isFleet: Boolean) {
        val pagerAdapter = LoadsPagerAdapter(isCompanyAdmin, isFleet)
        // A limit of 3 keeps every page alive on a 4-page setup, so switching tabs does not
        // recreate the page fragments.
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = pagerAdapter
        // create tabs
        TabLayoutMediator(binding.loadsTabs, binding.pager) { tab, position ->
            tab.text = getString(
                when (pagerAdapter.getFilterTypeAt(position)) {
                    // This when has no else branch, so adding a FilterType value forces a tab
                    // title to be chosen here.
                    FilterType.MySchedule,
                    FilterType.FleetSchedule -> R.string.schedule
                    FilterType.FleetUnassigned -> R.string.unassigned
                    FilterType.MyBidsOffers -> R.string.bids_and_offers
                    FilterType.MyUnresolved,
                    FilterType.FleetUnresolved -> R.string.unresolved
                    FilterType.FleetPast,
                    FilterType.MyPast -> R.string.done
                }
            )
        }.attach()

        // on page selected...
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // ...observe the filters badge, refresh the past loads page and redo the search for the page
            override fun onPageSelected(position: Int) {
                // The 100 ms delay lets the page settle before the badge observer, the past-loads
                // refresh and the search bar are switched to the new page.
                binding.pager.postDelayed({
                    val filterType = pagerAdapter.getFilterTypeAt(position)
                    observeFilterBadge(filterType)
                    (viewModel.getTabForFilter(filterType) as? PastLoadsSearch)?.refreshPages(false)
                    setupSearch(filterType)
                }, 100L)
            }
        })

        // watch bids and offers badge
        if (isCompanyAdmin && !isFleet && pagerAdapter.itemCount > 2) {
            // The count check guards against a pager that is too short to hold a bids and offers
            // tab.
            observeBidsOffersBadge(pagerAdapter)
        }
    }

    /**
     * Observes [BadgeManager.LoadsBadge] for the bids and offers tab of the given [LoadsPagerAdapter]
     *
     * @param adapter the pager adapter holding the bids and offers page
     */
    private fun observeBidsOffersBadge(adapter: LoadsPagerAdapter) {
        // Earlier observers are removed first, so calling this again does not stack duplicate
        // badge updates.
        BadgeManager.badges.removeObservers(viewLifecycleOwner)
        BadgeManager.badges.observe(viewLifecycleOwner) { list ->
            val badge = list.filterIsInstance<BadgeManager.LoadsBadge>().firstOrNull()
                ?: return@observe
            // bids badge
            binding.loadsTabs.getTabAt(adapter.indexOfFilterType(FilterType.MyBidsOffers))?.let {
                // Only a positive count shows a badge; zero or negative removes it.
                if (badge.count > 0) {
                    // orCreateBadge reuses the existing badge, so repeated updates only change its
                    // number and color.
                    val bt = it.orCreateBadge
                    bt.number = badge.count
                    bt.backgroundColor =
                        ContextCompat.getColor(binding.root.context, R.color.xt_red_dark)
                } else {
                    it.removeBadge()
                }
            }
        }
    }

    private fun openBookableLoad(n: LoadsTabNavigation) {
        n.loadId?.let {
            Timber.d("#DEEPLINKNAV #LOADSNAV $this opening Bookable Load: $it")
            forwardFragment(BookableLoadFragment.newInstance(it), false)
        }
    }


    private fun openBookedOrCreateLoad(n: LoadsTabNavigation) {
        n.loadId?.let {
            val frag: BaseFragment
            // A load id starting with "+" opens load creation instead of a booked load. Passing
            // true makes the match ignore case, which has no effect on "+".
            if (it.startsWith("+", true)) {
                // load creation
                Timber.d("#DEEPLINKNAV #LOADSNAV $this opening create load")
                frag = LoadsCreateEditFragment.newInstance()
            } else {
                Timber.d("#DEEPLINKNAV #LOADSNAV $this opening Booked Load: $it")
                frag = LoadsDetailsBookedFragment.newInstance(it, n.loadRouteToggle, n.page)
            }
            forwardFragment(frag, false)
        }
    }

    /**
     * Clears a [SearchableLoadsTab] for the selected filter type
     *
     * @param searchForm the search form
     */
    private fun resetSearch(searchForm: LoadsTab) {
        (searchForm as? SearchableLoadsTab)?.let {
            // clear the current search if it's not top search
            if (!it.isTopSearch) it.clearSearchTerm()
        }

        // remove the existing watchers
        (binding.searchEdit.tag as? EmptyTextWatcher)?.let {
            // The watcher is stored in the view's tag so it can be removed here; without this,
            // every page change would add another search listener.
            binding.searchEdit.removeTextChangedListener(it)
            binding.searchEdit.tag = null
        }

        // clear the text and hide search
        binding.searchEdit.setText("")
        // This collapses the search UI back to the tabs-only header before the next page decides
        // whether it can search.
        binding.searchButton.visibility = View.GONE
        binding.searchContainer.visibility = View.GONE
        binding.searchContainer.alpha = 0f
        binding.loadsTabs.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.loadsTabs.visibility = View.VISIBLE
    }

    /**
     * Instantiate the search in the header or re-enables it, based on the currently selected filter type (the current page), resets it
     *
     * @param filterType The filter type on the currently active page
     */
    private fun setupSearch(filterType: FilterType) {
        val searchForm = viewModel.getTabForFilter(filterType)
        // The reset runs for every page, including non-searchable ones, so no search bar or
        // watcher from a previous page is left behind.
        resetSearch(searchForm)

        // abort if its not a search tab
        if (searchForm !is SearchableLoadsTab) return

        // solve for the searchbar: setup the text edit
        binding.searchEdit.tag = SearchTextWatcher(searchForm).also {
            // The watcher is tagged before being added, so the next resetSearch can find and
            // detach it.
            binding.searchEdit.addTextChangedListener(it)
        }
        // searchButton will always delete the text and open the search bar
        binding.searchButton.visibility = View.VISIBLE
        binding.searchButton.setOnClickListener {
            // Swiping is disabled while search is open and turned back on by SearchHideListener
            // once the hide animation ends.
            binding.pager.isUserInputEnabled = false
            ViewHelper.hideKeyboardDelayed(it)
            // and animate the search header in
            searchForm.searchWithTerm(null)
            binding.searchContainer.visibility = View.VISIBLE
            binding.searchContainer.animate()
                .alpha(1f).setDuration(300L).setListener(null)
            ViewHelper.hideTabs(binding.loadsTabs, 300L)
        }
        // the end icon will always hide the keyboard, hide the header, cancel any searches and display the normal header again
        binding.searchInput.setEndIconOnClickListener {
            searchForm.clearSearchTerm()
            binding.searchEdit.setText("")
            binding.searchEdit.clearFocus()
            ViewHelper.hideKeyboard(it)
            binding.searchContainer.animate()
                .alpha(0f).setDuration(300L).setListener(SearchHideListener(this))
            ViewHelper.showTabs(binding.loadsTabs, 300L)
        }
        // hide the keyboard and clear the focus for done of the keyboard
        binding.searchEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewHelper.hideKeyboard(v)
                v.clearFocus()
                // Returning true consumes the done action; any other action returns false so the
                // default handling still applies.
                true
            } else false
        }
    }

    /**
     * Sets up the filters and plus buttons and observes the loads navigation
     *
     * @param isFleet whether we are the fleet page
     */
    private fun setupFilters(isFleet: Boolean) {
        // add filters listener and handle loadsfilters and loads navigation, also handle the creation
        binding.filtersButton.setOnClickListener {
            ViewHelper.hideKeyboardDelayed(it)
            forwardFragment(FilterFragment.newInstance(currentFilterType(isFleet)), false)
        }
        binding.plusButton.setOnClickListener {
            ViewHelper.hideKeyboardDelayed(it)
            forwardFragment(LoadsCreateEditFragment.newInstance(), false)
        }
        // observe the opening of loads
        viewModel.navigation.removeObservers(viewLifecycleOwner)
        // Earlier observers are removed first, so repeated onAnimationFinished calls keep only one
        // navigation observer.
        viewModel.navigation.observe(viewLifecycleOwner) { n ->
            // abort on null
            if (n == null) return@observe
            // Fleet and non-fleet screens share the view model, so each screen ignores navigation
            // meant for the other.
            if (n.page.isFleet() != isFleet) return@observe
            Timber.d("#DEEPLINKNAV #LOADSNAV $this received loads nav event: $n")
            // The switch is posted so it runs after the pager has laid out its adapter.
            binding.pager.post {
                // swap the page
                (binding.pager.adapter as? LoadsPagerAdapter)?.let { adapter ->
                    Timber.d("#DEEPLINKNAV #LOADSNAV $this opening page: ${n.page}")
                    binding.pager.setCurrentItem(
                        adapter.indexOfFilterType(n.page),
                    )

                    // open the respective load
                    if (n.page == FilterType.MyBidsOffers) {
                            // Bids and offers navigation opens a bookable load; every other page
                            // opens a booked load or load creation.
                            openBookableLoad(n)
                    } else {
                            openBookedOrCreateLoad(n)
                    }
                }
                // clear the nav
                viewModel.clearNavigation()
            }
        }
    }

    /**
     * Observes the filters button badges
     */
    private fun observeFilterBadge(filterType: FilterType) {
        val tab = viewModel.getTabForFilter(filterType)
        // remove existing observers
        tab.filtersBadge.removeObservers(viewLifecycleOwner)
        // show/hide the button
        binding.filtersButton.visibility = if (tab.showFiltersButton) View.VISIBLE else View.GONE
        // observe the badges
        tab.filtersBadge.observe(viewLifecycleOwner) { count ->
            binding.filtersButtonBadge.visibility = View.GONE
            // The badge is hidden first and shown only for a positive count, so zero clears it.
            if (count > 0) {
                binding.filtersButtonBadge.text = count.toString()
                binding.filtersButtonBadge.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns the current filter type by isFleet
     *
     * @param isFleet Whether this is the fleet screen (displaying [FilterType.FleetSchedule]), otherwise [FilterType.MySchedule]
     * @return the current [FilterType] which is based on the view pager's current page
     */
    fun currentFilterType(isFleet: Boolean): FilterType {
        // convert position to filter type
        val pos = binding.pager.currentItem
        // This value is used only when the pager has no LoadsPagerAdapter.
        var type = if (isFleet) FilterType.FleetSchedule else FilterType.MySchedule
        val adapter = binding.pager.adapter as? LoadsPagerAdapter
        if (adapter != null) {
            type = adapter.getFilterTypeAt(pos)
        }
        return type
    }

    /**
     * [FragmentStateAdapter] that creates pages for each [FilterType]
     *
     * @param isCompanyAdmin Whether to add the bids and offers tab
     * @param isFleet whether to create the fleet screens or the carrier screens
     */
    inner class LoadsPagerAdapter(isCompanyAdmin: Boolean, isFleet: Boolean) :
        FragmentStateAdapter(this@ActiveLoadsFragment2) {

        // the pages in order on the pager: schedule, unassigned/bids and offers, unresolved and past
        private val pages = ArrayList<FilterType>()

        init {

            if (isFleet) {
                // Fleet screens always have four pages, with no bids and offers page.
                pages.add(FilterType.FleetSchedule)
                pages.add(FilterType.FleetUnassigned)
                pages.add(FilterType.FleetUnresolved)
                pages.add(FilterType.FleetPast)
            } else {
                pages.add(FilterType.MySchedule)
                // The bids and offers page only exists for company admins, so the page indices
                // after it shift by one.
                if (isCompanyAdmin) pages.add(FilterType.MyBidsOffers)
                pages.add(FilterType.MyUnresolved)
                pages.add(FilterType.MyPast)
            }
        }

        override fun createFragment(position: Int): Fragment {
            return when (pages[position]) {
                FilterType.MySchedule -> SelectionFragment.newInstance(false)
                FilterType.MyBidsOffers -> BidsOffersFragment.create()
                FilterType.MyUnresolved -> UnresolvedLoadsFragment.newInstance(false)
                // Past pages receive their filter type directly, which lets one fragment class
                // serve both the fleet and non-fleet variants.
                FilterType.MyPast -> LoadsPagerFragment.newInstance(pages[position])
                FilterType.FleetSchedule -> SelectionFragment.newInstance(true)
                FilterType.FleetUnassigned -> UnassignedLoadsFragment.create()
                FilterType.FleetUnresolved -> UnresolvedLoadsFragment.newInstance(true)
                FilterType.FleetPast -> LoadsPagerFragment.newInstance(pages[position])
            }
        }

        override fun getItemCount(): Int = pages.size

        /**
         * Returns the filter type at the given position
         *
         * @param position the position of the pager item
         */
        fun getFilterTypeAt(position: Int): FilterType = pages[position]

        /**
         * Returns the index of a [FilterType] in the current adapter page setup
         *
         * @param filterType the [FilterType] to find
         * @return the adapter position, 0 if it doesn't exist
         */
        fun indexOfFilterType(filterType: FilterType): Int {
            val index = pages.indexOf(filterType)
            // A missing type (-1) maps to position 0, the schedule page, so navigating to an
            // absent page falls back to the first tab.
            return if (index <= 0) 0 else index
        }
    }

    companion object {

        /**
         * Creates a new [ActiveLoadsFragment2] instance
         *
         * @param isFleet whether to create the fleet screen
         * @return [ActiveLoadsFragment2] configured
         */
        fun newInstance(isFleet: Boolean): ActiveLoadsFragment2 {
            // isFleet is passed through arguments so it is read back in onAnimationFinished after
            // the fragment is recreated.
            val frag = ActiveLoadsFragment2()
            val bundle = Bundle()
            bundle.putBoolean("isFleet", isFleet)
            frag.arguments = bundle
            return frag
        }
    }
}
