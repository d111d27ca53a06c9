/*
 * Shows a live back-camera preview, tints a box by whether on-device text recognition finds text
 * in the preview, and on a button press saves a JPEG and reports its Uri only if text is found in
 * it. Setup starts in onAnimationFinished, which asks for the camera permission; once it is
 * granted, requestCameraProvider leads to bindCameraUseCases, which binds the preview, capture and
 * analysis use cases to the fragment. Preview frames then flow through analyzeCapturedImage into
 * recognizeText, and captures flow through capturePhoto into recognizeImageFile. The binding must
 * already be inflated before any of these callbacks run.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.documents

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.CameraCaptureLayoutBinding
import meltebex.com.meltebex2_0.helper.PdfBuilder
import meltebex.com.meltebex2_0.helper.PermissionHelper
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedBaseFragment
import logging.Logger
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraDocumentFragment : LoadsDetailsBookedBaseFragment() {

  private lateinit var cameraExecutor: ExecutorService

  private lateinit var binding: CameraCaptureLayoutBinding
  /**
   * Stays null until bindCameraUseCases runs, so a capture tap before then is ignored by
   * capturePhoto's guard.
   */
  private var imageCapture: ImageCapture? = null
  /**
   * Only newInstance sets this, so a fragment built any other way skips onDocumentScanned through
   * the safe call.
   */
  private var listener: Listener? = null

  companion object {

    fun newInstance(listener: Listener) = CameraDocumentFragment().apply {
      this.listener = listener
    }
  }

  interface Listener {

    fun onDocumentScanned(uri: Uri)
  }

  @SuppressLint("UnsafeOptInUsageError")
  private fun analyzeCapturedImage(imageProxy: ImageProxy) {

    // Recognition reads the bitmap currently shown in the preview view, not the ImageProxy's
    // buffer. The proxy is held only so it can be closed after recognition ends.
    val bitmap = binding.cameraView.bitmap
    if (bitmap != null) {

      val image = InputImage.fromBitmap(bitmap, 0)
      // Closing on completion covers both success and failure, so the analyzer is not left stalled
      // on an unclosed frame.
      recognizeText(image).addOnCompleteListener { closeImageProxy(imageProxy, it) }
    } else {
      // Release the frame so the analyzer keeps receiving new ones
      imageProxy.close()
    }
  }

  private fun closeImageProxy(imageProxy: ImageProxy, task: Task<Text>) {
    imageProxy.close()
  }

  /**
   * A new recognizer client is made for every call and closed when its task completes. The success
   * listener is scoped to the activity, so Play services drops it when the activity stops.
   */
  private fun recognizeText(image: InputImage): Task<Text> {
    val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    return recognizer.process(image)
      .addOnCompleteListener { recognizer.close() }
      .addOnSuccessListener(requireActivity()) { visionText ->
        if (visionText.textBlocks.isNotEmpty()) {
          Logger.instance.info("#DOCS #CAMERA #TextRecognition success")
          binding.cameraBox.setBackgroundColor(
            ContextCompat.getColor(
              binding.root.context,
              R.color.xt_green
            )
          )
        } else {
          Logger.instance.info("#DOCS #CAMERA #TextRecognition No text found")
          binding.cameraBox.setBackgroundColor(
            ContextCompat.getColor(
              binding.root.context,
              R.color.button_disabled_color
            )
          )
        }
      }
      .addOnFailureListener { e ->
        Logger.instance.error("#DOCS #CAMERA #TextRecognition analyzer error", e)
      }
  }

  /**
   * This checks the saved photo. Only when at least one text block is found does it leave the
   * screen and hand the Uri to the listener. Otherwise the user sees the blurry-picture message
   * and can retake. Every branch clears the loading state that capturePhoto set.
   */
  private fun recognizeImageFile(uri: Uri) {
    val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    try {
      // fromFilePath can throw IOException. The catch below clears loading and only logs, with no
      // message shown to the user.
      val image = InputImage.fromFilePath(App.instance, uri)

      recognizer.process(image)
        .addOnSuccessListener { visionText ->
          // Successfully recognized text
          if (visionText.textBlocks.isNotEmpty()) {
            Logger.instance.info(" #TextRecognition success")
            setLoading(false)
            handleBackPress()
            listener?.onDocumentScanned(uri)
          } else {
            setLoading(false)
            Logger.instance.info("#TextRecognition No text found")
            SnackbarHelper.showMessage(
              binding.root,
              App.instance.getString(R.string.xt_blurry_pic)
            )
          }
        }
        .addOnFailureListener { e ->
          // Failed to recognize text, handle the error
          showFileScanError(e)
        }

    } catch (e: IOException) {
      setLoading(false)
      Logger.instance.info("#DOCS #CAMERA #TextRecognition setup error : $e")
    }
  }

  private fun showFileScanError(e: Exception) {
    setLoading(false)
    Logger.instance.info("#DOCS #CAMERA #TextRecognition failure")
    SnackbarHelper.showError(
      binding.root, App.instance.getString(R.string.generic_error_retry)
    )
  }

  private fun requestCameraProvider() {

    // getInstance is asynchronous. Because the listener runs on the main executor,
    // bindCameraUseCases runs on the main thread once the future is done, so get() there returns
    // without blocking.
    val cameraProviderFuture = ProcessCameraProvider.getInstance(binding.root.context)

    cameraProviderFuture.addListener(
      { bindCameraUseCases(cameraProviderFuture) },
      ContextCompat.getMainExecutor(binding.root.context)
    )
  }

  private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {

    val cameraProvider = cameraProviderFuture.get()

    // Preview
    val preview = Preview.Builder()
      .build().also {
        it.setSurfaceProvider(binding.cameraView.surfaceProvider)
      }

    // ImageCapture
    imageCapture = ImageCapture.Builder().build()

    // Analysis runs on the main executor, so the recognition callbacks that tint cameraBox also
    // run on the UI thread.
    val imageAnalysis = ImageAnalysis.Builder().build()
    imageAnalysis.setAnalyzer(
      ContextCompat.getMainExecutor(binding.root.context)
    ) { analyzeCapturedImage(it) }

    // Use the default back camera
    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // The provider is shared across the process. unbindAll clears earlier bindings so binding the
    // same use cases again does not fail. Binding to this fragment ties the camera to its
    // lifecycle. A failure here is only logged.
    try {
      // Unbind use cases before rebinding
      cameraProvider.unbindAll()

      // Bind use cases to camera
      cameraProvider.bindToLifecycle(
        this, cameraSelector, preview, imageCapture, imageAnalysis
      )

    } catch (exc: Exception) {
      Logger.instance.error("#DOCS #CAMERA Use case binding failed", exc)
    }
  }

  private fun capturePhoto() {
    // The local copy gives a non-null snapshot of the field for the rest of the method.
    val imageCapture = imageCapture ?: return

    setLoading(true)

    // Create timestamped output file
    val photoFile = File(
      PdfBuilder.getBuilderDirectory(),
      "document_scan_${System.currentTimeMillis()}.jpg"
    )

    // Create output options object
    val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

    // Setup image capture listener
    imageCapture.takePicture(
      outputOptions,
      ContextCompat.getMainExecutor(binding.root.context),
      object : ImageCapture.OnImageSavedCallback {
        override fun onError(exc: ImageCaptureException) {
          Logger.instance.error("#DOCS #CAMERA Photo capture failed: ${exc.message}", exc)
          setLoading(false)
          SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
        }

        // The Uri is built from photoFile rather than from output. Loading stays on until
        // recognizeImageFile reaches an outcome.
        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
          val savedUri = Uri.fromFile(photoFile)
          Logger.instance.info("#DOCS #CAMERA Photo capture succeeded: $savedUri")

          recognizeImageFile(savedUri)
        }
      }
    )
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = CameraCaptureLayoutBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // cameraExecutor is created only in onAnimationFinished, so it is shut down only if that
    // callback already ran.
    if (::cameraExecutor.isInitialized) cameraExecutor.shutdown()
    super.onDestroyView()
  }

  /**
   * Camera setup waits until this callback runs. The capture button is wired before permission and
   * binding, so taps made that early do nothing until imageCapture exists.
   */
  override fun onAnimationFinished() {

    // Set up the executor
    cameraExecutor = Executors.newSingleThreadExecutor()

    binding.captureButton.setOnClickListener { capturePhoto() }

    // Without an activity there is no fragment manager to request permission through, so the
    // screen closes at once.
    val manager = activity?.supportFragmentManager
    if (manager != null) {

      PermissionHelper.from(manager).requestPermission(
        Manifest.permission.CAMERA, object : PermissionHelper.PermissionCallback {

          @SuppressLint("MissingPermission")
          override fun onResult(permissionsResult: PermissionHelper.PermissionResult) {

            when {

              // All requested permissions must be granted. Any refusal closes the screen instead
              // of binding the camera.
              permissionsResult.allGranted() -> {
                requestCameraProvider()
              }

              else -> {
                Logger.instance.info("#DOCS camera permission not granted, closing camera")
                handleBackPress()
              }
            }
          }
        })

    } else {
      Logger.instance.info("#DOCS failed to get activity for camera fragment")
      handleBackPress()
    }
  }
}
