/*
 * Captures or imports one trailer inspection photo per trailer side and hands the results to the
 * shared inspection view model. After the entry animation it reads optional retake params, asks
 * for camera permission, then binds a CameraX preview and capture to its lifecycle and starts
 * collecting pictureVM's UI state. The shutter button and the gallery picker both feed a Uri into
 * pictureVM.pictureTaken. The view model's state then drives the side indicators, the loading
 * shutter and, once finished, the handoff to trailerInspectionVM. Flash mode lives in pictureVM
 * and is mirrored onto imageCapture.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.takepicture

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.TrailerInspectionPictureBinding
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import meltebex.com.meltebex2_0.helper.PermissionHelper
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate.TrailerInspectionCreateFragment
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import timber.log.Timber

class TrailerInspectionPictureFragment : TrailerInspectionCreateFragment() {
    companion object {
        private const val PARAMS_KEY = "listener"
        /**
         * The Params are stored under PARAMS_KEY and read back in onAnimationFinished; the default
         * Params carry a null retake.
         */
        fun newInstance(params: Params = Params()) = TrailerInspectionPictureFragment().also {
            it.arguments = bundleOf(PARAMS_KEY to params)
        }
    }

    @Parcelize
    data class Params(val retake: TrailerSide? = null) : Parcelable

    private val pictureVM: TrailerInspectionPictureViewModel by viewModels()

    private lateinit var binding: TrailerInspectionPictureBinding

    /**
     * Stays null until startCamera's provider listener runs, so takePicture returns early and the
     * flash button's safe calls do nothing before then.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Callback from the intent (the user selects an image or anything else) for import image use case
     */
    private val importImagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onImagesPicked(result) }

    /**
     * Builds the Uri list from the single data Uri first, then adds clipData items not already
     * present by string comparison. For example, data X with clipData [X, Y] gives [X, Y]. Only
     * the first Uri is used, flagged with true as an import. With no result, such as a cancelled
     * picker, resetState undoes the loading started by the gallery button.
     */
    private fun onImagesPicked(activityResult: ActivityResult) {
        val imageUris = ArrayList<Uri>().apply {
            activityResult.data?.data?.let { add(it) }
            activityResult.data?.clipData?.let {
                for (i in 0 until it.itemCount) {
                    val uri = it.getItemAt(i).uri
                    if (this.none { existing -> existing.toString() == uri.toString() }) {
                        add(uri)
                    }
                }
            }
        }

        imageUris.firstOrNull()?.let {
            pictureVM.pictureTaken(it, true)
        } ?: pictureVM.resetState()
    }


    /**
     * Image capturing use case
     */
    private lateinit var cameraExecutor: ExecutorService


    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            SnackbarHelper.hide(it)
            handleBackPress()
        }
        binding.captureButton.setOnClickListener {
            SnackbarHelper.hide(it)
            takePicture()
        }
        binding.bottomLeftButton.setOnClickListener {
            SnackbarHelper.hide(it)
            // Loading starts before the picker opens so the shutter overlay shows; onImagesPicked
            // ends it either way.
            pictureVM.startLoading()
            val photoPickerIntent = Intent()
            photoPickerIntent.action = Intent.ACTION_GET_CONTENT
            photoPickerIntent.type = "image/*"
            photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
            // Multiple selection is off, so a single pick normally arrives in data rather than
            // clipData.
            photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            importImagesLauncher.launch(photoPickerIntent)
        }

        binding.bottomRightButton.setOnClickListener {
            // Flash cycles Auto to On to Off and back to Auto; each branch updates the view model
            // value, the button icon and the live capture use case together.
            when (pictureVM.flashValue) {
                TrailerInspectionPictureViewModel.FlashMode.FlashAuto -> {
                    pictureVM.setFlashValue(TrailerInspectionPictureViewModel.FlashMode.FlashOn)
                    binding.bottomRightButton.setImageResource(R.drawable.xt_ic_flash_on)
                    imageCapture?.flashMode = ImageCapture.FLASH_MODE_ON
                }
                TrailerInspectionPictureViewModel.FlashMode.FlashOn -> {
                    pictureVM.setFlashValue(TrailerInspectionPictureViewModel.FlashMode.FlashOff)
                    binding.bottomRightButton.setImageResource(R.drawable.xt_ic_flash_off)
                    imageCapture?.flashMode = ImageCapture.FLASH_MODE_OFF
                }
                TrailerInspectionPictureViewModel.FlashMode.FlashOff -> {
                    pictureVM.setFlashValue(TrailerInspectionPictureViewModel.FlashMode.FlashAuto)
                    binding.bottomRightButton.setImageResource(R.drawable.xt_ic_flash_auto)
                    imageCapture?.flashMode = ImageCapture.FLASH_MODE_AUTO
                }
            }

        }
    }

    /**
     * The provider future completes asynchronously; its listener runs on the main executor, so
     * view and binding calls inside it happen on the UI thread.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(binding.root.context)

        cameraProviderFuture.addListener({
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.cameraView.surfaceProvider)

            imageCapture = ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_AUTO).build()

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                // Unbinding first clears any use cases already bound to the provider so the new
                // preview and capture can be bound to this fragment's lifecycle.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )
            } catch (exc: Exception) {
                Timber.e("#DOCS #CAMERA Use case binding failed", exc)
            }
            // The capture button is enabled only once this listener has run and imageCapture
            // exists.
            binding.captureButton.isEnabled = true
        }, ContextCompat.getMainExecutor(binding.root.context))
    }

    /**
     * Collection runs only while the fragment is at least STARTED and restarts on each return to
     * that state; each collector maps one field and uses distinctUntilChanged, so it reacts only
     * when that field changes.
     */
    private fun subscribeToViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    pictureVM.uiStateFlow.map { it.isLoading }.distinctUntilChanged().collect {
                        showProgress(it)
                        binding.cameraShutter.visibility =
                            if (it) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    pictureVM.uiStateFlow.map { it.currentPage }.distinctUntilChanged().collect {
                        // The current side's indicator gets the oval drawable and the other three
                        // get the circle.
                        binding.backIndicator.setImageResource(if (it == TrailerSide.BACK) R.drawable.xt_ic_pager_oval else R.drawable.xt_ic_pager_circle)
                        binding.driverIndicator.setImageResource(if (it == TrailerSide.DRIVER_SIDE) R.drawable.xt_ic_pager_oval else R.drawable.xt_ic_pager_circle)
                        binding.frontIndicator.setImageResource(if (it == TrailerSide.FRONT) R.drawable.xt_ic_pager_oval else R.drawable.xt_ic_pager_circle)
                        binding.passengerIndicator.setImageResource(if (it == TrailerSide.PASSENGER_SIDE) R.drawable.xt_ic_pager_oval else R.drawable.xt_ic_pager_circle)
                        binding.title.text = it.title.resolve(binding.root.context)
                        binding.instructionText.text = it.description.resolve(binding.root.context)
                    }
                }
                launch {
                    // On finish this fragment backs out first, then forwards the images; items are
                    // pairs of side and image.
                    pictureVM.uiStateFlow.map { it.isFinished }.distinctUntilChanged().collect {
                        if (it) {
                            handleBackPress()
                            val images = pictureVM.trailerImageList
                            // More than one image is treated as a full run, and first() on each
                            // side requires an entry for all four sides, or it throws
                            // NoSuchElementException. A single image, as in a retake, updates just
                            // its own side.
                            if (images.size > 1) {
                                trailerInspectionVM.addPictureReview(
                                    images.first { item -> item.first == TrailerSide.BACK }.second,
                                    images.first { item -> item.first == TrailerSide.DRIVER_SIDE }.second,
                                    images.first { item -> item.first == TrailerSide.FRONT }.second,
                                    images.first { item -> item.first == TrailerSide.PASSENGER_SIDE }.second,
                                )
                            } else {
                                trailerInspectionVM.updatePicture(images.first().first, images.first().second)
                            }
                        }
                    }
                }

            }
        }
    }


    private fun takePicture() {
        // The local copy shadows the nullable field so the callback below uses a non-null
        // instance.
        val imageCapture = imageCapture ?: return
        pictureVM.startLoading()

        // Create output file to hold the image
        val photoFile = File(
            TrailerInspectionManager.getTrailerPicturesDirectory(),
            TrailerInspectionManager.createInspectionImageName(
                pictureVM.currentState.currentPage,
                "jpg"
            )
        )

        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(photoFile)
            .build()

        // Setup image capture listener which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(binding.root.context),
            object : ImageCapture.OnImageSavedCallback {
                // On failure the loading state is cleared and a retry snackbar is shown; no Uri
                // reaches the view model.
                override fun onError(exc: ImageCaptureException) {
                    Timber.e("#DOCS #CAMERA Photo capture failed: ${exc.message}", exc)
                    pictureVM.resetState()
                    SnackbarHelper.show(
                        binding.root,
                        getString(R.string.generic_error_retry)
                    )
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // The Uri is built from the target file rather than from output, and is passed
                    // without the import flag.
                    val savedUri = Uri.fromFile(photoFile)
                    val msg = "#DOCS #CAMERA Photo capture succeeded: $savedUri"
                    Timber.d(msg)
                    pictureVM.pictureTaken(savedUri)
                }
            })
    }

    override fun onDestroyView() {
        // cameraExecutor is created only in onAnimationFinished, so the guard covers views
        // destroyed before the animation finished.
        if (::cameraExecutor.isInitialized) cameraExecutor.shutdown()
        super.onDestroyView()
    }

    /**
     * Startup runs in this order: apply the retake params, wire the buttons, create the executor,
     * get a PermissionHelper from the activity, then request CAMERA. Camera binding and state
     * collection start only after the permission is granted. A missing activity or a denied
     * permission closes the screen.
     */
    override fun onAnimationFinished() {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(PARAMS_KEY, Params::class.java)
            } else {
                bundle.getParcelable<Parcelable>(PARAMS_KEY) as? Params
            }
        }?.let { params ->
            pictureVM.retake(params.retake)
            setupClickListeners()
            cameraExecutor = Executors.newSingleThreadExecutor()
            // Without an activity there is no fragment manager for the permission helper, so the
            // screen backs out and the method returns.
            val pHelper = activity?.supportFragmentManager?.let { PermissionHelper.getOrCreate(it) }
                ?: kotlin.run {
                    Timber.d("#TRAILER PICTURE failed to get activity for camera fragment")
                    handleBackPress()
                    return
                }
            pHelper.requestPermission(Manifest.permission.CAMERA,
                object : PermissionHelper.PermissionCallback {
                    @SuppressLint("MissingPermission")
                    override fun onResult(permissionsResult: PermissionHelper.PermissionResult) {
                        if (permissionsResult.allGranted()) {
                            startCamera()
                            subscribeToViewModel()
                        } else {
                            Timber.d("#TRAILER PICTURE camera permission not granted, closing camera")
                            handleBackPress()
                        }
                    }
                })

            // Returning here keeps the success path from falling through to the fallback below.
            return
        }

        // Reached when arguments are missing or do not hold Params.
        Timber.d("#TRAILER PICTURE failed to get activity for camera fragment")
        handleBackPress()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, state: Bundle?
    ): View {
        // binding is lateinit and is assigned only here, and the rest of the fragment reads it
        // from here on.
        binding = TrailerInspectionPictureBinding.inflate(inflater, container, false)
        return binding.root
    }
}
