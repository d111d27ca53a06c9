/*
 * Adapts a list of strings for a dropdown and colors each row by whether the entry at the same
 * index in objects is null: null rows take the hint color, the rest the normal text color. getView
 * and getDropDownView share one binding routine, and the filter hands back the whole objects list
 * unchanged, so typing never narrows the choices.
 */
package meltebex.com.meltebex2_0.ui_xt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.databinding.DataBindingUtil
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.DropdownItemBinding

class HintArrayAdapter(
    context: Context,
    private val objects: List<Any?>,
    displayList: List<String>
) : ArrayAdapter<String>(context, R.layout.item_xt_dropdown, displayList) {

    private inner class ObjectListFilter : Filter() {
        /**
         * Ignores the constraint and reports all of objects, so no entry is ever filtered out.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().apply {
                values = objects
                count = objects.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return ObjectListFilter()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup):
            View {
        return bindView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent:
    ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    private fun bindView(position: Int, convertView: View?, parent:
    ViewGroup): View {
        val view = convertView ?: DropdownItemBinding.inflate(
            LayoutInflater.from(
                context
            ), parent, false
        ).root
        DataBindingUtil.getBinding<DropdownItemBinding>(view)?.apply {
            // objects and displayList are read at the same position, so objects must be at least
            // as long as displayList or this index throws.
            if (objects[position] != null) {
                text.setTextColor(context.getColor(R.color.xt_edit_text_text_color))
            } else {
                text.setTextColor(context.getColor(R.color.xt_edit_text_hint_color))
            }
            text.text = getItem(position)
        }
        return view
    }
}
