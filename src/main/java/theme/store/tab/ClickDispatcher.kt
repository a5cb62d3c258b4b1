package theme.store.tab

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import colorpicker.ColorPickerDialog
import com.example.search.CardManager
import com.example.search.SearchActivity
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.WallpaperEachCategoryActivity
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.model.s.launcher.guide.SetDefaultLauncherActivity
import com.model.s.launcher.setting.data.SettingData
import com.model.s.widget.clock.ClockSettingActivity
import com.model.s10.launcher.R
import com.umeng.analytics.MobclickAgent
import com.videoclip.VideoClipActivity
import com.weather.widget.WidgetWeatherActivity

/**
 * type picks the action and fixes what ctx must be: 0 ShapeConfigFragment, 1 EditInfoActivity, 2
 * ToolboxWeatherView, 3 VideoClipActivity, 4 SearchActivity, 5 ThemePreviewActivity, 6
 * WallpaperEachCategoryActivity, 7 SetDefaultLauncherActivity, otherwise ClockSettingActivity. A
 * mismatch throws ClassCastException.
 */
class ClickDispatcher(val ctx: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val shapeConfigFragment = ctx as ShapeConfigFragment
                val colorPickerDialog = ColorPickerDialog()
                colorPickerDialog.setStyle(
                    R.style.Wallpaper_Category, R.style.Wallpaper_Category
                )
                val bundle = Bundle()
                bundle.putInt("title_id", R.string.dialog_color_picker)
                // Four swatches per row. The title comes from the string resource id.
                bundle.putInt("columns", 4)
                bundle.putInt("size", 0)
                colorPickerDialog.arguments = bundle
                val colors = ColorPickerDialog.DEFAULT_COLORS
                // Preselects white (-0x1, 0xFFFFFFFF) in the default palette. The palette is
                // redrawn only if it already exists.
                if (colorPickerDialog.colors !== colors || colorPickerDialog.selectedColor != -0x1) {
                    colorPickerDialog.colors = colors
                    colorPickerDialog.selectedColor = -0x1
                    colorPickerDialog.palette?.showColors(-0x1, colors)
                }
                colorPickerDialog.show(
                    shapeConfigFragment.requireActivity().fragmentManager, "colorDialog"
                )
                // Chosen colors go to ColorSelectListener, which turns off auto-fit on the shape
                // config.
                colorPickerDialog.listener = ColorSelectListener(shapeConfigFragment)
            }

            1 -> (ctx as EditInfoActivity).finish()
            2 -> {
                WidgetWeatherActivity.launch((ctx as ToolboxWeatherView).context)
                WidgetWeatherActivity.setClickedWidget((ctx as ToolboxWeatherView))
            }

            3 -> {
                (ctx as VideoClipActivity).onBackPressed()
            }

            4 -> {
                ctx as SearchActivity
                // Request code 1. The current card list is passed so CardManager can edit it.
                ctx.startActivityForResult(
                    Intent(ctx, CardManager::class.java).apply {
                        putStringArrayListExtra("list", ctx.cardList)
                    }, 1
                )
                MobclickAgent.onEvent(ctx.context, "search_homepage_cardmanage")
            }

            5 -> {
                (ctx as ThemePreviewActivity).finish()
            }

            6 -> {
                (ctx as WallpaperEachCategoryActivity).finish()
            }

            7 -> {
                (ctx as SetDefaultLauncherActivity).finish()
            }

            else -> {
                ctx as ClockSettingActivity
                val isAdapterWallPaper = ctx.colorAdaptWallpaper
                // commit() writes synchronously, so the flag is stored before finish() below.
                PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                    .putBoolean("clock_color_adapter_wallpaper", isAdapterWallPaper)
                    .commit()
                // Open type 101 writes the theme key only when a theme is selected (index not -1),
                // and reports whether the widget was dropped. Any other type always writes and
                // broadcasts.
                if (ctx.openType == 101) {
                    if (ctx.selectedIndex != -1) {
                        SettingData.setWidgetClockThemeKey(ctx, ctx.themeKey)
                        ctx.themeChanged = true
                        val intent = Intent("action_clock_view_update")
                        intent.putExtra(
                            "extra_is_drop_widget", ctx.isDropWidget
                        )
                        // Delivery is limited to the launcher package.
                        intent.setPackage("com.model.s10.launcher")
                        ctx.sendBroadcast(intent)
                    }
                } else {
                    SettingData.setWidgetClockThemeKey(ctx, ctx.themeKey)
                    ctx.themeChanged = true
                    val intent = Intent("action_clock_view_update")
                    intent.setPackage("com.model.s10.launcher")
                    ctx.sendBroadcast(intent)
                }
                // The activity finishes on every path, including type 101 with no selection.
                ctx.finish()
            }
        }
    }
}
