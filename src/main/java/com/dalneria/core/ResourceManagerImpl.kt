package com.dalneria.core

import android.content.Context
import com.dalneria.domain.manager.ResourceManager

/**
 * Reads string resources through the application context.
 */
class ResourceManagerImpl(
    private val context: Context,
) : ResourceManager {
    override fun getString(resId: Int): String = context.getString(resId)
}
