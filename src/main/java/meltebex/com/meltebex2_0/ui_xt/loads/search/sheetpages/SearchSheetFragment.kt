/*
 * Renders the welcome-back panel of a loads search sheet: a "loads near you" row that tracks
 * search refresh state and result count, up to three saved lanes for qualifying carriers, and
 * recent searches parsed from preferences. Setup starts in onAnimationFinished, which wires the
 * near-you click and, for a signed-in user, observes currentPage; every time it becomes
 * WelcomeBack, search state, lanes and recents are bound again. Each binding removes the
 * view-owner observers on its LiveData before adding new ones, so repeated WelcomeBack emissions
 * do not stack duplicate observers. Tapping a lane fetches its matches off the main thread and
 * publishes them, while tapping a recent starts a new search from its stored coordinates.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.search.sheetpages

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.api.models.Lane
import meltebex.com.meltebex2_0.databinding.ItemXtSavedLaneBinding
import meltebex.com.meltebex2_0.databinding.LoadsSearchSheetBinding
import meltebex.com.meltebex2_0.databinding.RecentsItemBindingBase
import meltebex.com.meltebex2_0.datamanagement.LaneRepository
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchFragment
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.RecentSearch
import meltebex.com.meltebex2_0.ui.loads.search.SearchFragment
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LaneFormFragment
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LanesFragment
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SearchSheetFragment : SearchFragment() {
    companion object { fun create() = SearchSheetFragment() }

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: LoadsSearchSheetBinding

    /**
     * The two locals are captured by both observers and shared between them: the count lets the
     * refresh observer show the latest total when refreshing ends, and the flag stops a new result
     * list from replacing the searching text. For example, if 12 loads arrive while refreshing is
     * true, only the count is stored, and when refreshing turns false the row reads the formatted
     * text with 12. Both sources drop every observer tied to viewLifecycleOwner first, because
     * this runs again on each WelcomeBack page.
     */
    private fun observeSearchState() {
        var searchedLoadsCount = 0
        var isSearching = false
        // isSearching -> Loads
        viewModel.isSearchRefreshing.removeObservers(viewLifecycleOwner)
        viewModel.searchedLoads.removeObservers(viewLifecycleOwner)
        viewModel.isSearchRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            isSearching = isRefreshing
            if (isRefreshing) {
                binding.loadsNearYouProgressBar.visibility = View.VISIBLE
                // Passing 0 for all four drawable ids removes the bolt and chevron icons while the
                // searching text is shown.
                binding.loadsNearYou.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.loadsNearYou.text = getString(R.string.searching_loads_near_you)
            } else {
                binding.loadsNearYouProgressBar.visibility = View.GONE
                binding.loadsNearYou.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_xt_bolt, 0, R.drawable.ic_chevron_right_rounded_vector, 0)
                binding.loadsNearYou.text = getString(R.string.loads_near_you_formatted, searchedLoadsCount.toString())
            }
        }

        // Loads => ?isSearching
        viewModel.searchedLoads.observe(viewLifecycleOwner) { loads ->
            searchedLoadsCount = loads.size
            // Loads that arrive mid-refresh only update the count; the refresh observer writes the
            // text once refreshing ends.
            if (!isSearching) {
                binding.loadsNearYou.text = getString(R.string.loads_near_you_formatted, searchedLoadsCount.toString())
                binding.loadsNearYou.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_xt_bolt, 0, R.drawable.ic_chevron_right_rounded_vector, 0)
            }
        }
    }

    private fun bindLanesSection(user: User) {
        // Lanes are shown only for RMIS carriers or when RMIS is forced; otherwise the section is
        // hidden and no lane observers or click listeners are attached.
        if (user.carrier.isRMISCarrier() || LoadRepository.isForceRMIS()) {
            binding.lanesContainer.visibility = View.VISIBLE
        } else {
            binding.lanesContainer.visibility = View.GONE
            return
        }

        // A fresh adapter is set on every bind, so the lanes observer below fills whichever
        // adapter is current.
        binding.lanesRecycler.adapter = LanesAdapter()

        viewModel.isLanesRefreshing.removeObservers(viewLifecycleOwner)
        viewModel.lanesLive.removeObservers(viewLifecycleOwner)
        viewModel.isLanesRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.lanesProgressBar.visibility = if (isRefreshing) View.VISIBLE else View.GONE
            // Only the refreshing state hides content; when refreshing ends, nothing is made
            // visible here and the lanesLive observer decides between the empty prompt and the
            // list.
            if (isRefreshing) {
                binding.lanesEmptyMessage.visibility = View.GONE
                binding.lanesCreateButton.visibility = View.GONE
                binding.lanesRecycler.visibility = View.GONE
            }
        }

        // A null or empty list shows the empty message and create button; otherwise the title
        // switches to saved lanes and at most the first three are shown, so 5 saved lanes display
        // 3.
        viewModel.lanesLive.observe(viewLifecycleOwner) { lanes ->
            if (lanes.isNullOrEmpty()) {
                binding.lanesTitle.text = getString(R.string.lanes)
                binding.lanesEmptyMessage.visibility = View.VISIBLE
                binding.lanesCreateButton.visibility = View.VISIBLE
                binding.lanesRecycler.visibility = View.GONE
            } else {
                binding.lanesTitle.text = getString(R.string.saved_lanes)
                binding.lanesEmptyMessage.visibility = View.GONE
                binding.lanesCreateButton.visibility = View.GONE
                binding.lanesRecycler.visibility = View.VISIBLE
                (binding.lanesRecycler.adapter as? LanesAdapter)?.setLanes(lanes.take(3))
            }
        }

        binding.lanesCreateButton.setOnClickListener {
            DialogUtils.debounceClick(it)
            // Opens the lane creation form; debounceClick is called first on the tapped view.
            forwardFragment(LaneFormFragment.newInstance(), false)
        }

        binding.lanesTitle.setOnClickListener {
            DialogUtils.debounceClick(it)
            // Tapping the title opens the full lanes screen.
            forwardFragment(LanesFragment.newInstance(), false)
        }
    }

    private fun bindLoadsNearYou() {
        binding.loadsNearYou.setOnClickListener(::onLoadsNearYouClicked)
    }

    /**
     * Map bounds come from the parent only when it is a LoadsSearchFragment with bounds available;
     * if not, showInitialResults is skipped, but the load source is still set to near-me and the
     * results page still opens.
     */
    private fun onLoadsNearYouClicked(view: View) {
        (parentFragment as? LoadsSearchFragment)?.getMapBounds()?.apply {
            val northeast = northeast
            val southwest = southwest
            viewModel.showInitialResults(northeast, southwest)
        }
        viewModel.loadSource = LoadsSearchViewModel.LoadSource.NearMeSearch
        viewModel.openSearchResults(true)
    }

    /**
     * Reading preferences and parsing JSON run on a plain background thread, and the result is
     * posted to the container so views are only touched on the main thread. When parsing yields
     * null the container is hidden; an empty list keeps it visible with no rows.
     */
    private fun loadRecentsAsync(adapter: RecentsAdapter) {
        Thread {
            val recent = AppPrefs.getRecentLoadFeedSearch()
            val gson = Gson()
            val recentItemType = object : TypeToken<List<RecentSearch?>?>() {}.type
            val recents: List<RecentSearch>? = gson.fromJson(recent, recentItemType)

            // Update UI on the main thread
            binding.recentsContainer.post {
                if (recents != null) {
                    binding.recentsContainer.visibility = View.VISIBLE
                    adapter.setRecents(recents.toList())
                } else {
                    binding.recentsContainer.visibility = View.GONE
                }
            }
        }.start()
    }

    /**
     * One adapter is created per call and reused by every WelcomeBack emission, which refills it
     * through loadRecentsAsync.
     */
    private fun bindRecents(user: User) {
        val adapter = RecentsAdapter()
        binding.recentsRecycler.adapter = adapter
        viewModel.currentPage.removeObservers(viewLifecycleOwner)
        viewModel.currentPage.observe(viewLifecycleOwner) { currentPage ->
            if (currentPage == LoadsSearchViewModel.CurrentPage.WelcomeBack) {
                observeSearchState()
                bindLanesSection(user)
                loadRecentsAsync(adapter)
            }
        }
    }

    /**
     * Runs from the SearchFragment base once its animation ends; without a current user only the
     * near-you click is wired.
     */
    override fun onAnimationFinished() {
        bindLoadsNearYou()
        val currentUser = UserSessionStore.getInstance().currentUser
        if (currentUser != null) {
            bindRecents(currentUser)
            if (currentUser.name != null) {
                // The greeting uses the text before the first space, so a name "A B" greets "A"; a
                // name with no spaces is used whole.
                val welcomeMsg = getString(R.string.welcome_back_formatted, currentUser.name.split(" ")[0])
                binding.welcomeBack.text = welcomeMsg
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadsSearchSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    // [] ... LANES
    inner class LanesAdapter: RecyclerView.Adapter<LanesAdapter.LaneViewHolder>() {
        inner class LaneViewHolder(view: View): RecyclerView.ViewHolder(view)

        /**
         * Backing list replaced wholesale by setLanes; the observer passes at most three lanes.
         */
        private val mData = ArrayList<Lane>()

        @SuppressLint("NotifyDataSetChanged")
        fun setLanes(lanes: List<Lane>) {
            mData.clear()
            mData.addAll(lanes)
            this.notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaneViewHolder {
            val root = ItemXtSavedLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            return LaneViewHolder(root)
        }

        override fun onBindViewHolder(holder: LaneViewHolder, position: Int) {
            // Rows are inflated through the generated binding, so getBinding finds it on the item
            // view; if it returns null the row is left unbound.
            DataBindingUtil.getBinding<ItemXtSavedLaneBinding>(holder.itemView)?.let { binding ->
                val lane = mData[position]
                LoadCardBinder.bindLaneSummary(lane, binding)

                binding.root.setOnClickListener { v -> onLaneClicked(lane, v) }
            }
        }

        private fun onLaneClicked(lane: Lane, view: View) {
            DialogUtils.debounceClick(view)
            openLane(lane)
        }

        /**
         * The loading state is switched on at subscription and off in doFinally, which covers both
         * success and error. An empty or null match list shows a snackbar instead of publishing,
         * and the disposable is added to the fragment's compositeDisposable. binding here is the
         * fragment's sheet binding, since the adapter has none of its own.
         */
        private fun openLane(lane: Lane) {
            val disposable = LaneRepository.getInstance()
                .getLaneMatches(lane.id ?: "NULL")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setLoadingState(true) }
                .doFinally { setLoadingState(false) }
                .subscribe({ loadList ->
                    if (loadList.isNullOrEmpty()) {
                        DialogUtils.showSnackbar(binding.root, getString(R.string.xt_no_posted_truck_loads_message))
                    } else {
                        LaneRepository.getInstance().publishLaneMatches(lane, loadList)
                        Timber.d("Successfully fetched and opened lane results")
                    }
                }, { error ->
                    Timber.e(error, "Failed to fetch and open lane results")
                    DialogUtils.showError(binding.root, getString(R.string.generic_error_retry))
                })
            compositeDisposable.add(disposable)
        }
    }

    // [] ... RECENTS
    inner class RecentsAdapter: RecyclerView.Adapter<RecentsAdapter.RecentViewHolder>() {
        inner class RecentViewHolder(view: View, private val viewType: Int): RecyclerView.ViewHolder(view)

        /**
         * Held as Any and cast back to RecentSearch on bind; setRecents is the only writer, so
         * every entry is a RecentSearch.
         */
        private val items = mutableListOf<Any>()

        @SuppressLint("NotifyDataSetChanged")
        fun setRecents(recents: List<RecentSearch>) {
            items.clear()
            items.addAll(recents)
            this.notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
            val root = RecentsItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false).root
            return RecentViewHolder(root, viewType)
        }

        override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
            val binding = DataBindingUtil.getBinding<RecentsItemBindingBase>(holder.itemView)

            binding?.apply {
                val recentSearchForm = items[position] as RecentSearch

                // A missing origin falls back to the localized "anywhere" text, and only a real
                // address is shortened.
                var pickupAddress = recentSearchForm.originAddress ?: getString(R.string.anywhere)

                if (pickupAddress != getString(R.string.anywhere)) {
                    // The address is split on commas, the first part dropped when there are more
                    // than two, and the rest rejoined with ", ": "A,B,C" becomes "B, C", while
                    // "A,B" stays as "A, B".
                    val addressList = pickupAddress.split(",").toMutableList()
                    if (addressList.size > 2) {
                        addressList.removeFirst()
                    }

                    pickupAddress = ""
                    var separator = ""

                    addressList.forEach { address ->
                        pickupAddress += separator + address
                        separator = ", "
                    }
                }

                binding.pickupAddress.text = pickupAddress

                // Same fallback and shortening as the pickup address, applied to the destination.
                var deliveryAddress = recentSearchForm.destinationAddress ?: getString(R.string.anywhere)

                if (deliveryAddress != getString(R.string.anywhere)) {
                    val addressList = deliveryAddress.split(",").toMutableList()
                    if (addressList.size > 2) {
                        addressList.removeFirst()
                    }

                    deliveryAddress = ""
                    var separator = ""
                    addressList.forEach { address ->
                        deliveryAddress += separator + address
                        separator = ", "
                    }
                }
                binding.deliveryAddress.text = deliveryAddress

                // The click captures this row's RecentSearch, so a recycled holder rebinds the
                // listener with its new item.
                binding.root.setOnClickListener { v -> onRecentClicked(recentSearchForm, v) }
            }
        }

        /**
         * An origin or destination GeoPlace is built only when its address and both coordinates
         * are present; any missing piece leaves that end null in the new search.
         */
        private fun onRecentClicked(recentSearchForm: RecentSearch, view: View) {
            val originAddress = recentSearchForm.originAddress
            var origin: GeoPlace? = null
            if (originAddress != null) {
                if (recentSearchForm.originLat != null && recentSearchForm.originLon != null) {
                    origin = GeoPlace.fromAddress(
                        originAddress,
                        recentSearchForm.originLat!!.toDouble(),
                        recentSearchForm.originLon!!.toDouble()
                    )
                }
            }

            val destinationAddress = recentSearchForm.destinationAddress
            var destination: GeoPlace? = null
            if (destinationAddress != null) {
                if (recentSearchForm.destinationLat != null && recentSearchForm.destinationLon != null) {
                    destination = GeoPlace.fromAddress(
                        destinationAddress,
                        recentSearchForm.destinationLat!!.toDouble(),
                        recentSearchForm.destinationLon!!.toDouble()
                    )
                }
            }

            // The category comes from the current searchAllForm rather than from the recent entry,
            // and the source is marked as a recent search.
            viewModel.startNewSearch(
                origin,
                destination,
                viewModel.searchAllForm.category,
                LoadsSearchViewModel.LoadSource.RecentSearch
            )
        }

    }
}
