package meltebex.com.meltebex2_0.helper

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.ShimmerEffectBinding
import meltebex.com.meltebex2_0.helper.DialogUtils.graphQLFields2
import meltebex.com.meltebex2_0.helper.DialogUtils.graphQLMutationString2
import java.text.DecimalFormat
import kotlin.reflect.KClass

/**
 * The screens' shared helper for snackbars, sheets, click handling, keyboard, formatting and
 * GraphQL strings. The work is done by DialogUtils; this object gives it the names the screens
 * call. Snackbars are styled by kind: error (showSnackbar, showError, show, ...), info
 * (showMessage, showInfoSnackbar), success and warning.
 */
object SnackbarHelper {

    /** The side of a TextView's compound drawable that takes the click. */
    enum class SnackbarPosition {
        /**
         * The names must match DialogUtils.SnackbarPosition, because toDialogPosition converts by
         * name and valueOf throws on a missing one.
         */
        START,
        TOP,
        END,
        BOTTOM
    }

    /** The same sides under the name some screens use. */
    enum class SPos {
        /**
         * SPos and DrawablePosition convert to SnackbarPosition by name, so each entry needs a
         * SnackbarPosition entry with the same name.
         */
        START,
        END
    }

    /** The same sides under the name some screens use. */
    enum class DrawablePosition {
        START,
        END
    }

    /**
     * toSnackbarDuration maps each entry one to one onto DialogUtils.SnackbarDuration.
     */
    enum class Duration {
        Normal,
        SixSeconds
    }

    /** Holds the six-second duration under the name the PDF error effect uses. */
    object InfiniteScrollPager {
        val SixSeconds: Duration = Duration.SixSeconds
    }

    /** Told about taps on a snackbar's action and on its body. */
    interface DismissListener {
        fun onAction(snackbarV: View)

        fun onClick(view: View)
    }

    /**
     * One row of an options sheet: title, optional label under it, icon, whether it can be tapped,
     * and what a tap does.
     */
    data class AppChooserListener(
        val title: String,
        val label: String?,
        @DrawableRes val icon: Int?,
        val isEnabled: Boolean,
        val listener: AppChosenListener?
    ) {
        /**
         * Implementors override either name; the sheet calls onChosen, which by default hands the
         * tap to onAppChosen.
         */
        interface AppChosenListener {
            /**
             * An implementor that overrides onChosen skips onAppChosen unless its override calls
             * it.
             */
            fun onChosen(view: View, sheet: BottomSheetDialog) = onAppChosen(view, sheet)

            fun onAppChosen(view: View, dialog: BottomSheetDialog) {}
        }
    }

    /**
     * DecimalFormat is not thread-safe, and these instances are shared, so formatAmount must not
     * run on several threads at once. Both use the device locale's symbols.
     */
    private val thousandsFormatter = DecimalFormat("#,##0.00")
    private val plainFormatter = DecimalFormat("0.00")

    // region snackbars

    fun showSnackbar(view: View, message: String) = DialogUtils.showError(view, message)

    /**
     * Only this error call takes a duration. The other error names leave the duration to
     * DialogUtils.
     */
    fun showSnackbar(view: View, message: String, duration: Duration) =
        DialogUtils.showError(view, message, duration.toSnackbarDuration())

    /**
     * show, snackbar, showError, showErrorSnackbar and showRetrySnackbar all show the same error
     * bar. showRetrySnackbar adds no action.
     */
    fun show(view: View, message: String) = DialogUtils.showError(view, message)

    fun snackbar(view: View, message: String) = DialogUtils.showError(view, message)

    fun showError(view: View, message: String) = DialogUtils.showError(view, message)

    fun showErrorSnackbar(view: View, message: String) = DialogUtils.showError(view, message)

    fun showRetrySnackbar(view: View, message: String) = DialogUtils.showError(view, message)

    fun showMessage(view: View, message: String) = DialogUtils.showInfo(view, message)

    fun showInfoSnackbar(view: View, message: String) = DialogUtils.showInfo(view, message)

    /**
     * showSuccess, showSuccessSnackbar and showSuccessMessage are the same call, and so are the
     * two warning names below.
     */
    fun showSuccess(view: View, message: String) = DialogUtils.showSuccess(view, message)

    fun showSuccessSnackbar(view: View, message: String) = DialogUtils.showSuccess(view, message)

    fun showSuccessMessage(view: View, message: String) = DialogUtils.showSuccess(view, message)

