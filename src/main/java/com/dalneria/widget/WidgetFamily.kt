/*
 * Widget size families, each with the lowercase label sent in widget analytics events.
 */
package com.dalneria.widget

enum class WidgetFamily(val analyticsName: String) {
    Small("small"), Medium("medium"), Large("large")
}
