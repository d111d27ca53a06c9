/*
 * Shows one trailer inspection: a checklist of five inspection item types with defect icons and
 * quoted notes, plus four trailer photos loaded in the background. newInstance stores Params in
 * the arguments, and onCreateView inflates the binding that every other method reads.
 * onAnimationFinished reads Params back, selects the inspection on the view model, sets up the
 * header and starts a RenderStateCollector that runs while the fragment is at least STARTED.
 * onStateChanged, onChecklistChanged and onBackRequested are internal entry points that forward to
 * the render methods and back handling. Each photo view keeps its last rendered image in its tag,
 * and its progress bar keeps the running load Job in its tag, so a repeated state does not reload
 * and a changed image cancels the older load.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.databinding.TrailerInspectionDetailsLayoutBinding
import meltebex.com.meltebex2_0.datamanagement.InspectionItemType
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * Specialization of the {@link BaseFragment} for the trailer details.
 */
class TrailerInspectionDetailsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by every render method; reading it before onCreateView
     * throws because it is lateinit.
     */
    internal lateinit var binding: TrailerInspectionDetailsLayoutBinding

    /**
     * Fragment-scoped view model; it is told which inspection to load in onAnimationFinished.
     */
    val viewModel: TrailerInspectionDetailsViewModel by viewModels()

    companion object {

        // Bundle key shared by newInstance, which writes Params, and onAnimationFinished, which
        // reads them; both must use the same key.
        private const val EXTRA_PARAMS = "params"

        /**
         * Creates a new instance of the {@link TrailerInspectionDetailsFragment}.
         */
        fun newInstance(params: Params) = TrailerInspectionDetailsFragment().apply {
            // Params travel in the fragment arguments, which the framework restores when it
            // recreates the fragment.
            arguments = Bundle().apply {
                putParcelable(EXTRA_PARAMS, params)
            }
        }
    }

    /**
     * Opens the image in an external app.
     */
    private fun openImageExternally(uri: Uri) {
        // uri.toFile() only accepts a file-scheme Uri and throws otherwise; FileProvider then
        // turns that file into a content Uri, and it throws if the authority has no matching
        // provider or the file lies outside the provider's configured paths.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(
            FileProvider.getUriForFile(App.appContext, "meltebex.com.meltebex2_0.provider",
                uri.toFile()), "image/*")
        // The viewer app gets temporary read access to the content Uri only through this grant;
        // without it the chooser target could not open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The external viewer is not kept in the task's history once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(Intent.createChooser(intent,"select an app to open this file"))
    }

    /**
     * Renders the checklist.
     */
    private fun renderChecklist(checklist: List<TrailerInspection.TrailerInspectionItem>) {
        // Show or hide the checklist.
        if (checklist.isEmpty()) {
            // An empty checklist gets the grey outline and a hidden item container; the early
            // return skips the final line that would make the container visible again.
            binding.checklistContainer.setBackgroundResource(R.drawable.xt_outline_button_medium_rounded_grey)
            binding.checklistItemContainer.visibility = View.GONE

            return
        }

        // Display the tires.
        binding.checklistContainer.setBackgroundResource(R.drawable.xt_outline_button_medium_rounded_green)

        // Only the first entry of each type is rendered, so duplicates are ignored. If a type is
        // missing, its row keeps whatever text and icon it already had. The row text is the
        // resolved title plus the note in quotes, for example a note worn gives the title followed
        // by a space and "worn".
        checklist.firstOrNull { it.inspectionItemType == InspectionItemType.TIRES }?.let { tires ->
            val spannable = SpannableStringBuilder(tires.inspectionItemType.title.resolve(binding.root.context))

            // Null, empty and whitespace-only notes are skipped, so the title stays alone.
            tires.note?.takeUnless { it.isBlank() }?.let {
                // Add a space before the comment.
                val comment = SpannableString(" \"$it\"")
                // The grey span covers the whole comment, including the leading space and quotes.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends to the builder from taking on this
                // colour.
                comment.setSpan(
                    ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                    0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.append(comment)
            }

            binding.checklistItemOne.text = spannable
            // The icon goes in the start slot with its intrinsic size: a warning triangle when
            // hasDefect is true, a check mark otherwise.
            binding.checklistItemOne.setCompoundDrawablesWithIntrinsicBounds(
                if (tires.hasDefect) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check,
                0, 0, 0)
            // compoundDrawables[0] is the start drawable set just above; it is tinted yellow for a
            // defect and green otherwise, so the colour always matches the icon choice.
            binding.checklistItemOne.compoundDrawables[0].setTint(ContextCompat.getColor(binding.root.context,
                if (tires.hasDefect) R.color.xt_yellow else R.color.xt_green))


            // The same builder is reused for the sub-item text; clear removes both the title text
            // and its spans so the sub-item list starts empty.
            spannable.clear()

            // Append the subitems.
            var mDelimiter = ""
            // Every sub-item after the first is preceded by a newline, so three sub-items give
            // three lines with no trailing newline. Each line is the sub-item description plus its
            // quoted grey note when the note is not blank.
            tires.subItems.forEach {
                spannable.append(mDelimiter).append(
                    it.inspectionSubItemType.description.resolve(binding.root.context))

                it.note?.takeUnless { note -> note.isBlank() }?.let { item ->
                    val comment = SpannableString(" \"${item}\"")
                    comment.setSpan(
                        ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                        0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.append(comment)
                }

                // The delimiter becomes a newline only after the first sub-item has been appended,
                // which prevents a leading blank line.
                mDelimiter = "\n"
            }

            binding.checklistItemOneSubitems.text = spannable
            // With no sub-items the builder stays empty and the sub-item view is hidden;
            // descriptions that resolve to only whitespace hide it as well.
            binding.checklistItemOneSubitems.visibility = if (spannable.isBlank()) View.GONE else View.VISIBLE
        }

        // Display the air brakes.
        checklist.firstOrNull { it.inspectionItemType == InspectionItemType.AIR_BRAKES_HUB }?.let { airBrakes ->
            val spannable = SpannableStringBuilder(airBrakes.inspectionItemType.title.resolve(binding.root.context))

            // The air brakes row follows the same steps as the tires row: title and quoted note,
            // defect icon and tint, then newline-separated sub-items, written into
            // checklistItemTwo and its sub-item view.
            airBrakes.note?.takeUnless { it.isBlank() }?.let {
                // Add a space before the comment.
                val comment = SpannableString(" \"$it\"")
                comment.setSpan(
                    ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                    0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.append(comment)
            }

            binding.checklistItemTwo.text = spannable
            binding.checklistItemTwo.setCompoundDrawablesWithIntrinsicBounds(
                if (airBrakes.hasDefect) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check,
                0, 0, 0)
            binding.checklistItemTwo.compoundDrawables[0].setTint(ContextCompat.getColor(binding.root.context,
                if (airBrakes.hasDefect) R.color.xt_yellow else R.color.xt_green))

            spannable.clear()

            // Append the subitems.
            var mDelimiter = ""
            airBrakes.subItems.forEach {
                spannable.append(mDelimiter).append(
                    it.inspectionSubItemType.description.resolve(binding.root.context))

                it.note?.takeUnless { note -> note.isBlank() }?.let { item ->
                    val comment = SpannableString(" \"${item}\"")
                    comment.setSpan(
                        ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                        0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.append(comment)
                }

                mDelimiter = "\n"
            }

            binding.checklistItemTwoSubitems.text = spannable
            binding.checklistItemTwoSubitems.visibility = if (spannable.isBlank()) View.GONE else View.VISIBLE
        }

        // Display the electrical.
        checklist.firstOrNull { it.inspectionItemType == InspectionItemType.ELECTRICAL }?.let { electrical ->
            val spannable = SpannableStringBuilder(electrical.inspectionItemType.title.resolve(binding.root.context))

            // The electrical row is built the same way into checklistItemThree and its sub-item
            // view.
            electrical.note?.takeUnless { it.isBlank() }?.let {
                // Add a space before the comment.
                val comment = SpannableString(" \"$it\"")
                comment.setSpan(
                    ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                    0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.append(comment)
            }

            binding.checklistItemThree.text = spannable
            binding.checklistItemThree.setCompoundDrawablesWithIntrinsicBounds(
                if (electrical.hasDefect) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check,
                0, 0, 0)
            binding.checklistItemThree.compoundDrawables[0].setTint(ContextCompat.getColor(binding.root.context,
                if (electrical.hasDefect) R.color.xt_yellow else R.color.xt_green))


            spannable.clear()

            // Append the subitems.
            var mDelimiter = ""
            electrical.subItems.forEach {
                spannable.append(mDelimiter).append(
                    it.inspectionSubItemType.description.resolve(binding.root.context))

                it.note?.takeUnless { note -> note.isBlank() }?.let { item ->
                    val comment = SpannableString(" \"${item}\"")
                    comment.setSpan(
                        ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                        0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.append(comment)
                }

                mDelimiter = "\n"
            }

            binding.checklistItemThreeSubitems.text = spannable
            binding.checklistItemThreeSubitems.visibility = if (spannable.isBlank()) View.GONE else View.VISIBLE
        }

        // Display the trailer body.
        checklist.firstOrNull { it.inspectionItemType == InspectionItemType.TRAILER_BODY }?.let { trailerBody ->
            val spannable = SpannableStringBuilder(trailerBody.inspectionItemType.title.resolve(binding.root.context))

            // The trailer body row is built the same way into checklistItemFour and its sub-item
            // view.
            trailerBody.note?.takeUnless { it.isBlank() }?.let {
                // Add a space before the comment.
                val comment = SpannableString(" \"$it\"")
                comment.setSpan(
                    ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                    0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.append(comment)
            }

            binding.checklistItemFour.text = spannable
            binding.checklistItemFour.setCompoundDrawablesWithIntrinsicBounds(
                if (trailerBody.hasDefect) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check,
                0, 0, 0)
            binding.checklistItemFour.compoundDrawables[0].setTint(ContextCompat.getColor(binding.root.context,
                if (trailerBody.hasDefect) R.color.xt_yellow else R.color.xt_green))


            spannable.clear()

            // Append the subitems.
            var mDelimiter = ""
            trailerBody.subItems.forEach {
                spannable.append(mDelimiter).append(
                    it.inspectionSubItemType.description.resolve(binding.root.context))

                it.note?.takeUnless { note -> note.isBlank() }?.let { item ->
                    val comment = SpannableString(" \"${item}\"")
                    comment.setSpan(
                        ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                        0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.append(comment)
                }

                mDelimiter = "\n"
            }

            binding.checklistItemFourSubitems.text = spannable
            binding.checklistItemFourSubitems.visibility = if (spannable.isBlank()) View.GONE else View.VISIBLE
        }

        // Display the other item.
        checklist.firstOrNull { it.inspectionItemType == InspectionItemType.OTHER }?.let { other ->
            val spannable = SpannableStringBuilder(other.inspectionItemType.title.resolve(binding.root.context))

            // The OTHER item row is built the same way into checklistItemFive and its sub-item
            // view.
            other.note?.takeUnless { it.isBlank() }?.let {
                // Add a space before the comment.
                val comment = SpannableString(" \"$it\"")
                comment.setSpan(
                    ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                    0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.append(comment)
            }

            binding.checklistItemFive.text = spannable
            binding.checklistItemFive.setCompoundDrawablesWithIntrinsicBounds(
                if (other.hasDefect) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check,
                0, 0, 0)
            binding.checklistItemFive.compoundDrawables[0].setTint(ContextCompat.getColor(binding.root.context,
                if (other.hasDefect) R.color.xt_yellow else R.color.xt_green))

            spannable.clear()

            // Append the subitems.
            var mDelimiter = ""
            other.subItems.forEach {
                spannable.append(mDelimiter).append(
                    it.inspectionSubItemType.description.resolve(binding.root.context))

                it.note?.takeUnless { note -> note.isBlank() }?.let { item ->
                    val comment = SpannableString(" \"${item}\"")
                    comment.setSpan(
                        ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
                        0, comment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.append(comment)
                }

                mDelimiter = "\n"
            }

            binding.checklistItemFiveSubitems.text = spannable
            binding.checklistItemFiveSubitems.visibility = if (spannable.isBlank()) View.GONE else View.VISIBLE


        }
        // Reached for any non-empty list, even one where no entry matches the five types. In that
        // case the green container is shown with rows left as they were.
        binding.checklistItemContainer.visibility = View.VISIBLE
    }

    /**
     * Render the inspection images.
     */
    private fun renderInspectionImages(trailerPictures: TrailerInspectionDetailsViewModel.ViewState.TrailerPictures) {
        // Back of the trailer.
        val back = trailerPictures.back
        // The old click listener is removed first, so in the loading, error or no-image cases a
        // tap cannot open a previously shown file.
        binding.backImage.setOnClickListener(null)

        // The spinner follows the state's isLoading flag only, not the local bitmap-decoding Job.
        binding.backProgressBar.visibility = if (back.isLoading) View.VISIBLE else View.GONE

        val backImage = back.image

        // An error takes priority over any image value. Clearing the tag makes a later valid state
        // load the image again even if the value is unchanged.
        if (back.error) {
            binding.backImage.tag = null
            binding.backImage.setImageResource(R.drawable.xt_ic_warning_triangle)
        }
        else if (backImage != null) {
            // The listener captures this state's image value, so a tap opens the image that is
            // currently rendered.
            binding.backImage.setOnClickListener { this.openImageExternally(backImage.toUri()) }

            // The tag holds the last image value rendered, compared with equals. Re-emitting the
            // same state skips the reload and keeps the current bitmap.
            if (binding.backImage.tag != backImage) {
                binding.backImage.tag = backImage
                (binding.backProgressBar.tag as? Job)?.cancel()
                // The old bitmap is cleared right away, so the previous photo does not stay
                // visible while the new one loads.
                binding.backImage.setImageDrawable(null)
                // The Job is kept in the progress bar's tag so the next image change can cancel
                // it. Launching in lifecycleScope ties the load to the fragment's lifecycle.
                binding.backProgressBar.tag = lifecycleScope.launch {
                    // Because lifecycleScope runs on the main dispatcher, setting the bitmap here
                    // happens on the UI thread once loadImage returns.
                    binding.backImage.setImageBitmap(TrailerInspectionManager.loadImage(backImage.toUri()))
                }
            }
        }
        else {
            // With no image and no error, the tag and drawable are cleared so a future image for
            // this slot is always loaded.
            binding.backImage.tag = null
            binding.backImage.setImageDrawable(null)
        }

        // Driver side of the trailer.
        val driver = trailerPictures.driver
        // The driver-side photo is handled exactly like the back photo, using its own image view,
        // progress bar and tags.
        binding.driverImage.setOnClickListener(null)

        binding.driverProgressBar.visibility = if (driver.isLoading) View.VISIBLE else View.GONE

        val driverImage = driver.image
        if (driver.error) {
            binding.driverImage.tag = null
            binding.driverImage.setImageResource(R.drawable.xt_ic_warning_triangle)
        }
        else if (driverImage != null) {
            binding.driverImage.setOnClickListener { this.openImageExternally(driverImage.toUri()) }

            if (binding.driverImage.tag != driverImage) {
                binding.driverImage.tag = driverImage
                (binding.driverProgressBar.tag as? Job)?.cancel()
                binding.driverImage.setImageDrawable(null)
                binding.driverProgressBar.tag = lifecycleScope.launch {
                    binding.driverImage.setImageBitmap(TrailerInspectionManager.loadImage(driverImage.toUri()))
                }
            }
        }
        else {
            binding.driverImage.tag = null
            binding.driverImage.setImageDrawable(null)
        }

        // The front of the trailer.
        val front = trailerPictures.front
        // The front photo is handled exactly like the back photo, using its own image view,
        // progress bar and tags.
        binding.frontImage.setOnClickListener(null)

        binding.frontProgressBar.visibility = if (front.isLoading) View.VISIBLE else View.GONE

        val frontImage = front.image
        if (front.error) {
            binding.frontImage.tag = null
            binding.frontImage.setImageResource(R.drawable.xt_ic_warning_triangle)
        }
        else if (frontImage != null) {
            binding.frontImage.setOnClickListener { this.openImageExternally(frontImage.toUri()) }

            if (binding.frontImage.tag != frontImage) {
                binding.frontImage.tag = frontImage
                (binding.frontProgressBar.tag as? Job)?.cancel()
                binding.frontImage.setImageDrawable(null)
                binding.frontProgressBar.tag = lifecycleScope.launch {
                    binding.frontImage.setImageBitmap(TrailerInspectionManager.loadImage(frontImage.toUri()))
                }
            }
        }
        else {
            binding.frontImage.tag = null
            binding.frontImage.setImageDrawable(null)
        }

        // The passenger side of the trailer.
        val passenger = trailerPictures.passenger
        // The passenger-side photo is handled exactly like the back photo, using its own image
        // view, progress bar and tags.
        binding.passengerImage.setOnClickListener(null)

        binding.passengerProgressBar.visibility = if (passenger.isLoading) View.VISIBLE else View.GONE

        val passengerImage = passenger.image
        if (passenger.error) {
            binding.passengerImage.tag = null
            binding.passengerImage.setImageResource(R.drawable.xt_ic_warning_triangle)
        }
        else if (passengerImage != null) {
            binding.passengerImage.setOnClickListener { this.openImageExternally(passengerImage.toUri()) }

            if (binding.passengerImage.tag != passengerImage) {
                binding.passengerImage.tag = passengerImage
                (binding.passengerProgressBar.tag as? Job)?.cancel()
                binding.passengerImage.setImageDrawable(null)
                binding.passengerProgressBar.tag = lifecycleScope.launch {
                    binding.passengerImage.setImageBitmap(TrailerInspectionManager.loadImage(passengerImage.toUri()))
                }
            }
        }
        else {
            binding.passengerImage.tag = null
            binding.passengerImage.setImageDrawable(null)
        }
    }

    /**
     * Internal entry point that re-renders all four photos from a pictures state.
     */
    internal fun onStateChanged(pictures: TrailerInspectionDetailsViewModel.ViewState.TrailerPictures) = renderInspectionImages(pictures)

    /**
     * Internal entry point that re-renders the checklist, including the empty-list case.
     */
    internal fun onChecklistChanged(checklist: List<TrailerInspection.TrailerInspectionItem>) = renderChecklist(checklist)

    /**
     * Internal entry point to the same back handling used by the header and the missing-params
     * path.
     */
    internal fun onBackRequested() = handleBackPress()

    /**
     * Sets up the header.
     */
    private fun setupHeader() {
        // Configure the header.
        SnackbarHelper.attachClickListener(binding.header,
            SnackbarHelper.SnackbarPosition.START) {
            // A click on the header leaves the screen through the same back handling as the back
            // entry point.
            handleBackPress()
        }
    }

    /**
     * Setup runs here, not in onCreateView. Params are read, the inspection is selected, the
     * header is wired, and state collection starts.
     */
    override fun onAnimationFinished() {
        // Retrieve the parameters.
        val params = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed getParcelable is used; it returns null when the key is
                // missing or the class does not match.
                args.getParcelable(EXTRA_PARAMS, Params::class.java)
            } else {
                // Below API 33 the deprecated untyped call is used; the safe cast below turns a
                // wrong type into null, not an exception.
                @Suppress("DEPRECATION")
                args.getParcelable(EXTRA_PARAMS)
                        as? Params
            }
        }

        // Make sure the parameters is not null.
        if (params == null) {
            // Without Params there is no inspection to show, so an error is shown and the screen
            // closes. The return skips selection and collection.
            SnackbarHelper.show(binding.root, getString(R.string.generic_error_retry))
            handleBackPress()

            return
        }

        // Select the inspection to render.
        viewModel.selectInspection(params.inspectionId)

        // Configure the layout.
        setupHeader()

        // Render the state.
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // drops below STARTED, so rendering resumes after returning to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector gets this fragment and the repeatOnLifecycle scope, so its work
                // stops with that scope.
                RenderStateCollector(this@TrailerInspectionDetailsFragment).collect(this)
            }
        }
    }

    /**
     * The layout is inflated with attachToParent false; the fragment framework adds the returned
     * root to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TrailerInspectionDetailsLayoutBinding.inflate(inflater, container, false).also {
        // binding is assigned before the root is returned, so it is ready before any later
        // lifecycle callback uses it.
        binding = it
    }.root

    /**
     * Contains the parameters used for opening the fragment.
     */
    @Parcelize
    data class Params(
        /** The id of the inspection to load. */
        val inspectionId: String,
    ) : Parcelable
}
