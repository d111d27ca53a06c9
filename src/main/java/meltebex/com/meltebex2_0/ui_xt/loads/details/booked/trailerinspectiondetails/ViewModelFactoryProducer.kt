package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the default [ViewModelProvider.Factory] of the [ViewModelStoreOwner] created by [ownerDelegate]
 * if it implements [HasDefaultViewModelProviderFactory], otherwise the default factory of [fragment].
 */
class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here creates the owner on first use, so the factory is resolved
        // only when the view model is first requested.
        val owner = ownerDelegate.value
        // Owners without a default factory fall back to the fragment's own default factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
