/*
 * Routes a click to one of several screen actions chosen by an integer mode, each casting a single
 * target object to the screen it expects. Most modes simply finish or back out of an activity. The
 * others open a color picker whose choice goes to ColorSelectListener, launch the weather screen,
 * start the card manager for a result, or save the clock widget theme and broadcast an update
 * before closing.
 */
package theme.store.tab

import android.content.Intent
import android.graphics.Color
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
 * mode picks the action and fixes what target must be: 0 ShapeConfigFragment, 1 EditInfoActivity, 2
 * ToolboxWeatherView, 3 VideoClipActivity, 4 SearchActivity, 5 ThemePreviewActivity, 6
 * WallpaperEachCategoryActivity, 7 SetDefaultLauncherActivity, otherwise ClockSettingActivity. A
 * mismatch throws ClassCastException.
 */
class ClickDispatcher(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val shapeConfigFragment = target as ShapeConfigFragment
                // A new dialog is built on each click, and its arguments set the title, four
                // columns and a size of 0.
                val colorPickerDialog = ColorPickerDialog()
                colorPickerDialog.setStyle(
                    R.style.Wallpaper_Category, R.style.Wallpaper_Category
                )
                val bundle = Bundle()
                bundle.putInt("title_id", R.string.dialog_color_picker)
                bundle.putInt("columns", 4)
                bundle.putInt("size", 0)
                colorPickerDialog.arguments = bundle
                val colors = ColorPickerDialog.DEFAULT_COLORS
                // Preselects white in the default palette. The palette is
                // redrawn only if it already exists.
                if (colorPickerDialog.colors !== colors || colorPickerDialog.selectedColor != Color.WHITE) {
                    colorPickerDialog.colors = colors
                    colorPickerDialog.selectedColor = Color.WHITE
                    colorPickerDialog.palette?.showColors(Color.WHITE, colors)
                }
                colorPickerDialog.show(
                    shapeConfigFragment.requireActivity().fragmentManager, "colorDialog"
                )
                // The listener is attached after show, and a chosen color is passed to
                // ColorSelectListener, which writes it into the fragment's config.
                colorPickerDialog.listener = ColorSelectListener(shapeConfigFragment)
            }

            1 -> (target as EditInfoActivity).finish()
            2 -> {
                // The weather screen is launched first and is then told which widget view was
                // clicked.
                WidgetWeatherActivity.launch((target as ToolboxWeatherView).context)
                WidgetWeatherActivity.setClickedWidget(target)
            }

            3 -> {
                (target as VideoClipActivity).onBackPressed()
            }

            4 -> {
                target as SearchActivity
                // Uses request code 1 with the current card list, so the edited result comes back
                // to SearchActivity's own onActivityResult.
                target.startActivityForResult(
                    Intent(target, CardManager::class.java).apply {
                        putStringArrayListExtra("list", target.cardList)
                    }, 1
                )
                MobclickAgent.onEvent(target.context, "search_homepage_cardmanage")
            }

            5 -> {
                (target as ThemePreviewActivity).finish()
            }

            6 -> {
                (target as WallpaperEachCategoryActivity).finish()
            }

            7 -> {
                (target as SetDefaultLauncherActivity).finish()
            }

            else -> {
                target as ClockSettingActivity
                val isAdapterWallPaper = target.colorAdaptWallpaper
                // commit writes synchronously, so the wallpaper-adapt flag is stored before any
                // update broadcast below is sent.
                PreferenceManager.getDefaultSharedPreferences(target).edit()
                    .putBoolean("clock_color_adapter_wallpaper", isAdapterWallPaper)
                    .commit()
                // With openType 101, the theme is saved and the update is sent only when an item
                // is selected (selectedIndex is not -1), and the broadcast carries the drop-widget
                // flag. Other open types always save and broadcast without that flag.
                if (target.openType == 101) {
                    if (target.selectedIndex != -1) {
                        SettingData.setWidgetClockThemeKey(target, target.themeKey)
                        target.themeChanged = true
                        val intent = Intent("action_clock_view_update")
                        intent.putExtra(
                            "extra_is_drop_widget", target.isDropWidget
                        )
                        // setPackage keeps the broadcast inside the named launcher package.
                        intent.setPackage("com.model.s10.launcher")
                        target.sendBroadcast(intent)
                    }
                } else {
                    SettingData.setWidgetClockThemeKey(target, target.themeKey)
                    target.themeChanged = true
                    val intent = Intent("action_clock_view_update")
                    intent.setPackage("com.model.s10.launcher")
                    target.sendBroadcast(intent)
                }
                // The activity finishes in every branch, including when nothing was selected.
                target.finish()
            }
        }
    }
}
