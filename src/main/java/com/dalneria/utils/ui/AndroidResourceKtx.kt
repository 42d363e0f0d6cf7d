/*
 * Implements ResourceKtx by exposing a given Android Context as its ktxContext.
 */
package com.dalneria.utils.ui

import android.content.Context

class AndroidResourceKtx(override val ktxContext: Context) : ResourceKtx
