/*
 * Shows the four trailer-side inspection photos in a horizontal carousel so the driver can review
 * them, retake any one, and then confirm the set. The photo URIs arrive as a parcelled Params
 * argument and go into the review view model once the inherited entry animation finishes. The
 * fragment then collects that view model's state to fill the adapter, toggle loading, show errors
 * and finish. It also collects the shared inspection view model for retaken pictures. On confirm,
 * the four files are written back to the shared inspection view model and the fragment pops
 * itself.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.reviewpictures

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.TrailerPictureItemBinding
import meltebex.com.meltebex2_0.databinding.TrailerPictureReviewBinding
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate.TrailerInspectionCreateFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate.TrailerInspectionCreateViewModel
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.takepicture.TrailerInspectionPictureFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

/**
 * Depends on the inherited base fragment for trailerInspectionVM, setLoading, handleBackPress and
 * forwardFragment, and for calling onAnimationFinished.
 */
class ReviewPicturesFragment : TrailerInspectionCreateFragment() {
    companion object {
        /**
         * Bundle key under which newInstance stores Params and loadPicturesFromArguments reads it
         * back; both must use this same constant.
         */
        private const val EXTRA_PARAMS = "listener"

        /**
         * The only shown way to build the fragment with its arguments; without them
         * loadPicturesFromArguments reports an error and leaves the screen.
         */
        fun newInstance(listener: Params): ReviewPicturesFragment {
            val fragment = ReviewPicturesFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_PARAMS, listener)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: TrailerPictureReviewBinding
    private val pictureReviewVM by viewModels<TrailerInspectionReviewPicturesViewModel>()

    /**
     * Setup waits for the transition to end, so the view model, recycler and collectors are
     * initialised only after the view exists. Loading stays on until then.
     */
    override fun onAnimationFinished() {
        loadPicturesFromArguments()
        setupRecycler()
        subscribeToViewModel()
        setupHeaderAndButtons()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loading is forced on here and is later driven by the review view model's isLoading once
        // subscribeToViewModel runs.
        binding = TrailerPictureReviewBinding.inflate(inflater, container, false)
        setLoading(true)
        return binding.root
    }

    private fun loadPicturesFromArguments() {
        // The typed getParcelable overload exists only from API 33. Older versions use the
        // deprecated untyped call with a safe cast, so a missing bundle or a wrong type both yield
        // null.
        val params = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(EXTRA_PARAMS, Params::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(EXTRA_PARAMS) as? Params
            }
        }
        // Null params leave the screen unusable, so the user sees a retry message and is sent back
        // instead of seeing an empty carousel.
        if (params != null) {
            pictureReviewVM.init(
                params.back,
                params.driver,
                params.front,
                params.passenger,
                params.cleanupOnBack
            )
        } else {
            SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
            handleBackPress()
        }
    }

    /**
     * Replaces any previous click listener, so only the side passed in the latest call opens the
     * camera. The camera fragment is not added to the back stack.
     */
    private fun setupActionButtons(type: TrailerSide) {
        binding.actionButtonsContainer.setOnClickListener {
            forwardFragment(
                TrailerInspectionPictureFragment.newInstance(
                    TrailerInspectionPictureFragment.Params(type)
                ),
                addToBackStack = false
            )
        }
    }

    private fun setupHeaderAndButtons() {
        SnackbarHelper.attachTapListener(binding.header, SnackbarHelper.SnackbarPosition.START) {
            handleBackPress()
        }
        binding.confirmButton.setOnClickListener { view ->
            SnackbarHelper.debounceClick(view)
            pictureReviewVM.checkPicturesComplete()
        }
        // Back is the default side because the carousel starts at position 0, matching the initial
        // label set in setupRecycler.
        setupActionButtons(TrailerSide.BACK)
    }

    private fun setupRecycler() {
        // Initial label matches item 0 until the first idle scroll event updates it.
        binding.redoPage.text =
            getString(R.string.xt_retake_formatted, getString(R.string.xt_back))
        val adapter = TrailerPictureAdapter()
        binding.trailerPictureRecycler.adapter = adapter
        // attachToRecyclerView throws if an OnFlingListener is already set, so any existing one is
        // cleared before the snap helper is attached.
        binding.trailerPictureRecycler.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.trailerPictureRecycler)
        val layoutManager = binding.trailerPictureRecycler.layoutManager as LinearLayoutManager

        binding.trailerPictureRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only when scrolling settles does the first visible item decide which side the
                // retake button targets. For example, stopping on item 2 points the button at that
                // picture's type and labels it as the front retake.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    Timber.e("#trailerPicturesAdapter $firstVisibleItem")

