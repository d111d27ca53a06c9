package upload

/**
 * Outcome of an image upload: the server document id of the stored image.
 */
data class UploadResult(val documentId: String)
