// Stand-in for the canhub image cropper (com.canhub.cropper), which is not served: there is no crop screen,
// so the contract gives the image back uncropped. With a uri it answers at once without launching
// anything; without one it lets the user pick an image (ACTION_GET_CONTENT) and gives that back.
package com.canhub.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class CropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {

    /**
     * canhub gives no synchronous result here and opens its crop screen even with a uri.
     */
    override fun getSynchronousResult(context: Context, input: CropImageContractOptions): SynchronousResult<CropImageView.CropResult>? =
        input.uri?.let { SynchronousResult(CropImageView.CropResult(it, it, null)) }

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        val uri = intent?.data
        return if (resultCode == Activity.RESULT_OK && uri != null) CropImageView.CropResult(uri, uri, null)
        else CropImageView.CropResult(null, null, Exception("cropping has been cancelled by the user"))
    }
}
