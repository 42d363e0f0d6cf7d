/*
 * Shows the drawer navigation list in a RecyclerView with three kinds of row: menu entries, and
 * short or long separators picked from an item's type and fullWidth flag. updateData diffs the
 * current items against the new list with NavigationMenuDiffUtils, then swaps the contents and
 * sends the changes to the RecyclerView. Only menu rows are bound to data. Their clicks go to the
 * callback stored by setOnClickListener, which each row reads only when it is tapped.
 */
package com.dalneria.presentation.drawermenu

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dalneria.casino.databinding.ItemDrawerMenuBinding
import com.dalneria.casino.databinding.ItemDrawerMenuSeparatorLongBinding
import com.dalneria.casino.databinding.ItemDrawerMenuSeparatorShortBinding
import com.dalneria.model.NavigationItemUi
import com.dalneria.presentation.extensions.clearAndAddAll
import com.dalneria.utils.ui.loadFrom

class DrawerMenuRecyclerViewAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned and changed only by updateData, so it always matches what the RecyclerView was last
     * told.
     */
    private val items = arrayListOf<NavigationItemUi>()
    /**
     * Stays null until setOnClickListener runs, and taps before that do nothing. The Boolean is
     * the item's isSelected value from when its row was bound.
     */
    private var onClickListener: ((NavigationItemUi, Boolean) -> Unit)? = null

    /**
     * Any type other than "SEPARATOR" gives a menu row. For example, a separator with fullWidth
     * true maps to 3, the long separator.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].type) {
        ITEM_TYPE_SEPARATOR -> if (items[position].fullWidth) VIEW_TYPE_SEPARATOR_LONG else VIEW_TYPE_SEPARATOR_SHORT
        else -> VIEW_TYPE_MENU_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Separator holders are skipped because their layouts take no per-item data.
        if (holder is MenuItemViewHolder) holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns only 1, 2 or 3, so the else branch just repeats the menu-row
        // case.
        return when (viewType) {
            VIEW_TYPE_SEPARATOR_SHORT -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                return SeparatorShortViewHolder(
                    ItemDrawerMenuSeparatorShortBinding.inflate(layoutInflater, parent, false)
                )
            }
            VIEW_TYPE_SEPARATOR_LONG -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                return SeparatorLongViewHolder(
                    ItemDrawerMenuSeparatorLongBinding.inflate(layoutInflater, parent, false)
                )
            }
            VIEW_TYPE_MENU_ITEM -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                MenuItemViewHolder(
                    ItemDrawerMenuBinding.inflate(layoutInflater, parent, false)
                )
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                MenuItemViewHolder(
                    ItemDrawerMenuBinding.inflate(layoutInflater, parent, false)
                )
            }
        }
    }

    fun updateData(navigationItems: List<NavigationItemUi>) {
        // The callback gets the live items list, so the diff must finish before that list is
        // changed below.
        val diffUtilCallback =
            NavigationMenuDiffUtils(this.items, navigationItems)
        // The diff is computed against the old items, then the list is replaced before dispatching.
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        this.items.clearAndAddAll(navigationItems)
        // Runs after the swap so that getItemCount already reports the new size while the
        // RecyclerView applies the updates.
        diffResult.dispatchUpdatesTo(this@DrawerMenuRecyclerViewAdapter)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces any earlier listener. Rows that are already bound pick it up, because they read the
     * field on each click.
     */
    fun setOnClickListener(listener: (NavigationItemUi, Boolean) -> Unit) {
        this.onClickListener = listener
    }

    inner class MenuItemViewHolder(private val itemBinding: ItemDrawerMenuBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: NavigationItemUi) {
            itemView.isSelected = item.isSelected
            // Set again on every bind because holders are recycled. Each lambda captures the item
            // it was bound with.
            itemView.setOnClickListener {
                onClickListener?.let {
                    it.invoke(item, item.isSelected)
                }
            }
            // A blank image hides the icon with INVISIBLE, so it still keeps its space in the
            // layout.
            itemBinding.ivIcon.isInvisible = item.customImage.isBlank()
            itemBinding.ivIcon.loadFrom(item.customImage)
            itemBinding.tvLabel.text = item.label

            val prizeCountView = itemBinding.tvMyPrizesBadge
            // Both branches set the visibility because a recycled view keeps its last state. For
            // example, prizeCounter true with totalTokensCounter 5 shows the badge with "5".
            if (!item.prizeCounter) {
                prizeCountView.isVisible = false
            } else {
                prizeCountView.isVisible = true
                val prizeCount = item.totalTokensCounter.toString()
                prizeCountView.text = prizeCount
            }
        }
    }

    inner class SeparatorLongViewHolder(itemBinding: ItemDrawerMenuSeparatorLongBinding):
        RecyclerView.ViewHolder(itemBinding.root)

    inner class SeparatorShortViewHolder(itemBinding: ItemDrawerMenuSeparatorShortBinding):
        RecyclerView.ViewHolder(itemBinding.root)

    companion object {
        /**
         * These numbers only need to differ from one another.
         */
        private const val VIEW_TYPE_MENU_ITEM = 1
        private const val VIEW_TYPE_SEPARATOR_SHORT = 2
        private const val VIEW_TYPE_SEPARATOR_LONG = 3
        private const val ITEM_TYPE_SEPARATOR = "SEPARATOR"
    }
}
