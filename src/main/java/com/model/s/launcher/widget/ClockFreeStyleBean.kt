package com.model.s.launcher.widget

/** A compose-widget style: its name, saved as the widget's type, and its file; a built-in shape has none. */
class ClockFreeStyleBean(var name: String = "", var download_url: String = "")
