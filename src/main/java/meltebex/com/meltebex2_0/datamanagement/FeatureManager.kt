/*
 * Fetches app features and feature flags from the API in parallel, then applies them: it stores
 * the update info in appUpdates, replaces the stored announcements, and records in AppPrefs
 * whether the CARRIER_BID flag is present. A single shared instance is built lazily by the
 * companion and dropped by reset. New-feature lists are pushed through a BehaviorSubject, so a
 * late subscriber still gets the last list. canManageFeatures reads the pref that refreshFeatures
 * writes, so its answer depends on a refresh having run.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Features
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.model.Announcements
import database.ObjectBoxHolder
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

class FeatureManager private constructor() {

    /**
     * Holds no value at first, so subscribers receive nothing until the first emission.
     */
    private val _newFeatures = BehaviorSubject.create<List<Any>>()

    val newFeaturesObservable: Observable<List<Any>>
        get() = _newFeatures

    fun clearNewFeatures() {
        Timber.d("#NEWFEATURES clearing new features")
        _newFeatures.onNext(emptyList())
    }

    /**
     * A null current user gives false; true also needs CARRIER_BID to have been seen on the last
     * refresh.
     */
    fun canManageFeatures() =
        UserSessionStore.getInstance().currentUser?.isCompanyAdmin == true && AppPrefs.isPriceNegotiationEnabled()

    fun refreshFeatures(checkForNewFeatures: Boolean = false): Completable {
        // zipWith pairs one result from each call; if either call fails, the returned Completable
        // fails and nothing below runs.
        return AppApi.getAppFeatures2()
            .subscribeOn(Schedulers.io())
            .zipWith(
                AppApi.getAppFeatureFlags2()
                    .subscribeOn(Schedulers.io()), { f, p -> Pair(f, p) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                Timber.d("#FEAT: %s", it)

                // Overwritten on each refresh, becoming null when the response has no update
                // section.
                appUpdates      = it.first.data.getFeaturesByPlatform?.features?.update
                // When the response has no announcements, the stored ones are left untouched.
                it.first.data
                    .getFeaturesByPlatform
                    ?.features
                    ?.announcements
                    ?.let {
                        val item = it
                        // replace the stored announcements in a single transaction
                        ObjectBoxHolder.boxStore.runInTx {
                            Announcements.getLatest()?.delete()
                            item.save()
                        }
                    }
                // A null flag list keeps the previous pref; a list without CARRIER_BID, matched
                // ignoring case, turns price negotiation off.
                it.second.data.getFeatureFlags?.let { features ->
                    AppPrefs
                        .setPriceNegotiationEnabled(
                            features.any {
                                it.name.equals(
                                    "CARRIER_BID",
                                    ignoreCase = true
                                )
                            }
                        )
                }
                var newFeatures = mutableListOf<String>()
                if (checkForNewFeatures) {
                    _newFeatures.onNext(newFeatures)
                }
                Completable.complete()
            }
    }



    companion object {
        private val instanceRef: AtomicReference<FeatureManager?> = AtomicReference(null)

        /**
         * Renames the Java getter so it does not clash with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: FeatureManager
            get() = getOrCreate()

        fun getInstance(): FeatureManager = getOrCreate()


        /**
         * Locking on instanceRef stops two threads from each creating an instance.
         */
        fun getOrCreate(): FeatureManager = synchronized(instanceRef) {
            if (instanceRef.get() == null) {
                instanceRef.set(FeatureManager())
            }
            instanceRef.get()!!
        }

        /**
         * The next access builds a fresh instance with an empty subject and null appUpdates, while
         * holders of the old instance keep using it.
         */
        fun reset() = instanceRef.set(null)
    }

    var appUpdates: Features.AppUpdates? = null
        private set
}
