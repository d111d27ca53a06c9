/*
 * Shared UI and data helpers: blank-aware string comparison, height animations, taps on TextView
 * compound drawables, colour-styled snackbars with a toast fallback, a loading overlay, keyboard
 * control, a bottom-sheet action menu, sign-out cleanup, address trimming, price formatting, and
 * reflection-based building of GraphQL selection sets and mutation input literals. Mutable state
 * is limited to a weak reference to the last snackbar shown, read and cleared by dismissSnackbar,
 * and per-TextView listener maps kept in each view's tag. The GraphQL builders recurse through
 * classes carrying the GraphQL annotation and through lists of them. Many helpers read
 * App.instance for resources and system services, so the application object must already exist.
 */
package meltebex.com.meltebex2_0.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.MeltebexPushNotificationService
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.GraphQL
import meltebex.com.meltebex2_0.api.models.GraphQLExclude
import meltebex.com.meltebex2_0.api.models.GraphQLMutationExclude
import meltebex.com.meltebex2_0.api.models.GraphQLRename
import meltebex.com.meltebex2_0.databinding.LayoutLoadingBinding
import meltebex.com.meltebex2_0.databinding.LayoutXtMoreMenuButtonBinding
import meltebex.com.meltebex2_0.databinding.MoreActionBindingBase
import meltebex.com.meltebex2_0.databinding.ShimmerEffectBinding
import meltebex.com.meltebex2_0.datamanagement.DataListener
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.datamanagement.FeatureManager
import meltebex.com.meltebex2_0.datamanagement.LaneRepository
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.datamanagement.TrailerRepository
import meltebex.com.meltebex2_0.datamanagement.TruckStore
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.SignInActivity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import database.ObjectBoxHolder
import logging.Logger

import java.math.RoundingMode
import java.text.DecimalFormat
import java.lang.ref.WeakReference
import java.util.EnumMap
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.jvmErasure

object DialogUtils {

  /**
   * The value is an index into TextView.compoundDrawables, which is ordered start, top, end,
   * bottom. So START reads slot 0 and BOTTOM reads slot 3. Besides naming snackbar sides, the enum
   * keys the drawable-tap listeners.
   */
  enum class SnackbarPosition(val value: Int) {
    START(0),
    TOP(1),
    END(2),
    BOTTOM(3)
  }


  /**
   * Groups thousands and truncates toward zero instead of rounding. For example, 1234.99 becomes
   * "1,234". It is shared by formatWholeNumber and formatPrice.
   */
  private val priceRoundDownFormatter = DecimalFormat("#,##0").apply {
    roundingMode = RoundingMode.DOWN
  }
  /**
   * Always shows two decimals with grouping, using DecimalFormat's default half-even rounding. For
   * example, 1234.5 becomes "1,234.50".
   */
  private val exactPriceFormatter = DecimalFormat("#,##0.00")

  // Null, or empty once characters up to ' ' are trimmed from both ends
  fun isEmptyTrimmed(s: String?): Boolean {
    if (s != null) return s.trim { it <= ' ' }.isEmpty()
    return true
  }

  /**
   * Null, empty and whitespace-only strings count as one blank value. Two blanks are equal, and a
   * blank never equals a non-blank. Two non-blanks compare exactly without trimming, so "a" and "
   * a" differ.
   */
  fun areStringsEqual(one: String?, two: String?): Boolean {
    return when {
      isEmptyTrimmed(one) && isEmptyTrimmed(two) -> true
      !isEmptyTrimmed(one) && !isEmptyTrimmed(two) -> one == two
      else -> false
    }
  }

  /**
   * Same blank rules as areStringsEqual, but two non-blank strings compare ignoring case.
   */
  fun areStringsEqualIgnoreCase(one: String?, two: String?): Boolean {
    return when {
      isEmptyTrimmed(one) && isEmptyTrimmed(two) -> true
      !isEmptyTrimmed(one) && !isEmptyTrimmed(two) -> one.equals(two, ignoreCase = true)
      else -> false
    }
  }

  /**
   * Re-enabling goes through the view's message queue, so taps during the delay (200 ms by
   * default) are ignored.
   */
  fun disableTemporarily(view: View, durationMillis: Long = 200) {
    view.isEnabled = false
    view.postDelayed({ enableView(view) }, durationMillis)
  }

  private fun enableView(view: View) {
    view.isEnabled = true
  }

