/*
 * Updates the four trailer inspection image views from an InspectionSummary, then restores the
 * fragment's nsv scroll offset. The back, driver, front and passenger sections repeat the same
 * steps: they follow isLoading with a progress bar, show a warning icon on error, clear the view
 * when there is no image, or else decode the image URI at the view's width. Each view's tag holds
 * the image string it last showed, so an unchanged image is not decoded again.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.net.Uri
import androidx.core.view.isVisible
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.InspectionImagesBinding
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * scrollPos is fixed when the updater is built, so every scroll it posts returns to that same
 * offset.
 */
internal class ScrollImageUpdater(
    private val summary: LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionSummary,
    private val binding: InspectionImagesBinding,
    private val fragment: LoadsDetailsBookedAssignmentFragment,
    private val scrollPos: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each section leaves through its own run label, so an early return in one section never skips
     * the sections after it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.e("#TRAILER SCROLL UPDATING IMAGES")

        run backSection@{
            val backImageState = summary.back
            // The progress bar follows isLoading before any other check, so it can show next to an
            // old image, an error icon or an empty view.
            binding.backProgressBar.isVisible = backImageState.isLoading
            // Clearing the tag on error means that once the error ends, even the same image string
            // fails the tag check and is decoded again.
            if (backImageState.error) {
                binding.backImage.tag = null
                binding.backImage.setImageResource(R.drawable.xt_ic_warning_triangle)
                return@backSection
            }
            if (backImageState.image == null) {
                binding.backImage.tag = null
                binding.backImage.setImageDrawable(null)
                return@backSection
            }
            // For example, when two states in a row both carry image string A, the first decodes
            // the image and tags the view with A, and the second finds tag A and returns.
            if (binding.backImage.tag == backImageState.image) return@backSection

            binding.backImage.setImageDrawable(null)
            // The width passed to loadBitmap is the view's current laid-out width, which is 0 if
            // the view has not been laid out yet.
            binding.backImage.setImageBitmap(
                TrailerInspectionManager.loadBitmap(Uri.parse(backImageState.image), binding.backImage.width)
            )
            binding.backImage.tag = backImageState.image
            // The scroll is posted to the view's queue, so it runs after this call returns and
            // after the new bitmap has been set on the view.
            binding.backImage.post {
                scrollToBack(fragment, scrollPos)
            }
        }

        // Follows the same steps and tag rules as the back section, applied to the driver view.
        run driverSection@{
            val driverImageState: LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionImageState = summary.driver

            binding.driverProgressBar.isVisible = driverImageState.isLoading
            if (driverImageState.error) {
                binding.driverImage.tag = null
                binding.driverImage.setImageResource(R.drawable.xt_ic_warning_triangle)
                return@driverSection
            }
            if (driverImageState.image == null) {
                binding.driverImage.tag = null
                binding.driverImage.setImageDrawable(null)
                return@driverSection
            }

            if (binding.driverImage.tag == driverImageState.image) return@driverSection

            binding.driverImage.setImageDrawable(null)
            binding.driverImage.setImageBitmap(
                TrailerInspectionManager.loadBitmap(Uri.parse(driverImageState.image), binding.driverImage.width)
            )
            binding.driverImage.tag = driverImageState.image
            // If both the back and driver images change in one call, two scrolls are posted to the
            // same scrollPos, so the final offset is still scrollPos.
            binding.driverImage.post {
                scrollToDriver(fragment, scrollPos)
            }
        }

        // Follows the same steps as the back section, for the front view.
        run frontSection@{
            val frontImageState: LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionImageState = summary.front

            binding.frontProgressBar.isVisible = frontImageState.isLoading
            if (frontImageState.error) {
                binding.frontImage.tag = null
                binding.frontImage.setImageResource(R.drawable.xt_ic_warning_triangle)
                return@frontSection
            }
            if (frontImageState.image == null) {
                binding.frontImage.tag = null
                binding.frontImage.setImageDrawable(null)
                return@frontSection
            }

            if (binding.frontImage.tag == frontImageState.image) return@frontSection

            binding.frontImage.setImageDrawable(null)
            binding.frontImage.setImageBitmap(
                TrailerInspectionManager.loadBitmap(Uri.parse(frontImageState.image), binding.frontImage.width)
            )
            binding.frontImage.tag = frontImageState.image
            binding.frontImage.post {
                scrollToFront(fragment, scrollPos)
            }
        }

        run passengerSection@{
            val passengerImageState: LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionImageState = summary.passenger

            binding.passengerProgressBar.isVisible = passengerImageState.isLoading
            if (passengerImageState.error) {
                binding.passengerImage.tag = null
                binding.passengerImage.setImageResource(R.drawable.xt_ic_warning_triangle)
                return@passengerSection
            }
            if (passengerImageState.image == null) {
                binding.passengerImage.tag = null
                binding.passengerImage.setImageDrawable(null)
                return@passengerSection
            }

            if (binding.passengerImage.tag == passengerImageState.image) return@passengerSection

            binding.passengerImage.setImageDrawable(null)
            binding.passengerImage.setImageBitmap(
                TrailerInspectionManager.loadBitmap(Uri.parse(passengerImageState.image), binding.passengerImage.width)
            )
            binding.passengerImage.tag = passengerImageState.image
            binding.passengerImage.post {
                scrollToPassenger(fragment, scrollPos)
            }
        }
    }

    // Restores the saved scroll position after a newly loaded image changed the layout.
    private fun ScrollImageUpdater.scrollToBack(
        fragment: LoadsDetailsBookedAssignmentFragment,
        scrollPos: Int
    ) {
        // The horizontal offset is always set to 0, and only the vertical offset comes from
        // scrollPos.
        fragment.binding.nsv.scrollTo(
            0,
            scrollPos
        )
    }

    /**
     * The four scroll helpers have identical bodies, so any change to the scroll behaviour has to
     * be made in each of them.
     */
    private fun ScrollImageUpdater.scrollToPassenger(fragment: LoadsDetailsBookedAssignmentFragment, scrollPos: Int) {
        fragment.binding.nsv.scrollTo(
            0,
            scrollPos
        )
    }

    private fun ScrollImageUpdater.scrollToFront(fragment: LoadsDetailsBookedAssignmentFragment, scrollPos: Int) {
        fragment.binding.nsv.scrollTo(
            0,
            scrollPos
        )
    }

    private fun ScrollImageUpdater.scrollToDriver(fragment: LoadsDetailsBookedAssignmentFragment, scrollPos: Int) {
        fragment.binding.nsv.scrollTo(
            0,
            scrollPos
        )
    }
}
