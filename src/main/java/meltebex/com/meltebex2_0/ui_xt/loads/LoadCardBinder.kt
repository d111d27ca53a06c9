/*
 * Fills recycled list-item views for lanes, loads, bids and search-status footers from API models,
 * and supplies the status styling and time-window grouping that those lists use. Each bind method
 * first hides its root and resets the views that an earlier item may have changed. It then writes
 * addresses, dates, price, extra info and a floating label, and shows the root again at the end.
 * The load binders accept either a Load or a LoadBid, unwrap the bid's load, and return the Load
 * they bound, or null without showing the card. Appointment text and the no-price and
 * no-appointment dialogs are shared helpers, and both dialogs' confirm buttons open the phone
 * dialer through SupportCallListener.
 */
package meltebex.com.meltebex2_0.ui_xt.loads

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.model.LoadStatus
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.BuildConfig
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Lane
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.api.models.Mission
import meltebex.com.meltebex2_0.databinding.ItemXtInfiniteSearchBinding
import meltebex.com.meltebex2_0.databinding.ItemXtSavedLaneBinding
import meltebex.com.meltebex2_0.databinding.LanePostedTruckBinding
import meltebex.com.meltebex2_0.databinding.LoadSummaryItemBinding
import meltebex.com.meltebex2_0.databinding.XtLoadSummarySameHeightItemBinding
import meltebex.com.meltebex2_0.datamanagement.FeatureManager
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import java.util.Calendar
import app.ui.dialog.ConfirmDialog

/**
 * Holds no state between calls. Strings, colors and dimensions are read from the App instance, the
 * binding's context or the fragment at the moment each method runs.
 */
object LoadCardBinder {

    /**
     * Styling for a status pill. textColor and background are color resource IDs, and
     * backgroundResource is a drawable resource ID passed to setBackgroundResource. text is the
     * label, already resolved. The binders here read textColor, backgroundResource and text.
     */
    data class StatusViewResources(
        val textColor: Int,
        val background: Int,
        val backgroundResource: Int,
        val text: String
    )

    /**
     * A getter rather than a stored value, so each access builds a new instance and resolves the
     * label from the App resources at that moment.
     */
    private val BEST_MATCH_STATUS: StatusViewResources
        get() = StatusViewResources(
            R.color.xt_green,
            R.color.xt_green_lightest,
            R.drawable.xt_bg_status_green,
            App.getInstance().getString(R.string.xt_best_match_for_you)
        )

    /**
     * Shown when a stop has no appointment time. The message embeds the phone number, and the
     * confirm button hands that same number to SupportCallListener. The dialog is not cancelable,
     * so the user has to choose one of the two buttons.
     */
    private fun showNoAppointmentDialog(baseFragment: BaseFragment, phone: String) {
        val callUs: String? = App.getInstance().getString(R.string.call_us).uppercase()
        val dismiss: String? = App.getInstance().getString(R.string.dismiss).uppercase()
        ConfirmDialog.Builder()
            .setCancelable(false)
            .setMessage(
                App.getInstance()
                    .getString(R.string.this_appointment_hasnt_been_set_formatted, phone)
            )
            .setPositiveButton(callUs)
            .setNegativeButton(dismiss)
            .setDismissOnClick(true)
            .setListener(SupportCallListener(phone, baseFragment))
            .build()
            .show(baseFragment.childFragmentManager, null)
    }

    /**
     * Explains a missing price. Users for whom FeatureManager reports canManageFeatures get the
     * place-a-bid message; everyone else gets the call-to-book message with managerPhone filled
     * in. Both variants keep the call button, which dials managerPhone.
     */
    fun showNoPriceDialog(baseFragment: BaseFragment, managerPhone: String) {
        val callUs: String? = App.getInstance().getString(R.string.call_us).uppercase()
        val dismiss: String? = App.getInstance().getString(R.string.dismiss).uppercase()
        ConfirmDialog.Builder()
            .setTitle(App.getInstance().getString(R.string.no_price_info))
            .setCancelable(false)
            .setMessage(
                if (FeatureManager.instance.canManageFeatures())
                    App.getInstance().getString(R.string.no_price_place_bid_message)
                else
                    App.getInstance()
                        .getString(R.string.no_price_call_to_book_message_formatted, managerPhone)
            )
            .setPositiveButton(callUs)
            .setNegativeButton(dismiss)
            .setDismissOnClick(true)
            .setListener(SupportCallListener(managerPhone, baseFragment))
            .build()
            .show(baseFragment.childFragmentManager, null)
    }

    /**
     * Keeps at most the first two comma-separated parts and rejoins them with a comma and a space;
     * each part keeps its own surrounding whitespace. For example, "Dallas,TX,75201" becomes
     * "Dallas, TX". Text with no comma comes back unchanged, and an empty string stays empty.
     */
    private fun shortenAddress(summaryAddress: String): String {
        val split = summaryAddress.split(',').toMutableList()
        while (split.size > 2) {
            split.removeLast()
        }
        return split.joinToString(separator = ", ")
    }

    /**
     * Builds the appointment label in one of three shapes. With no end, or an end equal to the
     * start, the label is the date followed by the start time. When start and end print the same
     * date, the date appears once, followed by the start time without zone and the end time with
     * zone. Otherwise each half carries its own date and time. twoLine swaps the bullet or dash
     * separator for a line break.
     */
    private fun formatAppointmentWindow(
        appointmentStart: Long,
        appointmentEnd: Long?,
        timezone: String?,
        twoLine: Boolean
    ): String {
        // (appointmentEnd ?: 0) treats null the same as 0, so appointmentEnd cannot be null when
        // the else branch applies !! to it.
        return if ((appointmentEnd ?: 0) == 0L || appointmentEnd == appointmentStart) {
            String.format(
                "%s" + (if (twoLine) "\n" else " • ") + "%s",
                DateFormats.weekdayShortDateFormat(timezone).format(appointmentStart),
                DateFormats.timeFormat(timezone).format(appointmentStart)
            )
        } else {
            val startDate = DateFormats.weekdayShortDateFormat(timezone).format(appointmentStart)
            val endDate = DateFormats.weekdayShortDateFormat(timezone).format(appointmentEnd!!)
            // Dates are compared as formatted strings in the stop's timezone. Two timestamps count
            // as the same day when they print the same weekday and date in that zone.
            if (startDate == endDate)
                // Only the end time carries the zone, so the zone is printed once, as in "date •
                // start - end" when twoLine is false.
                String.format(
                    "%s" + (if (twoLine) "\n" else " • ") + "%s - %s",
                    startDate,
                    DateFormats.timeFormatNoZone(timezone).format(appointmentStart),
                    DateFormats.timeFormat(timezone).format(appointmentEnd)
                )
            else
                String.format(
                    "%s • %s" + (if (!twoLine) " - " else "\n") + "%s • %s",
                    startDate,
                    DateFormats.timeFormatNoZone(timezone).format(appointmentStart),
                    endDate,
                    DateFormats.timeFormat(timezone).format(appointmentEnd)
                )
        }
    }

