package com.dalneria.core.base

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback over two lists: items are the same when they are equal; subclasses say when
 * their contents are.
 */
abstract class BaseDiffUtilCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
