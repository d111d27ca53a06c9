/*
 * Fills in and runs the screen for creating a trailer pre-trip or post-trip inspection, as a
 * subclass of TrailerInspectionCreateFragment. Once the entry animation ends, onAnimationFinished
 * reads the Params put in the arguments by newInstance, sets up the view model and header, and
 * wires the click handlers. Those handlers forward to the checklist, picture-taking or
 * picture-review screens, or start a location permission check for completing the inspection.
 * renderChecklist and renderImages redraw the two summary cards from view-model state, and the
 * share link sends the current pictures by email. All of these go through binding, so onCreateView
 * must have run before any of them is called.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.databinding.TrailerInspectionBinding
import meltebex.com.meltebex2_0.datamanagement.InspectionItemType
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.helper.LocationManager
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate.TrailerInspectionCreateViewModel.ViewState.TrailerPictures
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionItem
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.reviewpictures.ReviewPicturesFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.takepicture.TrailerInspectionPictureFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class TrailerInspectionCreateFragment2 : TrailerInspectionCreateFragment() {

  /**
   * Runs after the entry animation rather than in onCreateView. Without valid Params nothing can
   * be inspected, so it shows a snackbar and leaves the screen. Otherwise it configures the screen
   * and starts the post-animation work.
   */
  override fun onAnimationFinished() {
    // Reads back the Params stored under EXTRA_PARAMS by newInstance. The result is null if the
    // fragment was built without them.
    val loadDetailsParcel = with(SnackbarHelper) { arguments?.getParcelableCompat<Params>(EXTRA_PARAMS) }
    if (loadDetailsParcel == null) {
      SnackbarHelper.showSnackbar(binding.root, getString(R.string.no_trailer))
      handleBackPress()
      return
    }

    // A PICKUP stop gets the pre-trip title. Every other StopType gets the post-trip title.
    binding.header.text = getString(
      if (loadDetailsParcel.inspectionType == StopType.PICKUP)
        R.string.xt_pre_trip_inspection
      else
        R.string.xt_post_trip_inspection
    )

    // The view model has to know the carrier, inspection type and trailer key before any later
    // rendering or saving depends on its state.
    trailerInspectionVM.setLoadDetails(loadDetailsParcel.carrierId, loadDetailsParcel.inspectionType, loadDetailsParcel.key)
    binding.trailerInspectionShareText.text = buildShareMessage()
    binding.trailerInspectionShareText.movementMethod = LinkMovementMethod.getInstance()

    setupClickListeners()

    // repeatOnLifecycle starts the launcher's work each time the view reaches STARTED and cancels
    // it when the view drops below STARTED. The work is therefore restarted after the app returns
    // from the background.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) { AfterAnimationLauncher(this@TrailerInspectionCreateFragment2).launchAll(this) }
    }
  }

  /**
   * Set in onCreateView. Any access before that throws UninitializedPropertyAccessException,
   * because the property is lateinit.
   */
  internal lateinit var binding: TrailerInspectionBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated without attaching to the container, since the fragment manager adds the returned
    // root itself.
    binding = TrailerInspectionBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Redraws the checklist card. An empty list means nothing has been filled in yet, which shows
   * the grey outline and the count text. A non-empty list must contain exactly the five item types
   * looked up below, because first throws NoSuchElementException for a missing type.
   */
  internal fun renderChecklist(items: List<TrailerInspectionItem>) {
    if (items.isEmpty()) {
      binding.checklistContainer.setBackgroundResource(R.drawable.xt_outline_button_medium_rounded_grey)
      binding.checklistCount.isVisible = true
      binding.checklistItemContainer.isVisible = false
      return
    }

    // Each of the five run blocks below builds one row the same way. The title is the item label
    // followed by its notes in quotes and in the secondary colour. The icon is a yellow warning
    // triangle or a green check. The subtitle lists the checked defects, one per line.
    binding.checklistContainer.setBackgroundResource(R.drawable.xt_outline_button_medium_rounded_green)

    run {
      // For example, with label "Tires" and notes "worn", the row reads Tires "worn", and only the
      // quoted part is grey. Blank notes add nothing.
      val tiresItem = items.first { it.item == InspectionItemType.TIRES }
      val tiresLabel = tiresItem.item.title.resolve(binding.root.context)
      val tiresTitle = SpannableStringBuilder(tiresLabel)
      tiresItem.notes?.takeUnless { it.isBlank() }?.let {
        tiresTitle.append(
          SpannableString(StringBuilder().append(" \"").append(it).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
      }
      binding.checklistItemOne.text = tiresTitle
      // hasDefects is nullable, so null is treated like false and shows the green check.
      binding.checklistItemOne.setCompoundDrawablesWithIntrinsicBounds(
        if (tiresItem.hasDefects == true) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check, 0, 0, 0
      )
      // Index 0 is the start drawable set on the line before, so it is never null here.
      binding.checklistItemOne.compoundDrawables[0].setTint(
        ContextCompat.getColor(binding.root.context, if (tiresItem.hasDefects == true) R.color.xt_yellow else R.color.xt_green))

      val tiresSubTitle = SpannableStringBuilder("")
      // The separator is empty for the first defect and becomes a newline after it. For checked
      // defects D1 with note "rear" and D2 without a note, the subtitle is D1 "rear", a line
      // break, then D2.
      var tiresSeparator = ""
      tiresItem.defects.filter { it.isChecked }.forEach {
        tiresSubTitle.append(tiresSeparator)
        tiresSubTitle.append(it.defect.description.resolve(binding.root.context))
        it.notes?.takeUnless { it.isBlank() }?.let { notes ->
          tiresSubTitle.append(SpannableString(StringBuilder().append(" \"").append(notes).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
        }
        tiresSeparator = "\n"
      }
      binding.checklistItemOneSubitems.text = tiresSubTitle
      // With no checked defects, the builder stays empty and the subtitle view is hidden.
      binding.checklistItemOneSubitems.isGone = tiresSubTitle.isBlank()
    }

    run {
      val brakesItem = items.first { it.item == InspectionItemType.AIR_BRAKES_HUB }
      val brakesLabel = brakesItem.item.title.resolve(binding.root.context)
      val brakesTitle = SpannableStringBuilder(brakesLabel)
      brakesItem.notes?.takeUnless { it.isBlank() }?.let {
        brakesTitle.append(
          SpannableString(StringBuilder().append(" \"").append(it).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
      }
      binding.checklistItemTwo.text = brakesTitle
      binding.checklistItemTwo.setCompoundDrawablesWithIntrinsicBounds(
        if (brakesItem.hasDefects == true) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check, 0, 0, 0
      )
      binding.checklistItemTwo.compoundDrawables[0].setTint(
        ContextCompat.getColor(binding.root.context, if (brakesItem.hasDefects == true) R.color.xt_yellow else R.color.xt_green))
      val brakesSubTitle = SpannableStringBuilder("")
      var brakesSeparator = ""
      brakesItem.defects.filter { it.isChecked }.forEach {
        brakesSubTitle.append(brakesSeparator)
        brakesSubTitle.append(it.defect.description.resolve(binding.root.context))
        it.notes?.takeUnless { it.isBlank() }?.let { notes ->
          brakesSubTitle.append(SpannableString(StringBuilder().append(" \"").append(notes).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
        }
        brakesSeparator = "\n"
      }
      binding.checklistItemTwoSubitems.text = brakesSubTitle
      binding.checklistItemTwoSubitems.isGone = brakesSubTitle.isBlank()
    }

    run {
      val electricalItem = items.first { it.item == InspectionItemType.ELECTRICAL }
      val electricalLabel = electricalItem.item.title.resolve(binding.root.context)
      val electricalTitle = SpannableStringBuilder(electricalLabel)
      electricalItem.notes?.takeUnless { it.isBlank() }?.let {
        electricalTitle.append(
          SpannableString(StringBuilder().append(" \"").append(it).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
      }
      binding.checklistItemThree.text = electricalTitle
      binding.checklistItemThree.setCompoundDrawablesWithIntrinsicBounds(
        if (electricalItem.hasDefects == true) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check, 0, 0, 0
      )
      binding.checklistItemThree.compoundDrawables[0].setTint(
        ContextCompat.getColor(binding.root.context, if (electricalItem.hasDefects == true) R.color.xt_yellow else R.color.xt_green))
      val electricalSubTitle = SpannableStringBuilder("")
      var electricalSeparator = ""
      electricalItem.defects.filter { it.isChecked }.forEach {
        electricalSubTitle.append(electricalSeparator)
        electricalSubTitle.append(it.defect.description.resolve(binding.root.context))
        it.notes?.takeUnless { it.isBlank() }?.let { notes ->
          electricalSubTitle.append(SpannableString(StringBuilder().append(" \"").append(notes).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
        }
        electricalSeparator = "\n"
      }
      binding.checklistItemThreeSubitems.text = electricalSubTitle
      binding.checklistItemThreeSubitems.isGone = electricalSubTitle.isBlank()
    }

    run {
      val bodyItem = items.first { it.item == InspectionItemType.TRAILER_BODY }
      val bodyLabel = bodyItem.item.title.resolve(binding.root.context)
      val bodyTitle = SpannableStringBuilder(bodyLabel)
      bodyItem.notes?.takeUnless { it.isBlank() }?.let {
        bodyTitle.append(
          SpannableString(StringBuilder().append(" \"").append(it).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
      }
      binding.checklistItemFour.text = bodyTitle
      binding.checklistItemFour.setCompoundDrawablesWithIntrinsicBounds(
        if (bodyItem.hasDefects == true) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check, 0, 0, 0
      )
      binding.checklistItemFour.compoundDrawables[0].setTint(
        ContextCompat.getColor(binding.root.context, if (bodyItem.hasDefects == true) R.color.xt_yellow else R.color.xt_green))
      val bodySubTitle = SpannableStringBuilder("")
      var bodySeparator = ""
      bodyItem.defects.filter { it.isChecked }.forEach {
        bodySubTitle.append(bodySeparator)
        bodySubTitle.append(it.defect.description.resolve(binding.root.context))
        it.notes?.takeUnless { it.isBlank() }?.let { notes ->
          bodySubTitle.append(SpannableString(StringBuilder().append(" \"").append(notes).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
        }
        bodySeparator = "\n"
      }
      binding.checklistItemFourSubitems.text = bodySubTitle
      binding.checklistItemFourSubitems.isGone = bodySubTitle.isBlank()
    }

    run {
      val otherItem = items.first { it.item == InspectionItemType.OTHER }
      val otherLabel = otherItem.item.title.resolve(binding.root.context)
      val otherTitle = SpannableStringBuilder(otherLabel)
      otherItem.notes?.takeUnless { it.isBlank() }?.let {
        otherTitle.append(
          SpannableString(StringBuilder().append(" \"").append(it).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
      }
      binding.checklistItemFive.text = otherTitle
      binding.checklistItemFive.setCompoundDrawablesWithIntrinsicBounds(
        if (otherItem.hasDefects == true) R.drawable.xt_ic_warning_triangle else R.drawable.xt_ic_confirm_check, 0, 0, 0
      )
      binding.checklistItemFive.compoundDrawables[0].setTint(
        ContextCompat.getColor(binding.root.context, if (otherItem.hasDefects == true) R.color.xt_yellow else R.color.xt_green))
      val otherSubTitle = SpannableStringBuilder("")
      var otherSeparator = ""
      otherItem.defects.filter { it.isChecked }.forEach {
        otherSubTitle.append(otherSeparator)
        otherSubTitle.append(it.defect.description.resolve(binding.root.context))
        it.notes?.takeUnless { it.isBlank() }?.let { notes ->
          otherSubTitle.append(SpannableString(StringBuilder().append(" \"").append(notes).append('\"').toString()).apply {
            setSpan(
              ForegroundColorSpan(binding.root.context.getColor(R.color.text_color_secondary)),
              0,
              length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          })
        }
        otherSeparator = "\n"
      }
      binding.checklistItemFiveSubitems.text = otherSubTitle
      binding.checklistItemFiveSubitems.isGone = otherSubTitle.isBlank()
    }

    // Swaps the count placeholder for the five filled-in rows only after every row has been built.
    binding.checklistCount.isVisible = false
    binding.checklistItemContainer.isVisible = true
  }

  /**
   * Redraws the pictures card. Null means no picture set yet, which shows the grey outline and the
   * reminder in the secondary colour. A non-null set turns the card green and loads all four
   * images.
   */
  internal fun renderImages(images: TrailerPictures?) {
    if (images == null) {
      binding.imagesContainer.setBackgroundResource(R.drawable.xt_outline_button_medium_rounded_grey)
      binding.imagesContentReminder.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_secondary))
      binding.imageItemsContainer.isVisible = false
      return
    }

    binding.imagesContainer.setBackgroundResource(R.drawable.xt_outline_button_medium_rounded_green)
    binding.imagesContentReminder.setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_green))

    // A still running load for the same image view is cancelled before a new one starts
    (binding.backImage.tag as? Job)?.cancel()
    // The launched Job is stored in the view's tag so that the next renderImages call can find it
    // and cancel it. Because it runs in lifecycleScope, the fragment's lifecycle also cancels it.
    binding.backImage.tag = lifecycleScope.launch {
      binding.backImage.setImageBitmap(TrailerInspectionManager.loadBitmap(images.back.toUri()))
    }
    (binding.driverImage.tag as? Job)?.cancel()
    binding.driverImage.tag = lifecycleScope.launch {
      binding.driverImage.setImageBitmap(TrailerInspectionManager.loadBitmap(images.driver.toUri()))
    }
    (binding.frontImage.tag as? Job)?.cancel()
    binding.frontImage.tag = lifecycleScope.launch {
      binding.frontImage.setImageBitmap(TrailerInspectionManager.loadBitmap(images.front.toUri()))
    }
    (binding.passengerImage.tag as? Job)?.cancel()
    binding.passengerImage.tag = lifecycleScope.launch {
      binding.passengerImage.setImageBitmap(TrailerInspectionManager.loadBitmap(images.passenger.toUri()))
    }

    binding.imageItemsContainer.isVisible = true
  }

  /**
   * Builds the share message with one clickable range over the recipient address. The clickable
   * span and its hit handling only work because LinkMovementMethod is set on the TextView.
   */
  private fun buildShareMessage(): SpannableString {
    val text = SpannableString(App.instance.getString(R.string.xt_trailer_inspection_share_message))

    // On click, it reads the pictures from the view model at that moment, not when the span was
    // built. Pictures taken after the message was created are therefore included.
    val emailSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        val imageList = arrayListOf<Uri>()
        // Each picture file becomes a content Uri through the app's FileProvider authority, so the
        // receiving mail app can read it. With no pictures, the intent is sent with an empty
        // stream list.
        trailerInspectionVM.currentState.pictures?.let { (back, driver, front, passenger) ->
          listOf(back, driver, front, passenger).forEach {
            imageList.add(
              FileProvider.getUriForFile(
                App.instance,
                "meltebex.com.meltebex2_0.provider",
                it
              )
            )
          }
        }

        // ACTION_SEND_MULTIPLE with EXTRA_STREAM carries all four attachments, and EXTRA_EMAIL
        // fills in the recipient.
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
          type = "text/plain"
          putExtra(Intent.EXTRA_EMAIL, arrayOf("inspections@fleetco.example"))
          putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList)
        }
        startActivity(Intent.createChooser(intent, "Send mail..."))
      }
    }
    // The string resource must contain the same address as a substring. The span starts at its
    // first occurrence and runs 27 characters from there.
    val emailIndex = text.indexOf("inspections@fleetco.example")

    text.setSpan(emailSpan, emailIndex, emailIndex + 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
  }

  /**
   * Opens the review screen for the four pictures. justTaken becomes cleanupOnBack, so only
   * pictures that were just captured are handed over for cleanup when the user leaves the review
   * screen.
   */
  internal fun openReviewPictures(
    back: Uri, driver: Uri, front: Uri, passenger: Uri, justTaken: Boolean
  ) {
    forwardFragment(
      ReviewPicturesFragment.newInstance(
        ReviewPicturesFragment.Params(
          back = back,
          driver = driver,
          front = front,
          passenger = passenger,
          cleanupOnBack = justTaken
        )
      ),
      false
    )
  }

  /**
   * Every container click first calls preventDoubleClick on the clicked view. This keeps a quick
   * double tap from pushing the same screen twice.
   */
  private fun setupClickListeners() {
    // The back action is tied to the header's start drawable, not to a separate button.
    SnackbarHelper.setOnDrawableClickListener(binding.header, SnackbarHelper.DrawablePosition.START) { handleBackPress() }

    binding.trailerInspectionShareText.text = buildShareMessage()
    binding.trailerInspectionShareText.movementMethod = LinkMovementMethod.getInstance()

    binding.checklistContainer.setOnClickListener {
      SnackbarHelper.preventDoubleClick(it)
      forwardFragment(TrailerInspectionChecklistFragment.newInstance(), false)
    }

    // Once pictures exist, tapping the card opens them for review as existing pictures (justTaken
    // false). Otherwise, tapping it opens the picture-taking screen.
    binding.imagesContainer.setOnClickListener {
      SnackbarHelper.preventDoubleClick(it)
      val pictures = trailerInspectionVM.currentState.pictures
      if (pictures != null) {
        val (back, driver, front, passenger) = pictures
        openReviewPictures(
          back = back.toUri(),
          driver = driver.toUri(),
          front = front.toUri(),
          passenger = passenger.toUri(),
          justTaken = false,
        )
      } else {
        forwardFragment(TrailerInspectionPictureFragment.newInstance(), false)
      }
    }

    binding.completeButton.setOnClickListener {
      SnackbarHelper.preventDoubleClick(it)

      // Completing the inspection begins with a location permission check, and
      // LocationChangeHandler receives the outcome. The view's context is cast to
      // AppCompatActivity, so it has to be that activity itself.
      LocationManager.checkLocationPermissions(
        binding.root.context as AppCompatActivity,
        null,
        LocationChangeHandler(this)
      )
    }
  }

  companion object {
    private const val EXTRA_PARAMS = "params"
    /**
     * This is the intended way to create the fragment, because onAnimationFinished leaves the
     * screen when the Params it stores are missing.
     */
    fun newInstance(params: Params): TrailerInspectionCreateFragment2 {
      return TrailerInspectionCreateFragment2().apply {
        arguments = Bundle().apply {
          putParcelable(EXTRA_PARAMS, params)
        }
      }
    }
  }

  @Parcelize
  data class Params(val carrierId: String, val key: Load.Trailer.TrailerKey, val inspectionType: StopType) : Parcelable
}