    /**
     * Writes one stop's appointment label into date. The appointment counts as set only when
     * appointmentSet is true; null is treated like false. With no appointment, the view shows the
     * upper-cased no-appointment string. If a phone number is given, the label is also underlined,
     * and a tap opens the no-appointment dialog. Callers set their own click listener before
     * calling, so this replaces theirs only in that case.
     */
    fun setAppointmentText(
        date: TextView,
        appointmentSet: Boolean?,
        appointmentStart: Long?,
        appointmentEnd: Long?,
        timezone: String?,
        regionalManagerPhone: String?,
        baseFragment: BaseFragment,
        twoLine: Boolean = false
    ) {
        // Clearing every paint flag first removes an underline left by an earlier binding of the
        // same recycled view.
        date.paintFlags = 0
        date.text = if (appointmentSet == true) {
            // A missing start becomes 0, the epoch, instead of failing.
            formatAppointmentWindow(
                appointmentStart ?: 0,
                appointmentEnd,
                timezone,
                twoLine
            )
        } else {
            // Without a phone number, the label stays plain and keeps whatever click listener the
            // view already had.
            if (regionalManagerPhone != null) {
                date.paintFlags = date.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                date.setOnClickListener {
                    showNoAppointmentDialog(baseFragment, regionalManagerPhone)
                }
            }
            App.getInstance().getString(R.string.no_appt).uppercase()
        }
    }

