/*
 * Delegates to a wrapped owner producer, running it again on every call; nothing is cached here.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
