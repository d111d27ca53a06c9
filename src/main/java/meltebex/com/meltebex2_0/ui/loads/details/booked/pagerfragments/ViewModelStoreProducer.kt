/*
 * Returns the ViewModelStore of the lazily resolved owner, which is created on the first invoke
 * and reused afterwards.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate : Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
