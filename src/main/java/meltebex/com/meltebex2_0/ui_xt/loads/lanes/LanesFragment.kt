/*
 * Lists the carrier's saved lanes and lets the user open, edit, delete, create and refresh them.
 * LanesAdapter shows one mixed list of shimmer placeholders, a no-results state and Lane rows, and
 * picks view type 0, 1 or 2 by item class. onAnimationFinished installs the adapter in its loading
 * state, subscribes to LaneRepository.instance.lanes so that each emission replaces the list, and
 * then starts a refresh. The refresh and delete success handlers leave the placeholders showing,
 * so real rows return only when the lanes stream emits again; their error handlers restore the
 * cached lanes themselves. Tapping a lane fetches its matches and passes them to the repository
 * after leaving this screen.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.lanes

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Lane
import meltebex.com.meltebex2_0.databinding.ItemXtInfiniteSearchBinding
import meltebex.com.meltebex2_0.databinding.LanePostedTruckBinding
import meltebex.com.meltebex2_0.databinding.LaneMoreMenuBinding
import meltebex.com.meltebex2_0.databinding.LoadsLanesBinding
import meltebex.com.meltebex2_0.databinding.ShimmerEffectBinding
import meltebex.com.meltebex2_0.datamanagement.LaneRepository
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import app.ui.dialog.ConfirmDialog
import java.util.Collections
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LanesFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every adapter, dialog and Rx callback reads it, so none of them
     * may run before the view is created.
     */
    private lateinit var binding: LoadsLanesBinding

    inner class LanesAdapter : RecyclerView.Adapter<LanesAdapter.LaneViewHolder>() {
        /**
         * What is actually displayed: Lane, SearchingState or SearchState objects. It is a
         * synchronized list, and setLanes and setLoadingState also lock it while replacing its
         * contents.
         */
        private val items = Collections.synchronizedList(mutableListOf<Any>())
        /**
         * The last real lanes received, kept apart from items so that the placeholders can be
         * swapped back out without waiting for the repository.
         */
        private val lanes = mutableListOf<Lane>()

        private fun bindLaneItem(laneBinding: LanePostedTruckBinding, lane: Lane) {
            // The click handlers capture the Lane returned by LoadCardBinder.bindLaneItem, not the
            // one that was passed in.
            val reboundLane = LoadCardBinder.bindLaneItem(lane, laneBinding)
            laneBinding.root.setOnClickListener { SnackbarHelper.dismissKeyboard(it); fetchAndOpenLane(reboundLane) }
            laneBinding.moreMenuClickableArea.setOnClickListener { SnackbarHelper.dismissKeyboard(it); showLaneActionsSheet(reboundLane) }
        }

        private fun showLaneActionsSheet(lane: Lane) {
            val dialog = BottomSheetDialog(binding.root.context)
            val menu = LaneMoreMenuBinding.inflate(layoutInflater)

            // Delete closes the sheet before asking for confirmation, and edit opens
            // LaneFormFragment with the lane id; for a lane with a null id, both buttons just
            // close the sheet.
            menu.deleteButton.setOnClickListener { SnackbarHelper.dismissKeyboard(it); dialog.dismiss(); lane.id?.let { id -> showDeleteLaneDialog(id) } }
            menu.editButton.setOnClickListener { SnackbarHelper.dismissKeyboard(it); lane.id?.let { id -> forwardFragment(LaneFormFragment.newInstance(id), false) }; dialog.dismiss() }
            dialog.setContentView(menu.root)
            // Clicking the sheet title only hides the keyboard and closes the sheet.
            SnackbarHelper.attachClickListener(menu.moreActionTitle, SnackbarHelper.SnackbarPosition.END) { SnackbarHelper.dismissKeyboard(it); dialog.dismiss() }
            App.instance.configureBottomSheet(dialog, true)
            dialog.show()
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: LaneViewHolder, position: Int) {
            val vt = getItemViewType(position)
            // The binding is recovered from the holder's itemView rather than stored in the
            // holder; if none is found, the safe casts make the row bind nothing.
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            when (vt) {
                0 -> (binding as ShimmerEffectBinding?)?.also { shimmer ->
                    val item = items[position] as? LoadCardBinder.SearchingState
                    // If the item is not a SearchingState, the placeholder falls back to one
                    // shimmer row.
                    SnackbarHelper.bindShimmerLayout(R.layout.layout_shimmer_load, item?.shimmerItems ?: 1, shimmer)
                }
                // A type-1 row is always a SearchState, in practice the NoResults entry added by
                // setLanes.
                1 -> (binding as ItemXtInfiniteSearchBinding?)?.also { LoadCardBinder.bindSearchState(it, items[position] as LoadCardBinder.SearchState) }
                else -> (binding as LanePostedTruckBinding?)?.also { lane -> bindLaneItem(lane, items[position] as Lane) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : LaneViewHolder {
            return when (viewType) {
                0 -> {
                    val binding = ShimmerEffectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    LaneViewHolder(binding.root)
                }
                1 -> {
                    val binding = ItemXtInfiniteSearchBinding.inflate(layoutInflater, parent, false)
                    LaneViewHolder(binding.root)
                }
                else -> {
                    val binding = LanePostedTruckBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    LaneViewHolder(binding.root)
                }
            }
        }

        /**
         * Replaces every row with the given lanes, or with a single NoResults row if the list is
         * empty.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setLanes(lanes: List<Lane>) {
            synchronized(items) {
                // The identity check covers setLoadingState(false), which passes this.lanes
                // itself: clearing it first would empty the very list about to be copied, and the
                // cache would be lost.
                if (lanes !== this.lanes) {
                    this.lanes.clear()
                    this.lanes.addAll(lanes)
                }
                items.clear()
                items.addAll(lanes)
                notifyDataSetChanged()
                // The empty case first notifies a full change with zero items and then announces
                // the NoResults row inserted at position 0.
                if (items.isEmpty()) {
                    items.add(LoadCardBinder.SearchState.NoResults)
                    notifyItemInserted(0)
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setLoadingState(loading: Boolean) {
            synchronized(items) {
                if (loading) {
                    // One shimmer placeholder per known lane, capped at 8 (8 when none are known yet)
                    val total = if (lanes.size == 0 || lanes.size > 8) 8 else lanes.size
                    items.clear()
                    // Each placeholder is a SearchingState(1), so with 3 cached lanes the list
                    // shows 3 shimmer rows of one card each.
                    for (x in 1..total) items.add(LoadCardBinder.SearchingState(1))
                    notifyDataSetChanged()
                }
                else setLanes(lanes)
            }
        }

        /**
         * Any item that is neither kind of state is treated as a Lane and gets view type 2.
         */
        override fun getItemViewType(position: Int) = when {
            items[position] is LoadCardBinder.SearchingState -> 0
            items[position] is LoadCardBinder.SearchState -> 1
            else -> 2
        }

        /**
         * Holds only the view; the binding is fetched again from the view on each bind.
         */
        inner class LaneViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    private fun showDeleteLaneDialog(laneId: String) {
        ConfirmDialog.Builder()
            .title(getString(R.string.delete_lane))
            .message(getString(R.string.delete_lane_message))
            .positiveText(getString(R.string.delete))
            .color(ConfirmDialog.DialogColor.Red)
            .listener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(dialogTag: String?) {
                    // Read when the user confirms, so it is null if the recycler's adapter is not
                    // a LanesAdapter, and the loading-state calls are skipped.
                    val lanesAdapter = binding.recycler.adapter as? LanesAdapter

                    // Only one id is sent, and the success branch does not reset the placeholders,
                    // so the list comes back only through the lanes subscription.
                    compositeDisposable.add(LaneRepository.instance.deleteLanes(listOf(laneId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { lanesAdapter?.setLoadingState(true) }
                        .subscribe({
                            Timber.d("lane deleted: $laneId")
                            SnackbarHelper.showInfoSnackbar(binding.root, getString(R.string.lane_successfully_deleted))
                        }, {
                            // On failure the cached lanes are shown again, since no new emission
                            // will arrive to replace the placeholders.
                            lanesAdapter?.setLoadingState(false)
                            SnackbarHelper.showErrorSnackbar(binding.root,
                                getString(R.string.generic_error_retry)
                            )
                            Timber.e(it, "Failed to delete lane: $laneId")
                        })
                    )
                }
                override fun onDismiss() {}

            })
            .build().show(parentFragmentManager, null)
    }

    /**
     * Each call makes a new adapter with an empty cache, so it starts with 8 shimmer rows.
     */
    private fun setupLanesAdapter() {
        val laneAdapter = LanesAdapter()
        binding.recycler.adapter = laneAdapter
        laneAdapter.setLoadingState(true)
    }

    private fun fetchAndOpenLane(lane: Lane) {
        compositeDisposable.add(LaneRepository.instance.getLaneMatches(lane.id ?: "NULL")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribe({ loads ->
                if (loads.isEmpty()) return@subscribe SnackbarHelper.showWarningSnackbar(binding.root,
                    getString(R.string.xt_no_posted_truck_loads_message)
                )

                // Runs only when matches exist: it leaves this screen and then publishes the lane
                // and its loads; an empty result only shows a warning and keeps the screen open.
                handleBackPress()
                LaneRepository.instance.publishLaneMatches(lane, loads)
                Timber.d("Successfully fetched and opened lane results")
            }, {
                Timber.e(it, "Failed to fetch and open lane results")
                SnackbarHelper.showErrorSnackbar(binding.root, getString(R.string.generic_error_retry))
            })
        )
    }

    private fun refreshLanes() {
        compositeDisposable.add(LaneRepository.instance.refreshCarrierLanes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { (binding.recycler.adapter as? LanesAdapter)?.setLoadingState(true) }
            .subscribe({ Timber.d("Refreshed lanes") }, {
                (binding.recycler.adapter as? LanesAdapter)?.setLoadingState(false)
                SnackbarHelper.showErrorSnackbar(binding.root, getString(R.string.generic_error_retry))
                Timber.e(it, "Failed to refresh lanes")
            })
        )
    }

    /**
     * The setup order matters: the adapter must exist before the lanes subscription and the first
     * refresh use it, because both look it up with a safe cast and do nothing if it is missing.
     */
    override fun onAnimationFinished() {
        setupLanesAdapter()
        SnackbarHelper.attachClickListener(binding.header, SnackbarHelper.SnackbarPosition.START) { handleBackPress() }
        binding.createLane.setOnClickListener { SnackbarHelper.dismissKeyboard(it); forwardFragment(LaneFormFragment.newInstance(), false) }

        compositeDisposable.add(LaneRepository.instance.lanes
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ lanes ->
                (binding.recycler.adapter as? LanesAdapter)?.setLanes(lanes)
            }, { Timber.e(it, "Lane observing failed") })
        )

        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is stopped at once, because the adapter's shimmer rows show the
            // refresh progress instead.
            binding.swipeRefresh.isRefreshing = false
            refreshLanes()
        }

        refreshLanes()

        // A loadId argument opens that bookable load on top of the list, and closing it triggers a
        // lane refresh.
        arguments?.getString("loadId", null)?.also { loadId ->
            forwardFragment(BookableLoadFragment.newInstance(loadId, listener = object : meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment.CloseListener {
                override fun onClose() {
                    refreshLanes()
                }
            }), false)
            // Removed after use, so that a later call to onAnimationFinished on the same fragment
            // does not open the load again.
            arguments?.remove("loadId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadsLanesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isBannerEnabled() = false

    companion object {
        fun newInstance(loadId: String? = null): LanesFragment {
            val fragment = LanesFragment()
            val bundle = Bundle()
            // When loadId is null, a null value is stored, so getString returns null and no load
            // is opened.
            bundle.putString("loadId", loadId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
