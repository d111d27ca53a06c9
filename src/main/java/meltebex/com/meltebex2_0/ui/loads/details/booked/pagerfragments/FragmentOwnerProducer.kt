/*
 * Returns the Fragment it was given, as a no-argument producer.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