    /**
     * Binds a saved-lane card. It shows the expiry label, origin and destination with their
     * allowed days, and the match count. It also builds an extra-info block of hazmat, equipment
     * type and minimum price. Returns the lane it was given.
     */
    fun bindLaneItem(item: Lane, binding: LanePostedTruckBinding): Lane {

        // The root stays hidden while fields are rewritten and is shown again at the end. The
        // visibility resets below undo state left by whichever lane the recycled view showed
        // before.
        binding.root.visibility = View.GONE
        val visible = View.VISIBLE
        val gone = View.GONE

        // floatingLabel and extraInfo start hidden and are shown only when their data is present.
        // The expiry label needs expireTimestamp to parse as a Long. It is formatted as a short
        // date in the TimeZoneTracker zone.
        binding.floatingLabel.visibility = gone
        binding.extraInfo.visibility = gone
        binding.pickupDate.visibility = visible
        binding.deliveryDate.visibility = visible
        binding.moreMenu.visibility = visible
        binding.loadCount.visibility = visible

        //region Expires
        item.expireTimestamp?.toLongOrNull()?.let { expireTimestamp: Long ->
            binding.floatingLabel.text = App.getInstance().getString(
                R.string.xt_lane_expires_on_formatted,
                DateFormats.shortDateFormat(TimeZoneTracker.getInstance().timeZone.id)
                    .format(expireTimestamp)
            )
            binding.floatingLabel.visibility = visible
        }
        //endregion

        //region Origin
        binding.pickupAddress.setText(App.getInstance().getString(R.string.anywhere))
        // The address starts as the anywhere text and is replaced only when the origin has a
        // location name, shortened to its first two comma parts.
        item.origin?.let { origin ->
            origin.locationName?.let {
                binding.pickupAddress.text = shortenAddress(it)
            }
        }
        var pickup = ""
        var sep = ""
        // An absent or empty day list and a list of all seven days both read as every day.
        // Otherwise the days' short codes are joined in list order with a comma and a space, so
        // two days give "A, B"-style text. The !! below cannot fail, because isNullOrEmpty has
        // already ruled out null.
        if (item.origin?.availability?.dayOfWeek.isNullOrEmpty() || item.origin?.availability?.dayOfWeek?.size == 7) {
            pickup = App.getInstance().getString(R.string.all_days)
        } else {
            for (day in item.origin?.availability?.dayOfWeek!!) {
                pickup = "$pickup$sep${day.shortCode}"
                sep = ", "
            }
        }
        binding.pickupDate.text = pickup
        //endregion

        //region Destination
        binding.deliveryAddress.setText(App.getInstance().getString(R.string.anywhere))
        item.destination?.let { destination ->
            destination.locationName?.let {
                binding.deliveryAddress.text = shortenAddress(it)
            }
        }
        var delivery = ""
        // sep still holds ", " from the origin loop, so it must be cleared here; otherwise the
        // first destination day would gain a leading comma.
        sep = ""
        if (item.destination?.availability?.dayOfWeek.isNullOrEmpty() || item.destination?.availability?.dayOfWeek?.size == 7) {
            delivery = App.getInstance().getString(R.string.all_days)
        } else {
            for (day in item.destination?.availability?.dayOfWeek!!) {
                delivery = "$delivery$sep${day.shortCode}"
                sep = ", "
            }
        }
        binding.deliveryDate.text = delivery
        //endregion

        //region Loads
        val total = item.recommendations?.total ?: 0
        // A missing recommendations object, or a total of 0 or less, shows the no-loads text. A
        // positive total is inserted as a string into the count format.
        binding.loadCount.text =
            if (total > 0)
                App.getInstance()
                    .getString(R.string.number_loads_formatted, total.toString())
            else
                App.getInstance().getString(R.string.no_loads)
        //endregion

        //region Extra
        val extraInfoString = SpannableStringBuilder()
        // Extra info is built as one styled block: hazmat in orange first, then equipment type,
        // then minimum price, both in the primary text color. A line break is added before a part
        // only when the builder already holds text, so no leading or doubled breaks appear.
        if (item.hazmat) {
            val hazmatString =
                SpannableString(App.getInstance().getString(R.string.xt_hazmat))
            val orange = ContextCompat.getColor(App.getInstance(), R.color.xt_orange)
            hazmatString.setSpan(
                ForegroundColorSpan(orange),
                0,
                hazmatString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            extraInfoString.append(hazmatString)
        }
        // Blank equipment types are skipped entirely.
        item.equipmentType?.let { type ->
            if (!type.isBlank()) {
                if (!extraInfoString.isBlank()) {
                    extraInfoString.append("\n")
                }
                val typeString = SpannableString(type)
                val black = ContextCompat.getColor(
                    binding.root.context,
                    R.color.text_color_primary
                )
                typeString.setSpan(
                    ForegroundColorSpan(black),
                    0,
                    typeString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                extraInfoString.append(typeString)
            }
        }

        // The minimum cost must parse as an Int. A value such as "1200" is shown, while a decimal
        // string, non-numeric text, or anything at or below 0 is left out.
        item.cost?.min?.toIntOrNull()?.let { price ->
            if (price > 0) {
                if (!extraInfoString.isBlank()) {
                    extraInfoString.append("\n")
                }
                val priceString =
                    SpannableString(
                        App.getInstance().getString(R.string.xt_min_price_formatted, price.toString())
                    )
                val black = ContextCompat.getColor(
                    binding.root.context,
                    R.color.text_color_primary
                )
                priceString.setSpan(
                    ForegroundColorSpan(black),
                    0,
                    priceString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                extraInfoString.append(priceString)
            }
        }
        binding.extraInfo.text = extraInfoString
        // The block is hidden when none of the three parts was added.
        binding.extraInfo.visibility = if (extraInfoString.isBlank()) gone else visible
        //endregion

        binding.root.visibility = View.VISIBLE
        return item
    }

    /**
     * Buckets a timestamp relative to the current Sunday-based week: before this week, this week,
     * next week, or later. Declaration order runs from earliest to latest.
     */
    enum class TimeWindow {
        Past,
        ThisWeek,
        NextWeek,
        Future
    }

    /**
     * Walks the calendar back one day at a time until it reaches Sunday, then zeroes the time of
     * day. The result is midnight at the start of the current week in the TimeZoneTracker zone. On
     * a Wednesday it steps back three days; on a Sunday it does not move.
     */
    fun getWeekStartMillis(): Long {
        val calendar = Calendar.getInstance(TimeZoneTracker.getInstance().timeZone)
        while (calendar[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_WEEK, -1)
        }
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.timeInMillis
    }

    /**
     * Compares the timestamp against three boundaries derived from the week start. weekMs is
     * 1000×60×60×24×7 = 604,800,000 ms, and the L suffix makes the product a Long. Example: a
     * timestamp eight days after the week start is past nextWeekStart but before nextWeekStart +
     * weekMs, so it is NextWeek.
     */
    private fun classifyTimestamp(timestamp: Long): TimeWindow {
        val weekStart = getWeekStartMillis()
        val weekMs = 1000 * 60 * 60 * 24 * 7L
        val nextWeekStart = weekStart + weekMs
        return when {
            // A timestamp of 0, which callers use for missing appointment times, falls before any
            // current week start and so counts as Past.
            timestamp < weekStart -> TimeWindow.Past
            timestamp < nextWeekStart -> TimeWindow.ThisWeek
            timestamp < nextWeekStart + weekMs -> TimeWindow.NextWeek
            else -> TimeWindow.Future
        }
    }

    /**
     * Finds the first time window that is not Past for a Mission, Load or LoadBid. It returns null
     * for other item types and for a bid without a load. Once a non-Past value is found, later
     * values are ignored. If every value is Past, or there is nothing to examine, the result is
     * Past.
     */
    fun getLoadTimeWindow(item: Any): LoadCardBinder.TimeWindow? {
        return when (item) {
            is Mission -> {
                // For a mission, each load is classified recursively, and the first load whose
                // window is not Past decides the result. A mission with no loads is Past.
                var timeWindow = LoadCardBinder.TimeWindow.Past
                for (load in item.loads) {
                    val loadTimeWindow = getLoadTimeWindow(load)
                    if (timeWindow == LoadCardBinder.TimeWindow.Past && loadTimeWindow != null) {
                        timeWindow = loadTimeWindow
                    }
                }
                timeWindow
            }
            is Load -> {
                val load = item
                var timeWindow = LoadCardBinder.TimeWindow.Past
                // Each stop contributes its start time and then its end time, in stop order.
                // Missing times become 0 and classify as Past, which lets a later time decide.
                // Example: stop 1 starts last week and ends this week, giving ThisWeek, even if
                // stop 2 falls in NextWeek.
                for (loc in load.locations) {
                    var loadTWindow = classifyTimestamp(loc.appointmentStart ?: 0)
                    if (timeWindow == LoadCardBinder.TimeWindow.Past) {
                        timeWindow = loadTWindow
                    }
                    loadTWindow = classifyTimestamp(loc.appointmentEnd ?: 0)
                    if (timeWindow == LoadCardBinder.TimeWindow.Past) {
                        timeWindow = loadTWindow
                    }
                }
                timeWindow
            }
            is LoadBid -> {
                // A bid whose load is missing yields null rather than Past. Otherwise the same
                // per-stop scan used for a Load runs on the bid's load.
                val load = item.loadsServiceLoad ?: return null
                var timeWindow = LoadCardBinder.TimeWindow.Past
                for (loc in load.locations) {
                    var loadTWindow = classifyTimestamp(loc.appointmentStart ?: 0)
                    if (timeWindow == LoadCardBinder.TimeWindow.Past) {
                        timeWindow = loadTWindow
                    }
                    loadTWindow = classifyTimestamp(loc.appointmentEnd ?: 0)
                    if (timeWindow == LoadCardBinder.TimeWindow.Past) {
                        timeWindow = loadTWindow
                    }
                }
                timeWindow
            }
            else -> null
        }
    }

    /**
     * Maps a bid to its status pill. The checks run in order, so a bid flagged both under review
     * and held shows as under review. Under review and held are orange, with the bid price in the
     * text. A counter offer is blue with fixed text, and any other bid gets no pill.
     */
    private fun getBidStatus(bid: LoadBid): StatusViewResources? {
        return when {
            bid.isBidUnderReview -> {
                StatusViewResources(
                    R.color.xt_orange_dark,
                    R.color.xt_orange_lightest,
                    R.drawable.xt_bg_status_orange,
                    App.getInstance().getString(
                        R.string.bid_sent_formatted,
                        SnackbarHelper.formatPrice(bid.price)
                    )
                )
            }
            bid.isBidHeld -> {
                StatusViewResources(
                    R.color.xt_orange_dark,
                    R.color.xt_orange_lightest,
                    R.drawable.xt_bg_status_orange,
                    App.getInstance().getString(
                        R.string.bid_held_formatted,
                        SnackbarHelper.formatPrice(bid.price)
                    )
                )
            }
            bid.isBidCounterOffer -> {
                StatusViewResources(
                    R.color.xt_blue_dark,
                    R.color.xt_blue_lightest,
                    R.drawable.xt_bg_status_blue,
                    App.getInstance().getString(
                        R.string.counter_offer
                    )
                )
            }
            else -> null
        }
    }

    /**
     * Returns null when the status or its label is null, or for a status not listed here. Colors
     * are grouped: grey for unassigned and deleted, and blue for assigned. Teal covers dispatched,
     * at shipper and at receiver; green covers picked up, delivered and finalled. The pill text is
     * always the status's own label.
     */
    fun getLoadStatusStyle(loadStatus: LoadStatus?): StatusViewResources? {
        val text = loadStatus?.label
        text ?: return null

        return when (loadStatus) {
            LoadStatus.unassigned -> {
                StatusViewResources(
                    R.color.xt_dark_2,
                    R.color.xt_dark_4,
                    R.drawable.xt_bg_status_grey,
                    text
                )
            }
            LoadStatus.assigned -> {
                StatusViewResources(
                    R.color.xt_blue_dark,
                    R.color.xt_blue_lightest,
                    R.drawable.xt_bg_status_blue,
                    text
                )
            }
            LoadStatus.dispatched -> {
                StatusViewResources(
                    R.color.xt_teal_dark,
                    R.color.xt_teal_lightest,
                    R.drawable.xt_bg_status_teal,
                    text
                )
            }
            LoadStatus.atShipper -> {
                StatusViewResources(
                    R.color.xt_teal_dark,
                    R.color.xt_teal_lightest,
                    R.drawable.xt_bg_status_teal,
                    text
                )
            }
            LoadStatus.pickedUp -> {
                StatusViewResources(
                    R.color.xt_green_dark,
                    R.color.xt_green_lightest,
                    R.drawable.xt_bg_status_green,
                    text
                )
            }
            LoadStatus.atReceiver -> {
                StatusViewResources(
                    R.color.xt_teal_dark,
                    R.color.xt_teal_lightest,
                    R.drawable.xt_bg_status_teal,
                    text
                )
            }
            LoadStatus.delivered -> {
                StatusViewResources(
                    R.color.xt_green_dark,
                    R.color.xt_green_lightest,
                    R.drawable.xt_bg_status_green,
                    text
                )
            }
            LoadStatus.finalled -> {
                StatusViewResources(
                    R.color.xt_green_dark,
                    R.color.xt_green_lightest,
                    R.drawable.xt_bg_status_green,
                    text
                )
            }
            LoadStatus.deleted -> {
                StatusViewResources(
                    R.color.xt_dark_2,
                    R.color.xt_dark_4,
                    R.drawable.xt_bg_status_grey,
                    text
                )
            }
            else -> null
        }
    }

    /**
     * Binds the full load card from either a Load or a LoadBid, taking every field from the bid's
     * load. oDeadhead and dDeadhead add their own mile rows near origin and destination, and they
     * raise the total distance. Returns the bound Load, or null with the card left hidden when
     * item is neither type or the bid has no load. The load needs at least one location, because
     * first() and last() throw on an empty list.
     */
    fun bindLoad(
        item: Any,
        isOffer: Boolean,
        isRMIS: Boolean,
        isCarrierLoad: Boolean,
        isRecommended: Boolean = false,
        oDeadhead: Int? = null,
        dDeadhead: Int? = null,
        binding: LoadSummaryItemBinding,
        baseFragment: BaseFragment
    ): Load? {

        // Hidden during binding. Each reset below clears state an earlier item may have left on
        // this recycled view, including the price color, underline and clickability.
        binding.root.visibility = View.GONE

        binding.oDeadheadContainer.visibility = View.GONE
        binding.dDeadheadContainer.visibility = View.GONE
        binding.floatingLabel.visibility = View.GONE
        binding.price.visibility = View.GONE
        binding.price.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_primary))
        binding.price.paintFlags = 0
        binding.price.isClickable = false
        binding.rpm.visibility = View.GONE
        binding.originalPriceWLabel.visibility = View.GONE
        binding.floatingStatusLabel.visibility = View.GONE
        binding.transitContainer.visibility = View.GONE

        // bid is non-null only for LoadBid items, and it later selects the bid-status branch of
        // the label logic.
        val bid = item as? LoadBid
        val loadsServiceLoad = when (item) {
            is LoadBid -> item.loadsServiceLoad
            is Load -> item
            else -> null
        } ?: return null

        // Only builds whose type is minifyDev show the load id view.
        if (BuildConfig.BUILD_TYPE.equals("minifyDev", ignoreCase = true)) {
            binding.loadIdAutomationTesting.visibility = View.VISIBLE
            binding.loadIdAutomationTesting.text = loadsServiceLoad.id
        }

        //region Missions
        binding.missionsContainer?.visibility = View.GONE
        // The mission row appears only for carrier loads that belong to a mission with more than
        // one load, and it shows that load count.
        loadsServiceLoad.mission?.let { mission ->
            if (isCarrierLoad) {
                if ((mission.loads.size) > 1) {
                    binding.missionsContainer?.visibility = View.VISIBLE
                    binding.missionsLoadCountText?.text =
                        App.getInstance()
                            .getString(R.string.number_loads_formatted, mission.loads.size.toString())
                } else {
                    binding.missionsContainer?.visibility = View.GONE
                }
            }
        }
        //endregion

        // Price
        if (isRMIS && UserSessionStore.instance.currentUser?.isCompanyAdmin == true) {
            // Price and rate per mile appear only for RMIS items viewed by a company admin. A
            // price under 25, including a missing one, is displayed as 0, underlined, and made
            // clickable. The click opens the no-price dialog with the regional manager's number;
            // for example, 20.0 shows as a formatted 0.
            var price = loadsServiceLoad.paymentDetails?.price ?: 0.0
            if (price < 25) {
                price = 0.0
                binding.price.paintFlags =
                    binding.price.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.price.setOnClickListener {
                    showNoPriceDialog(baseFragment, loadsServiceLoad.regionalManagerNumber)
                }
            }
            binding.price.text = SnackbarHelper.formatPrice(price)
            binding.price.visibility = View.VISIBLE

            //RPM
            loadsServiceLoad.ratePerMile?.let { rpm ->
                binding.rpm.text = baseFragment.getString(
                    R.string.formatted_rpm,
                    SnackbarHelper.formatPrice(rpm.toDouble(), true)
                )
                binding.rpm.visibility = View.VISIBLE
            }
        }

        // Extra Info
        val extraInfoString = SpannableStringBuilder()

        // Extra info lists hazmat in orange, then the equipment type's display name, then, for
        // RMIS items only, the weight. Line breaks go only between parts that are present.
        if (loadsServiceLoad.hazmatCapabilityRequired) {
            val hazmatString =
                SpannableString(baseFragment.getString(R.string.xt_hazmat))
            val orange = ContextCompat.getColor(App.getInstance(), R.color.xt_orange)
            hazmatString.setSpan(
                ForegroundColorSpan(orange),
                0,
                hazmatString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            extraInfoString.append(hazmatString)
        }
        loadsServiceLoad.providerDetails?.equipmentType?.let { type ->
            if (!extraInfoString.isBlank()) {
                extraInfoString.append("\n")
            }
            val typeString = SpannableString(type.displayName)
            val black = ContextCompat.getColor(
                binding.root.context,
                R.color.text_color_primary
            )
            typeString.setSpan(
                ForegroundColorSpan(black),
                0,
                typeString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            extraInfoString.append(typeString)
        }

        if (isRMIS) {
            // Weight is converted with toInt() and shown in parentheses around the localized
            // pounds string.
            loadsServiceLoad.weight?.toInt()?.let { weight ->
                if (!extraInfoString.isBlank()) {
                    extraInfoString.append("\n")
                }
                val weightString = SpannableString(
                    String.format(
                        "(%s)",
                        App.getInstance().getString(
                            R.string.formatted_lbs,
                            SnackbarHelper.formatNumber(weight)
                        )
                    )
                )
                val black = ContextCompat.getColor(
                    binding.root.context,
                    R.color.text_color_primary
                )
                weightString.setSpan(
                    ForegroundColorSpan(black),
                    0,
                    weightString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                extraInfoString.append(weightString)
            }
        }
        binding.extraInfo.text = extraInfoString

        // Origin(1st) Location
        oDeadhead?.let {
            // A deadhead that is missing, 0 or negative leaves its row hidden, as set by the reset
            // above.
            if (it > 0) {
                binding.oDeadheadLabel.text = baseFragment.getString(
                    R.string.xt_mi_deadhead_formatted,
                    SnackbarHelper.formatNumber(it)
                )
                binding.oDeadheadContainer.visibility = View.VISIBLE
            }
        }

        // Pickup is always the first location.
        val originLoc = loadsServiceLoad.locations.first()
        binding.pickupAddress.text = originLoc.calculatedSummaryAddress
        // Tapping the date forwards to the card's own click. setAppointmentText runs after this
        // line and replaces the listener only when there is no appointment and a regional manager
        // number is present.
        binding.pickupDate.setOnClickListener {
            binding.root.performClick()
        }
        setAppointmentText(
            binding.pickupDate,
            originLoc.appointmentSet,
            originLoc.appointmentStart,
            originLoc.appointmentEnd,
            originLoc.timezone,
            loadsServiceLoad.regionalManagerNumber,
            baseFragment,
            true
        )

        // Stops
        val stopsString = SpannableStringBuilder()
        // Distance is shown only when positive. totalDist adds both deadheads; plain miles are
        // shown when it equals the distance, otherwise the total format. Example: distance 500
        // with oDeadhead 30 and no dDeadhead gives totalDist 530, so both numbers appear. With no
        // deadheads, totalDist equals 500 and only the plain miles show.
        loadsServiceLoad.distance?.let {
            if (it > 0) {
                val totalDist = it + (oDeadhead ?: 0) + (dDeadhead ?: 0)
                val rawMi =
                    if (it == totalDist) {
                        baseFragment.getString(
                            R.string.formatted_mi,
                            SnackbarHelper.formatNumber(it)
                        )
                    } else {
                        baseFragment.getString(
                            R.string.xt_mi_total_formatted,
                            SnackbarHelper.formatNumber(it),
                            SnackbarHelper.formatNumber(totalDist)
                        )
                    }
                val rawMiString = SpannableString(rawMi)
                val gray = ContextCompat.getColor(
                    binding.root.context,
                    R.color.text_color_secondary
                )
                rawMiString.setSpan(
                    ForegroundColorSpan(gray),
                    0,
                    rawMiString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Both spans cover the whole miles text, giving it the secondary color at the
                // small text size.
                val size = baseFragment.resources.getDimensionPixelSize(R.dimen.text_size_small)
                rawMiString.setSpan(
                    AbsoluteSizeSpan(size),
                    0,
                    rawMiString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                stopsString.append(rawMiString)
            }
        }
        // With more than two locations, the stops between the first and last are counted and
        // listed. The text opens with a line break, then the count with the singular or plural
        // word, then another line break and the middle addresses. Separators are "; " except
        // before the final middle stop, which gets " & ". Five locations with middle stops B, C
        // and D give "B; C & D".
        if (loadsServiceLoad.locations.size > 2) {
            val stops = loadsServiceLoad.locations.size - 2
            var interimLocations = "\n" + stops + " " +
                    baseFragment.getString(if (stops > 1) R.string.xt_more_stops else R.string.xt_more_stop) + "\n"

            var sep = ""
            for (i in loadsServiceLoad.locations.indices) {
                if (i == 0 || i >= (loadsServiceLoad.locations.size - 1)) {
                    continue
                }
                interimLocations += sep
                interimLocations += loadsServiceLoad.locations[i].calculatedSummaryAddress
                // The separator chosen after index i is written before index i+1. It becomes " & "
                // once i reaches size - 3, the stop just before the final middle stop. With
                // exactly three locations, the loop adds one address, and the separator is never
                // written.
                sep = if (i < loadsServiceLoad.locations.size - 3) {
                    "; "
                } else {
                    " & "
                }
            }
            val interimLocationsString = SpannableString(interimLocations)
            val gray = ContextCompat.getColor(
                binding.root.context,
                R.color.text_color_primary
            )
            interimLocationsString.setSpan(
                ForegroundColorSpan(gray),
                0,
                interimLocationsString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            val size = baseFragment.resources.getDimensionPixelSize(R.dimen.text_size_small)
            interimLocationsString.setSpan(
                AbsoluteSizeSpan(size),
                0,
                interimLocationsString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            stopsString.append(interimLocationsString)
        }
        binding.transitLabel.setText(stopsString)
        // The transit block is hidden only when neither distance nor stops added anything.
        // requestLayout makes the container measure again for the new line count.
        binding.transitContainer.visibility = if (stopsString.isBlank()) View.GONE else View.VISIBLE
        // forcing a refresh to make transit height adjust accordingly
        binding.transitContainer.requestLayout()

        // Destination(Last) Location
        val dLoc = loadsServiceLoad.locations.last()
        // Delivery is always the last location, so a single-location load shows that location as
        // both pickup and delivery.
        binding.deliveryAddress.text = dLoc.calculatedSummaryAddress
        binding.deliveryDate.setOnClickListener {
            binding.root.performClick()
        }
        setAppointmentText(
            binding.deliveryDate,
            dLoc.appointmentSet,
            dLoc.appointmentStart,
            dLoc.appointmentEnd,
            dLoc.timezone,
            loadsServiceLoad.regionalManagerNumber,
            baseFragment,
            true
        )
        // The divider under the delivery icon is reset to hidden and is shown only together with a
        // positive destination deadhead.
        binding.deliveryIconDivider.visibility = View.GONE

        dDeadhead?.let {
            if (it > 0) {
                binding.dDeadheadLabel.text = baseFragment.getString(
                    R.string.xt_mi_deadhead_formatted,
                    SnackbarHelper.formatNumber(it)
                )

                binding.deliveryIconDivider.visibility = View.VISIBLE
                binding.dDeadheadContainer.visibility = View.VISIBLE
            }
        }

        // The top margin reserves 8 dp for a floating label. It stays 0 when no branch shows a
        // label, and it is written back on every bind, so a recycled card does not keep an old
        // margin.
        var itemMarginTop = 0
        // Branches are exclusive and tried in order: an offer beats a carrier load, which beats a
        // bid, which beats the recommended flag. A carrier load that is also a LoadBid never shows
        // the bid status.
        when {
            isOffer -> {
                binding.floatingLabel.text = App.getInstance().getString(R.string.broker_offer)
                binding.floatingLabel.visibility = View.VISIBLE
                itemMarginTop = SnackbarHelper.dpToPx(8)
            }
            isCarrierLoad -> {
                // The driver label needs a non-null driver. When the drivers list has exactly two
                // entries, it shows the two-drivers text; otherwise it shows the primary driver's
                // name.
                if (loadsServiceLoad.driver != null) {
                    binding.floatingLabel.text =
                        if (loadsServiceLoad.drivers?.size == 2) {
                            App.getInstance().getString(R.string.xt_2_drivers)
                        } else {
                            loadsServiceLoad.driver?.name
                        }

                    binding.floatingLabel.visibility = View.VISIBLE
                    itemMarginTop = SnackbarHelper.dpToPx(8)
                }

                // Carrier loads also get a status pill from getLoadStatusStyle. A status with no
                // style leaves the pill hidden.
                val style = getLoadStatusStyle(loadsServiceLoad.loadStatus)
                if (style != null) {
                    binding.floatingStatusLabel.setBackgroundResource(style.backgroundResource)
                    binding.floatingStatusLabel.text = style.text
                    binding.floatingStatusLabel.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            style.textColor
                        )
                    )
                    binding.floatingStatusLabel.visibility = View.VISIBLE
                    itemMarginTop = SnackbarHelper.dpToPx(8)
                }
            }
            bid != null -> {
                getBidStatus(bid)?.let {
                    binding.floatingStatusLabel.setBackgroundResource(it.backgroundResource)
                    binding.floatingStatusLabel.text = it.text
                    binding.floatingStatusLabel.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            it.textColor
                        )
                    )
                    binding.floatingStatusLabel.visibility = View.VISIBLE
                    itemMarginTop = SnackbarHelper.dpToPx(8)
                    // For a counter offer, the price view shows the counter price in the pill's
                    // text color, and the load's original price appears in its own label. The
                    // price view's visibility is not changed here, so the price appears only if
                    // the RMIS admin block above made it visible.
                    if (bid.isBidCounterOffer) {
                        binding.price.text =
                            SnackbarHelper.formatPrice(bid.activeCounterOffer?.price)
                        binding.price.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                it.textColor
                            )
                        )
                        binding.originalPriceWLabel.text = App.getInstance()
                            .getString(
                                R.string.original_price_formatted,
                                SnackbarHelper.formatPrice(loadsServiceLoad.paymentDetails?.price)
                            )
                        binding.originalPriceWLabel.visibility = View.VISIBLE
                    }
                }
            }
            isRecommended -> {
                // BEST_MATCH_STATUS is read once, so one instance supplies all three fields.
                val bestMatch = BEST_MATCH_STATUS
                binding.floatingStatusLabel.setBackgroundResource(bestMatch.backgroundResource)
                binding.floatingStatusLabel.text = bestMatch.text
                binding.floatingStatusLabel.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        bestMatch.textColor
                    )
                )
                binding.floatingStatusLabel.visibility = View.VISIBLE
                itemMarginTop = SnackbarHelper.dpToPx(8)
            }
        }
        (binding.loadItemLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The layout params are changed in place and assigned back, which makes the view apply
            // the new margin. Params that are not ConstraintLayout params are skipped.
            it.topMargin = itemMarginTop
            binding.loadItemLayout.layoutParams = it
        }

        binding.root.visibility = View.VISIBLE
        return loadsServiceLoad
    }

