/*
 * Hosts one bottom-navigation tab as a stack of child fragments, chosen by menuId. newInstance
 * stores the id in the arguments, and onAnimationFinished reads it back and builds the tab's root
 * fragment, but only if the container has no children yet. forwardFragment pushes later screens
 * with slide animations and hides the previous top, so visibleFragment can find the current
 * screen. A shared loading overlay is sized and shown for children, but it is not hidden while any
 * nested child still reports loading. Deep links whose id matches this tab pop back to the root
 * and are passed to it, and banners go to HomeActivity keyed by the tab id.
 */
package meltebex.com.meltebex2_0.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.NavigationRootBinding
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.ui_xt.account.AccountFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment2
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchFragment
import timber.log.Timber

class ContainerFragment : BaseFragment() {
    /**
     * Set by newInstance and re-read from the arguments in onAnimationFinished; it keys banner
     * routing and deep-link matching, and stays 0 until one of those runs.
     */
    var menuId = 0
    lateinit var binding: NavigationRootBinding

    /**
     * Returns the first child in fragment-manager order that is a BaseFragment and is not hidden.
     * forwardFragment hides the old top on each push, so this is normally the newest screen.
     * Returns null when there are no children.
     */
    private val visibleFragment: BaseFragment?
        get() {
            val fragments = childFragmentManager.fragments
            for (fragment in fragments) {
                if (!fragment.isHidden && fragment is BaseFragment) {
                    return fragment
                }
            }
            return null
        }

    /**
     * Maps a navigation id to the tab's root fragment and clears that tab's badge as a side
     * effect. Any other id, 0 included, yields the account fragment; loads and fleet share
     * ActiveLoadsFragment2 and differ only by its flag.
     */
    private fun createFragment(menuId: Int): BaseFragment {
        return when (menuId) {
            R.id.navigation_loads -> {
                BadgeManager.clearLoadsBadge()
                ActiveLoadsFragment2.newInstance(false)
            }

            R.id.navigation_fleet -> {
                BadgeManager.clearFleetBadge()
                ActiveLoadsFragment2.newInstance(true)
            }

            R.id.navigation_load_search -> {
                BadgeManager.clearSearchBadge()
                LoadsSearchFragment.newInstance()
            }

            else -> {
                BadgeManager.clearAccountBadge()
                AccountFragment.newInstance()
            }
        }
    }

