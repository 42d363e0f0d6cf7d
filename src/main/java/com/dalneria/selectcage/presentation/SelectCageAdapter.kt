/*
 * Shows one title header followed by one row per cage, and passes the two click callbacks to each
 * row. Adapter position 0 is always the header, so cage lookups subtract one and the count is
 * cages.size plus one. Setting title or cages redraws the whole list.
 */
package com.dalneria.selectcage.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalneria.casino.databinding.ItemJurisdictionBinding
import com.dalneria.casino.databinding.ItemJurisdictionTitleBinding

class SelectCageAdapter(
    private val cageClick: ((String) -> Unit),
    private val linkClick: ((String, String) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var title: String = ""
        set(value) {
            field = value
            // A full refresh runs on every assignment, even when the value has not changed.
            notifyDataSetChanged()
        }

    var cages: List<CageListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {
        private const val VIEW_TYPE_TEXT_HEADER = 1
        private const val VIEW_TYPE_JURISDICTION = 2
    }

    // Position 0 is the title header, so cage items are shifted by one
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is JurViewHolder -> holder.bind(cages[position - 1], cageClick, linkClick)
            is TitleViewHolder -> holder.bind(title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the jurisdiction type inflates the header.
        return if (viewType == VIEW_TYPE_JURISDICTION) {
            JurViewHolder(ItemJurisdictionBinding.inflate(inflater, parent, false))
        } else {
            TitleViewHolder(ItemJurisdictionTitleBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemViewType(position: Int) =
        when (position) {
            0 -> VIEW_TYPE_TEXT_HEADER
            else -> VIEW_TYPE_JURISDICTION
        }

    /**
     * An empty cage list still gives one item, the header.
     */
    override fun getItemCount() = cages.size + 1
    /**
     * The header gets id 0 and each cage row uses its data-class hashCode, so rows with equal
     * fields share an id.
     */
    override fun getItemId(position: Int): Long =
        if (position == 0) 0 else cages[position - 1].hashCode().toLong()
}
