/*
 * Shows one stored load document: once the entry animation ends, it reads a ViewableDocument from
 * the arguments, renders its PDF pages to bitmaps and shows them in a paged RecyclerView. Tapping
 * the title opens the file in another app, and the title's end drawable opens a sheet to share,
 * download or delete it. Downloads take one of two paths by API level: from Q up, saveDocument
 * writes through MediaStore; below Q, saveToDevice copies the file once WRITE_EXTERNAL_STORAGE is
 * granted. Both paths end in onFileSaved, which shows a banner that onDestroyView dismisses.
 * Deletion either drops a queued offline entry or deletes the document remotely, and both then
 * notify the listener and go back.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.documents

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.DocumentItemBindingBase
import meltebex.com.meltebex2_0.databinding.LoadsDetailsBookedDocumentsViewerBinding
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.DownloadedDocumentStore
import meltebex.com.meltebex2_0.helper.FileHelper
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.helper.OfflineDocumentQueue
import meltebex.com.meltebex2_0.helper.PermissionHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui.HomeActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URLConnection
import java.util.concurrent.atomic.AtomicReference
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.dialog.ConfirmDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.databinding.DataBindingUtil

class DocumentViewerFragment : BaseFragment() {

    companion object {

        private val INSTANCE = AtomicReference<DocumentViewerFragment?>(null)

        /**
         * The document goes into the arguments bundle under "document", which onAnimationFinished
         * reads back. The listener is stored only in a plain field, so every call through it uses
         * ?. and does nothing when it is null.
         */
        fun newInstance(
            document: ViewableDocument,
            listener: DocumentListener,
        ): DocumentViewerFragment {
            val instance = DocumentViewerFragment()

            val args = Bundle()
            args.putParcelable("document", document)

            instance.arguments = args
            instance.listener = listener

            return instance
        }
    }

    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws.
     */
    private lateinit var binding: LoadsDetailsBookedDocumentsViewerBinding

    private var listener: DocumentListener? = null

    /**
     * Removes the download banner before the view goes, so it does not stay on screen after the
     * viewer closes.
     */
    override fun onDestroyView() {
        dismissBanner(HomeActivity.BannerRegistration.LOAD_DOCUMENT_DOWNLOADED_BY_USER)
        super.onDestroyView()
    }

    /**
     * All setup waits until the entry animation finishes, and it stops silently if the arguments
     * hold no document.
     */
    override fun onAnimationFinished() {
        val document = when {
            // API 33 has a typed getParcelable; older versions use the untyped call with a safe
            // cast, so a value of another type becomes null and triggers the early return.
            Build.VERSION.SDK_INT >= 33 -> {
                arguments?.getParcelable(
                    "document",
                    ViewableDocument::class.java,
                )
            }

            else -> {
                arguments?.getParcelable<Parcelable>("document") as? ViewableDocument
            }
        } ?: return

        binding.title.text = document.documentType.title

        // toFile only accepts a file-scheme URI and throws for any other scheme, so
        // ViewableDocument.uri must point at a local file.
        val file = document.uri.toFile()

        // The underline marks the title as tappable; tapping it opens the document outside the
        // app.
        binding.title.paintFlags = binding.title.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.title.setOnClickListener {
            openDocument(
                file,
                document,
                it,
            )
        }

        val pageAdapter = PageAdapter()
        binding.documentPager.adapter = pageAdapter

        val pages = mutableListOf<Bitmap>()
        // The double negative means pages are rendered only for PDFs, at the screen width in
        // pixels; for any other file type the pager gets an empty list.
        if (!FileHelper.isNotPdf(document.uri)) {
            val pageImages = FileHelper.renderPdfPages(file, resources.displayMetrics.widthPixels)
            pages.addAll(pageImages)
        }

        pageAdapter.setPages(pages)

        // The title's end drawable opens the options sheet, and its start drawable works as a back
        // button.
        DialogUtils.addDrawableClickListener(binding.title, DialogUtils.SnackbarPosition.END) {
            showOptionsSheet(document, file)
        }

        DialogUtils.addDrawableClickListener(binding.title, DialogUtils.SnackbarPosition.START) {
            handleBackPress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoadsDetailsBookedDocumentsViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called after a document is removed, whether local or remote, just before the fragment goes
     * back.
     */
    interface DocumentListener {
        fun onDocumentRemoved()
    }

    /**
     * Holds one rendered bitmap per PDF page and binds each page to a DocumentItemBindingBase
     * item.
     */
    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

        private val documents = ArrayList<Bitmap>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val binding = DocumentItemBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return PageViewHolder(binding.root)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // getBinding returns the binding attached by DocumentItemBindingBase.inflate in
            // onCreateViewHolder; if none is attached, apply is skipped.
            val binding = DataBindingUtil.getBinding<DocumentItemBindingBase>(holder.itemView)
            binding?.apply {
                documentIcon.setImageBitmap(documents[position])
                // The label counts from one: position 0 of a three-page document shows "1 / 3".
                text.text = "${position + 1} / ${documents.size}"
            }
        }

        override fun getItemCount(): Int = documents.size

        inner class PageViewHolder(root: View) : RecyclerView.ViewHolder(root)

        /**
         * Replaces the page list and reports every entry as inserted from index 0; it is called
         * once, on an empty adapter, from onAnimationFinished.
         */
        fun setPages(pages: List<Bitmap>) {
            documents.clear()
            documents.addAll(pages)
            notifyItemRangeInserted(0, documents.size)
        }
    }

    /**
     * Parcelable so it can travel in the fragment's arguments. A non-null objectBoxId sends
     * deletion to the offline queue, and otherwise documentId selects remote deletion.
     */
    @Parcelize
    data class ViewableDocument(
        val uri: Uri,
        val documentType: DocumentType,
        val loadId: String,
        val loadStatus: String?,
        val documentId: String?,
        val objectBoxId: Long?,
    ) : Parcelable

    /**
     * The Q-and-up download path. It copies the file into the public Downloads folder through
     * MediaStore and names it after the document type's name plus the file's own extension; for
     * example, type name X and file a.pdf give "X.pdf". It returns the new content URI. On
     * IOException it deletes any row it inserted, shows a snackbar and rethrows.
     */
    @Throws(IOException::class)
    private fun saveDocument(
        document: ViewableDocument,
        file: File,
    ): Uri {
        val inputStream = FileInputStream(file)
        // Save into the public Downloads folder
        val saveLocation = Environment.DIRECTORY_DOWNLOADS

        var outputStream: OutputStream? = null

        // RELATIVE_PATH and IS_PENDING exist only from API 29, which is why the caller runs this
        // only under the Q check.
        val values = ContentValues().apply {
            put(MediaStore.Files.FileColumns.DISPLAY_NAME, "${document.documentType.name}.${file.extension}")
            put(MediaStore.Files.FileColumns.MIME_TYPE, FileHelper.getMimeType(document.uri))
            put(MediaStore.Files.FileColumns.RELATIVE_PATH, saveLocation)
        }

        var uri: Uri? = null

        val resolver = App.instance.contentResolver
        try {
            // A null insert result becomes an IOException; the outer catch then has no row to
            // delete, because uri is still null.
            uri = resolver.insert(MediaStore.Files.getContentUri("external"), values)
                ?: throw IOException("Failed to create MediaStore entry.")

            if (uri != null) {
                try {
                    // Opens the new entry for writing by file descriptor and copies the source in
                    // 4096-byte chunks until read returns -1.
                    val parcelFileDescriptor = App.instance.applicationContext.contentResolver.openFileDescriptor(uri, "w")

                    if (parcelFileDescriptor != null) {
                        val fileOutputStream = FileOutputStream(parcelFileDescriptor.fileDescriptor)

                        val pdfBuffer = ByteArray(4096)
                        var bytesRead: Int
                        while (inputStream.read(pdfBuffer).also { bytesRead = it } > 0) {
                            fileOutputStream.write(pdfBuffer, 0, bytesRead)
                        }

                        fileOutputStream.close()
                        inputStream.close()
                        parcelFileDescriptor.close()
                    }
                } catch (e: Exception) {
                    // Wraps any non-IO failure in an IOException so the outer catch still removes
                    // the half-written row.
                    throw e as? IOException ?: IOException(e)
                }
            }

            // Setting IS_PENDING to 0 marks the entry as finished in MediaStore.
            values.clear()
            values.put(MediaStore.Files.FileColumns.IS_PENDING, 0)

            // Update the file in the MediaStore.
            if (uri != null) {
                App.instance.applicationContext.contentResolver.update(uri, values, null, null)
            }

            // All done !
            onFileSaved()

            // The URI is returned only when an output stream can be opened on the entry, and the
            // finally block closes that stream.
            outputStream = resolver.openOutputStream(uri!!, "wa")

            return outputStream?.let {
                uri
            } ?: throw IOException("Failed to get output stream.")
        } catch (e: IOException) {
            uri?.let { resolver.delete(it, null, null) }
            DialogUtils.showSnackbar(binding.root, getString(R.string.generic_error_retry))
            throw e
        } finally {
            outputStream?.close()
        }
    }

    /**
     * Builds the share, download and delete buttons. Each one dismisses the sheet before acting.
     */
    private fun showOptionsSheet(
        document: ViewableDocument,
        file: File,
    ) {
        val listeners = arrayListOf(
            DialogUtils.MoreMenuButton(
                getString(R.string.xt_share),
                null,
                R.drawable.xt_ic_share_doc,
                isEnabled = true,
                listener = object : DialogUtils.MoreMenuButton.AppChosenListener {
                    override fun onButtonClick(v: View, dialog: BottomSheetDialog) {
                        dialog.dismiss()

                        activity?.also {
                            // Shares through the app's FileProvider authority; the MIME type is
                            // guessed from the file name and can be null for unknown extensions.
                            ShareCompat.IntentBuilder(it)
                                .setStream(
                                    FileProvider.getUriForFile(
                                        App.instance,
                                        "meltebex.com.meltebex2_0.provider",
                                        file,
                                    ),
                                )
                                .setType(URLConnection.guessContentTypeFromName(file.name))
                                .startChooser()
                        }
                    }
                },
            ),
            DialogUtils.MoreMenuButton(
                getString(R.string.xt_download),
                null,
                R.drawable.xt_ic_download,
                isEnabled = true,
                listener = object : DialogUtils.MoreMenuButton.AppChosenListener {
                    override fun onButtonClick(v: View, dialog: BottomSheetDialog) {
                        dialog.dismiss()

                        // From Q up, no storage permission is requested and MediaStore is used;
                        // below Q, WRITE_EXTERNAL_STORAGE must be granted before saveToDevice
                        // writes to the public directory.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                val saveUri = saveDocument(document, file)
                                Timber.d("#Download pdf to device success : $saveUri")
                            } catch (e: IOException) {
                                Timber.e(e)
                                DialogUtils.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                            }
                        } else {
                            // With no activity there is no fragment manager for PermissionHelper,
                            // so only an error snackbar is shown.
                            activity?.supportFragmentManager?.let { fragmentManager ->
                                val permissionManager = PermissionHelper.getInstance(fragmentManager)
                                permissionManager.requestPermission(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    object : PermissionHelper.PermissionResultListener {
                                        @SuppressLint("MissingPermission")
                                        override fun onResult(permissionsResult: PermissionHelper.PermissionResult) {
                                            if (permissionsResult.allGranted()) {
                                                saveToDevice(document)
                                            } else {
                                                Timber.d("#DOCS cannot download document because permission not granted")
                                            }
                                        }
                                    },
                                )
                            } ?: run {
                                Timber.d("#DOCS failed to get activity to download file")
                                DialogUtils.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                            }
                        }
                    }
                },
            ),
            DialogUtils.MoreMenuButton(
                getString(R.string.xt_delete),
                null,
                R.drawable.xt_ic_trashcan,
                isEnabled = true,
                listener = object : DialogUtils.MoreMenuButton.AppChosenListener {
                    override fun onButtonClick(v: View, dialog: BottomSheetDialog) {
                        dialog.dismiss()

                        ConfirmDialog.Builder()
                            .setTitle(getString(R.string.are_you_sure_erotem))
                            .setMessage(getString(R.string.xt_delete_forever_message))
                            .setConfirmButton(getString(R.string.delete))
                            .setDismissButton(getString(R.string.xt_nevermind))
                            .setListener(
                                object : ConfirmDialog.ConfirmDialogListener {
                                    override fun onConfirm(value: String?) {
                                        // objectBoxId is checked first. A queued local document is
                                        // removed without waiting for the async delete, and the
                                        // fragment goes back at once. A remote delete instead
                                        // waits for the server in deleteDocument. If both ids are
                                        // null, confirming does nothing.
                                        if (document.objectBoxId != null) {
                                            OfflineDocumentQueue.deleteDocumentAsync(document.objectBoxId)
                                            listener?.onDocumentRemoved()
                                            handleBackPress()
                                        } else if (document.documentId != null) {
                                            deleteDocument(document, document.documentId)
                                        }
                                    }

                                    override fun onDismiss() {}
                                },
                            )
                            .build()
                            .show(parentFragmentManager, null)
                    }
                },
            ),
        )

        DialogUtils.showMoreMenu(binding.root, listeners, getString(R.string.xt_doc_options))
    }

    /**
     * Registers a file written straight to public storage with DownloadManager, with a
     * notification, so it shows in the Downloads app; a null file, as on the MediaStore path,
     * skips this.
     */
    private fun showBannerFile(file: File?) {
        if (file != null) {
            // Register the saved file with the download manager
            val downloadManager = App.instance.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            downloadManager?.addCompletedDownload(
                file.name,
                file.name,
                true,
                FileHelper.getMimeType(file.toUri()),
                file.absolutePath,
                file.length(),
                true,
            )
        }
    }

    /**
     * The file argument defaults to null for saveDocument, whose MediaStore entry needs no
     * DownloadManager registration; saveToDevice passes the written file. The banner's action
     * opens the system Downloads view.
     */
    private fun onFileSaved(file: File? = null) {
        showBannerFile(file)

        // Option to view downloads
        val banner = HomeActivity.Banner(
            HomeActivity.BannerRegistration.LOAD_DOCUMENT_DOWNLOADED_BY_USER,
            SpannableString(getString(R.string.xt_document_download_success_banner)),
            HomeActivity.BannerType.Success,
            { v -> openDownloads(v) },
        )
        showBanner(banner)
    }

    /**
     * Dismisses the banner first so it is not still showing when the user comes back from the
     * Downloads app.
     */
    private fun openDownloads(v: View) {
        dismissBanner(HomeActivity.BannerRegistration.LOAD_DOCUMENT_DOWNLOADED_BY_USER)
        val openDownloadsIntent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        startActivity(openDownloadsIntent)
    }

    /**
     * Opens the file through a chooser using a FileProvider content URI. The read grant lets the
     * chosen app open it, and NO_HISTORY keeps that activity off the back stack.
     */
    private fun openDocument(
        file: File,
        document: ViewableDocument,
        view: View,
    ) {
        // Guards against a second tap launching a second chooser.
        DialogUtils.preventDoubleClick(view)
        val newIntent = Intent(Intent.ACTION_VIEW)

        newIntent.setDataAndType(
            FileProvider.getUriForFile(
                App.instance,
                "meltebex.com.meltebex2_0.provider",
                file,
            ),
            FileHelper.getMimeType(document.uri),
        )

        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

        startActivity(Intent.createChooser(newIntent, "select an app to open this file"))
    }

    /**
     * Deletes the document remotely on the io scheduler and handles the result on the main thread.
     * A loading overlay is added on subscribe and removed in doFinally on both success and error.
     * The subscription is added to compositeDisposable. On success the listener is told and the
     * fragment goes back; on failure a snackbar appears and the viewer stays open.
     */
    fun deleteDocument(
        document: ViewableDocument,
        documentId: String,
    ) {
        compositeDisposable.add(
            DownloadedDocumentStore.deleteRemoteDocument(documentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { DialogUtils.addLoadingView(binding.root as ViewGroup) }
                .doFinally { DialogUtils.removeLoadingView(binding.root as ViewGroup) }
                .subscribe(
                    {
                        listener?.onDocumentRemoved()
                        handleBackPress()
                    },
                    { throwable ->
                        Timber.e("#DOCSERVICE", throwable)
                        DialogUtils.showSnackbar(
                            binding.root,
                            "Failed to delete document",
                        )
                    },
                ),
        )
    }

    /**
     * The pre-Q download path: writes a copy into the public Downloads directory, named the same
     * way as in saveDocument, and FileOutputStream replaces any file already there under that
     * name.
     */
    fun saveToDevice(document: ViewableDocument) {
        val file = document.uri.toFile()
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val newFile = File(path, "${document.documentType.name}.${file.extension}")

        try {
            val fos = FileOutputStream(newFile)
            // readBytes loads the whole document into memory before writing it in one call.
            fos.write(file.readBytes())
            fos.close()
            // Passing newFile makes onFileSaved register the copy with DownloadManager before the
            // banner is shown.
            onFileSaved(newFile)
        } catch (e: IOException) {
            e.printStackTrace()
            DialogUtils.showSnackbar(binding.root, getString(R.string.generic_error_retry))
        }
    }
}
