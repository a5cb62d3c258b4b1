/*
 * Shows a preview of one theme, which arrives in the intent as a serialized ThemeDataBeans under
 * "theme_data". onCreate finds the theme's folder on disk, fills the top bar, decodes a wallpaper
 * bitmap, wires the preview list to a ThemePreviewAdapter, prepares a ThemeConfig, and may start a
 * background load into the shared themeList. Every coroutine runs in this activity's MainScope,
 * which onDestroy cancels before it empties themeList. When a shape fragment is open, back closes
 * it and runs a cleanup task on IO; otherwise back leaves the screen.
 */
package com.welrovan.theme.store

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.themepreview.ClearPreviewStateTask
import app.themepreview.LoadPreviewThemesTask
import app.themepreview.ThemePreviewAdapter
import com.welrovan.theme.store.beans.ThemeDataBeans
import com.model.s.launcher.hide.ClickRouter
import com.model.s10.launcher.R
import com.weather.widget.ActivityClickListener
import analytics.AnalyticsTracker
import databinding.ThemePreviewBinding
import iconshape.FilterMode
import kotlin.coroutines.CoroutineContext
import java.io.File
import progress.DimenUtils
import progress.ThemeConfig
import theme.store.tab.ClickDispatcher
import theme.store.tab.FutureCallback
import theme.store.tab.ShapeConfigFragment
import ui.WindowHelper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 主题预览 Activity
 */
class ThemePreviewActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Owns every coroutine this activity launches, because coroutineContext below delegates to it
     * and each launch call joins it.
     */
    val scope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    lateinit var binding: ThemePreviewBinding
    lateinit var bean: ThemeDataBeans
    lateinit var fileRoot: File
    lateinit var displayMetrics: DisplayMetrics
    /**
     * Holds the ShapeConfigFragment shown in fragmentContainer; it is non-null only while that
     * fragment is open.
     */
    var previewFragment: ShapeConfigFragment? = null
    lateinit var adapter: ThemePreviewAdapter
    lateinit var themeConfig: ThemeConfig
    /**
     * Preview wallpaper bitmap; it stays null when neither a wallpaper file nor the built-in
     * drawable was found.
     */
    @JvmField var wallpaper: Bitmap? = null

    override fun onBackPressed() {
        // Back closes the fragment only when the container is visible and a fragment is held; in
        // any other case it falls through to the default back behaviour.
        if (binding.fragmentContainer.visibility == View.VISIBLE && previewFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(previewFragment!!)
                .commit()
            binding.fragmentContainer.visibility = View.GONE
            // Clearing the reference makes the next back press go to super. After that,
            // ClearPreviewStateTask runs on IO, and FutureCallback is attached to its completion.
            previewFragment = null
            // 在 IO 调度器上执行清理任务，完成后回调
            launch(Dispatchers.IO, block = ClearPreviewStateTask(this) as suspend CoroutineScope.() -> Unit).invokeOnCompletion(FutureCallback(this, 3))

        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent-status flag is cleared before WindowHelper runs and set again
            // afterwards, so the window ends with it on.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowHelper.setupStatusBar(window)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }

        binding = DataBindingUtil.setContentView(this, R.layout.theme_preview_layout)
        // The top bar's top padding is replaced with the status bar height so that its content
        // sits below the translucent status bar.
        binding.topBar.setPadding(
            binding.topBar.paddingLeft,
            DimenUtils.getStatusBarHeight(this),
            binding.topBar.paddingRight,
            binding.topBar.paddingBottom
        )
        bean = intent.getSerializableExtra("theme_data") as ThemeDataBeans
        // The theme folder is looked up under AnalyticsTracker.themePlayDir first, then under
        // "<external storage>/.ThemePlay/<name>". The fallback is not checked here, so later steps
        // test fileRoot.exists() again.
        fileRoot = File(AnalyticsTracker.themePlayDir, bean.name)
        if (!fileRoot.exists()) {
            val sdcard = Environment.getExternalStorageDirectory()
            if (sdcard != null) {
                fileRoot = File(sdcard.path + "/.ThemePlay/", bean.name)
            }
        }
        displayMetrics = resources.displayMetrics

        binding.backButton.setOnClickListener(ClickDispatcher(this, 5))
        binding.themeNameText.text = bean.name
        binding.likeCountText.text = bean.likeCount.toString()
        // The filled heart is shown when the theme is already liked.
        val loveDrawableId = if (bean.isLiked) R.drawable.ic_love_selected else R.drawable.ic_love
        binding.likeButton.setImageResource(loveDrawableId)
        binding.likeButton.setOnClickListener(ActivityClickListener(this, 7))

        // Customize is hidden when customizing is disabled or when running as the named package.
        if (!DimenUtils.customizeEnabled || android.text.TextUtils.equals(packageName, "launcher.novel.launcher.app.v2")) {
            binding.customizeButton.visibility = View.GONE
        }
        binding.customizeButton.setOnClickListener(
            StoreClickDispatcher(this, 12)
        )
        binding.applyButton.setOnClickListener(ClickRouter(this, 13))

        // 加载预览壁纸
        if (fileRoot.exists()) {
            // The jpg file takes precedence. For example, a folder that holds both wallpaper.jpg
            // and wallpaper.png uses the jpg.
            var wallpaperFile = File(fileRoot, "wallpaper.jpg")
            if (!wallpaperFile.exists()) {
                wallpaperFile = File(fileRoot, "wallpaper.png")
            }
            if (wallpaperFile.exists()) {
                wallpaper = BitmapFactory.decodeFile(wallpaperFile.path)
                binding.wallpaperImage.setImageBitmap(wallpaper)
            }
        }
        // 内置主题使用应用自带的壁纸
        if ("com.lover.launcher" == packageName && packageName + ".androidL" == bean.themePackage
            || "com.welrovan.os14.launcher" == packageName && packageName + ".ios" == bean.themePackage
        ) {
            // For the two listed package and theme pairs, the bundled drawable replaces any file
            // wallpaper. getIdentifier returns 0 when the drawable is missing, and in that case
            // the bitmap decoded above, possibly null, is shown.
            val id = resources.getIdentifier("wallpaper_internal_1", "drawable", packageName)
            if (id > 0) {
                wallpaper = BitmapFactory.decodeResource(resources, id)
            }
            binding.wallpaperImage.setImageBitmap(wallpaper)
        }

        // 设置 RecyclerView
        adapter = ThemePreviewAdapter(this, this)
        binding.previewList.adapter = adapter
        // The layout manager and item decoration are taken from the adapter rather than built
        // here.
        binding.previewList.layoutManager = adapter.layoutManager
        binding.previewList.addItemDecoration(adapter.decoration)

        // 初始化 ThemeConfig
        themeConfig = ThemeConfig(this, true)
        // A theme without its own config is reset to defaults: scale 1, offset 0, enabled, first
        // cover flag off, and then updated with FilterMode.DEFAULT.
        if (!bean.hasConfig) {
            themeConfig.scale = 1.0f
            themeConfig.offset = 0
            themeConfig.enabled = true
            themeConfig.coverFlags[0] = false
            themeConfig.update(FilterMode.DEFAULT)
        }

        // 加载主题列表（仅当 themeList 大小不足时才加载）
        if (themeList.size < 12) {
            // The themes are loaded only when themeList holds fewer than 12 entries; with 12 or
            // more, no load starts.
            launch(Dispatchers.IO, block = LoadPreviewThemesTask(this) as suspend CoroutineScope.() -> Unit)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops this screen's loading tasks, which hold the activity.
        scope.coroutineContext.cancel()
        // 清空静态列表
        themeList.clear()
    }

    companion object {
        /**
         * A single list shared by all instances and visible to Java as a static field.
         */
        @JvmField
        val themeList = ArrayList<ThemeDataBeans>()
    }

}
