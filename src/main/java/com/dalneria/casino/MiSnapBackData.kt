/*
 * Forwards non-null byte arrays to the single registered listener; null data, or data set before
 * registration, is dropped.
 */
package com.dalneria.casino

class MiSnapBackData {
    private var listener: BackDataChangeListener? = null

    fun set(newData: ByteArray?) {
        if (newData != null) {
            listener?.onBackDataChanged(newData)
        }
    }

    fun setBackDataChangeListener(listener: BackDataChangeListener) {
        this.listener = listener
    }

    interface BackDataChangeListener {
        fun onBackDataChanged(backData: ByteArray)
    }
}
