package com.cf.balalaper.widget.provider

/**
 * The kind of a widget, handed on to the async holders as it is.
 */
class WidgetType
