/*
 * Checks whether a URI's scheme begins with a scheme string read from app resources; a URI with no
 * scheme gives false.
 */
package com.dalneria.utils

import android.net.Uri
import com.rush.mx.rb.R
import com.dalneria.domain.manager.ResourceManager

class AdjustHelper(private val resourceManager: ResourceManager) {

    fun isAdjustDeeplink(data: Uri): Boolean =
        data.scheme?.startsWith(resourceManager.getString(R.string.intent_filter_scheme_adj_cage)) == true

}
