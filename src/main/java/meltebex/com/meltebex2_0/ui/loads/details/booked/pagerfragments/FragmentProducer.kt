/*
 * Returns the same fragment instance on every call, with no lookup or creation.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
