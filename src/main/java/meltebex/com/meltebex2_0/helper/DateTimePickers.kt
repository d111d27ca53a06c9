/*
 * Lets callers pick dates, date ranges and times in any named time zone, although the Material
 * date picker reports a chosen day as UTC midnight. Bounds and current selections go into the
 * pickers through convertZoneToUtc, and chosen days come back through convertUtcToTimezone, with a
 * ConversionType choosing the time of day the result lands on. showDateTimeDialog builds a bottom
 * sheet that chains the date and time pickers, keeps the chosen Calendar and hour/minute pair in
 * two shared refs, and enables its confirm buttons once both are known. Results reach callers
 * through three small listener interfaces.
 */
package meltebex.com.meltebex2_0.helper

import android.view.LayoutInflater
import android.view.View

import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.BottomSheetBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper.SnackbarPosition
import meltebex.com.meltebex2_0.helper.SnackbarHelper.attachAction
import meltebex.com.meltebex2_0.helper.SnackbarHelper.hideKeyboard

import java.util.Calendar
import java.util.TimeZone

import kotlin.jvm.internal.Ref

object DateTimePickers {
    /**
     * Chooses the time of day a converted value gets: Same copies hour, minute and second from the
     * input, StartOfDay uses 00:00:00 and EndOfDay uses 23:59:59.
     */
    enum class ConversionType {
        Same,
        EndOfDay,
        StartOfDay
    }

    /**
     * Receives the picked instant in millis together with the zone id those millis were built in.
     */
    interface DateSelectionCallback {
        fun onDateSelected(millis: Long, timezone: String)
    }

    /**
     * from and to arrive already moved to the start and end of their days in the given zone.
     */
    interface DateRangeCallback {
        fun onDateRangeSelected(from: Long, to: Long, timezone: String)
    }

    /**
     * Called only from the time picker's positive button, with hour and minute as
     * MaterialTimePicker reports them.
     */
    interface TimeSelectionCallback {
        fun onTimeSelected(hour: Int, minute: Int)
    }
    /**
     * Builds a Calendar in the target zone on the day of date, overwrites only hour and minute,
     * and formats the instant with the zone's time-only format.
     */
    private fun formatTime(hour: Int, minute: Int, timezone: String, date: Long?): String {
        // Ensure that the hour and minute are consistent in the new time zone
        val calendar = Calendar.getInstance(AppConstants.toTimeZone(timezone))
        // With a null date the calendar keeps the current instant, so the hour is placed on
        // today's date in that zone.
        date?.let { calendar.timeInMillis = it }
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)

