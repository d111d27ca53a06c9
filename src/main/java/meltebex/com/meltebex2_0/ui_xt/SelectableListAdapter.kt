/*
 * Shows a RecyclerView of toggle buttons over items of any type, labeled by a parallel list of
 * display names, and tracks which items are selected. setItems loads the items, names and starting
 * selection together. A click updates the selection from the toggle's checked state, redraws every
 * row and tells the optional listener. In single selection mode the selection is cleared before
 * each click, so a click leaves at most one item selected.
 */
package meltebex.com.meltebex2_0.ui_xt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.databinding.XtToggleSelectorItemBinding

class SelectableListAdapter<T>(
    private val isSingleSelection: Boolean,
    private val listener: SelectionListener<T>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<T>()
    /**
     * Indexed in step with items, and getItemCount uses this list's size, so items must be at
     * least as long.
     */
    private val displayItems = ArrayList<String>()
    private val selectedItems = ArrayList<T>()

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    fun interface SelectionListener<T> {
        fun onSelectionChanged(selected: List<T>)
    }

    fun getSelectedItems(): List<T> = selectedItems

    private fun onItemClicked(binding: XtToggleSelectorItemBinding, position: Int, view: View) {
        if (isSingleSelection) {
            // Cleared before the toggle is read, so in single mode a checked toggle leaves just
            // that item and an unchecked one leaves none.
            selectedItems.clear()
        }
        if (binding.toggle.isChecked) {
            selectedItems.add(items[position])
        } else {
            selectedItems.remove(items[position])
        }

        notifyDataSetChanged()
        // The listener gets selectedItems itself, not a copy, so it sees any later changes.
        listener?.onSelectionChanged(selectedItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = XtToggleSelectorItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding.root)
    }

    fun selectAll() {
        selectedItems.clear()
        selectedItems.addAll(items)
        notifyDataSetChanged()
    }

    fun setItems(items: List<T>, displayNames: List<String>, selectedItems: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        this.displayItems.clear()
        this.displayItems.addAll(displayNames)
        this.selectedItems.clear()
        if (isSingleSelection) {
            // In single mode only the first given selection is kept; for example [a, b] becomes
            // [a].
            selectedItems.firstOrNull()?.let { this.selectedItems.add(it) }
        } else {
            this.selectedItems.addAll(selectedItems)
        }
        notifyDataSetChanged()
    }

    fun setSelectedItems(selectedItems: List<T>) {
        this.selectedItems.clear()
        this.selectedItems.addAll(selectedItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = displayItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        DataBindingUtil.getBinding<XtToggleSelectorItemBinding>(holder.itemView)?.apply {
            toggle.text = displayItems[position]
            toggle.textOn = displayItems[position]
            toggle.textOff = displayItems[position]
            toggle.isChecked = selectedItems.contains(items[position])
            root.setOnClickListener { onItemClicked(this, position, it) }
        }
    }

}
