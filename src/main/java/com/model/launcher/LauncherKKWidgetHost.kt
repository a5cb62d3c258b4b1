/*
 * Keeps the launcher's built-in widgets, each known only by a numeric id, in four separate
 * lookups: view construction, minimum span, default entries with spans, and preview drawable.
 * These lookups are independent when expressions over the same ids, so an id exists only in the
 * tables it was added to. For example, 8080 has a minimum span and a preview but no view, while
 * 8031 and 8032 build views but fall to the 1x1 default span. Building the weather bar (8094) is
 * the only lookup that changes state: it rewrites the spans of the info passed in.
 */
package com.model.launcher

import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import battery.BatteryWidgetView
import com.model.s.launcher.setting.data.SettingData
import com.model.s.launcher.widget.ComposeWidgetView
import com.model.s.widget.FreeStyleWrapView
import com.model.s.widget.clock.ClockDateView
import com.model.s.widget.clock.ClockView
import com.model.s.widget.flip.FlipWidgetView
import com.model.s10.launcher.R
import app.freestylewidget.ItemView
import guide.GuideCallback
import kkwidget.DigitalClockView
import kkwidget.NotifyControlView
import kkwidget.OsCalendarView
import kkwidget.OsCalendarWideView
import kkwidget.OsGalleryView
import kkwidget.OsSwitchView
import kkwidget.ParallaxWidgetView
import kkwidget.RandomPhotoView
import kkwidget.FrameWidgetView
import kkwidget.OsDigitalClockLargeView
import kkwidget.OsDigitalClockWideView
import kkwidget.OsDigitalClockView
import osclock.OsClockLargeView
import osclock.OsClockView
import osclock.OsClockWideView
import app.rahmen.widget.RahmenPhotoWidget
import app.clicks2.SearchWidgetView
import switcher.SwitcherWidgetView
import weather.GalaxyWeatherView
import weather.IosWeatherSquareView
import weather.WeatherBarView
import weather.WeatherLargeView
import weather.WeatherSquareView
import weather.WeatherWideView
import widgetcolor.WidgetColors

/**
 * Holds the launcher because the parallax (8029), frame (8030), clock-date (8031) and compose
 * (8032) views are built from it rather than from the passed context. The companion functions need
 * no instance.
 */
class LauncherKKWidgetHost(@JvmField internal val mLauncher: Launcher) {

