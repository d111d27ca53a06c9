/*
 * A fragment for building a multi-page PDF from scanned or imported images, shown as a
 * horizontally snapping carousel of page previews. The page list lives in PdfBuilder's observable
 * document list. This fragment observes it to refill the adapter, and every add, replace, remove
 * or crop action changes PdfBuilder instead of the adapter, so the observer drives each re-render.
 * Picker and crop results arrive in separate launcher callbacks, so the target page index is
 * stored in a field before each launch. Confirming gets a location, renders the PDF off the main
 * thread, and hands the file and location to the DocumentListener passed to newInstance.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.documents

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.databinding.AddPageBindingBase
import meltebex.com.meltebex2_0.databinding.PdfBuilderBinding
import meltebex.com.meltebex2_0.databinding.PdfPageItemBinding
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.LocationManager
import meltebex.com.meltebex2_0.helper.PdfBuilder
import meltebex.com.meltebex2_0.helper.PdfBuilder.PDFBuilderPage
import meltebex.com.meltebex2_0.helper.SnackbarHelper.AppChooserListener
import meltebex.com.meltebex2_0.helper.SnackbarHelper.Duration
import meltebex.com.meltebex2_0.helper.SnackbarHelper.SnackbarPosition
import meltebex.com.meltebex2_0.helper.SnackbarHelper.attachClick
import meltebex.com.meltebex2_0.helper.SnackbarHelper.debounceClick
import meltebex.com.meltebex2_0.helper.SnackbarHelper.dpToPx
import meltebex.com.meltebex2_0.helper.SnackbarHelper.showAppChooser
import meltebex.com.meltebex2_0.helper.SnackbarHelper.showSnackbar
import meltebex.com.meltebex2_0.ui.BaseFragment
import java.io.File
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.dialog.ConfirmDialog

class LoadsDetailsBookedDocumentsPdfBuilderFragment: BaseFragment() {
    companion object {
        /**
         * The listener is assigned straight onto the instance, not through an arguments bundle.
         * onCreateView backs out when it is null.
         */
        fun newInstance(listener: DocumentListener): LoadsDetailsBookedDocumentsPdfBuilderFragment
        {
            val out = LoadsDetailsBookedDocumentsPdfBuilderFragment()
            out.listener = listener
            return out
        }
    }

    private lateinit var binding: PdfBuilderBinding
    private var listener: DocumentListener? = null

    /**
     * Only docType is exposed. It sets the screen title in onCreateView and picks the output type
     * in createPdf.
     */
    abstract class DocumentListener(private val docType: DocumentType, private val load: Load)
    {
        abstract fun onDocumentReady(file: File, location: Location?)

        fun getDocType() = docType
    }

    // Moves at most one page per fling
    private var snapHelper: LinearSnapHelper = object : LinearSnapHelper() {
        override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
        ): Int {
            // With no view to snap to, the fling is left unsnapped.
            val centerView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
            var position = -1
            val centerPosition = layoutManager.getPosition(centerView)
            // Negative velocity steps back one page and zero or positive steps forward. With
            // center 3, velocityX -500 gives 2 and velocityX 200 gives 4. The vertical check runs
            // second, so it wins if both axes can scroll.
            if (layoutManager.canScrollHorizontally()) {
                position = if (velocityX < 0) {
                    centerPosition - 1
                } else {
                    centerPosition + 1
                }
            }
            if (layoutManager.canScrollVertically()) {
                position = if (velocityY < 0) {
                    centerPosition - 1
                } else {
                    centerPosition + 1
                }
            }
            // Clamps to the list bounds. Flinging back from position 0 gives -1 and becomes 0.
            // Flinging past the last item stays at itemCount - 1, which is the add-page button.
            return min(layoutManager.itemCount - 1, max(position, 0))
        }
    }

    /**
     * The item list holds every page plus one trailing duplicate of the last page. getItemViewType
     * turns that extra entry into the add-page button.
     */
    inner class PdfAdapter: RecyclerView.Adapter<PdfAdapter.PageHolder>() {
        inner class PageHolder(view: View): RecyclerView.ViewHolder(view)

        private val items =ArrayList<PDFBuilderPage>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            /**
             * Type 0 inflates a page preview and any other type inflates the add-page layout.
             */
            if(viewType == 0)
            {
                val b = PdfPageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PageHolder(b.root)
            }
            else
            {
                val b = AddPageBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
                return PageHolder(b.root)
            }
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val type = getItemViewType(position)
            if(type == 0)
            {
                // getBinding yields null when the root has no data binding attached, and the item
                // is then left unbound.
                val binding: PdfPageItemBinding? = DataBindingUtil.getBinding(holder.itemView)
                binding?.apply {
                    // Page numbers shown to the user are 1-based.
                    pageNumberText.text = getString(R.string.xt_page_formatted, (position+1).toString())

                    val page = items[position]
                    pdfView.setImageURI(Uri.fromFile(page.file))

                    // Half of the screen width minus 250dp, which centers a 250dp span. On a
                    // 1080px screen at density 3, 250dp is 750px, giving (1080 - 750) / 2 = 165px.
                    val edgeMargin = (App.instance.resources.displayMetrics.widthPixels - dpToPx(250)) / 2

                    val layoutParams = root.layoutParams as? RecyclerView.LayoutParams
                    if (layoutParams != null)
                    {
                        // Holders are recycled, so every other position resets the margin to 0.
                        // Without this, a margin left over from position 0 would show up on a
                        // later page.
                        layoutParams.marginStart = if(position == 0) edgeMargin else 0

                        root.layoutParams = layoutParams
                    }
                }
            }
            else
            {
                val binding: AddPageBindingBase? = DataBindingUtil.getBinding(holder.itemView)
                binding?.apply {
                    val layoutParams = root.layoutParams as? RecyclerView.LayoutParams
                    if (layoutParams != null)
                    {
                        layoutParams.marginEnd = dpToPx(50)

                        root.layoutParams = layoutParams
                    }

                    // No replace index is passed, so pages picked from here are appended.
                    addPageButton.setOnClickListener(::onAddPageClick)
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Only the final position is the add-page item. For items [A, B, B], positions 0 and 1
            // are type 0 and position 2 is type 1.
            if(position == items.size - 1) return 1
            return 0
        }

        override fun getItemCount() = items.size

        @SuppressLint("NotifyDataSetChanged")
        fun setPdfs(pdfs: ArrayList<PDFBuilderPage>)
        {
            // pdfs must be non-empty, or pdfs[pdfs.size - 1] throws. The observer in
            // onAnimationFinished returns before calling this on an empty list. Two pages produce
            // three items.
            items.clear()
            items.addAll(pdfs)
            // Extra trailing item is shown as the add-page button
            items.add(pdfs[pdfs.size - 1])

            notifyDataSetChanged()
        }

        private fun onAddPageClick(v: View)
        {
            listener?.let {
                showAddDocumentSheet(listener = it)
            }
        }
    }

    /**
     * A replaceIndex of -1 appends the new pages. Any index of 0 or more replaces that page via
     * PdfBuilder.replaceDocument. The sheet offers a camera scan and an image import.
     */
    private fun showAddDocumentSheet(replaceIndex: Int = -1, listener: DocumentListener)
    {
        val choosers = ArrayList<AppChooserListener>().apply {
            add(AppChooserListener(getString(R.string.xt_scan_document), null, R.drawable.xt_ic_scan_document, true, object: AppChooserListener.AppChosenListener {
                override fun onAppChosen(view: View, dialog: BottomSheetDialog) {
                    dialog.dismiss()

                    forwardFragment(CameraDocumentFragment.newInstance(object: CameraDocumentFragment.Listener {
                        override fun onDocumentScanned(uri: Uri) {
                            if(uri == null) return

                            // Import runs on the computation scheduler with the loading indicator
                            // shown, and the result is applied on the main thread. replaceIndex is
                            // captured from this call, so the scan needs no field.
                            compositeDisposable.add(PdfBuilder.importPages(listOf(uri))
                                    .subscribeOn( Schedulers.computation())
                                    .observeOn( AndroidSchedulers.mainThread())
                                    .doOnSubscribe {
                                        setLoading(true)
                                    }
                                    .doFinally {
                                        setLoading(false)
                                    }
                                    .subscribe({ docs ->
                                                   if(replaceIndex < 0) PdfBuilder.addDocuments(docs)
                                                   else PdfBuilder.replaceDocument(replaceIndex, docs)
                                               },
                                               {
                                                   Timber.e("#DOCS failed to generate pdf builder pages $uri",it)
                                                   showSnackbar(binding.root, getString(R.string.generic_error_retry))
                                               }))
                        }
                    }), false)
                }
            }))
            add(AppChooserListener(getString(R.string.xt_import_images_files), null, R.drawable.xt_ic_import_file, true, object: AppChooserListener.AppChosenListener {
                override fun onAppChosen(view: View, dialog: BottomSheetDialog) {
                    dialog.dismiss()

                    val intent = Intent()
                    intent.action = Intent.ACTION_GET_CONTENT
                    intent.type = "image/*"
                    // Restricts the picker to images and allows several to be selected at once.
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

                    // The picker result arrives in importImagesLauncher's callback, which can't
                    // see replaceIndex, so it is handed over through this field.
                    importImagesIndex = replaceIndex
                    importImagesLauncher.launch(intent)
                }
            }))
        }

        showAppChooser(binding.root, choosers, getString(R.string.xt_upload))
    }

    private var importImagesIndex = -1
    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API needs. The result code isn't checked, so a cancelled pick reaches
     * importPages with an empty list.
     */
    private val importImagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uris = ArrayList<Uri>()
        val singleUri = result.data?.data

        if(singleUri != null) uris.add(singleUri)

        val clipData = result.data?.clipData
        // URIs from the single data field and from clipData are merged, skipping any string match
        // already present. data X with clip [X, Y] gives [X, Y].
        if(clipData != null)
        {
            for(i in 0 until clipData.itemCount)
            {
                val uri = clipData.getItemAt(i).uri
                if(uris.any { it.toString() == uri.toString() }) continue

                uris.add(uri)
            }
        }

        compositeDisposable.add(PdfBuilder.importPages(uris)
                .subscribeOn( Schedulers.computation())
                .observeOn( AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    setLoading(true)
                }
                .doFinally {
                    setLoading(false)
                }
                .subscribe({
                               if(importImagesIndex < 0) PdfBuilder.addDocuments(it)
                               else PdfBuilder.replaceDocument(importImagesIndex, it)
                           },
                           {
                               showSnackbar(binding.root, "Unable to add files")
                           }))
    }

    private fun onTitleClick(v: View)
    {
        handleBackPress()
    }

    /**
     * debounceClick runs first, then the location permission check. Its callback supplies a
     * location, which may be null, and only then is the PDF rendered.
     */
    private fun onConfirmClick(listener: DocumentListener, v: View)
    {
        debounceClick(v)
        LocationManager.checkLocationPermissions(binding.root.context as AppCompatActivity, null) { loc: Location?, _: Boolean, _: Boolean ->
            compositeDisposable.add(PdfBuilder.createPdf(listener.getDocType())
                    .subscribeOn( Schedulers.computation())
                    .observeOn( AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        setLoading(true)
                    }
                    .doFinally {
                        setLoading(false)
                    }
                    .subscribe({ pdf ->
                                   if(pdf.length() < 10 * 1024 * 1024)
                                   {
                                       // The screen is left before the listener receives the file
                                       // and location.
                                       handleBackPress()
                                       listener.onDocumentReady(pdf,
                                                                loc)
                                   }
                                   else
                                   {
                                       Timber.d("#DOCS too big size: ${(pdf.length() / 1024)}kbs")
                                       pdf.delete()
                                       showSnackbar(binding.root,
                                                    getString(R.string.xt_image_too_big),
                                                    Duration.SixSeconds)
                                   }
                               },
                               {
                                   showSnackbar(binding.root, "Unable to add files")
                               }))
        }
    }

    /**
     * Passes the page index, so the sheet's result replaces this page instead of appending.
     */
    private fun onRedoClick(index: Int, view: View)
    {
        listener?.let {
            showAddDocumentSheet(index, it)
        }
    }

    private fun onDeleteClick(index: Int, v: View)
    {
        ConfirmDialog.Builder()
                .setTitle(getString(R.string.xt_delete_page_question))
                .setMessage(getString(R.string.xt_delete_page_message))
                .setSingleButton(false)
                .setConfirmButton(getString(R.string.xt_im_sure))
                .setDismissButton(getString(R.string.xt_nevermind))
                .setListener(object: ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm(message: String?) {
                        // Removes the page only after confirmation. The observer then refreshes
                        // the carousel, and it leaves the screen if no pages remain.
                        PdfBuilder.removeDocument(index)
                    }

                    override fun onDismiss() {

                    }
                }).build().show(parentFragmentManager, null)
    }

    private var cropImageIndex: Int = -1
    /**
     * The result is ignored when the fragment has no view, since the loading state and snackbar
     * work on views. A successful crop is re-imported and replaces the page at cropImageIndex.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        if(view == null) return@registerForActivityResult

        if(result.isSuccessful)
        {
            val uri = result.uriContent ?: return@registerForActivityResult

            compositeDisposable.add(PdfBuilder.importPages(listOf(uri))
                           .subscribeOn( Schedulers.computation())
                           .observeOn( AndroidSchedulers.mainThread())
                           .doOnSubscribe {
                               setLoading(true)
                           }
                           .doFinally {
                               setLoading(false)
                           }
                           .subscribe({
                                          PdfBuilder.replaceDocument(cropImageIndex, it)
                                      },
                                      {
                                          showSnackbar(binding.root, "Unable to add files")
                                      }))

        }
        else
        {
            // A failed or cancelled crop is only logged and leaves the page unchanged.
            Timber.e(result.error)
        }
    }

    private fun launchCrop(index: Int)
    {
        // An index that PdfBuilder has no document for launches nothing.
        val document = PdfBuilder.getDocument(index) ?: return

        cropImageIndex = index

        val uri = Uri.fromFile(document.file)

        // The crop starts from the page's stored file and writes a PNG, with the guidelines turned
        // off.
        cropImageLauncher.launch(options(uri) {
            setGuidelines(CropImageView.Guidelines.OFF)
            setOutputCompressFormat(Bitmap.CompressFormat.PNG)
            setActivityTitle(getString(R.string.crop_image_activity_title))
        })
    }

    private fun onCropClick(index: Int, view: View)
    {
        launchCrop(index)
    }

    /**
     * The redo, delete and crop buttons belong to the fragment layout, not to each item. Rebinding
     * them captures the index that later clicks act on.
     */
    private fun bindPageButtons(position: Int)
    {
        binding.redoPage.setOnClickListener { onRedoClick(position, it) }
        binding.deletePdfPage.setOnClickListener { onDeleteClick(position, it) }
        binding.cropPage.setOnClickListener { onCropClick(position, it) }
    }

    private fun setupPdfRecycler() {
        val adapter = PdfAdapter()
        binding.pdfRecycler.adapter = adapter

        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so any
        // existing listener is cleared first.
        binding.pdfRecycler.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.pdfRecycler)

        // Assumes the layout already set a LinearLayoutManager on pdfRecycler, or the cast throws.
        val layoutManager =  binding.pdfRecycler.layoutManager as LinearLayoutManager

        binding.pdfRecycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                if(newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    // The buttons are rebound to the snapped item once scrolling stops.
                    val snapView = snapHelper.findSnapView(layoutManager)
                    // Falls back to the first visible item when no view is found to snap to.
                    val position = if (snapView != null) layoutManager.getPosition(snapView) else layoutManager.findFirstVisibleItemPosition()
                    Timber.e("#pdfBuilder $position")
                    bindPageButtons(position)

                    // Action buttons stay hidden while the add-page row is the snapped item,
                    // since it has no page to act on. They are hidden during any scroll.
                    if(position != layoutManager.itemCount -1)
                        binding.actionButtonsContainer.visibility = View.VISIBLE
                }
                else
                {
                    binding.actionButtonsContainer.visibility = View.INVISIBLE
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PdfBuilderBinding.inflate(inflater, container, false)

        binding.title.visibility = View.VISIBLE
        // The title comes from the listener's document type and stays empty without a listener.
        binding.title.text = listener?.getDocType()?.title

        if(listener == null)
        {
            showSnackbar(binding.root, getString(R.string.generic_error_retry))
            handleBackPress()
        }

        return binding.root
    }

    override fun onAnimationFinished() {
        // All wiring waits until the transition animation ends and only happens when a listener is
        // present.
        listener?.let { listener ->
            attachClick(binding.title, SnackbarPosition.START, ::onTitleClick)
            setupPdfRecycler()

            bindPageButtons(0)

            // Clearing earlier observers first keeps repeated calls from stacking duplicate
            // observers on the same lifecycle.
            PdfBuilder.getDocuments().removeObservers(viewLifecycleOwner)
            PdfBuilder.getDocuments().observe(viewLifecycleOwner) { pdfUrls ->
                if(pdfUrls.size == 0)
                {
                    handleBackPress()
                    return@observe
                }

                (binding.pdfRecycler.adapter as PdfAdapter).setPdfs(pdfUrls)
                binding.confirmButton.isEnabled = pdfUrls.isNotEmpty()
            }

            binding.confirmButton.setOnClickListener { onConfirmClick(listener, it) }
        }
    }
}
