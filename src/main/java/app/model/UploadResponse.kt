package app.model

/**
 * Reply of the document proxy to an upload: the id of the stored document.
 */
data class UploadResponse(val id: String)
