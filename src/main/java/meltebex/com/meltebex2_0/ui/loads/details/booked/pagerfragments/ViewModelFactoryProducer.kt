/*
 * Picks the factory used to build a ViewModel from the lazily resolved owner, with the fragment as
 * the fallback.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Producer function that provides the ViewModelProvider.Factory, falling back to the fragment's default factory
class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    /**
     * If the owner implements HasDefaultViewModelProviderFactory, its default factory is used. For
     * a plain ViewModelStoreOwner, the fragment's default factory is used instead.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
