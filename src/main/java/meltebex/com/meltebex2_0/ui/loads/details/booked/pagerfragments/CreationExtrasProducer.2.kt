/*
 * Supplies creation extras for building a ViewModel by falling back through a chain of sources.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The sources are tried in this order: the caller's producer result if it is non-null,
        // then the owner's default extras, then Empty. The lazy owner is resolved only when the
        // first source yields nothing.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
