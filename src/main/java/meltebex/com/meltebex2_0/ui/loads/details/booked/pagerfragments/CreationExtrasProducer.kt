/*
 * Supplies CreationExtras for ViewModel creation, trying an explicit producer first, then the
 * owner's defaults, then an empty set.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate : Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * ownerDelegate is read only when extrasProducer is null, and an owner without default factory
     * support yields CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        (extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty)
}