    fun showWarning(view: View, message: String) = DialogUtils.showWarning(view, message)

    fun showWarningSnackbar(view: View, message: String) = DialogUtils.showWarning(view, message)

    /** Dismisses the snackbar shown last, if it is still up. */
    fun dismiss() = DialogUtils.dismissSnackbar()

    /**
     * Like dismiss(), this closes only the bar shown last.
     */
    fun clearSnackbars() = DialogUtils.dismissSnackbar()

    /** Tells the listener about the action tap, then dismisses the bar. */
    @JvmStatic
    fun onActionClick(listener: DismissListener?, snackbar: Snackbar, v: View) {
        listener?.onAction(snackbar.view)
        snackbar.dismiss()
    }

    /** Dismisses the bar, then tells the listener about the tap on its body. */
    @JvmStatic
    fun onDismissClick(snackbar: Snackbar, listener: DismissListener?, v: View) {
        snackbar.dismiss()
        listener?.onClick(v)
    }

    /** Shown when the session is ended from the network layer, so there is no view: a toast. */
    fun showLogOutMessage() = toastOnMainThread(R.string.there_was_a_problem_please_sign_in_again)

    /** Shown when the refreshed user has no carrier; there is no view here either: a toast. */
    fun showNoCarrierError() = toastOnMainThread(R.string.generic_error_retry)

