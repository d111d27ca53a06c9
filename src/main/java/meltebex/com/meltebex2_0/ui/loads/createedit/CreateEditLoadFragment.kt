/*
 * Gives the create/edit load screens a CreateEditLoadViewModel in onCreate, scoped to the nearest
 * LoadsCreateEditFragment found among an ancestor's children, so fragments under the same
 * container share one instance.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import meltebex.com.meltebex2_0.ui.BaseFragment

open class CreateEditLoadFragment: BaseFragment(){
    lateinit var viewModel: CreateEditLoadViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Share the view model with an enclosing LoadsCreateEditFragment if one is found up the hierarchy
        var parent = parentFragment
        var createEditFragment: Fragment? = this
        // Each pass looks through the current ancestor's child fragments and then climbs one
        // level. It stops at the first match or at the root, and with no match the view model
        // belongs to this fragment alone.
        while (createEditFragment !is LoadsCreateEditFragment && parent != null) {
            parent.childFragmentManager.fragments.firstOrNull { it is LoadsCreateEditFragment }?.let { createEditFragment = it }
            parent = parent.parentFragment
        }
        viewModel = ViewModelProvider(createEditFragment ?: this).get(CreateEditLoadViewModel::class.java)
    }
}
