package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.MeltebexApi
import meltebex.com.meltebex2_0.api.models.Features
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.model.Announcements
import pd.ObjectBox
import java.util.concurrent.atomic.AtomicReference

class FeatureManager private constructor() {

    private val _newFeatures = ve.a_2.E<List<Any>>()

    val newFeaturesObservable: yd.j_2<List<Any>>
        get() = _newFeatures

    fun clearNewFeatures() {
        sg.a_2.a("#NEWFEATURES clearing new features")
        _newFeatures.e(emptyList())
    }

    fun canManageFeatures() =
        UserSessionStore.getOrCreate().currentUser?.isCompanyAdmin == true && AppPrefs.isPriceNegotiationEnabled()

    fun refreshFeatures(checkForNewFeatures: Boolean = false): yd.b_2 {
        // Both feature requests run on the same scheduler and are zipped into a pair, so nothing
        // below runs unless both succeed.
        return MeltebexApi.getAppFeatures2()
            .z(ue.a_2.b())
            .F(
                MeltebexApi.getAppFeatureFlags2()
                    .z(ue.a_2.b()), { f, p -> Pair(f, p) })
            .z(ue.a_2.b())
            .t(ae.a_2.a())
            .o {
                sg.a_2.a("#FEAT: %s", it)

                appUpdates      = it.first.data.featuresByPlatform?.features?.update
                it.first.data
                    .featuresByPlatform
                    ?.features
                    ?.announcements
                    ?.let {
                        val item = it
                        // replace the stored announcements in a single transaction
                        ObjectBox.boxStore.N0 {
                            Announcements.latest?.delete()
                            item.save()
                        }
                    }
                // Price negotiation is on only when some flag is named CARRIER_BID, in any letter
                // case; a null flag list keeps the stored setting.
                it.second.data.features?.let { features ->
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
                // The list is always empty here, so a check for new features only publishes an
                // empty list.
                var newFeatures = mutableListOf<String>()
                if (checkForNewFeatures) {
                    _newFeatures.e(newFeatures)
                }
                yd.b_2.d()
            }
    }



    companion object {
        private val instance: AtomicReference<FeatureManager?> = AtomicReference(null)


        /**
         * Locking on the reference makes the check and create a single step, so two callers never
         * build two managers.
         */
        fun getOrCreate(): FeatureManager = synchronized(instance) {
            if (instance.get() == null) {
                instance.set(FeatureManager())
            }
            instance.get()!!
        }

        /**
         * After a reset the next getOrCreate builds a new manager; holders of the old one keep
         * their own copy and subject.
         */
        fun reset() = instance.set(null)
    }

    var appUpdates: Features.AppUpdates? = null
        private set
}