    /**
     * 按 appWidgetId 创建对应的内置小部件视图, 未知的 id 返回 null
     *
     * @param context
     * @param appWidgetId
     * @return
     */
    fun createView(context: Context, appWidgetId: Int, appWidgetInfo: LauncherAppWidgetInfo?, widgetId: Long): LauncherKKWidgetHostView? {
        // Stays null when no branch matches. For example, 8080, 8083 and 8092 have entries in
        // getKKWidgetMinSpan and getPreviewImage but build no view here.
        var view: LauncherKKWidgetHostView? = null
        when (appWidgetId) {
            8081 -> {
                view = SearchWidgetView(context)
            }
            8087 -> {
                // Most branches narrow widgetId with toInt(), which keeps only the low 32 bits, so
                // values above Int.MAX_VALUE wrap. OsGalleryView (8023 to 8025) is the only view
                // given the Long unchanged.
                view = RahmenPhotoWidget(context, widgetId.toInt())
            }
            8015 -> {
                view = OsClockView(context)
            }
            8016 -> {
                view = OsClockWideView(context)
            }
            8017 -> {
                view = OsClockLargeView(context)
            }
            8018 -> {
                view = OsDigitalClockView(context)
            }
            8019 -> {
                view = OsDigitalClockWideView(context)
            }
            8020 -> {
                view = OsDigitalClockLargeView(context)
            }
            8021 -> {
                view = OsCalendarView(context)
            }
            8022 -> {
                view = OsCalendarWideView(context)
            }
            8023, 8024, 8025 -> {
                // Three ids share one gallery view class. They differ only in the minimum spans
                // tied to them in getKKWidgetMinSpan: 2x2, 4x2 and 4x4.
                view = OsGalleryView(context, widgetId)
            }
            8026 -> {
                // The third argument, 0, 1 or 2, is the only difference between 8026, 8027 and
                // 8028, whose minimum spans are 2x2, 4x1 and 4x2.
                view = FlipWidgetView(context, widgetId.toInt(), 0)
            }
            8027 -> {
                view = FlipWidgetView(context, widgetId.toInt(), 1)
            }
            8028 -> {
                view = FlipWidgetView(context, widgetId.toInt(), 2)
            }
            8029 -> {
                // Built from the launcher here, while 8103 builds the same class from the context.
                // The two ids also differ in minimum span: 4x2 for 8029 and 3x1 for 8103.
                view = ParallaxWidgetView(mLauncher)
            }
            8030 -> {
                view = FrameWidgetView(mLauncher, widgetId.toInt())
            }
            8031 -> {
                view = ClockDateView(mLauncher, null)
            }
            8032 -> {
                // The widget id and the type that GuideCallback returns for that id are set on the
                // view before it is returned. The padding reset runs only when the view already
                // has a parent, because a null parent skips the call.
                val composeView = ComposeWidgetView(mLauncher, null)
                view = composeView
                val id = widgetId.toInt()
                composeView.widgetId = id
                (composeView.parent as ViewGroup?)?.setPadding(0, 0, 0, 0)
                composeView.updateType(GuideCallback.getWidgetType(composeView.context, id))
                // The key is per widget; for example, id 12 reads "pref_widget_color12", and a
                // missing key yields 0. Element 0 of each colour list is the colour id.
                val colorId = composeView.context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                    .getInt("pref_widget_color$id", 0)
                // 查找保存的颜色对应的配色, 找不到时使用第二组
                val colorList = WidgetColors.colorLists.firstOrNull { it[0] == colorId }
                    ?: WidgetColors.colorLists[1]
                colorList.size
                composeView.widgetId = id
                composeView.updateType(GuideCallback.getWidgetType(composeView.context, id))
            }
            8089 -> {
                view = SwitcherWidgetView(context, widgetId.toInt())
            }
            8090 -> {
                view = ClockView(context, null)
            }
            8091 -> {
                // Any content view the wrapper already holds is removed first, then the new
                // ItemView for this id is added and recorded as contentView.
                val freeStyleView = FreeStyleWrapView(context, null)
                view = freeStyleView
                val id = widgetId.toInt()
                val oldContent = freeStyleView.contentView
                if (oldContent != null) {
                    freeStyleView.removeView(oldContent)
                }
                val content = ItemView(freeStyleView.context, id)
                freeStyleView.contentView = content
                freeStyleView.addView(content)
            }
            8093, 8101 -> {
                // Two ids build the same digital clock. Their minimum spans differ: 2x1 for 8093
                // and 2x2 for 8101.
                view = DigitalClockView(context)
            }
            8094 -> {
                // Runs before the view is made, so the info passed in already holds the grid-sized
                // span. It does nothing when that info is null or carries another id.
                giveSpan(context, appWidgetInfo)
                view = WeatherBarView(context)
            }
            8095 -> {
                view = GalaxyWeatherView(context)
            }
            8096 -> {
                view = BatteryWidgetView(context)
            }
            8097 -> {
                // The two launcher flags choose the square weather variant. If either constructor
                // throws, the exception is swallowed and view stays null, so the caller gets null
                // just as for an unknown id.
                try {
                    if (Utilities.IS_IOS_LAUNCHER || Utilities.IS_OS14_LAUNCHER) {
                        view = IosWeatherSquareView(context)
                    } else {
                        view = WeatherSquareView(context)
                    }
                } catch (e: Exception) {
                }

            }
            8098 -> {
                view = WeatherWideView(context)
            }
            8099 -> {
                view = WeatherLargeView(context)
            }
            8100 -> {
                view = OsSwitchView(context)
            }
            8102 -> {
                view = RandomPhotoView(context, widgetId.toInt())
            }
            8103 -> {
                view = ParallaxWidgetView(context)
            }
            8104 -> {
                view = NotifyControlView(context)
            }
        }
        return view
    }

