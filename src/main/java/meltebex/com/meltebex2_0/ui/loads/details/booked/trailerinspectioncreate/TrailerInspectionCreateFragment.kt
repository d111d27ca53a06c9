/*
 * Picks which fragment owns the trailer inspection view model, so fragments under one container
 * can share a single instance, and each fragment otherwise falls back to its own.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui.ContainerFragment

open class TrailerInspectionCreateFragment : BaseFragment() {

    override fun isBannerEnabled(): Boolean = false
    lateinit var trailerInspectionVM: TrailerInspectionCreateViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Share the view model with the TrailerInspectionCreateFragment2 under the nearest container, if any
        val parent = if (this is TrailerInspectionCreateFragment2) this else {
            var containerParent : Fragment = this
            // Climbs parents until one has no parent or is a ContainerFragment; the as? cast
            // returns the fragment itself only for a ContainerFragment, which ends the loop. Every
            // parent reached must be a BaseFragment or the cast throws.
            while (containerParent.parentFragment != null && containerParent != containerParent as? ContainerFragment) {
                containerParent = containerParent.parentFragment as BaseFragment
            }
            (containerParent.childFragmentManager.fragments).filterIsInstance<TrailerInspectionCreateFragment2>().firstOrNull() ?: this
        }

        // The provider keeps one instance per owner and class, so every fragment that resolves to
        // the same owner gets the same view model.
        trailerInspectionVM = ViewModelProvider(parent).get(TrailerInspectionCreateViewModel::class.java)
    }
}
