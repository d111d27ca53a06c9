// Stand-in for the canhub image cropper (com.canhub.cropper), which is not served: the view type that
// holds the guideline setting and the crop result.
package com.canhub.cropper

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class Guidelines { OFF, ON_TOUCH, ON }

    /** The image the crop was asked for ([originalUri]) and the one it gives ([uriContent]), or the [error]. */
    open class CropResult internal constructor(
        val originalUri: Uri?,
        val uriContent: Uri?,
        val error: Exception?,
    ) {
        val isSuccessful: Boolean get() = error == null
    }
}
