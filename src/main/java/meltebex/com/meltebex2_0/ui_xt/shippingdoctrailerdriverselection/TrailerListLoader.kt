/*
 * Builds the recent and all trailer lists from a trailer list, kept in the order received. It sets
 * both sections on the adapter and, when a trailer was just created, preselects it and enables the
 * save button. Selected trailers and the new trailer go into both lists as one shared item, up to
 * maximumSelections. Active trailers with stored recent ids then fill the recent list up to five.
 * All other active trailers are appended to the all list.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import meltebex.com.meltebex2_0.api.models.Trailer
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectableTrailer
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.Section
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectionAdapter
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectionConfig

class TrailerListLoader(
    private val adapter: SelectionAdapter,
    private val recentSection: Section,
    private val allSection: Section,
    private val newlyCreatedTrailerNumber: String?,
    private val fragment: ShippingDocTrailerDriverSelectionFragment,
    private val currentSelections: List<String>,
    private val listener: SelectionConfig,
    private val recentItems: ArrayList<SelectableTrailer>,
    private val allItems: ArrayList<SelectableTrailer>
) : (List<Trailer>) -> Unit {

    override fun invoke(trailers: List<Trailer>) {

        // A trailer qualifies by its id being in currentSelections, or by its trailer number
        // matching a non-null newly created number. Inactive trailers can enter the lists only
        // through this pass.
        trailers.filter {
            (currentSelections.contains(it.id) || (newlyCreatedTrailerNumber != null && newlyCreatedTrailerNumber == it.trailerNumber))
        }.forEach {
            if (listener.maximumSelections > recentItems.size) {
                // the same item is shared by both sections
                val item = SelectableTrailer(it)
                recentItems.add(item)
                allItems.add(item)
            }
        }

        trailers.filter {
            !it.inactive && AppPrefs.getRecentTrailerIds().contains(it.id)
        }.forEach {
            // Five is the recent list's total, counting the items added by the selection pass.
            if (recentItems.size < 5) {
                if (!recentItems.any { item ->
                        item.trailer.id == it.id
                    }) {
                    recentItems.add(SelectableTrailer(it))
                }
            }
        }
        trailers.filter {
            !it.inactive
        }.forEach {
            // Items already added by the selection pass are kept as the shared instance, matched
            // by trailer id.
            if (!allItems.any { item ->
                    item.trailer.id == it.id
                }) {
                allItems.add(SelectableTrailer(it))
            }
        }
        adapter.setSections(
            listOf(
                recentSection, allSection
            )
        )
        // This runs after setSections. Only the first trailer with that number is selected. If
        // none matches, neither the selection nor the save button changes.
        newlyCreatedTrailerNumber?.let { num ->
            trailers.firstOrNull {
                it.trailerNumber == num
            }?.let { item ->
                val binding = fragment.binding
                binding.saveButton.isEnabled = true
                adapter.addSelection(item.id)
            }
        }
        fragment.setLoading(false)
    }
}
