/*
 * Builds the inspection details message from a nullable timestamp. The timestamp is formatted as a
 * long date, or replaced by the unknown string when null, and put into the message resource. The
 * text from two characters past the first colon to the end gets the bold font through a span
 * before it is set on the details message view.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.ui_xt.TypefaceSpan2
import kotlinx.coroutines.flow.FlowCollector

internal class DetailsMessageCollector(private val fragment: TrailerInspectionDetailsFragment) :
    FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        emitDetailsMessage(value)
    }

    private suspend fun emitDetailsMessage(timestamp: Long?) {
        // A null timestamp skips formatting and uses the unknown string instead.
        val dateString = timestamp?.let { DateFormats.longDateFormat(null).format(it) }
            ?: fragment.getString(R.string.unknown)

        // Example: for the text "Inspected: 5 May", indexOf(':') is 9, so the span runs from 11
        // and covers "5 May"; a text with no colon gives -1, so the span would start at 1.
        val message: SpannableString =
            SpannableString(fragment.getString(R.string.xt_inspection_details_message, dateString))
        // The font is loaded with the application context, not the fragment's.
        val font = ResourcesCompat.getFont(App.appContext, R.font.sora_bold)
        val typeface = Typeface.create(font, Typeface.NORMAL)
        // Bold everything after the "': " separator
        message.setSpan(
            TypefaceSpan2("", typeface),
            message.indexOf(':') + 2,
            message.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fragment.binding.inspectionDetailsMessage.text = message
    }
}
