/*
 * Shows the details of one pickup or drop-off stop on a load: header, icon, address, appointment
 * time and notes, then a customer lookup that fills the contact and amenity rows. The load and
 * stop reach the fragment only through newInstance, which sets private fields. onCreateView
 * inflates the binding, and onAnimationFinished then reads both fields and the binding. The
 * customer lookup runs on the io scheduler, updates views on the main thread, and its subscription
 * is added to compositeDisposable.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Customer
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.databinding.LoadsDetailsCustomerBinding
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LocationDetailsFragment : BaseFragment() {

  private lateinit var binding: LoadsDetailsCustomerBinding

  /**
   * Set only by newInstance and not stored in the fragment arguments, so both stay null when the
   * fragment is created any other way.
   */
  private var load: Load? = null
  private var location: Load.Location? = null

  override fun onAnimationFinished() {
    // A missing stop or load shows a retry snackbar and goes back, and the return skips all
    // binding below.
    val location = location ?: run {
      SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
      handleBackPress()
      return
    }

    val load = load ?: run {
      SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
      handleBackPress()
      return
    }

    binding.apply {

      backButton.setOnClickListener { view -> onBackClicked(view) }

      header.text = getString(if (location.isPickUp) R.string.shipper_details else R.string.receiver_details)
      locationIcon.setImageDrawable(
        ContextCompat.getDrawable(
          App.appContext(), if (location.isPickUp) R.drawable.xt_icon_green_teardrop_up_arrow else R.drawable.xt_icon_yellow_teardrop_down_arrow
        )
      )

      // Carrier loads show the stop's full address; other loads show only the calculated city and
      // state form.
      address.text = if (load.isCarrierLoad) location.address else location.calculatedCityStateAddress

      earlyArrival.text = getString(if (location.isPickUp) R.string.early_pickup_available else R.string.early_dropoff_available)
      LoadCardBinder.setAppointmentText(
        date,
        location.appointmentSet,
        location.appointmentStart,
        location.appointmentEnd,
        location.timezone,
        load.regionalManagerNumber,
        this@LocationDetailsFragment
      )
      notes.text = location.displayNotes ?: getString(R.string.n_slash_a_caps)

      // A null customer or number becomes 0, so the lookup runs only for positive numbers. For
      // example, a stop with no customer takes the else branch and hides the contact and amenity
      // sections.
      val customerNumber = location.customer?.number ?: 0

      if(customerNumber > 0) {

        val customerNumberStr = location.customer?.number?.toString()
        // showLoading(true) runs on subscribe without blocking the screen, and doFinally clears it
        // after either success or error.
        val disposable =
          LoadRepository.getInstance().findCustomer(
            customerNumberStr,
            location
          )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading(true, blockScreen = false) }
            .doFinally { showLoading(false) }
            .subscribe(
              { customer: Customer? ->
                if (load.isCarrierLoad) {
                  // Only carrier loads swap the message for the customer contact block. The call
                  // row appears only when the customer has a telephone.
                  contactInfoMessage.visibility = View.GONE
                  contactInfoCustomer.visibility = View.VISIBLE
                  customer?.telephone?.let { phoneNumber ->
                    binding.contactInfoCall.text = phoneNumber
                    binding.contactInfoCall.visibility = View.VISIBLE
                  }
                }

                var hasAmenities = false

                // Only the first attributes entry is used. Nullable flags count as absent unless
                // they are exactly true.
                customer?.customerAttributes?.firstOrNull()?.let { customerAttributes ->
                  facilities.visibility = if (customerAttributes.hasFacilities == true) View.VISIBLE else View.GONE
                  overNight.visibility = if (customerAttributes.canBreakAtFacility == true) View.VISIBLE else View.GONE
                  dropYard.visibility = if (customerAttributes.dropYardEnabled) View.VISIBLE else View.GONE

                  // Pickups check canPickUpEarly and drop-offs check canDeliverEarly. For example,
                  // a drop-off with canPickUpEarly true and canDeliverEarly false hides this row.
                  earlyArrival.visibility =
                    if ((location.isPickUp && customerAttributes.canPickUpEarly == true) || (!(location.isPickUp) && customerAttributes.canDeliverEarly == true)) View.VISIBLE else View.GONE

                  // Derived from the visibilities just set. It stays false when there is no
                  // customer or no attributes, which selects the "no amenities" header.
                  hasAmenities = facilities.visibility == View.VISIBLE ||
                      overNight.visibility == View.VISIBLE ||
                      dropYard.visibility == View.VISIBLE ||
                      earlyArrival.visibility == View.VISIBLE
                }

                // Set the amenities header having done the check for amenities availability
                amenitiesInfoHeader.text =
                  getString(if (hasAmenities) R.string.amenities else R.string.no_amenities_available)
              },
              { error: Throwable ->
                SnackbarHelper.showSnackbar(root, getString(R.string.generic_error_retry))
                // A failed lookup leaves the screen the same way as missing data does.
                handleBackPress()
              }
            )

        compositeDisposable.add(disposable)

      } else {

        // With no customer number there is nothing to look up, so these headers are hidden
        // instead.
        contactInfoHeader.visibility = View.GONE
        contactInfoMessage.visibility = View.GONE
        amenitiesInfoHeader.visibility = View.GONE

      }

    }
  }

  private fun onBackClicked(view: View) {
    // Hides the keyboard before leaving, through the view that was clicked.
    SnackbarHelper.hideKeyboard(view)
    handleBackPress()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Not attached to the container here, because the returned root is attached by the fragment's
    // host.
    binding = LoadsDetailsCustomerBinding.inflate(inflater, container, false)
    return binding.root
  }

  companion object {
    /**
     * Required entry point, because this is the only place where location and load are assigned.
     */
    fun newInstance(location: Load.Location, load: Load): LocationDetailsFragment {
      return LocationDetailsFragment().also {
        it.location = location
        it.load = load
      }
    }
  }
}