    /**
     * The toast is posted to the main looper so callers on network threads can show it. It uses
     * the application context because no activity is at hand.
     */
    private fun toastOnMainThread(message: Int) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(App.instance, App.instance.getString(message), Toast.LENGTH_LONG).show()
        }
    }

    // endregion

    // region sheets

    fun showOptionsSheet(root: View, options: List<AppChooserListener>, title: String) =
        DialogUtils.showMoreMenu(root, options.map { it.toMoreMenuButton() }, title)

    fun showAppChooser(root: View, options: List<AppChooserListener>, title: String) =
        showOptionsSheet(root, options, title)

    /**
     * The row listener is wrapped, so a tap on the sheet button reaches onChosen together with the
     * sheet. A row with no listener gets no button listener.
     */
    private fun AppChooserListener.toMoreMenuButton() = DialogUtils.MoreMenuButton(
        text = title,
        label = label,
        icon = icon,
        isEnabled = isEnabled,
        listener = listener?.let { chosen ->
            object : DialogUtils.MoreMenuButton.AppChosenListener {
                override fun onButtonClick(view: View, dialog: BottomSheetDialog) = chosen.onChosen(view, dialog)
            }
        }
    )

    // endregion

    // region drawable clicks (the listener runs when the drawable on that side is tapped)

    fun setDrawableClickListener(view: TextView, position: SnackbarPosition, listener: View.OnClickListener) =
        DialogUtils.addDrawableClickListener(view, position.toDialogPosition(), listener)

    /**
     * Every name from here through attachAction registers the same drawable click. They differ
     * only in name and in the position type they accept.
     */
    fun setClickListener(view: TextView, position: SnackbarPosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, position, listener)

    fun setIconClickListener(view: TextView, position: SnackbarPosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, position, listener)

    fun setStartClickListener(view: TextView, position: SnackbarPosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, position, listener)

    fun attachClick(view: TextView, position: SnackbarPosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, position, listener)

    fun attachClickListener(view: TextView, position: SnackbarPosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, position, listener)

    fun attachTapListener(view: TextView, position: SnackbarPosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, position, listener)

    fun attachTooltip(view: TextView, position: SnackbarPosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, position, listener)

    /**
     * SPos has only START and END, so only those two sides can be reached through this overload.
     */
    fun attachTooltip(view: TextView, position: SPos, listener: View.OnClickListener) =
        setDrawableClickListener(view, SnackbarPosition.valueOf(position.name), listener)

    fun showAt(view: TextView, position: SnackbarPosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, position, listener)

    fun setOnDrawableClickListener(view: TextView, position: DrawablePosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, SnackbarPosition.valueOf(position.name), listener)

    fun onDrawableClick(view: TextView, position: DrawablePosition, listener: View.OnClickListener) =
        setDrawableClickListener(view, SnackbarPosition.valueOf(position.name), listener)

    fun TextView.attachAction(position: SnackbarPosition, listener: View.OnClickListener) =
        setDrawableClickListener(this, position, listener)

    private fun SnackbarPosition.toDialogPosition() = DialogUtils.SnackbarPosition.valueOf(name)

    private fun Duration.toSnackbarDuration() = when (this) {
        Duration.Normal -> DialogUtils.SnackbarDuration.Normal
        Duration.SixSeconds -> DialogUtils.SnackbarDuration.SixSeconds
    }

    // endregion

    // region taps (each disables the view briefly so a double tap runs once)

    fun debounceClick(view: View) = DialogUtils.disableTemporarily(view)

    /**
     * debounce, preventDoubleClick, disableViewFor, playClickFeedback and pulse all do exactly
     * what debounceClick does.
     */
    fun debounce(view: View) = DialogUtils.disableTemporarily(view)

    fun preventDoubleClick(view: View) = DialogUtils.disableTemporarily(view)

    fun disableViewFor(view: View) = DialogUtils.disableTemporarily(view)

    fun playClickFeedback(view: View) = DialogUtils.disableTemporarily(view)

    fun pulse(view: View) = DialogUtils.disableTemporarily(view)

    // endregion

    // region keyboard

    fun hideKeyboard(view: View) = DialogUtils.hideKeyboard(view)

    /**
     * A JVM name is needed because the extension and hideKeyboard(view) above would compile to the
     * same signature.
     */
    @JvmName("hideKeyboardOf")
    fun View.hideKeyboard() = DialogUtils.hideKeyboard(this)

    fun dismissKeyboard(view: View) = DialogUtils.hideKeyboard(view)

    /**
     * dismiss(view) hides the keyboard, while the no-argument dismiss() closes the snackbar.
     */
    fun dismiss(view: View) = DialogUtils.hideKeyboard(view)

    fun hide(view: View) = DialogUtils.hideKeyboard(view)

    // endregion

    // region views

    fun expand(view: View, duration: Long? = null) = DialogUtils.expand(view, duration)

    /**
     * A null duration leaves the timing to DialogUtils.
     */
    fun collapse(view: View, duration: Long? = null) = DialogUtils.collapse(view, duration)

    /** Shows the view (the notes field of a checklist section). */
    fun showError(view: View) {
        // This is not a snackbar: unlike showError(view, message), it only changes visibility.
        view.visibility = View.VISIBLE
    }

    /** Hides the view (the notes field of a checklist section). */
    fun hideError(view: View) {
        view.visibility = View.GONE
    }

    fun configureEditText(editText: TextInputEditText) = DialogUtils.applyHintPadding(editText)

    fun prepareEditText(editText: TextInputEditText) = DialogUtils.applyHintPadding(editText)

    fun showLoader(root: ViewGroup) = DialogUtils.addLoadingView(root)

    fun hideLoader(root: ViewGroup) = DialogUtils.removeLoadingView(root)

    fun showLoadingOverlay(root: ViewGroup) = DialogUtils.addLoadingView(root)

    fun hideLoadingOverlay(root: ViewGroup) = DialogUtils.removeLoadingView(root)

    fun inflateShimmer(layout: Int, times: Int, binding: ShimmerEffectBinding) = DialogUtils.showShimmer(layout, times, binding)

    fun bindShimmer(layout: Int, times: Int, binding: ShimmerEffectBinding) = DialogUtils.showShimmer(layout, times, binding)

    fun bindShimmerLayout(layout: Int, times: Int, binding: ShimmerEffectBinding) = DialogUtils.showShimmer(layout, times, binding)

    fun dp(dip: Int): Int = DialogUtils.dpToPx(dip)

    fun dpToPx(dip: Int): Int = DialogUtils.dpToPx(dip)

    /** The real display metrics of an activity, else the context's resource metrics; null without a context. */
    fun displayMetrics(context: Context?): DisplayMetrics? =
        DialogUtils.getDisplayMetrics2(context as? Activity) ?: context?.resources?.displayMetrics

    /**
     * This takes only an activity and has no fallback. displayMetrics above falls back to the
     * resource metrics.
     */
    fun getDisplayMetrics(activity: Activity?): DisplayMetrics? = DialogUtils.getDisplayMetrics2(activity)

    // endregion

    // region values and formatting

    fun isValidEmail(email: String?): Boolean = DialogUtils.isValidEmail(email)

    fun isEmptyOrNull(value: String?): Boolean = DialogUtils.isEmptyTrimmed(value)

    fun isEmptyValue(value: String?): Boolean = DialogUtils.isEmptyTrimmed(value)

    fun isUnitIdValid(unitId: String?): Boolean = !DialogUtils.isEmptyTrimmed(unitId)

    fun isSameToken(one: String?, two: String?): Boolean = DialogUtils.areStringsEqual(one, two)

    fun String?.isSameId(other: String?): Boolean = DialogUtils.areStringsEqual(this, other)

    /** Compares the selected build type with the given one (e.g. "release"). */
    fun selectedMatchesBuildType(selected: String?, buildType: String?): Boolean = DialogUtils.areStringsEqual(selected, buildType)

    /** A load without locations is not shown. */
    fun shouldHideLocations(locations: List<*>?): Boolean = DialogUtils.isListEmpty(locations)

    /** The city part of a full address; the default when nothing is left. */
    fun String.summarize(default: String?): String = DialogUtils.cleanAddress(this, default)

    /** Bundle.getParcelable with the class on API 33 and later. */
    inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed overload exists from API 33, where the untyped one is deprecated. The
            // reified T supplies the class.
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key)
        }

    /** Whole number with thousands separators, rounded down: 42000.7 gives "42,000". */
    fun formatNumber(value: Number): String = DialogUtils.formatWholeNumber(value.toDouble())

    fun format(value: Double): String = DialogUtils.formatWholeNumber(value)

    fun formatPrice(price: Double?, withCents: Boolean = false): String = DialogUtils.formatPrice(price, withCents)

    fun createPriceString(price: Double?, withCents: Boolean = false): String = DialogUtils.formatPrice(price, withCents)

    /** Like formatPrice, but zero is written as a price. */
    fun formatCurrency(value: Double?, withCents: Boolean = false): String =
        DialogUtils.formatPrice(value, withCents, showZeroAsPrice = true)

    /**
     * Two decimals, with or without thousands separators; showPositiveSymbol puts the dollar sign
     * in front (for example "$1,234.50"). Null gives the no-price text.
     */
    fun formatAmount(value: Double?, showThousandsSeparator: Boolean = true, showPositiveSymbol: Boolean = false): String {
        // Null gives the no-price text, never a number. Zero is still formatted as "0.00".
        if (value == null) return App.instance.getString(R.string.no_price)
        // With an English locale, 1234.5 gives "1,234.50" with separators and "1234.50" without.
        // Rounding is half-even, so 0.125 gives "0.12".
        val number = (if (showThousandsSeparator) thousandsFormatter else plainFormatter).format(value)
        return if (showPositiveSymbol) App.instance.getString(R.string.dollar_sign_formatted, number) else number
    }

    /** Miles between two points; the arguments are ordered lat1, lat2, lon1, lon2. */
    fun distance(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double =
        DialogUtils.haversineMiles(lat1, lat2, lon1, lon2)

    // endregion

    // region account

    /** Clears the session and every store; the caller starts the next screen itself. */
    fun signOut() = DialogUtils.clearAllData()

    // endregion

    // region GraphQL strings

    fun buildGraphQLFields(kClass: KClass<*>): String = kClass.graphQLFields2()

    /**
     * A JVM name is needed because this extension and buildGraphQLFields(kClass) would both
     * compile to buildGraphQLFields(KClass).
     */
    @JvmName("buildGraphQLFieldsOf")
    fun KClass<*>.buildGraphQLFields(): String = graphQLFields2()

    fun buildQueryFields(kClass: KClass<*>): String = kClass.graphQLFields2()

    fun buildGraphQLMutationString(
        value: Any,
        excludeNullFields: Boolean = false,
        excludedFields: List<String> = listOf(),
        insert: String? = null
    ): String = value.graphQLMutationString2(excludeNullFields, excludedFields, insert)

    fun Any.toGraphQLInput(excludeNullFields: Boolean = false): String = graphQLMutationString2(excludeNullFields)

    /**
     * With mutation the object is written as an input object, otherwise as a selection set of its
     * class. allowedKeys, when given, names the properties left out (PostLoadRequest leaves out drivers on edits).
     */
    fun Any.toGraphQL(mutation: Boolean = false, allowedKeys: List<String>? = null): String {
        // If no keys are given, no property is left out.
        val excluded = allowedKeys ?: listOf()
        // A mutation writes this value's fields. Otherwise only the runtime class is used, so the
        // property values play no part.
        return if (mutation) graphQLMutationString2(excludedFields = excluded) else this::class.graphQLFields2(excluded)
    }

    // endregion
}
