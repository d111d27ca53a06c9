package meltebex.com.meltebex2_0.ui.loads.details.booked

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Tab
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedDetailsFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedDocumentsFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedJourneyFragment

/**
 * The tabs of a booked load (Assignments, Journey, Details, Documents, in the order of pages).
 * The pages are children of fragment, so each page's shared view model is the booked load's.
 */
class BookedLoadPagerAdapter(fragment: Fragment, private val pages: List<Tab>) : FragmentStateAdapter(fragment) {

    /**
     * The count follows the list, so a booked load can show fewer tabs than there are kinds.
     */
    override fun getItemCount(): Int = pages.size

    /**
     * Position indexes pages, so the list order is the tab order; a new fragment is built on each
     * call and the adapter keeps page state.
     */
    override fun createFragment(position: Int): Fragment = when (pages[position]) {
        Tab.Assignments -> LoadsDetailsBookedAssignmentFragment.newInstance()
        Tab.Journey -> LoadsDetailsBookedJourneyFragment.create()
        Tab.Details -> LoadsDetailsBookedDetailsFragment.create()
        Tab.Documents -> LoadsDetailsBookedDocumentsFragment.newInstance()
    }
}
