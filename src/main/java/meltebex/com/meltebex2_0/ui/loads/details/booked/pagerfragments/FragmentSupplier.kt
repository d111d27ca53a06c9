/*
 * Wraps one fixed fragment as a function that returns that same instance on every call.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
