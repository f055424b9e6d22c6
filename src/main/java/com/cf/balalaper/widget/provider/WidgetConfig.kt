package com.cf.balalaper.widget.provider

/**
 * A widget's config as the holders bind it; the nullable settings default to null (unset).
 */
class WidgetConfig(
    val name: String,
    val enabled: Boolean,
    val autoRefresh: Boolean? = null,
    val selectedPos: Int? = null,
    val type: WidgetType? = null
)
