package database

import io.objectbox.BoxStore
import meltebex.com.meltebex2_0.model.ObjectBoxModelFactory

/**
 * Holds the app's one ObjectBox store, built from ObjectBoxModelFactory's model. App.onCreate calls
 * init() before anything reads boxStore; logging out calls close(), after which boxStore.isClosed is
 * true until the next init().
 */
object ObjectBoxHolder {
    @Volatile
    private var store: BoxStore? = null

    val boxStore: BoxStore
        get() = store ?: throw IllegalStateException("ObjectBoxHolder.init() has not been called")

    /**
     * Opens the store unless it is already open, in which case the open store is kept.
     */
    @Synchronized
    fun init() {
        // True when there is no store yet or the last one was closed; close() keeps the closed
        // store, so it must be rebuilt here.
        if (store?.isClosed != false) {
            store = ObjectBoxModelFactory.getObjectBoxModel().build()
        }
    }

    @Synchronized
    fun close() {
        store?.close()
    }
}
