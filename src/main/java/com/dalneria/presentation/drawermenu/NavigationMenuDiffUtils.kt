/*
 * Tells DiffUtil how two drawer menu lists relate. An item counts as the same when it is equal as
 * a whole, and its content counts as unchanged when six displayed fields match. The same two lists
 * are also passed to the base callback.
 */
package com.dalneria.presentation.drawermenu

import com.dalneria.core.base.BaseDiffUtilCallback
import com.dalneria.model.NavigationItemUi

class NavigationMenuDiffUtils(
    private val oldList: List<NavigationItemUi>,
    private val newList: List<NavigationItemUi>
) : BaseDiffUtilCallback<NavigationItemUi>(oldList, newList) {
    /**
     * customImage and fullWidth are not among the compared fields.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].isSelected == newList[newItemPosition].isSelected &&
                oldList[oldItemPosition].type == newList[newItemPosition].type &&
                oldList[oldItemPosition].label == newList[newItemPosition].label &&
                oldList[oldItemPosition].action == newList[newItemPosition].action &&
                oldList[oldItemPosition].prizeCounter == newList[newItemPosition].prizeCounter &&
                oldList[oldItemPosition].totalTokensCounter == newList[newItemPosition].totalTokensCounter

    /**
     * Because this uses whole-object equality, any difference that equals sees makes DiffUtil
     * treat the rows as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
