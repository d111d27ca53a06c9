/*
 * A TypefaceSpan that puts a given Typeface on the paint for both drawing and measuring. It fakes
 * any bold or italic that the old paint typeface had and the new one lacks.
 */
package meltebex.com.meltebex2_0.ui_xt

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class TypefaceSpan2(family: String?, private val newType: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyStyleFlags(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyleFlags(paint, newType)
    }

    companion object {

        // Fakes the bold/italic style of the old typeface that the new one lacks.
        private fun applyStyleFlags(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // Keeps the style bits set on the old typeface but not on the new one. With an old
            // BOLD_ITALIC and a new ITALIC, only BOLD is left, so only fake bold is applied.
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }
}