        return DateFormats.timeOnlyFormat(timezone).format(calendar.timeInMillis)
    }

    // Carries the calendar day of [time] in [timezone] over to the same day in UTC, as the Material pickers work in UTC
    private fun convertZoneToUtc(timezone: String, time: Long, conversionType: ConversionType): Long {

        // Reads the day of time as it appears in the caller's zone.
        val fromCalendar = Calendar.getInstance().apply {
            timeZone = AppConstants.toTimeZone(timezone)
            timeInMillis = time
        }

        // Only year and day of year are copied; the time fields are set below, and milliseconds
        // are cleared only for the start of day, otherwise left at whatever Calendar.getInstance had.
        val toCalendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("UTC")
            set(Calendar.YEAR, fromCalendar.get(Calendar.YEAR))
            set(Calendar.DAY_OF_YEAR, fromCalendar.get(Calendar.DAY_OF_YEAR))
        }
        // Example: day 100 of the year at 01:30 in a UTC+3 zone is 22:30 of day 99 in UTC; copying
        // the fields instead gives day 100 in UTC, so the picker shows the day the user sees.
        when (conversionType) {
            ConversionType.StartOfDay -> {
                toCalendar.set(Calendar.HOUR_OF_DAY, 0)
                toCalendar.set(Calendar.MINUTE, 0)
                toCalendar.set(Calendar.SECOND, 0)
                toCalendar.set(Calendar.MILLISECOND, 0)
            }

            // Milliseconds are not cleared here, so the result is 23:59:59 plus whatever
            // milliseconds Calendar.getInstance had.
            ConversionType.EndOfDay -> {
                toCalendar.set(Calendar.HOUR_OF_DAY, 23)
                toCalendar.set(Calendar.MINUTE, 59)
                toCalendar.set(Calendar.SECOND, 59)
            }

            // Seconds are copied, but milliseconds still come from the current time rather than
            // from the input.
            ConversionType.Same -> {
                toCalendar.set(Calendar.HOUR_OF_DAY, fromCalendar.get(Calendar.HOUR_OF_DAY))
                toCalendar.set(Calendar.MINUTE, fromCalendar.get(Calendar.MINUTE))
                toCalendar.set(Calendar.SECOND, fromCalendar.get(Calendar.SECOND))
            }
        }
        return toCalendar.timeInMillis
    }

    // Reverse of convertZoneToUtc: carries a UTC picker day over to the same day in [timezone]
    private fun convertUtcToTimezone(timezone: String, time: Long, conversionType: ConversionType): Long {
        // Reads the picker value as a UTC day; picker days are UTC midnights.
        val fromCalendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("UTC")
            timeInMillis = time
        }

        val toCalendar = Calendar.getInstance().apply {
            timeZone = AppConstants.toTimeZone(timezone)
            set(Calendar.YEAR, fromCalendar.get(Calendar.YEAR))
            set(Calendar.DAY_OF_YEAR, fromCalendar.get(Calendar.DAY_OF_YEAR))
        }

        // Example: UTC midnight of day 100 with StartOfDay becomes 00:00:00 of day 100 in the
        // target zone, whatever its offset.
        when (conversionType) {
            ConversionType.StartOfDay -> {
                toCalendar.set(Calendar.HOUR_OF_DAY, 0)
                toCalendar.set(Calendar.MINUTE, 0)
                toCalendar.set(Calendar.SECOND, 0)
            }

            ConversionType.EndOfDay -> {
                toCalendar.set(Calendar.HOUR_OF_DAY, 23)
                toCalendar.set(Calendar.MINUTE, 59)
                toCalendar.set(Calendar.SECOND, 59)
            }

            ConversionType.Same -> {
                toCalendar.set(Calendar.HOUR_OF_DAY, fromCalendar.get(Calendar.HOUR_OF_DAY))
                toCalendar.set(Calendar.MINUTE, fromCalendar.get(Calendar.MINUTE))
                toCalendar.set(Calendar.SECOND, fromCalendar.get(Calendar.SECOND))
            }
        }
        return toCalendar.timeInMillis
    }

    /**
     * The clock face follows DateFormats.is24Hour; a null default leaves the builder's own default
     * for that field.
     */
    fun showTimePicker(fragmentManager: FragmentManager, title: String, defaultHour: Int?, defaultMinute: Int?, listener: TimeSelectionCallback) {
        val builder = MaterialTimePicker.Builder()
            .setTitleText(title)
            .setTimeFormat(if(DateFormats.is24Hour()) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        defaultHour?.let { builder.setHour(it) }
        defaultMinute?.let { builder.setMinute(it) }
        val picker = builder.build()
        // Only the positive button reports; dismissing or cancelling produces no callback.
        picker.addOnPositiveButtonClickListener {
            listener.onTimeSelected(picker.hour, picker.minute)
        }
        // picker.toString() serves as the fragment tag, so each shown picker gets its own tag.
        picker.show(fragmentManager, picker.toString())
    }

    fun showDatePicker(fragmentManager: FragmentManager, title: String, timezone: String, minDate: Long?,
                       maxDate: Long?, currentSelection: Long?, selectionType: ConversionType, listener: DateSelectionCallback) {
        val validators = mutableListOf<CalendarConstraints.DateValidator>()

        // The min day becomes UTC 00:00:00 and the max day UTC 23:59:59, so both boundary days
        // stay selectable under the forward and backward validators.
        val fromDate = minDate?.let { convertZoneToUtc(timezone, it, ConversionType.StartOfDay) }
        val toDate = maxDate?.let { convertZoneToUtc(timezone, it, ConversionType.EndOfDay) }
        fromDate?.let { validators.add(DateValidatorPointForward.from(it)) }
        toDate?.let { validators.add(DateValidatorPointBackward.before(it)) }
        // With neither bound the validator list is empty and CompositeDateValidator.allOf lets
        // every day pass.
        val builder = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(CompositeDateValidator.allOf(validators))
                    .apply {
                        // Seven days is 604,800,000 ms; this widens the visible month range beyond
                        // the bounds, while the validators alone decide which days are disabled.
                        fromDate?.let { setStart(it - 7 * 24 * 60 * 60 * 1000)  }
                        toDate?.let { setEnd(it + 7 * 24 * 60 * 60 * 1000) }
                    }
                    .build()
            )
            .setTitleText(title)
        // Same keeps the highlighted day equal to the day seen in the zone; null leaves the picker
        // without a selection.
        builder.setSelection(currentSelection?.let { convertZoneToUtc(timezone, it, ConversionType.Same) })
        val picker = builder.build()
        // Cancelling only closes the picker and never calls the listener.
        picker.addOnNegativeButtonClickListener {
            picker.dismiss()
        }
        // epochDate is the UTC midnight of the chosen day, so with Same the result is 00:00:00 of
        // that day in the zone.
        picker.addOnPositiveButtonClickListener { epochDate ->
            listener.onDateSelected(convertUtcToTimezone(timezone, epochDate, selectionType), timezone)
        }
        picker.show(fragmentManager, picker.toString())
    }

    /**
     * Same flow as showDatePicker, but for a start/end pair of days.
     */
    fun showDateRangePicker(fragmentManager: FragmentManager, title: String, timezone: String, minDate: Long?,
                       maxDate: Long?, currentSelection: Pair<Long, Long>?, listener: DateRangeCallback) {
        val validators = mutableListOf<CalendarConstraints.DateValidator>()

        val fromDate = minDate?.let { convertZoneToUtc(timezone, it, ConversionType.StartOfDay) }
        val toDate = maxDate?.let { convertZoneToUtc(timezone, it, ConversionType.EndOfDay) }
        // Here the forward point is one day (86,400,000 ms) earlier than in showDatePicker, so the
        // day before minDate's day also passes the validator.
        fromDate?.let { validators.add(DateValidatorPointForward.from(it - 24 * 60 * 60 * 1000)) }
        toDate?.let { validators.add(DateValidatorPointBackward.before(it)) }
        val builder = MaterialDatePicker.Builder.dateRangePicker()
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(CompositeDateValidator.allOf(validators))
                    .apply {
                        fromDate?.let { setStart(it - 7 * 24 * 60 * 60 * 1000) }
                        toDate?.let { setEnd(it + 7 * 24 * 60 * 60 * 1000) }
                    }
                    .build()
            )
            .setTitleText(title)
        // Both ends are converted with Same so the preselected span matches the days seen in the
        // zone.
        builder.setSelection(currentSelection?.let {
            Pair(
                convertZoneToUtc(timezone, it.first, ConversionType.Same),
                convertZoneToUtc(timezone, it.second, ConversionType.Same)
            )
        })
        val picker = builder.build()
        picker.addOnNegativeButtonClickListener {
            picker.dismiss()
        }
        // Example: picking days 10 to 12 reports 00:00:00 of day 10 through 23:59:59 of day 12 in
        // the zone.
        picker.addOnPositiveButtonClickListener {
            listener.onDateRangeSelected(
                convertUtcToTimezone(timezone, it.first, ConversionType.StartOfDay),
                convertUtcToTimezone(timezone, it.second, ConversionType.EndOfDay),
                timezone
            )
        }
        picker.show(fragmentManager, picker.toString())
    }

    /**
     * Opens a bottom sheet whose date and time fields open the pickers above and fill a shared
     * Calendar that the confirm buttons report.
     */
    fun showDateTimeDialog(
        fragmentManager: FragmentManager,
        layoutInflater: LayoutInflater,
        dialogTitle: String? = null,
        dialogMessage: String? = null,
        datePickerTitle: String? = null,
        timePickerTitle: String? = null,
        timezone: String,
        minDate: Long? = null,
        maxDate: Long? = null,
        currentSelection: Long? = null,
        isSingleButton: Boolean = false,
        confirmButtonText: String? = null,
        listener: DateSelectionCallback
    ) {
        val binding = BottomSheetBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(binding.root.context)
        // Confirming needs a full date and time, so the buttons start disabled unless
        // currentSelection provides both.
        binding.primaryButton.isEnabled = false
        binding.singleBottomButton.isEnabled = false
        // Mutable holders captured by all listeners below: selectedDate is a Calendar in the zone,
        // selectedTime an hour/minute pair, and both stay null until set.
        val selectedDate = Ref.ObjectRef<Calendar>()
        val selectedTime = Ref.ObjectRef<Pair<Int, Int>>()

        // A current selection fills both holders and both labels at once, so confirming is
        // possible immediately.
        currentSelection?.let {
            val currentCalendar = Calendar.getInstance().apply {
                timeZone = AppConstants.toTimeZone(timezone)
                timeInMillis = it
            }
            val t = Pair(currentCalendar.get(Calendar.HOUR_OF_DAY), currentCalendar.get(Calendar.MINUTE))
            selectedTime.element = t
            binding.timePicker.text = formatTime(t.first, t.second, timezone, currentCalendar.timeInMillis)
            selectedDate.element = currentCalendar
            binding.datePicker.text = DateFormats.longDateFormat(timezone).format(currentCalendar.timeInMillis)
            binding.primaryButton.isEnabled = true
            binding.singleBottomButton.isEnabled = true
        }
        // Both confirm buttons share the same text, since only one of them is visible.
        confirmButtonText?.let {
            binding.primaryButton.text = it
            binding.singleBottomButton.text = it
        }

        binding.apply {
            // isSingleButton switches between the cancel/confirm pair and the lone bottom button.
            if (isSingleButton){
                primaryButton.visibility = View.GONE
                secondaryButton.visibility = View.GONE
                singleBottomButton.visibility = View.VISIBLE
            } else {
                primaryButton.visibility = View.VISIBLE
                secondaryButton.visibility = View.VISIBLE
                singleBottomButton.visibility = View.GONE
            }
            // Cancel closes the sheet without calling the listener.
            secondaryButton.setOnClickListener {
                dialog.dismiss()
            }
            // A null minDate counts as 0 and a null maxDate as Long.MAX_VALUE, so missing bounds
            // never reject a date.
            primaryButton.setOnClickListener {
                selectedDate.element?.let { date ->
                    if (date.timeInMillis < minDate?: 0) {
                        // Out of range: show the limit and move the selection one minute inside it
                        SnackbarHelper.showSnackbar(
                            it, App.instance.getString(R.string.xt_invalid_date_min,
                                DateFormats.dateTimeFormat(timezone).format(minDate)))
                        // Example: with minDate at 10:00 and a selection of 09:30, the snackbar
                        // appears, the selection becomes 10:01 in place and the labels refresh,
                        // but the sheet stays open until confirm is pressed again.
                        minDate?.let { d ->
                            selectedDate.element?.let { editableDate ->
                                editableDate.timeInMillis = d + 60 * 1000
                            }
                        } ?: return@setOnClickListener
                        // The Calendar was changed in place, so the hour, minute and labels are
                        // read again from it.
                        val newSelection = selectedDate.element ?: return@setOnClickListener
                        val t = Pair(newSelection.get(Calendar.HOUR_OF_DAY), newSelection.get(Calendar.MINUTE))
                        binding.timePicker.text = formatTime(t.first, t.second, timezone, newSelection.timeInMillis)
                        selectedTime.element = t
                        binding.datePicker.text = DateFormats.longDateFormat(timezone).format(newSelection.timeInMillis)
                    } else if (date.timeInMillis > maxDate?: Long.MAX_VALUE) {
                        SnackbarHelper.showSnackbar(it, App.instance.getString(R.string.xt_invalid_date_max,
                            DateFormats.dateTimeFormat(timezone).format(maxDate)))
                        // Mirrors the min branch, moving the selection to one minute before
                        // maxDate.
                        maxDate?.let { d ->
                            selectedDate.element?.let { editableDate ->
                                editableDate.timeInMillis = d - 60 * 1000
                            }
                        } ?: return@setOnClickListener
                        val newSelection = selectedDate.element ?: return@setOnClickListener
                        val t = Pair(newSelection.get(Calendar.HOUR_OF_DAY), newSelection.get(Calendar.MINUTE))
                        binding.timePicker.text = formatTime(t.first, t.second, timezone, newSelection.timeInMillis)
                        selectedTime.element = t
                        binding.datePicker.text = DateFormats.longDateFormat(timezone).format(newSelection.timeInMillis)
                    } else {
                        // Reports the Calendar's own zone id, which comes from
                        // AppConstants.toTimeZone rather than the raw timezone string.
                        listener.onDateSelected(date.timeInMillis, date.timeZone.id)
                        dialog.dismiss()
                    }
                }
            }
            // The single button reports the selection without the minDate and maxDate checks of
            // the primary button.
            singleBottomButton.setOnClickListener {
                selectedDate.element?.let {
                    listener.onDateSelected(it.timeInMillis, it.timeZone.id)
                    dialog.dismiss()
                }
            }
            // The action attached at the end of the title closes the sheet without reporting.
            title.attachAction(SnackbarPosition.END){
                dialog.dismiss()
            }
            dialogTitle?.let { binding.title.text = it}
            dialogMessage?.let {
                binding.message.text = it
                binding.message.visibility = View.VISIBLE
            }
            // Opens the date picker with Same, so its callback gets 00:00:00 of the chosen day,
            // and the stored time of day is applied afterwards.
            datePicker.setOnClickListener {
                it.hideKeyboard()
                showDatePicker(
                    fragmentManager,
                    datePickerTitle ?: App.instance.getString(R.string.select_date),
                    timezone = AppConstants.toTimeZone(timezone).id ,
                    minDate = minDate,
                    maxDate = maxDate,
                    currentSelection = selectedDate.element?.timeInMillis,
                    selectionType = ConversionType.Same,
                    object : DateSelectionCallback {
                        // Here timezone is the callback's parameter, which shadows the dialog's
                        // argument.
                        override fun onDateSelected(millis: Long, timezone: String) {
                            // A new Calendar replaces selectedDate; the buttons are enabled only
                            // if a time is already known.
                            Calendar.getInstance().apply {
                                this.timeZone = AppConstants.toTimeZone(timezone)
                                this.timeInMillis = millis
                                selectedTime.element?.let {
                                    this.set(Calendar.HOUR_OF_DAY, it.first)
                                    this.set(Calendar.MINUTE, it.second)
                                    binding.primaryButton.isEnabled = true
                                    binding.singleBottomButton.isEnabled = true
                                }
                                binding.datePicker.text = DateFormats.longDateFormat(timezone).format(this.timeInMillis)
                                 selectedTime.element?.let { t ->
                                    binding.timePicker.text = formatTime(t.first, t.second, timezone, this.timeInMillis)
                                }
                                selectedDate.element = this
                            }
                        }
                    }
                )
            }
            // Opens the time picker preset to the stored hour and minute, if any.
            timePicker.setOnClickListener {
                it.hideKeyboard()
                showTimePicker(
                    fragmentManager,
                    timePickerTitle ?: App.instance.getString(R.string.select_time),
                    selectedTime.element?.first,
                    selectedTime.element?.second,
                    object: TimeSelectionCallback {
                        override fun onTimeSelected(hour: Int, minute: Int) {
                            selectedTime.element = Pair(hour, minute)
                            // The time label is formatted on the day of currentSelection, or on
                            // today when that is null, not on the date chosen in the sheet.
                            binding.timePicker.text = formatTime(hour, minute, timezone, currentSelection)
                            // Without a chosen date only the time is kept, and the buttons stay
                            // disabled until the date callback applies it.
                            selectedDate.element?.let {
                                it.set(Calendar.HOUR_OF_DAY, hour)
                                it.set(Calendar.MINUTE, minute)
                                binding.primaryButton.isEnabled = true
                                binding.singleBottomButton.isEnabled = true
                            }
                        }
                    }
                )
            }
        }


        // The content is set only after every listener and label has been wired.
        dialog.setContentView(binding.root)
        App.instance.configureBottomSheet(dialog, false)
        dialog.show()
    }
}
