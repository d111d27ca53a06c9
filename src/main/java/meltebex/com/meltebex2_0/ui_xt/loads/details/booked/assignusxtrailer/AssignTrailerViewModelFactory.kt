/*
 * Builds an AssignTrailerViewModel for the given loadId, whatever class is requested.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AssignTrailerViewModelFactory(
    private val loadId: String
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AssignTrailerViewModel(loadId) as T
    }
}
