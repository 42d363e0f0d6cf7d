/*
 * Bundles a file with the text and subject to share alongside it.
 */
package com.dalneria.data.sharing

import java.io.File

data class BetslipShareData(
    val file: File,
    val text: String,
    val subject: String
)
