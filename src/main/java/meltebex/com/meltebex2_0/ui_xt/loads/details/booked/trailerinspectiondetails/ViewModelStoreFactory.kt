/*
 * Returns the store of a lazily resolved owner, so that owner is first resolved when this is
 * invoked.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreFactory(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
