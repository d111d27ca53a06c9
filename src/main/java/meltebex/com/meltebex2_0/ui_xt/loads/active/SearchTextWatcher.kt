package meltebex.com.meltebex2_0.ui_xt.loads.active

import android.text.Editable
import meltebex.com.meltebex2_0.ui.EmptyTextWatcher
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.SearchableLoadsTab

/**
 * A text watcher for the desired search text when used with [SearchableLoadsTab]
 *
 * @param searchForm The [SearchableLoadsTab] that is searched with this watcher
 */
class SearchTextWatcher(private val searchForm: SearchableLoadsTab) : EmptyTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        // Text changes only trigger a search for top-search tabs; other tabs ignore typing here.
        if (searchForm.isTopSearch) {
            // The term is trimmed, so "  abc " searches for "abc" and a blank entry searches for
            // an empty string.
            searchForm.searchWithTerm(s.toString().trim())
        }
    }
}