    companion object {
        /**
         * Mutates the caller's info. The weather bar (8094) takes the full grid width, and on grids
         * with 7 or more rows its height becomes 2; otherwise spanY is left as it was. Example:
         * 5 columns by 8 rows gives spanX 5, spanY 2. Other widgets keep their spans.
         */
        @JvmStatic
        fun giveSpan(context: Context, appWidgetInfo: LauncherAppWidgetInfo?) {
            // Tests the info's own id, not the appWidgetId passed to createView. A null info also
            // makes this comparison true and returns, so past this line appWidgetInfo is known to
            // be non-null.
            if (appWidgetInfo?.appWidgetId != 8094) {
                return
            }
            val desktopGridRow = SettingData.getDesktopGridRow(context)
            val desktopGridColumn = SettingData.getDesktopGridColumn(context)
            // Uses the column count as it is, so on a 4-column grid the bar becomes 4 wide, one
            // more than its 3x1 minimum.
            appWidgetInfo.spanX = desktopGridColumn
            if (desktopGridRow >= 7) {
                appWidgetInfo.spanY = 2
            }
        }

        private val MINSPAN_CLEANER_WIDGET = Point(1, 1)
        private val MINSPAN_GOOGLE_SEARCH_WIDGET = Point(2, 1)
        private val MINSPAN_WEATHER_WIDGET = Point(3, 1)
        @JvmField val MINSPAN_SWITCH_WIDGET = Point(3, 1)
        @JvmField val MINSPAN_DIGITAL_CLOCK_WIDGET = Point(2, 1)
        @JvmField val MINSPAN_WIDGET = Point(1, 1)
        @JvmField val MINSPAN_YAHOO_WEATHER = Point(3, 1)
        @JvmField val MINSPAN_S8_WEATHER = Point(2, 1)
        @JvmField val MINSPAN_BATTERY = Point(2, 2)
        @JvmField val MINSPAN_2x2 = Point(2, 2)
        @JvmField val MINSPAN_4x1 = Point(4, 1)
        @JvmField val MINSPAN_4x2 = Point(4, 2)
        @JvmField val MINSPAN_4x3 = Point(4, 3)
        @JvmField val MINSPAN_4x4 = Point(4, 4)

        /**
         * Returns the shared Point for a listed id, so a caller that changes its x or y changes it
         * for every later lookup. Unlisted ids such as 8031 and 8032 get a new 1x1 Point on each
         * call. Example: 8028 gives 4x2.
         */
        @JvmStatic
        fun getKKWidgetMinSpan(appWidgetId: Int): Point {
            return when (appWidgetId) {
                8080 -> MINSPAN_CLEANER_WIDGET
                8081 -> MINSPAN_GOOGLE_SEARCH_WIDGET
                8083, 8103 -> MINSPAN_WEATHER_WIDGET
                8095 -> MINSPAN_S8_WEATHER
                8087, 8090, 8091, 8092 -> MINSPAN_WIDGET
                8015, 8017, 8018, 8021, 8023, 8026, 8097, 8100, 8101, 8102 -> MINSPAN_2x2
                8016, 8019, 8022, 8024, 8028, 8029, 8030, 8098 -> MINSPAN_4x2
                8020, 8025, 8099 -> MINSPAN_4x4
                8027, 8104 -> MINSPAN_4x1
                8089 -> MINSPAN_SWITCH_WIDGET
                8093 -> MINSPAN_DIGITAL_CLOCK_WIDGET
                8094 -> MINSPAN_YAHOO_WEATHER
                8096 -> MINSPAN_BATTERY
                else -> Point(1, 1)
            }
        }


        /**
         * Builds a new list on each call, with 20 entries when IS_IOS_LAUNCHER is set and 5
         * otherwise (8100, 8081, 8094, 8095, 8103). Every entry's minimum span equals, in value,
         * what getKKWidgetMinSpan returns for the same id, so changing one table without the other
         * makes them disagree. Every entry is built with 5 as its second argument, the same number
         * getPreviewImage requires in itemType.
         */
        @JvmStatic
        fun getKKWidgetInfo(): ArrayList<ItemInfo> {
            val extList = ArrayList<ItemInfo>()
            var info: LauncherAppWidgetInfo
            // Only IS_IOS_LAUNCHER selects the long list here, whereas the 8097 view choice in
            // createView also accepts IS_OS14_LAUNCHER.
            if (Utilities.IS_IOS_LAUNCHER) {
                info = LauncherAppWidgetInfo(8015, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_2x2.x
                info.minSpanY = MINSPAN_2x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8016, 5)
                info.spanX = 4
                info.spanY = 2
                info.minSpanX = MINSPAN_4x2.x
                info.minSpanY = MINSPAN_4x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8017, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_2x2.x
                info.minSpanY = MINSPAN_2x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8097, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_2x2.x
                info.minSpanY = MINSPAN_2x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8098, 5)
                info.spanX = 4
                info.spanY = 2
                info.minSpanX = MINSPAN_4x2.x
                info.minSpanY = MINSPAN_4x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8099, 5)
                info.spanX = 4
                info.spanY = 4
                info.minSpanX = MINSPAN_4x4.x
                info.minSpanY = MINSPAN_4x4.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8102, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_2x2.x
                info.minSpanY = MINSPAN_2x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8023, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_2x2.x
                info.minSpanY = MINSPAN_2x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8024, 5)
                info.spanX = 4
                info.spanY = 2
                info.minSpanX = MINSPAN_4x2.x
                info.minSpanY = MINSPAN_4x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8025, 5)
                info.spanX = 4
                info.spanY = 4
                info.minSpanX = MINSPAN_4x4.x
                info.minSpanY = MINSPAN_4x4.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8021, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_2x2.x
                info.minSpanY = MINSPAN_2x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8022, 5)
                info.spanX = 4
                info.spanY = 2
                info.minSpanX = MINSPAN_4x2.x
                info.minSpanY = MINSPAN_4x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8018, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_2x2.x
                info.minSpanY = MINSPAN_2x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8019, 5)
                info.spanX = 4
                info.spanY = 2
                info.minSpanX = MINSPAN_4x2.x
                info.minSpanY = MINSPAN_4x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8020, 5)
                info.spanX = 4
                info.spanY = 4
                info.minSpanX = MINSPAN_4x4.x
                info.minSpanY = MINSPAN_4x4.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8096, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_BATTERY.x
                info.minSpanY = MINSPAN_BATTERY.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8104, 5)
                info.spanX = 4
                info.spanY = 1
                info.minSpanX = MINSPAN_4x1.x
                info.minSpanY = MINSPAN_4x1.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8101, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_2x2.x
                info.minSpanY = MINSPAN_2x2.y
                extList.add(info)
                // The search bar is the only id, in either branch, whose default span is larger
                // than its minimum: 4x1 against 2x1.
                info = LauncherAppWidgetInfo(8081, 5)
                info.spanX = 4
                info.spanY = 1
                info.minSpanX = MINSPAN_GOOGLE_SEARCH_WIDGET.x
                info.minSpanY = MINSPAN_GOOGLE_SEARCH_WIDGET.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8094, 5)
            } else {
                info = LauncherAppWidgetInfo(8100, 5)
                info.spanX = 2
                info.spanY = 2
                info.minSpanX = MINSPAN_2x2.x
                info.minSpanY = MINSPAN_2x2.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8081, 5)
                info.spanX = 4
                info.spanY = 1
                info.minSpanX = MINSPAN_GOOGLE_SEARCH_WIDGET.x
                info.minSpanY = MINSPAN_GOOGLE_SEARCH_WIDGET.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8094, 5)
                // The default is 3x1, but when createView receives an info with id 8094, giveSpan
                // widens spanX to the grid's column count, for example 5 on a 5-column grid.
                info.spanX = 3
                info.spanY = 1
                info.minSpanX = MINSPAN_YAHOO_WEATHER.x
                info.minSpanY = MINSPAN_YAHOO_WEATHER.y
                extList.add(info)
                info = LauncherAppWidgetInfo(8095, 5)
                info.spanX = 2
                info.spanY = 1
                info.minSpanX = MINSPAN_S8_WEATHER.x
                info.minSpanY = MINSPAN_S8_WEATHER.y
                extList.add(info)
                // Its 3x1 minimum below comes from MINSPAN_YAHOO_WEATHER. That equals in value the
                // MINSPAN_WEATHER_WIDGET that getKKWidgetMinSpan returns for 8103, but it is a
                // different Point instance.
                info = LauncherAppWidgetInfo(8103, 5)
            }
            // Fills the info created last in whichever branch ran, 8094 in the iOS list and 8103
            // in the other. Both get a 3x1 default and minimum span before the shared add.
            info.spanX = 3
            info.spanY = 1
            info.minSpanX = MINSPAN_YAHOO_WEATHER.x
            info.minSpanY = MINSPAN_YAHOO_WEATHER.y
            extList.add(info)
            return extList
        }

        /**
         * Returns a drawable resource id, or 0 when itemType is not 5 or the id has no case, such
         * as 8082. Android never assigns 0 to a resource, so callers can test for it. Ids that
         * createView does not build, such as 8080, 8083 and 8092, still have previews here.
         */
        @JvmStatic
        fun getPreviewImage(info: LauncherAppWidgetInfo): Int {
            var resId = 0
            if (info.itemType == 5) {
                when (info.appWidgetId) {
                    8080 -> resId = R.drawable.widget_preview_cleaner
                    8081 -> resId = R.drawable.widget_preview_search
                    8083 -> resId = R.drawable.widget_preview_weather
                    8087 -> resId = R.drawable.widget_preview_photo_frame
                    -1002 -> resId = R.drawable.widget_preview_launcher_action
                    -1001 -> resId = R.drawable.widget_preview_sys_action
                    -1000 -> resId = R.drawable.widget_preview_sys_widget
                    8015 -> resId = R.drawable.widget_preview_os_clock
                    8016 -> resId = R.drawable.widget_preview_os_clock_4_2
                    8017 -> resId = R.drawable.widget_preview_os_clock_4_4
                    8018 -> resId = R.drawable.widget_preview_os_digital_clock
                    8019 -> resId = R.drawable.widget_preview_os_digital_clock_4_2
                    8020 -> resId = R.drawable.widget_preview_os_digital_clock_4_4
                    8021 -> resId = R.drawable.widget_preview_os_calendar_2x2
                    8022 -> resId = R.drawable.widget_preview_os_calendar_4x2
                    8023 -> resId = R.drawable.widget_preview_os_gallery_2x2
                    8024 -> resId = R.drawable.widget_preview_os_gallery_4x2
                    8025 -> resId = R.drawable.widget_preview_os_gallery_4x4
                    8026 -> resId = R.drawable.widget_preview_flipwidget_2x2
                    8027 -> resId = R.drawable.widget_preview_flipwidget_4x1
                    8028 -> resId = R.drawable.widget_preview_flipwidget_4x2
                    8029 -> resId = R.drawable.parallax_wallpaper_widget_preview
                    8030 -> resId = R.drawable.frame_ic_20
                    8031 -> resId = R.drawable.widget_preview_clock_date_weather
                    8032 -> resId = R.drawable.lover_shape_widget_preview
                    8089 -> resId = R.drawable.switcher_preview
                    8090 -> resId = R.drawable.clock_preview
                    8091 -> resId = R.drawable.widget_preview_freestyle
                    8092 -> resId = R.drawable.widget_preview_booster
                    8093 -> resId = R.drawable.widget_preview_digitalclock
                    8094 -> resId = R.drawable.widget_preview_weather_1_3
                    8095 -> resId = R.drawable.widget_preview_galaxy_weather
                    8096 -> resId = R.drawable.widget_preview_os_battery
                    8097 -> resId = R.drawable.widget_preview_os_weather_2x2
                    8098 -> resId = R.drawable.widget_preview_os_weather_4x2
                    8099 -> resId = R.drawable.widget_preview_os_weather_4x4
                    8100 -> resId = R.drawable.widget_preview_os_switch
                    8101 -> resId = R.drawable.widget_preview_os_digit_clock
                    8102 -> resId = R.drawable.widget_preview_photo_random
                    8103 -> resId = R.drawable.widget_preview_samsung_weather
                    8104 -> resId = R.drawable.widget_preview_notify_control
                }
            }
            return resId
        }
    }
}
