package com.dalneria.utils.ui

import android.content.Context

/**
 * Something that reads resources through a Context.
 */
interface ResourceKtx {
    val ktxContext: Context
}
