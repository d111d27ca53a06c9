/*
 * Models a booking reply. Because bookLoad defaults to null, callers may see true, false or null.
 */
package app.model

data class PostBookLoadResponse(val data: Data?) {

    override fun toString(): String {
        return "PostBookLoadResponse(data=$data)"
    }

    data class Data(val bookLoad: Boolean? = null)
}