                    // The label text is fixed per position, but the camera target comes from the
                    // item's own type. Positions beyond 3 leave the previous target and label
                    // untouched but still show the button.
                    when (firstVisibleItem) {
                        0 -> {
                            setupActionButtons(adapter.getPicture(0).type)
                            binding.redoPage.text =
                                getString(
                                    R.string.xt_retake_formatted,
                                    getString(R.string.xt_back)
                                )
                        }
                        1 -> {
                            setupActionButtons(adapter.getPicture(1).type)
                            binding.redoPage.text =
                                getString(
                                    R.string.xt_retake_formatted,
                                    getString(R.string.xt_driver_side)
                                )
                        }
                        2 -> {
                            setupActionButtons(adapter.getPicture(2).type)
                            binding.redoPage.text =
                                getString(
                                    R.string.xt_retake_formatted,
                                    getString(R.string.xt_front)
                                )
                        }
                        3 -> {
                            setupActionButtons(adapter.getPicture(3).type)
                            binding.redoPage.text =
                                getString(
                                    R.string.xt_retake_formatted,
                                    getString(R.string.xt_passenger_side)
                                )
                        }
                    }
                    binding.actionButtonsContainer.visibility = View.VISIBLE
                } else {
                    // While the list is moving, the button is hidden and its listener cleared, so
                    // a tap mid-scroll cannot retake a side that is no longer centred.
                    binding.actionButtonsContainer.setOnClickListener(null)
                    binding.actionButtonsContainer.visibility = View.INVISIBLE
                }
            }
        })
    }

    private fun subscribeToViewModel() {
        lifecycleScope.launch {
            // All collectors are cancelled at STOPPED and restarted at STARTED. Each restarted
            // flow re-emits the current value first.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    trailerInspectionVM.uiStateFlow
                        .map { it.effects }
                        .distinctUntilChanged()
                        .collect { effects ->
                            val first = effects.lastOrNull()
                            // A retake finished in the camera flow arrives as an effect on the
                            // shared view model and is copied into this screen's picture list.
                            if (first is TrailerInspectionCreateViewModel.Effect.UpdatePictureInReview) {
                                pictureReviewVM.updatePicture(first.type, first.file)
                                trailerInspectionVM.removeEffect(first)
                            }
                        }
                }
                launch {
                    pictureReviewVM.uiStateFlow
                        .map { it.isLoading }
                        .distinctUntilChanged()
                        .collect { setLoading(it) }
                }

                launch {
                    pictureReviewVM.uiStateFlow
                        .map { it.effects }
                        .distinctUntilChanged()
                        .collect { effects ->
                            val effect = effects.lastOrNull()
                            // Removing the effect after handling it keeps it from firing again
                            // when the collector restarts at STARTED.
                            if (effect != null) {
                                when (effect) {
                                    is TrailerInspectionReviewPicturesViewModel.ReviewEffect.Error -> {
                                        SnackbarHelper.showSnackbar(
                                            binding.root,
                                            effect.message.resolve(binding.root.context)
                                        )
                                    }
                                    TrailerInspectionReviewPicturesViewModel.ReviewEffect.MissingPicturesEffect -> {
                                        SnackbarHelper.showSnackbar(
                                            binding.root,
                                            getString(R.string.generic_error_retry)
                                        )
                                        handleBackPress()
                                    }
                                }
                                pictureReviewVM.removeEffect(effect)
                            }
                        }
                }

                launch {
                    pictureReviewVM.uiStateFlow
                        .map { it.isFinished }
                        .distinctUntilChanged()
                        .collect { isFinished ->
                            if (isFinished) {
                                // Each first call throws NoSuchElementException if a side is
                                // missing from the list, so finishing requires all four sides to
                                // be present.
                                val pictures = pictureReviewVM.currentState.listOfTrailerPictures
                                val back =
                                    pictures.first { it.type == TrailerSide.BACK }.file
                                val driver =
                                    pictures.first { it.type == TrailerSide.DRIVER_SIDE }.file
                                val front =
                                    pictures.first { it.type == TrailerSide.FRONT }.file
                                val passenger =
                                    pictures.first { it.type == TrailerSide.PASSENGER_SIDE }.file
                                trailerInspectionVM.setPictures(
                                    back,
                                    driver,
                                    front,
                                    passenger
                                )
                                // Leaves only after the shared view model has the final files.
                                handleBackPress()
                            }
                        }
                }

                launch {
                    pictureReviewVM.uiStateFlow
                        .map { it.listOfTrailerPictures }
                        .distinctUntilChanged()
                        .collect { pictures ->
                            val adapter =
                                binding.trailerPictureRecycler.adapter as TrailerPictureAdapter
                            // Each distinct picture list replaces the adapter contents entirely.
                            adapter.submitPictures(pictures)
                        }
                }
            }
        }
    }

    /**
     * The incoming Uri must use the file scheme, or toFile throws IllegalArgumentException.
     */
    private fun openPicture(uri: Uri) {
        val openIntent = Intent(Intent.ACTION_VIEW)

        // Other apps cannot be handed a file URI from API 24 on, so the file is turned into a
        // content URI. The authority must match a FileProvider declared under that name.
        val photoURI = FileProvider.getUriForFile(
            App.instance,
            "meltebex.com.meltebex2_0.provider",
            uri.toFile()
        )

        openIntent.setDataAndType(photoURI, "image/*")
        // Read permission on the content URI lets the viewer app open the image. NO_HISTORY keeps
        // the viewer off the task's back stack.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

        val intent = Intent.createChooser(openIntent, "select an app to open this file")

        startActivity(intent)
    }

    /**
     * Built at construction, so it already exists when setupRecycler attaches it.
     */
    private val snapHelper =
        object : LinearSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                // Moves at most one item per fling, clamped to the list bounds
                val snapView: View = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
                val position = layoutManager.getPosition(snapView)
                var nextPosition = RecyclerView.NO_POSITION
                if (layoutManager.canScrollHorizontally()) {
                    // Zero velocity counts as forward. For example, from position 1, a leftward
                    // fling (velocityX < 0) targets 0, and any other value targets 2.
                    nextPosition = if (velocityX < 0) position - 1 else position + 1
                }
                if (layoutManager.canScrollVertically()) {
                    nextPosition = if (velocityY < 0) position - 1 else position + 1
                }
                // Clamping keeps the target in range: from position 3 with 4 items, a forward
                // fling gives 4 and min turns it into 3. With 0 items the result is -1, which
                // equals NO_POSITION.
                val itemCount = layoutManager.itemCount
                return min(
                    itemCount - 1,
                    max(nextPosition, 0)
                )
            }
        }

    /**
     * Carries one file URI per trailer side plus the cleanup flag, all passed unchanged to the
     * review view model's init.
     */
    @Parcelize
    data class Params(
        val back: Uri,
        val driver: Uri,
        val front: Uri,
        val passenger: Uri,
        val cleanupOnBack: Boolean
    ) : Parcelable

    /**
     * An inner class, so it can use the fragment's lifecycleScope and openPicture. It keeps its
     * own copy of the pictures rather than holding the view model's list.
     */
    inner class TrailerPictureAdapter :
        RecyclerView.Adapter<TrailerPictureAdapter.TrailerPictureHolder>() {
        private val items =
            ArrayList<TrailerInspectionReviewPicturesViewModel.ViewState.TrailerPicture>()

        /**
         * Throws IndexOutOfBoundsException if the index is past the current list, for example
         * before the first submitPictures.
         */
        fun getPicture(index: Int) =
            items[index]


        override fun onBindViewHolder(holder: TrailerPictureHolder, position: Int) {
            // Nothing is bound if the item view carries no data binding.
            DataBindingUtil.getBinding<TrailerPictureItemBinding>(holder.itemView)?.let {
                val picture = items[position]

                it.title.text = picture.type.title.resolve(it.root.context)
                (it.pictureView.tag as? Job)?.cancel()
                // The load runs in the fragment's lifecycleScope. The tap-to-open listener is set
                // only after the bitmap arrives, so a still-loading image is not clickable.
                val job = lifecycleScope.launch {
                    val bitmap = TrailerInspectionManager.loadBitmap(Uri.fromFile(picture.file))
                    it.pictureView.setImageBitmap(bitmap)
                    it.pictureView.setOnClickListener {
                        openPicture(Uri.fromFile(picture.file))
                    }
                }
                it.pictureView.tag = job

                // Side margins equal half of the screen width minus 250 dp. For example, if the
                // subtraction gives 400 px, the first item gets a 200 px start margin so it can be
                // centred.
                val screenWidth =
                    App.instance.resources.displayMetrics.widthPixels - SnackbarHelper.dpToPx(250)
                val margin = screenWidth / 2

                val layoutParams = it.root.layoutParams as? RecyclerView.LayoutParams
                if (layoutParams != null) {
                    // Margins are reset to 0 on other positions because recycled holders may keep
                    // margins set for the ends.
                    layoutParams.marginStart = if (position == 0) {
                        margin
                    } else {
                        0
                    }
                    // The end margin is tied to position 3, the fourth item, which makes the last
                    // picture centrable as well.
                    layoutParams.marginEnd = if (position == 3) {
                        margin
                    } else {
                        0
                    }
                    it.root.layoutParams = layoutParams
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TrailerPictureHolder {
            return TrailerPictureHolder(
                TrailerPictureItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
        }

        /**
         * The whole list is swapped at once, so the adapter redraws every item rather than
         * diffing.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun submitPictures(trailerPictures: ArrayList<TrailerInspectionReviewPicturesViewModel.ViewState.TrailerPicture>) {
            items.clear()
            items.addAll(trailerPictures)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Holds no fields; views are reached through the data binding attached to itemView.
         */
        inner class TrailerPictureHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