    /**
     * When showing, fullscreen makes the overlay clickable, focusable and match_parent so it
     * blocks touches behind it; otherwise it wraps its content. A hide is skipped while any
     * descendant is loading, so one child finishing cannot remove another's spinner. Non-immediate
     * changes are posted to the root view's queue.
     */
    fun setContainerLoading(loading: Boolean, immediate: Boolean, fullscreen: Boolean) {
        if (loading) {
            binding.loadingLayout.loadingRoot.isClickable = fullscreen
            binding.loadingLayout.loadingRoot.isFocusable = fullscreen
            val layoutParams = binding.loadingLayout.root.layoutParams
            // layoutParams can be null before the view has a parent, and then the height change is
            // skipped.
            if (layoutParams != null) {
                layoutParams.height = if (fullscreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                binding.loadingLayout.root.layoutParams = layoutParams
            }
        } else if (isAnyChildLoading(this)) {
            return
        }
        if (immediate) {
            binding.loadingLayout.root.visibility = if (loading) View.VISIBLE else View.GONE
        } else {
            val root = binding.root
            root.post {
                setLoadingVisibility(
                    this@ContainerFragment,
                    loading
                )
            }
        }
    }

    /**
     * Loading request from a child (BaseFragment.setLoadingState): a hidden navigation takes the
     * whole screen, and an animated child waits for the view queue.
     */
    fun setLoading(isLoading: Boolean, hideNavigation: Boolean, childAnimated: Boolean) =
        setContainerLoading(isLoading, !childAnimated, hideNavigation)

    /**
     * Depth-first search through nested child fragment managers that returns true once any
     * BaseFragment at any depth reports isLoading. For example, container, then search screen
     * (idle), then its nested child (loading) gives true.
     */
    private fun isAnyChildLoading(fragment: BaseFragment): Boolean {
        Timber.e("#LDG searching for loading fragments in: " + fragment.javaClass.simpleName)
        val children = fragment.childFragmentManager.fragments.filterIsInstance<BaseFragment>()
        var loading = false
        for (child in children) {
            Timber.e("#LDG child " + child.javaClass.simpleName + " is loading: " + child.isLoading)
            if (child.isLoading) {
                return true
            } else if (loading || isAnyChildLoading(child)) {
                loading = true
            }
        }
        return loading
    }

    /**
     * Takes the container explicitly because it runs from a lambda posted in setContainerLoading.
     */
    private fun setLoadingVisibility(containerFragment: ContainerFragment, loading: Boolean) {
        containerFragment.binding.loadingLayout.root.visibility =
            if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Only the container whose menuId equals the event's navId reacts. It pops the whole back
     * stack, then delivers the event after a 100 ms delay so the pop has settled before the first
     * child is looked up.
     */
    fun handleDeepLink(navigationEvent: DeepLinkHandler.iBaseNavigationEvent) {
        if (navigationEvent.navId == menuId) {
            Timber.d("#DEEPLINKNAV consumed by ${getContainerName(menuId)}: $navigationEvent")
            popAllBackStack()
            binding.root.postDelayed({
                deliverDeepLink(
                    this,
                    navigationEvent
                )
            }, 100)
        }
    }

    private fun deliverDeepLink(
        containerFragment: ContainerFragment,
        navigationEvent: DeepLinkHandler.iBaseNavigationEvent
    ) {
        // After the pop, the first child is expected to be the tab root; if it is not a
        // BaseFragment the cast gives null and the event is dropped.
        val visibleFragment =
            containerFragment.childFragmentManager.fragments.firstOrNull() as? BaseFragment

        Timber.d(
            "#DEEPLINKNAV passing nav by ${getContainerName(containerFragment.menuId)} " +
                "to ${visibleFragment?.javaClass?.name}: $navigationEvent"
        )
        visibleFragment?.onDeepLinkEventHandled(navigationEvent)
    }

    /**
     * Returns true only if every BaseFragment child allows banners, and true when there are no
     * children. AnnouncementFragment, for one, returns false.
     */
    fun areChildrenReady(): Boolean {
        val children = childFragmentManager.fragments.filterIsInstance<BaseFragment>()
        for (child in children) {
            if (!child.isBannerEnabled()) {
                return false
            }
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marker that onCreate checks to know the bundle came from this method.
        outState.putBoolean("SAVED", true)
        super.onSaveInstanceState(outState)
    }

    /**
     * With popTop and a non-empty back stack, the top is replaced (pop, then push). With popTop
     * and an empty stack, the fragment is added with no animation, no back-stack entry and no
     * hide, which is how onAnimationFinished installs the root so back cannot remove it.
     */
    override fun forwardFragment(fragment: BaseFragment, popTop: Boolean) {
        var push = true
        if (popTop) {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
            } else {
                push = false
            }
        }
        // Flushes the pop so visibleFragment below sees the state after it.
        childFragmentManager.executePendingTransactions()
        val transaction = childFragmentManager.beginTransaction()
        if (push) {
            transaction.setCustomAnimations(
                R.animator.slide_in_left,
                R.animator.slide_out_left,
                R.animator.slide_out_right,
                R.animator.slide_in_right
            )
            transaction.addToBackStack(fragment.javaClass.name)
            val visibleFragment = this.visibleFragment
            if (visibleFragment != null) {
                transaction.hide(visibleFragment)
            }
        }
        transaction.add(binding.container.id, fragment)
        transaction.commit()
    }

    /**
     * The id is re-read from the arguments because the field is not restored when the fragment is
     * recreated. Exceptions from building the root are logged and swallowed, leaving the container
     * empty.
     */
    override fun onAnimationFinished() {
        menuId = arguments?.getInt(ID_TAG) ?: 0
        if (childFragmentManager.fragments.size == 0) {
            try {
                forwardFragment(createFragment(menuId), true)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Ignored when the host is not a HomeActivity.
     */
    override fun showBanner(banner: HomeActivity.Banner) {
        (activity as? HomeActivity)?.addBanner(menuId, banner)
    }

    override fun dismissBanner(registration: HomeActivity.BannerRegistration) {
        (activity as? HomeActivity)?.dismissBanner(menuId, registration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val saved = savedInstanceState.getBoolean("SAVED")
            if (saved) {
                // Drop the restored back stack, keeping only the top fragment
                val childFragmentManager = this.childFragmentManager
                // Pops every restored entry, and executePendingTransactions runs the pops now so
                // visibleFragment reflects the result before attach re-attaches it.
                val count = childFragmentManager.backStackEntryCount
                for (i in 0 until count) {
                    childFragmentManager.popBackStack()
                }
                childFragmentManager.executePendingTransactions()
                val fragment = visibleFragment
                if (fragment != null) {
                    childFragmentManager.beginTransaction().attach(fragment).commit()
                    childFragmentManager.executePendingTransactions()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding exists only from here on; setContainerLoading, forwardFragment and
        // handleDeepLink all use it.
        binding = NavigationRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        private val ID_TAG = "${ContainerFragment::class.java.name}.id"

        fun getContainerName(menuId: Int): String {
            return when (menuId) {
                R.id.navigation_account -> "Account Container"
                R.id.navigation_loads -> "My Loads Container"
                R.id.navigation_fleet -> "Fleet Container"
                R.id.navigation_load_search -> "Loads Search Container"
                else -> "Unknown Container"
            }
        }

        /**
         * The field serves immediate use, and the argument keeps the id across recreation.
         */
        fun newInstance(navigationId: Int): ContainerFragment {
            val fragment = ContainerFragment()
            fragment.menuId = navigationId
            val args = Bundle()
            args.putInt(ID_TAG, navigationId)
            fragment.arguments = args
            return fragment
        }
    }
}