    enum class SortOrder {
        Closest,
        RPM,
        LoadPrice,
        DistanceClose,
        DistanceLong,
    }

    /**
     * Same-height variant of bindLoad for the compact layout. It has no deadhead or mission rows
     * and no top-margin change. It lists only the number of intermediate stops, not their
     * addresses, and it always shows the transit block. Its no-price dialog uses the provider's
     * regional manager phone, falling back to the customer support number string.
     */
    fun bindLoadCompact(
        item: Any,
        isOffer: Boolean,
        isRMIS: Boolean,
        isCarrierLoad: Boolean,
        isRecommended: Boolean,
        binding: XtLoadSummarySameHeightItemBinding,
        baseFragment: BaseFragment
    ): Load? {

        binding.root.visibility = View.GONE

        binding.floatingLabel.visibility = View.GONE
        binding.price.visibility = View.GONE
        binding.price.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_primary))
        binding.price.paintFlags = 0
        binding.price.isClickable = false
        binding.rpm.visibility = View.GONE
        binding.originalPriceWLabel.visibility = View.GONE
        binding.floatingStatusLabel.visibility = View.GONE
        binding.transitContainer.visibility = View.GONE

        val bid = item as? LoadBid
        val loadsServiceLoad = when (item) {
            is LoadBid -> item.loadsServiceLoad
            is Load -> item
            else -> null
        } ?: return null

        // Price
        if (isRMIS && UserSessionStore.instance.currentUser?.isCompanyAdmin == true) {
            var price = loadsServiceLoad.paymentDetails?.price ?: 0.0
            if (price < 25) {
                price = 0.0
                binding.price.paintFlags =
                    binding.price.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.price.setOnClickListener {
                    showNoPriceDialog(
                        baseFragment,
                        loadsServiceLoad.providerDetails?.regionalManagerPhone
                            ?: baseFragment.getString(R.string.customer_support_phone)
                    )
                }
            }
            binding.price.text = SnackbarHelper.formatPrice(price)
            binding.price.visibility = View.VISIBLE

            //RPM
            loadsServiceLoad.ratePerMile?.let { rpm ->
                binding.rpm.text = baseFragment.getString(
                    R.string.formatted_rpm,
                    SnackbarHelper.formatPrice(rpm.toDouble(), true)
                )
                binding.rpm.visibility = View.VISIBLE
            }
        }

        // Extra Info

        val extraInfoString = SpannableStringBuilder()

        if (loadsServiceLoad.hazmatCapabilityRequired) {
            val hazmatString = SpannableString(baseFragment.getString(R.string.xt_hazmat))
            val orange = ContextCompat.getColor(App.getInstance(), R.color.xt_orange)
            hazmatString.setSpan(
                ForegroundColorSpan(orange),
                0,
                hazmatString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            extraInfoString.append(hazmatString)
        }
        loadsServiceLoad.providerDetails?.equipmentType?.let { type ->
            if (!extraInfoString.isBlank()) {
                extraInfoString.append("\n")
            }
            val typeString = SpannableString(type.displayName)
            val black = ContextCompat.getColor(binding.root.context, R.color.text_color_primary)
            typeString.setSpan(
                ForegroundColorSpan(black),
                0,
                typeString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            extraInfoString.append(typeString)
        }

        if (isRMIS) {
            loadsServiceLoad.weight?.toInt()?.let { weight ->
                if (!extraInfoString.isBlank()) {
                    extraInfoString.append("\n")
                }
                val weightString = SpannableString(
                    String.format(
                        "(%s)",
                        App.getInstance()
                            .getString(R.string.formatted_lbs, SnackbarHelper.formatNumber(weight))
                    )
                )
                val black = ContextCompat.getColor(binding.root.context, R.color.text_color_primary)
                weightString.setSpan(
                    ForegroundColorSpan(black),
                    0,
                    weightString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                extraInfoString.append(weightString)
            }
        }
        binding.extraInfo.text = extraInfoString

        // Origin(1st) Location
        val originLoc = loadsServiceLoad.locations.first()
        binding.pickupAddress.text = originLoc.calculatedSummaryAddress
        binding.pickupDate.setOnClickListener {
            binding.root.performClick()
        }
        setAppointmentText(
            binding.pickupDate,
            originLoc.appointmentSet,
            originLoc.appointmentStart,
            originLoc.appointmentEnd,
            originLoc.timezone,
            loadsServiceLoad.regionalManagerNumber,
            baseFragment,
            true
        )

        // Stops
        val stopsString = SpannableStringBuilder()
        // The compact card always shows plain miles, because no deadheads are passed to this
        // binder.
        loadsServiceLoad.distance?.let {
            if (it > 0) {
                val rawMi =
                    baseFragment.getString(R.string.formatted_mi, SnackbarHelper.formatNumber(it))
                val rawMiString = SpannableString(rawMi)
                val gray = ContextCompat.getColor(
                    binding.root.context,
                    R.color.text_color_secondary
                )
                rawMiString.setSpan(
                    ForegroundColorSpan(gray),
                    0,
                    rawMiString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                val size =
                    baseFragment.resources.getDimensionPixelSize(R.dimen.text_size_small)
                rawMiString.setSpan(
                    AbsoluteSizeSpan(size),
                    0,
                    rawMiString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                stopsString.append(rawMiString)
            }
        }
        // Only the stop count is appended, with a leading space and a trailing line break. There
        // is no line break between it and the miles text before it.
        if (loadsServiceLoad.locations.size > 2) {
            val stops = loadsServiceLoad.locations.size - 2
            val interimLocations = " ${stops} ${baseFragment.getString(
                if (stops > 1) R.string.xt_more_stops else R.string.xt_more_stop
            )}\n"
            stopsString.append(interimLocations)
        }
        binding.transitLabel.text = stopsString
        // Shown even when stopsString is empty.
        binding.transitContainer.visibility = View.VISIBLE
        // forcing a refresh to make transit height adjust accordingly
        binding.transitContainer.requestLayout()

        // Destination(Last) Location
        val dLoc = loadsServiceLoad.locations.last()
        binding.deliveryAddress.text = dLoc.calculatedSummaryAddress
        binding.deliveryDate.setOnClickListener {
            binding.root.performClick()
        }
        setAppointmentText(
            binding.deliveryDate,
            dLoc.appointmentSet,
            dLoc.appointmentStart,
            dLoc.appointmentEnd,
            dLoc.timezone,
            loadsServiceLoad.regionalManagerNumber,
            baseFragment,
            true
        )

        // Same priority as in bindLoad. The early returns in these branches show the root and
        // return, exactly as the end of the method does, so every path leaves the card visible.
        when {
            isOffer -> {
                binding.floatingLabel.text = App.getInstance().getString(R.string.broker_offer)
                binding.floatingLabel.visibility = View.VISIBLE
            }
            isCarrierLoad -> {
                if (loadsServiceLoad.driver != null) {
                    binding.floatingLabel.text =
                        if (loadsServiceLoad.drivers?.size == 2) {
                            App.getInstance().getString(R.string.xt_2_drivers)
                        } else {
                            loadsServiceLoad.driver?.name
                        }
                    binding.floatingLabel.visibility = View.VISIBLE
                }

                getLoadStatusStyle(loadsServiceLoad.loadStatus)?.let { style ->
                    binding.floatingStatusLabel.setBackgroundResource(style.backgroundResource)
                    binding.floatingStatusLabel.text = style.text
                    binding.floatingStatusLabel.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            style.textColor
                        )
                    )
                    binding.floatingStatusLabel.visibility = View.VISIBLE
                } ?: run {
                    // Reached only when no style exists for the status. The let block above ends
                    // in an assignment, yields Unit, and is therefore never null.
                    binding.root.visibility = View.VISIBLE
                    return loadsServiceLoad
                }
            }
            bid != null -> {
                getBidStatus(bid)?.let {
                    binding.floatingStatusLabel.setBackgroundResource(it.backgroundResource)
                    binding.floatingStatusLabel.text = it.text
                    binding.floatingStatusLabel.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            it.textColor
                        )
                    )
                    binding.floatingStatusLabel.visibility = View.VISIBLE
                    if (bid.isBidCounterOffer) {
                        binding.price.text =
                            SnackbarHelper.formatPrice(bid.activeCounterOffer?.price)
                        binding.price.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                it.textColor
                            )
                        )
                        binding.originalPriceWLabel.text = App.getInstance()
                            .getString(
                                R.string.original_price_formatted,
                                SnackbarHelper.formatPrice(loadsServiceLoad.paymentDetails?.price)
                            )
                        binding.originalPriceWLabel.visibility = View.VISIBLE
                    }
                } ?: run {
                    binding.root.visibility = View.VISIBLE
                    return loadsServiceLoad
                }
            }
            isRecommended -> {
                val bestMatch = BEST_MATCH_STATUS
                binding.floatingStatusLabel.setBackgroundResource(bestMatch.backgroundResource)
                binding.floatingStatusLabel.text = bestMatch.text
                binding.floatingStatusLabel.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        bestMatch.textColor
                    )
                )
                binding.floatingStatusLabel.visibility = View.VISIBLE
            }
            else -> {
                // None of offer, carrier load, bid or recommended applies, so no floating label or
                // pill is shown.
                binding.root.visibility = View.VISIBLE
                return loadsServiceLoad
            }
        }

        binding.root.visibility = View.VISIBLE
        return loadsServiceLoad
    }

    /**
     * Equality and hash depend only on shimmerItems, so two instances with the same count are
     * equal and share a hash code. toString reports that count.
     */
    class SearchingState(val shimmerItems: Int) {
        override fun hashCode(): Int {
            return shimmerItems
        }

        override fun equals(other: Any?): Boolean {
            if (other is SearchingState) {
                return shimmerItems == other.shimmerItems
            }
            return false
        }

        override fun toString(): String {
            return "Searching(shimmerItems=$shimmerItems)"
        }
    }

    /**
     * Footer states of an endless load list: still fetching, reached the end, or nothing found at
     * all.
     */
    enum class SearchState {
        InfiniteSearching,
        InfiniteNoMoreResults,
        NoResults
    }

    /**
     * Sets the footer text and spinner. The spinner is hidden first and shown only while
     * searching. A non-null message replaces the default text in every state, and NoResults is
     * handled by the else branch.
     */
    fun bindSearchState(
        searchingBinding: ItemXtInfiniteSearchBinding,
        item: SearchState,
        message: String? = null
    ) {
        searchingBinding.progressBar.visibility = View.GONE
        when (item) {
            SearchState.InfiniteSearching -> {
                searchingBinding.text.text =
                    message ?: App.getInstance().getString(R.string.fetching_more_loads)
                searchingBinding.progressBar.visibility = View.VISIBLE
            }
            SearchState.InfiniteNoMoreResults -> {
                searchingBinding.text.text =
                    message ?: App.getInstance().getString(R.string.no_more_loads_to_display)
            }
            else -> {
                searchingBinding.text.text = message ?: App.getInstance().getString(R.string.no_results)
            }
        }
    }

    /**
     * Lighter lane binding for the saved-lane row. Each side shows its shortened location name, or
     * the anywhere text when it has none. The match count follows the same rules as in
     * bindLaneItem. Returns the lane it was given.
     */
    fun bindLaneSummary(item: Lane, binding: ItemXtSavedLaneBinding): Lane {
        val origin = binding.origin
        origin.text = App.getInstance().getString(R.string.anywhere)
        item.origin?.locationName?.let {
            binding.origin.text = shortenAddress(it)
        }

        binding.destination.text = App.getInstance().getString(R.string.anywhere)
        item.destination?.locationName?.let {
            binding.destination.text = shortenAddress(it)
        }

        val total = item.recommendations?.total ?: 0
        binding.matches.text =
            if (total > 0)
                App.getInstance()
                    .getString(R.string.number_loads_formatted, total.toString())
            else
                App.getInstance().getString(R.string.no_loads)

        return item
    }
}

/**
 * Confirm opens the dialer with phone prefilled through ACTION_DIAL, which does not place the call
 * itself. The dialog's value argument is not used, and dismissing runs no code here.
 */
class SupportCallListener(
    private val phone: String,
    private val baseFragment: BaseFragment
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm(value: String?) {
        baseFragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    override fun onDismiss() {}
}
