// Stand-in for the canhub image cropper (com.canhub.cropper), which is not served: the options of one crop.
// They are kept but change nothing, because the stand-in contract gives the image back uncropped.
package com.canhub.cropper

import android.graphics.Bitmap
import android.net.Uri

class CropImageContractOptions(val uri: Uri?) {
    private var guidelines = CropImageView.Guidelines.ON_TOUCH
    private var outputCompressFormat = Bitmap.CompressFormat.JPEG
    private var activityTitle: CharSequence = ""

    fun setGuidelines(guidelines: CropImageView.Guidelines): CropImageContractOptions = apply { this.guidelines = guidelines }

    fun setOutputCompressFormat(format: Bitmap.CompressFormat): CropImageContractOptions = apply { outputCompressFormat = format }

    fun setActivityTitle(title: CharSequence): CropImageContractOptions = apply { activityTitle = title }
}

fun options(uri: Uri? = null, builder: CropImageContractOptions.() -> Unit = {}): CropImageContractOptions =
    CropImageContractOptions(uri).apply(builder)
