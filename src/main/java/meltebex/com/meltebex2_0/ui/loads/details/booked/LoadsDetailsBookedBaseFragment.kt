package meltebex.com.meltebex2_0.ui.loads.details.booked

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import meltebex.com.meltebex2_0.ui.BaseFragment

open class LoadsDetailsBookedBaseFragment: BaseFragment() {

    lateinit var viewModel: BookedLoadDetailsViewModel
    val bookedViewModel: BookedLoadDetailsViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Share the view model of the outermost booked-details ancestor fragment

        var parent: Fragment = this

        // Walks up only while the parent is also a booked-details fragment, so the first
        // non-matching ancestor stops the climb and this fragment itself is used when none match.
        while (parent.parentFragment is LoadsDetailsBookedBaseFragment) parent = parent.parentFragment as LoadsDetailsBookedBaseFragment

        // Scoping to that outermost fragment makes every nested booked-details fragment get the
        // same BookedLoadDetailsViewModel instance.
        viewModel = ViewModelProvider(parent).get(BookedLoadDetailsViewModel::class.java)
    }
}
