/*
 * Abstracts string resource lookup by id, so callers need no Android Context.
 */
package com.dalneria.domain.manager

import androidx.annotation.StringRes

interface ResourceManager {
    fun getString(@StringRes resId: Int): String
}
