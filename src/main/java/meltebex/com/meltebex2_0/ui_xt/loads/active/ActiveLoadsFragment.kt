/*
 * Base fragment that gives its subclasses a LoadsViewModel in onCreate.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import meltebex.com.meltebex2_0.ui.BaseFragment

open class ActiveLoadsFragment : BaseFragment() {

    lateinit var viewModel: LoadsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the host activity when one is attached, so fragments in that
        // activity share one instance; otherwise it is scoped to this fragment.
        viewModel =
            activity?.run {
                ViewModelProvider(this).get(LoadsViewModel::class.java)
            } ?: ViewModelProvider(this).get(LoadsViewModel::class.java)
    }
}
