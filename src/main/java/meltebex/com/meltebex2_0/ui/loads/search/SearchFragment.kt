/*
 * Scopes LoadsSearchViewModel to the outermost ancestor fragment, so all search fragments nested
 * under one root share the same model instance.
 */
package meltebex.com.meltebex2_0.ui.loads.search

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import meltebex.com.meltebex2_0.ui.BaseFragment

open class SearchFragment: BaseFragment() {
    /**
     * Assigned in onCreate, so reading it before then throws.
     */
    lateinit var viewModel: LoadsSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get the outermost fragment that embeds this fragment
        var parentFragment = parentFragment
        while (parentFragment?.parentFragment != null) {
            parentFragment = parentFragment.parentFragment
        }
        // A fragment without a parent scopes the model to itself.
        viewModel = ViewModelProvider(parentFragment ?: this).get(LoadsSearchViewModel::class.java)
    }
}