  /**
   * Great-circle distance in miles by the haversine formula with an Earth radius of 6371 km. Note
   * the argument order: both latitudes first, then both longitudes.
   */
  @Suppress("UNUSED")
  fun haversineMiles(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double {
    // distance between latitudes and longitudes
    val dLat = Math.toRadians((lat2 - lat1))
    val dLon = Math.toRadians((lon2 - lon1))


    // apply formulae
    val a = (sin(dLat / 2) * sin(dLat / 2)
            + (cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))
            * sin(dLon / 2) * sin(dLon / 2)))
    // c is the central angle in radians. Multiplying it by the radius below gives the arc length.
    val c = ((2 * atan2(sqrt(a), sqrt(1 - a)))).toDouble()

    val R = 6371 * c * 1000 // convert to meters
    val meters = sqrt(R.pow(2.0).toDouble())

    // Converts meters to miles at 0.000621371 miles per meter, so 1609.34 m gives about 1.0 mile.
    return meters * 0.000621371
  }

  /**
   * Acts only when the view is not VISIBLE. It measures the view at the parent's exact width with
   * unbounded height to get its natural height, then animates the layout height up from 1 px. The
   * parent must be a laid-out View: the cast fails otherwise, and a parent width of 0 measures the
   * content at width 0.
   */
  fun expand(v: View, duration: Long? = null) {
    if (v.visibility != VISIBLE) {
      val parent = v.parent as View
      val matchParentMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
      val wrapContentMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

      v.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
      val targetHeight = v.measuredHeight

      // Set initial height to 1 to show just an edge of the view
      v.layoutParams.height = 1
      v.requestLayout()

      val a = object : Animation() {
        override fun applyTransformation(f: Float, t: Transformation) {
          // On the final frame the height becomes WRAP_CONTENT rather than the measured pixel
          // value, so later content changes can still resize the view.
          v.layoutParams.height = if (f == 1.toFloat()) {
            WRAP_CONTENT
          } else {
            (targetHeight * f).toInt()
          }
          v.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
          return true
        }
      }

      // Calculate the expanding duration
      a.duration = duration ?: (targetHeight / v.context.resources.displayMetrics.density).toLong()
      v.startAnimation(a)

      // Set visibility to VISIBLE after a slight delay
      // to allow the animation to show a part of the view

      v.postDelayed({ showView(v) }, 50)
    }
  }

  private fun showView(v: View) {
    v.visibility = VISIBLE
  }

  @SuppressLint("ClickableViewAccessibility")
  fun addDrawableClickListener(textView: TextView, dType: SnackbarPosition, lis: View.OnClickListener) {
    @Suppress("UNCHECKED_CAST")
    val registeredEvents =
      (textView.tag as? EnumMap<SnackbarPosition, View.OnClickListener>) ?: EnumMap(SnackbarPosition::class.java)

    registeredEvents[dType] = lis
    textView.tag = registeredEvents

    // Every non-UP event returns true, so the view consumes the whole gesture and decides on the
    // UP event alone.
    textView.setOnTouchListener { v, event ->
      if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener true
      val hasDrawable =
        registeredEvents.isNotEmpty() && registeredEvents.any { textView.compoundDrawables[it.key.value] != null }
      // If no registered side currently has a drawable, the touch is treated as a plain click.
      if (!hasDrawable) {
        textView.performClick()
        return@setOnTouchListener false
      }

      val bounds = Rect()
      textView.getLocalVisibleRect(bounds)
      textView.getGlobalVisibleRect(bounds)

      // EnumMap iterates in declaration order, so sides are tested START, TOP, END, BOTTOM, and
      // the first hit fires and stops the loop.
      registeredEvents.keys.forEach { drawableType ->
        val callback = registeredEvents[drawableType] ?: return@forEach
        when (drawableType) {
          // event.x is relative to the view. The END zone is the drawable width plus paddingEnd,
          // measured from the right edge. For example, width 400, drawable 48 and padding 16 give
          // x >= 336.
          SnackbarPosition.END -> {
            if (event.x >= textView.width -
              (textView.compoundDrawables[drawableType.value]!!.bounds.width() + textView.paddingEnd)
            ) {
              callback.onClick(textView)
              return@setOnTouchListener true
            }
          }

          SnackbarPosition.START -> {
            if (event.x <= (textView.compoundDrawables[drawableType.value]!!.bounds.width() + textView.paddingStart)) {
              callback.onClick(textView)
              return@setOnTouchListener true
            }
          }

          // TOP and BOTTOM zones use the drawable height and vertical padding the same way,
          // measured from the top and bottom edges.
          SnackbarPosition.TOP -> {
            if (event.y <= (textView.compoundDrawables[drawableType.value]!!.bounds.height() + textView.paddingTop)) {
              callback.onClick(textView)
              return@setOnTouchListener true
            }
          }

          SnackbarPosition.BOTTOM -> {
            if (event.y >= textView.height -
              (textView.compoundDrawables[drawableType.value]!!.bounds.height() + textView.paddingBottom)
            ) {
              callback.onClick(textView)
              return@setOnTouchListener true
            }
          }
        }
      }

      // A touch that misses every registered drawable still counts as an ordinary click.
      textView.performClick()
      false
    }
  }

  /**
   * Truncates toward zero with grouping. For example, 9999.9 gives "9,999" and -2.7 gives "-2".
   */
  fun formatWholeNumber(number: Double): String {
    return priceRoundDownFormatter.format(number)
  }

  /**
   * Red-tinted snackbar. showInfo, showSuccess and showWarning below differ only in the style
   * passed, which selects blue, green or yellow.
   */
  @Suppress("UNUSED")
  fun showError(
    root: View, message: String,
    duration: SnackbarDuration = SnackbarDuration.Normal,
    anchorToContent: Boolean = false,
    showAction: Boolean = false,
    bannerStyle: BannerStyle? = null,
    callbacks: SnackbarCallbacks? = null
  ) = showSnackbar(
    view = root,
    message = message,
    style = SnackbarStyle.Error,
    duration = duration,
    anchorToContent = anchorToContent,
    showAction = showAction,
    bannerStyle = bannerStyle,
    callbacks = callbacks
  )

  @Suppress("UNUSED")
  fun showInfo(
    root: View, message: String,
    duration: SnackbarDuration = SnackbarDuration.Normal,
    anchorToContent: Boolean = false,
    showAction: Boolean = false,
    bannerStyle: BannerStyle? = null,
    callbacks: SnackbarCallbacks? = null
  ) = showSnackbar(
    view = root,
    message = message,
    style = SnackbarStyle.Info,
    duration = duration,
    anchorToContent = anchorToContent,
    showAction = showAction,
    bannerStyle = bannerStyle,
    callbacks = callbacks
  )

  @Suppress("UNUSED")
  fun showSuccess(
    root: View, message: String,
    duration: SnackbarDuration = SnackbarDuration.Normal,
    anchorToContent: Boolean = false,
    showAction: Boolean = false,
    bannerStyle: BannerStyle? = null,
    callbacks: SnackbarCallbacks? = null
  ) = showSnackbar(
    view = root,
    message = message,
    style = SnackbarStyle.Success,
    duration = duration,
    anchorToContent = anchorToContent,
    showAction = showAction,
    bannerStyle = bannerStyle,
    callbacks = callbacks
  )

  fun showWarning(
    root: View, message: String,
    duration: SnackbarDuration = SnackbarDuration.Normal,
    anchorToContent: Boolean = false,
    showAction: Boolean = false,
    bannerStyle: BannerStyle? = null,
    callbacks: SnackbarCallbacks? = null
  ) = showSnackbar(
    view = root,
    message = message,
    style = SnackbarStyle.Warning,
    duration = duration,
    anchorToContent = anchorToContent,
    showAction = showAction,
    bannerStyle = bannerStyle,
    callbacks = callbacks
  )

  private fun showSnackbar(
    view: View,
    message: String,
    style: SnackbarStyle,
    duration: SnackbarDuration,
    anchorToContent: Boolean,
    showAction: Boolean,
    bannerStyle: BannerStyle?,
    callbacks: SnackbarCallbacks?,
  ) {
    // Any exception while building or showing the bar falls back to a short toast with the same
    // message, so the text still reaches the user.
    try {
      // With anchorToContent, the bar attaches to the view with id content in the activity's decor
      // view. If the context is not an Activity or the lookup finds nothing, it falls back to the
      // given view.
      val anchor = if (anchorToContent) {
        // Find the content view of the hosting activity
        (view.context as? Activity)?.window?.decorView?.findViewById<View>(R.id.content)
      } else {
        view
      }

      // Normal and SixSeconds both start as LENGTH_LONG; SixSeconds is then overridden with 6000
      // ms below.
      val dURA = if (duration == SnackbarDuration.Indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
      val bar = Snackbar
        .make(anchor ?: view, message, dURA)
        .setBackgroundTint(
          ContextCompat.getColor(
            (anchor ?: view).context, when (style) {
              SnackbarStyle.Info -> R.color.xt_blue_dark
              SnackbarStyle.Error -> R.color.xt_red_dark
              SnackbarStyle.Warning -> R.color.xt_yellow_dark
              SnackbarStyle.Success -> R.color.xt_green_dark
            }
          )
        )
        .setText(message)

      if (duration == SnackbarDuration.SixSeconds) bar.setDuration(6000)
      if (showAction) {
        // The "X" action reports onAction with the bar's view before dismissing the bar.
        bar.setAction("X") { notifySnackbarAction(callbacks, bar, it) }
        bar.view
          .findViewById<View>(R.id.snackbar_action)!!
          .setBackgroundColor(ContextCompat.getColor(view.context, R.color.ap_transparent))
      }
      // Tapping the bar's body dismisses it first, then reports onClick with the bar's view.
      bar.view.setOnClickListener { dismissSnackbarThenNotify(bar, callbacks, it) }

      // The bar is stretched to full width and pinned to the top only for these two parent layout
      // types; other layout params are left as they are.
      val layoutParams = bar.view.layoutParams
      if (layoutParams is FrameLayout.LayoutParams) {
        layoutParams.width = MATCH_PARENT
        layoutParams.gravity = Gravity.TOP
      } else if (layoutParams is CoordinatorLayout.LayoutParams) {
        layoutParams.width = MATCH_PARENT
        layoutParams.gravity = Gravity.TOP
      }
      // At 50dp the bar sits lower than the 80dp elevation given to the loading overlay.
      bar.view.elevation = dpToPx(50).toFloat()
      bar.view.layoutParams = layoutParams
      bannerStyle?.let { BannerStyler.performHapticFeedback(bar.view, it) }
      // The weak reference lets the bar and its views be collected once the screen is gone.
      shownSnackbar = WeakReference(bar)
      bar.show()
    } catch (e: Exception) {
      showToast(message)
    }
  }

  /** The snackbar shown last, so that it can be dismissed from elsewhere. */
  private var shownSnackbar: WeakReference<Snackbar>? = null

  /**
   * Dismisses only the most recent bar, if it is still reachable. The reference is cleared either
   * way, so a second call does nothing.
   */
  fun dismissSnackbar() {
    shownSnackbar?.get()?.dismiss()
    shownSnackbar = null
  }

  /** An error-styled snackbar with the default options. */
  fun showSnackbar(view: View, message: String) = showError(view, message)

  /**
   * debounceClick and preventDoubleClick are both aliases for disableTemporarily with its 200 ms
   * default.
   */
  fun debounceClick(view: View) = disableTemporarily(view)

  fun preventDoubleClick(view: View) = disableTemporarily(view)

  /**
   * Builds the selection set with no excluded fields and no inserted text.
   */
  fun graphQLFieldsWithDefaults(kClass: KClass<*>): String = kClass.graphQLFields2()

  private fun dismissSnackbarThenNotify(snackbar: Snackbar, callbacks: SnackbarCallbacks?, v: View) {
    snackbar.dismiss()
    callbacks?.onClick(v)
  }

  private fun notifySnackbarAction(callbacks: SnackbarCallbacks?, snackbar: Snackbar, v: View) {
    callbacks?.onAction(snackbar.view)
    snackbar.dismiss()
  }

  private fun showToast(s: String) {
    // Uses the application context, so this works without a view or activity.
    Toast.makeText(App.instance, s, Toast.LENGTH_SHORT).show()
  }

  /**
   * Adds at most one overlay per root. The overlay is inflated attached to root and raised by
   * 80dp. In a ConstraintLayout its top and bottom are constrained to root's id. The extend flag
   * picks between matching and wrapping the root's height.
   */
  fun addLoadingView(root: ViewGroup, immediateVisible: Boolean = false, extend: Boolean = true) {
    // Only direct children are checked here, while removeLoadingView searches the whole subtree.
    if (root.children.none { it.id == R.id.loadingRoot }) {
      LayoutLoadingBinding.inflate(LayoutInflater.from(root.context), root, true).run loading@{
        this.root.elevation = dpToPx(80) * 1f
        if (root is ConstraintLayout) {
          (this.root.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            height = if (!extend) WRAP_CONTENT else MATCH_PARENT
            topToTop = root.id; bottomToBottom = root.id
            this@loading.root.layoutParams = this
          }
        } else this.loadingRoot.layoutParams?.run {
          this.height = if (!extend) WRAP_CONTENT else MATCH_PARENT
          this@loading.loadingRoot.layoutParams = this
        }
        // Unless immediateVisible is set, the overlay keeps its inflated visibility until root's
        // next message-queue pass.
        if (immediateVisible) this.root.visibility = VISIBLE else root.post { showLoadingView(this) }
        Logger.instance.info("#LOADING add")
      }
    }
  }

  fun showKeyboard(v: View) {
    // Without an InputMethodManager this does nothing, not even request focus.
    val imm = App.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.also { manager ->
      manager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
      v.requestFocus()
    }
  }

  fun hideKeyboard(v: View) {
    // Hides the keyboard through the view's window token, then clears the view's focus.
    val imm = App.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.also { manager ->
      manager.hideSoftInputFromWindow(v.windowToken, 0)
      v.clearFocus()
    }
  }

  private fun showLoadingView(loading: LayoutLoadingBinding) {
    loading.root.visibility = VISIBLE
  }

  fun removeLoadingView(root: ViewGroup, immediate: Boolean = false) {
    // The overlay is looked up anywhere under root but removed as a direct child of root, matching
    // how addLoadingView attaches it. A deferred removal queued after a deferred show runs after
    // that show.
    root.findViewById<FrameLayout>(R.id.loadingRoot)?.let {
      Logger.instance.info("#LOADING remove view found")

      if (immediate) {
        root.removeView(it)
      } else {
        root.post(
          Runnable { removeViewSafely(root, it) }
        )
      }
    }
    // This line logs even when no overlay was found.
    Logger.instance.info("#LOADING view removed")
  }

  private fun removeViewSafely(root: ViewGroup, view: FrameLayout) {
    root.removeView(view)
  }

  /**
   * Moves 8dp of top padding to the bottom while the field is empty and unfocused,
   * and restores the original padding on focus or when it has text.
   */
  fun applyHintPadding(editText: TextInputEditText) {
    // Worked example: paddingTop 20 px, paddingBottom 10 px, and 8dp = 16 px at density 2 give
    // emptyTop 16 and emptyBottom 10 + (20 - 16) = 14. The total vertical padding stays 30.
    val paddingTop = editText.paddingTop
    val paddingBottom = editText.paddingBottom
    val emptyTop = dpToPx(8)
    val emptyBottom = paddingBottom + (paddingTop - emptyTop)
    editText.setPadding(
      editText.paddingLeft,
      if (editText.text.isNullOrBlank()) emptyTop else paddingTop,
      editText.paddingRight,
      if (editText.text.isNullOrBlank()) emptyBottom else paddingBottom
    )
    // Replaces any focus-change listener already set on the field.
    editText.setOnFocusChangeListener { v, hasFocus ->
      onEditTextFocusChange(editText, emptyTop, paddingTop, emptyBottom, paddingBottom, v, hasFocus)
    }
  }

  /**
   * With focus the field always gets the default padding. Without focus, the padding depends on
   * whether it has text. Text typed or cleared while unfocused is not re-evaluated until the next
   * focus change.
   */
  private fun onEditTextFocusChange(
    editText: TextInputEditText,
    topEmpty: Int,
    topDefault: Int,
    bottomEmpty: Int,
    bottomDefault: Int,
    v: View,
    hasFocus: Boolean,
  ) {
    editText.setPadding(
      editText.paddingLeft,
      if (!hasFocus) (if (!editText.text.isNullOrBlank()) topDefault else topEmpty) else topDefault,
      editText.paddingRight,
      if (!hasFocus) (if (!editText.text.isNullOrBlank()) bottomDefault else bottomEmpty) else bottomDefault
    )
  }

  /**
   * Clears earlier placeholders before inflating. A times value of 0 or less inflates nothing,
   * since 1..times is then an empty range.
   */
  fun showShimmer(layout: Int, times: Int, binding: ShimmerEffectBinding) {
    Logger.instance.info("#SHIMMER binding count: %d", times)
    val inflater = LayoutInflater.from(binding.root.context)

    binding.shimmerViewContainer.removeAllViews()
    for (i in 1..times) inflater.inflate(layout, binding.shimmerViewContainer, true)
    binding.shimmerLayout.startShimmer()
  }

  /**
   * Skips views that are already GONE. It animates from the current measured height toward 0 and
   * sets GONE on the final frame. The last interpolated height stays in layoutParams; expand
   * resets the height before growing again. Duration follows the same 1 ms per dp rule as expand.
   */
  fun collapse(v: View, duration: Long? = null) {
    if (v.visibility == GONE) return
    val headerHeight = v.measuredHeight

    val a = object : Animation() {
      override fun applyTransformation(f: Float, t: Transformation) {
        if (f == 1.toFloat()) {
          v.visibility = GONE
        } else {
          val lp = v.layoutParams
          lp.height = headerHeight - (headerHeight * f).toInt()
          v.requestLayout()
        }
      }

      override fun willChangeBounds(): Boolean {
        return true
      }
    }
    a.duration =
      duration ?: (headerHeight / v.context.resources.displayMetrics.density).toLong()
    v.startAnimation(a)
  }

  /**
   * Normal maps to LENGTH_LONG. SixSeconds overrides that with 6000 ms, and Indefinite stays until
   * dismissed.
   */
  enum class SnackbarDuration {
    Normal,
    SixSeconds,
    Indefinite
  }

  @Suppress("EnumEntryName")
  private enum class SnackbarStyle{
    Info,
    Error,
    Warning,
    Success
  }

  /**
   * Callback on an action to the Snackbar
   */
  interface SnackbarCallbacks {
    fun onAction(snackbarV: View)

    fun onClick(view: View)
  }

  /**
   * One row in showMoreMenu. icon is a drawable resource id, and the icon is hidden when it is
   * null. The label is hidden when null or blank. Disabled rows get no click listener. The
   * listener receives the dialog, so it decides whether to dismiss it.
   */
  data class MoreMenuButton(
    val text: String,
    val label: String?,
    val icon: Int?,
    val isEnabled: Boolean,
    val listener: AppChosenListener?
  ) {
    interface AppChosenListener {
      fun onButtonClick(view: View, dialog: BottomSheetDialog)
    }
  }

  /**
   * Runs the block after the delay in the view tree's lifecycle coroutine scope, so it is
   * cancelled with that lifecycle. Without a lifecycle owner it returns null and the block never
   * runs.
   */
  fun View.delayOnLifecycle(
    durationInMilis: Long = 0L,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
  ): Job? = ViewTreeLifecycleOwner.get(this)?.lifecycle?.coroutineScope?.launch(context = dispatcher) { delay(durationInMilis); block() }

  fun isListEmpty(list: List<*>?): Boolean {
    return list == null || list.isEmpty()
  }

  fun isValidEmail(email: String?): Boolean {
    return EmailValidator.isValid(email)
  }

  /**
   * Does nothing unless a refresh token is stored.
   */
  fun redirectToSignIn() {
    if (!UserSessionStore.hasRefreshToken()) return
    signOutToSignIn()
  }

  /** Clears the session and every store and shows sign-in, whether or not a session is stored. */
  fun signOutToSignIn() {
    clearAllData()
    // CLEAR_TASK with NEW_TASK replaces the whole task with sign-in. NEW_TASK is also needed
    // because this starts from the application context.
    Intent(App.instance, SignInActivity::class.java)
      .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      .run { App.instance.startActivity(this) }
  }

  /**
   * Steps run in order, closing the database last, after every store is reset. If any step throws,
   * the remaining steps are skipped, the app's user data is wiped through
   * ActivityManager.clearApplicationUserData, and the error is logged.
   */
  fun clearAllData() {
    try {
      AppPrefs.clearAll()
      MeltebexPushNotificationService.clearNotifications()

      DataListener.getInstance().stop()
      FeatureManager.reset()
      EventRepository.clear()
      LoadRepository.reset()
      TimeZoneTracker.reset()
      UserSessionStore.logout()
      TruckStore.reset()
      LoadRepository.clearInstance()
      LaneRepository.reset()
      TrailerRepository.clear()
      FileHelper.clearAll()
      TrailerInspectionManager.reset()

      ObjectBoxHolder.close()

    } catch (e: Exception) {
      val nativeDB = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      nativeDB.clearApplicationUserData()
      Logger.instance.error(e, "failed to clear managers/repositories on logout")
    }
  }

  fun showMoreMenu(root: View, buttons: List<MoreMenuButton>, title: String) {
    // Each call builds a new bottom sheet, with one inflated row per button in list order.
    val dialog = BottomSheetDialog(root.context)
    MoreActionBindingBase.inflate(LayoutInflater.from(root.context)).run {
      this.moreActionTitle.text = title

      buttons.forEach { btn ->
        LayoutXtMoreMenuButtonBinding.inflate(
          LayoutInflater.from(root.context), this.buttonsContainer, true
        ).run buttonBinding@{
          btn.icon?.run {
            this@buttonBinding.moreActionButtonIcon.setImageDrawable(ContextCompat.getDrawable(root.context, this))
          } ?: kotlin.run { this@buttonBinding.moreActionButtonIcon.visibility = GONE }
          this@buttonBinding.moreActionButtonText.text = btn.text
          this@buttonBinding.moreActionButtonLabel.text = btn.label
          this@buttonBinding.moreActionButtonLabel.visibility = if (!btn.label.isNullOrBlank()) VISIBLE else GONE
          // A disabled row gets no click listener. Its icon, text and label are all tinted with
          // the disabled colour.
          if (btn.isEnabled) this@buttonBinding.moreActionButtonContainer.setOnClickListener { onMoreButtonClick(btn, dialog, it) }
          else { // disable this button
            ContextCompat.getColor(root.context, R.color.text_color_disabled).run {
              this@buttonBinding.moreActionButtonContainer.isEnabled = false
              this@buttonBinding.moreActionButtonIcon.imageTintList = ColorStateList.valueOf(this)
              this@buttonBinding.moreActionButtonText.setTextColor(this)
              this@buttonBinding.moreActionButtonLabel.setTextColor(this)
            }
          }
        }
      }

      dialog.setContentView(this.root)
      // Tapping the title's END drawable dismisses the sheet; any other tap on the title is a
      // plain click.
      addDrawableClickListener(this.moreActionTitle, SnackbarPosition.END) { onMoreCancelClick(dialog, it) }
      App.instance.configureBottomSheet(dialog)
      dialog.show()
    }
  }

  private fun onMoreButtonClick(button: MoreMenuButton, dialog: BottomSheetDialog, view: View) {
    // The row is disabled for 200 ms so a double tap cannot call the listener twice. The sheet
    // stays open unless the listener dismisses it.
    disableTemporarily(view)
    button.listener?.onButtonClick(view, dialog)
  }

  private fun onMoreCancelClick(dialog: BottomSheetDialog, view: View) {
    disableTemporarily(view)
    dialog.dismiss()
  }

  /**
   * Splits on commas and drops pieces containing "undefined". Then, while more than two pieces
   * remain, it drops a first piece containing a digit and a last piece without one. Pieces are not
   * trimmed, so spaces after commas are kept. Example: "a1,undefined,b,c2" becomes [a1,b,c2], then
   * "b, c2". An input of "b,c,d" becomes "b, c". If every piece is removed, first() throws and the
   * default (or "") is returned.
   */
  fun cleanAddress(fullAddress: String, default: String?): String {
    return try {
      val list = fullAddress.split(",").toMutableList()
      //Start by removing undefined
      list.removeAll(list.filter { it.contains("undefined", ignoreCase = true) })
      //Next compare the street number to the city
      if (list.first().matches(".*\\d.*".toRegex()) && list.size > 2) {
        list.removeAt(0)
      }
      if (!list.last().matches(".*\\d.*".toRegex()) && list.size > 2) {
        list.removeAt(list.size - 1)
      }
      val builder = StringBuilder()
      var comma = ""
      list.forEach {
        builder.append(comma)
        builder.append(it)
        comma = ", "
      }
      builder.toString()
    } catch (e: Exception) {
      Logger.instance.exception(e)
      default ?: ""
    }
  }

  /**
   * Builds a selection set from primary-constructor parameters, using the GraphQLRename name when
   * present. Example: params id, driver (a GraphQL class with name) and tags: List<String> give "{
   * id driver { name } tags }". Nested classes get the same excludedFields but not the insert
   * text. A class without a primary constructor gives "{  }".
   */
  fun KClass<*>.graphQLFields2(
    excludedFields: List<String> = listOf(),
    insert: String? = null
  ): String {
    Logger.instance.debug("#graphQLFields() class: ${simpleName} thread: ${Thread.currentThread().name}")
    val startTime = System.currentTimeMillis()

    var separator = ""
    val fields = StringBuilder("{ ")

    // Use primary constructor parameters to get accurate nullability information
    primaryConstructor?.parameters
      ?.filter { it.name !in excludedFields && it.annotations.none { it is GraphQLExclude } }
      ?.forEach { param ->
        val renameAnnotation = param.annotations.firstOrNull { it is GraphQLRename } as? GraphQLRename
        val name = renameAnnotation?.name ?: param.name
        fields.append(separator).append(name)

        // Check the class of the parameter type
        val paramClass = param.type.jvmErasure // Get the KClass of the property's type

        // Only annotated types and lists of annotated types get a nested block. Other types,
        // including lists of plain values, contribute just their name.
        if (paramClass.annotations.any { it is GraphQL }) {
          // If the property type is annotated with GraphQL, get its fields
          fields.append(" ").append(paramClass.graphQLFields2(excludedFields))
        } else if (param.type.classifier == List::class) {
          // If the property type is a List, check the type of the elements
          val listElementClass = param.type.arguments.first().type?.jvmErasure // Get the KClass of the list's element type
          if (listElementClass?.annotations?.any { it is GraphQL } == true) {
            // If the list's elements are annotated with GraphQL, get their fields
            fields.append(" ").append(listElementClass.graphQLFields2(excludedFields))
          }
        }
        separator = " "
      }

    // Add the insert parameter at the end if it exists
    if (insert != null) {
      fields.append(" ").append(insert)
    }

    fields.append(" }")

    Logger.instance.info("#KREFLECT totalTime:" + (System.currentTimeMillis() - startTime) + "millis")
    return fields.toString()
  }


  /**
   * Reads every member property, including ones outside the constructor, ordered by constructor
   * position. Properties missing from the constructor get index -1 and sort first. Example: id=5,
   * name="a\"b", note=null gives { id: 5 name: "a\"b" note: null  }. With excludeNullFields the
   * note entry is dropped. Values that are not strings, lists or annotated classes use toString,
   * so enums appear as bare names.
   */
  fun Any.graphQLMutationString2(
    excludeNullFields: Boolean = false,
    excludedFields: List<String> = listOf(),
    insert: String? = null
  ): String {
    Logger.instance.debug("#graphQLMutationString() class: ${this::class.simpleName} thread: ${Thread.currentThread().name}")

    val mutationString = StringBuilder("{ ")

    val paramOrder = this.javaClass.kotlin.primaryConstructor?.parameters?.map { it.name }
    val sortedProperties = this.javaClass.kotlin.memberProperties
      .filter { it.name !in excludedFields && !it.annotations.any { annotation -> annotation is GraphQLMutationExclude } }
      .sortedBy { paramOrder?.indexOf(it.name) }

    sortedProperties.forEach { prop ->
      prop.isAccessible = true
      val propValue = prop.getter.call(this)

      if (excludeNullFields && propValue == null) return@forEach // skip exporting null fields

      mutationString.append("${prop.name}: ")

      //if the field is a class that is a GraphQL type
      if(propValue != null && propValue::class.annotations.any { it is GraphQL }){
        // Nested objects inherit excludeNullFields but not excludedFields or insert.
        mutationString.append(propValue.graphQLMutationString2(excludeNullFields))
      } else {
        when (propValue) {
          is String -> mutationString.append(propValue.toGraphQLStringLiteral())
          is List<*> -> mutationString.append(propValue.listToGraphQLString(excludeNullFields))
          else -> mutationString.append("$propValue")
        }
      }

      mutationString.append(" ")
    }

    if (insert != null) mutationString.append(" $insert")

    return mutationString.append(" }").toString()
  }


  /**
   * Elements are comma-separated. For example, listOf("a", 1, null) gives [ "a", 1, null ]. Null
   * elements are always written; excludeNullFields only affects nested objects. An empty list
   * gives "[  ]".
   */
  private fun List<*>.listToGraphQLString(excludeNullFields: Boolean): String {
    Logger.instance.debug("#graphQLMutationString() class: ${this::class.simpleName} thread: ${Thread.currentThread().name}")
    val listString = StringBuilder("[ ")
    var separator = ""

    forEach { item ->
      listString.append(separator)

      //if the item is a class that is a GraphQL type
      if(item != null && item::class.annotations.any { it is GraphQL }){
        listString.append(item.graphQLMutationString2(excludeNullFields))
      } else {
        when (item) {
          is String -> listString.append(item.toGraphQLStringLiteral())
          is List<*> -> listString.append(item.listToGraphQLString(excludeNullFields))
          else -> listString.append("$item")
        }
      }

      separator = ", "
    }

    listString.append(" ]")

    return listString.toString()
  }

  private fun String.toGraphQLStringLiteral(): String {
    val sb = StringBuilder("\"")
    for (c in this) {
      when (c) {
        '"' -> sb.append("\\\"")
        '\\' -> sb.append("\\\\")
        '\n' -> sb.append("\\n")
        '\r' -> sb.append("\\r")
        '\t' -> sb.append("\\t")
        '\b' -> sb.append("\\b")
        '\u000C' -> sb.append("\\f")
        else -> if (c < ' ') sb.append("\\u%04x".format(c.code)) else sb.append(c)
      }
    }
    return sb.append('"').toString()
  }

  /**
   * Uses the application's display metrics and truncates. For example, 5dp at density 2.625 is
   * 13.125, which becomes 13.
   */
  fun dpToPx(dip: Int): Int {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), App.instance.resources
        .displayMetrics
    ).toInt()
  }

  /**
   * Returns null for a null activity. On API 30 and above it reads real metrics from the
   * activity's display, which cover the full screen. Older versions use getMetrics on the default
   * display, which can report a smaller area.
   */
  fun getDisplayMetrics2(activity: Activity?): DisplayMetrics? {
    return when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
        // Use the activity's display on API Level 30 (Android 11) and above
        activity?.display?.let {
          val displayMetrics = DisplayMetrics()
          @Suppress("DEPRECATION")
          it.getRealMetrics(displayMetrics)
          displayMetrics
        }
      }
      else -> {
        // Use the deprecated method on older versions
        @Suppress("DEPRECATION")
        activity?.windowManager?.defaultDisplay?.let {
          val displayMetrics = DisplayMetrics()
          @Suppress("DEPRECATION")
          it.getMetrics(displayMetrics)
          displayMetrics
        }
      }
    }
  }

  fun formatPrice(price: Double?, exactPrice: Boolean = false, showZeroAsPrice: Boolean = false): String {
    // Null, zero and negative prices show the no-price string. showZeroAsPrice lets every non-null
    // value through, including negatives.
    if (price == null || !(showZeroAsPrice || price > 0)) return App.instance.getString(R.string.no_price)
    // The formatted number goes into the dollar-sign string resource. For example, 1234.567 gives
    // "1,234" by default and "1,234.57" with exactPrice.
    return App.instance.getString(R.string.dollar_sign_formatted, (if (exactPrice) exactPriceFormatter else priceRoundDownFormatter).format(price))
  }
}
