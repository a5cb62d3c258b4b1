/*
 * Searches either themes or wallpapers, chosen by the "extra_tab" string, which defaults to
 * "theme". onCreate reads the tag config JSON from the matching service and fills the FlowLayout
 * tag groups: four groups for themes, five for wallpapers. It then binds the matching adapter to
 * resultList and starts LoadCategoriesTask on IO. As text is typed, afterTextChanged filters
 * allThemes or allWallpapers by a case-insensitive label substring into the filtered lists and
 * switches between the filter panel and the results. Coroutines live in a MainScope that onDestroy
 * cancels.
 */
package com.welrovan.theme.store

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.themepreview.LoadCategoriesTask
import app.themepreview.ThemeSearchAdapter
import app.themepreview.WallpaperAdapter
import com.welrovan.theme.store.beans.ThemeDataBeans
import com.welrovan.theme.store.beans.WallpaperBean
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.config.WpaperConfigService
import com.welrovan.theme.store.util.FlowLayout
import com.model.s.widget.flip.ItemClickListener
import com.model.s10.launcher.R
import com.weather.widget.ActivityClickListener
import databinding.ThemeLibSearchBinding
import guide.GuideCallback
import kotlin.coroutines.CoroutineContext
import org.json.JSONArray
import org.json.JSONObject
import ui.WindowHelper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 主题搜索主页面
 */
class ThemeSearchMainActivity : AppCompatActivity(), android.text.TextWatcher, CoroutineScope {

    /**
     * Owns every coroutine launched here, because coroutineContext delegates to it.
     */
    val scope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    lateinit var binding: ThemeLibSearchBinding
    /**
     * Exactly "theme" selects theme mode; any other value selects wallpaper mode, both in onCreate
     * and in afterTextChanged.
     */
    lateinit var tab: String
    var itemPadding: Int = 0
    /**
     * Rebuilt from allThemes on every text change.
     */
    val filteredThemes = ArrayList<ThemeDataBeans>()
    val allThemes = ArrayList<ThemeDataBeans>()
    val allWallpapers = ArrayList<WallpaperBean>()
    @JvmField
    val filteredWallpapers = ArrayList<WallpaperBean>()
    /**
     * Tag labels for theme mode. They stay null when the config is missing or fails to parse, and
     * each null list hides its group.
     */
    var mLabelStyle: List<String>? = null
    var mLabelShape: List<String>? = null
    var mLabelColor: List<String>? = null
    var mLabelLife: List<String>? = null
    /**
     * Both adapters are built when the activity is constructed, before onCreate; only the one for
     * the current mode is attached.
     */
    val themeAdapter = ThemeSearchAdapter(this)
    val wallpaperAdapter = WallpaperAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowHelper.setupLightStatusBar(window)
        }

        // Runs before the layout is inflated.
        GuideCallback.initialize(this)

        // 设置布局
        binding = DataBindingUtil.setContentView(this, R.layout.theme_lib_search_layout)

        // 获取标签类型
        tab = intent.getStringExtra("extra_tab") ?: "theme"

        // 初始化
        itemPadding = resources.getDimension(R.dimen.theme_item_list_padding_start_end).toInt()
        // Both listeners receive the activity and a numeric code.
        binding.backButton.setOnClickListener(ActivityClickListener(this, 8))
        binding.clearButton.setOnClickListener(StoreClickDispatcher(this, 13))

        // 加载分类
        launch(Dispatchers.IO, block = LoadCategoriesTask(this) as suspend CoroutineScope.() -> Unit)

        // 搜索框
        binding.searchEdit.addTextChangedListener(this)

        // Setup Tag Labels
        if (tab == "theme") {
            // A failure to fetch the theme config is swallowed, and with a null config no tag
            // group is filled.
            var config: String? = null
            try {
                config = ThemeConfigService.getConfigJson()
            } catch (ignored: Exception) {
            }

            if (config != null) {
                try {
                    // All four arrays are read before any field is assigned. A missing key or bad
                    // JSON therefore leaves all four lists null, and each group is hidden.
                    val data = JSONObject(config).getJSONObject("data")
                    val styles = data.getJSONArray("Style")
                    val shapes = data.getJSONArray("Shape")
                    val colors = data.getJSONArray("Color")
                    val lives = data.getJSONArray("Life")
                    mLabelStyle = parseStringArray(styles)
                    mLabelShape = parseStringArray(shapes)
                    mLabelColor = parseStringArray(colors)
                    mLabelLife = parseStringArray(lives)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                addTagViews(mLabelStyle, binding.popFilterStyleFl)
                addTagViews(mLabelShape, binding.popFilterShapeFl)
                addTagViews(mLabelColor, binding.popFilterColorFl)
                addTagViews(mLabelLife, binding.popFilterLifeFl)
                // Theme config has only four groups, so the fifth container is hidden.
                binding.popFilterOtherFl.visibility = View.GONE
            }
            binding.resultList.adapter = themeAdapter
            binding.resultList.layoutManager = themeAdapter.layoutManager
            binding.resultList.addItemDecoration(themeAdapter.spacingDecoration)
        } else {
            var config: String? = null
            try {
                // In wallpaper mode a failure to fetch the config is printed, not swallowed, but
                // the result is the same: a null config skips the tags.
                config = WpaperConfigService.getConfigJson()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (config != null) {
                var categories: ArrayList<String>? = null
                var styles: ArrayList<String>? = null
                var colors: ArrayList<String>? = null
                var festivals: ArrayList<String>? = null
                var others: ArrayList<String>? = null
                try {
                    // All five arrays are read before any list is assigned, so one missing key
                    // leaves all five null.
                    val jObj = JSONObject(config)
                    val data = jObj.getJSONObject("data")
                    val categoryArray = data.getJSONArray("category")
                    val styleArray = data.getJSONArray("Style")
                    val colorArray = data.getJSONArray("Color")
                    val festivalArray = data.getJSONArray("Festival")
                    val otherArray = data.getJSONArray("Other")
                    categories = parseStringArray(categoryArray)
                    styles = parseStringArray(styleArray)
                    colors = parseStringArray(colorArray)
                    festivals = parseStringArray(festivalArray)
                    others = parseStringArray(otherArray)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Wallpaper tags reuse the theme-named containers: categories go in the style box,
                // styles in the shape box, festivals in the life box, others in the other box.
                // Titles are relabelled, and the colour box keeps its title.
                addTagViews(categories, binding.popFilterStyleFl)
                binding.popFilterStyleTitle.text = getString(R.string.category_title)
                addTagViews(styles, binding.popFilterShapeFl)
                binding.popFilterShapeTitle.text = "Style"
                addTagViews(colors, binding.popFilterColorFl)
                addTagViews(festivals, binding.popFilterLifeFl)
                binding.popFilterLifeTitle.text = "Festival"
                addTagViews(others, binding.popFilterOtherFl)
                binding.popFilterOtherTitle.text = "Other"
            }
            // The wallpaper adapter's layout manager and decoration replace the theme ones.
            binding.resultList.adapter = wallpaperAdapter
            binding.resultList.layoutManager = wallpaperAdapter.layoutManager
            binding.resultList.addItemDecoration(wallpaperAdapter.decoration)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the category loading task, which holds the activity.
        scope.coroutineContext.cancel()
    }

    /**
     * TextWatcher callback — filter theme or wallpaper list based on typed text
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: android.text.Editable) {
        // Both filtered lists are cleared on each change, so the list the current mode doesn't use
        // stays empty.
        filteredThemes.clear()
        filteredWallpapers.clear()

        // Empty text restores the filter panel and hides both the clear button and the results.
        if (s.isEmpty()) {
            binding.filterLayout.visibility = View.VISIBLE
            binding.clearButton.visibility = View.GONE
            binding.resultList.visibility = View.GONE
        } else {
            if (tab == "theme") {
                val result = ArrayList<ThemeDataBeans>()
                // Each theme is added at most once, in allThemes order. For example, the query
                // "blu" on labels ["Blue", "Sky Blue"] matches "Blue", and the break skips the
                // rest. A theme with no labels never matches.
                for (theme in allThemes) {
                    for (label in theme.labels) {
                        if (label.contains(s, true)) {
                            result.add(theme)
                            break
                        }
                    }
                }
                filteredThemes.addAll(result)
                binding.resultList.visibility = View.VISIBLE
                binding.filterLayout.visibility = View.GONE
            } else {
                val result = ArrayList<WallpaperBean>()
                for (wallpaper in allWallpapers) {
                    for (label in wallpaper.labels) {
                        if (label.contains(s, true)) {
                            result.add(wallpaper)
                            break
                        }
                    }
                }
                filteredWallpapers.addAll(result)
                binding.filterLayout.visibility = View.GONE
                binding.resultList.visibility = View.VISIBLE
            }
            binding.clearButton.visibility = View.VISIBLE
        }

        // Refreshes whichever adapter onCreate bound; if none is bound, nothing is notified.
        val adapter = binding.resultList.adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Add label views to the flow layout with spacing and animations
     */
    fun addTagViews(labels: List<String>?, flowLayout: FlowLayout) {
        // A null list hides the whole group, while an empty list leaves the group visible with no
        // tags.
        if (labels == null) {
            flowLayout.visibility = View.GONE
            return
        }

        val paddingHorizontal = resources.getDimension(R.dimen.new_theme_label_padding_left).toInt()
        val paddingVertical = resources.getDimension(R.dimen.new_theme_label_padding_top).toInt()
        val margin = resources.getDimension(R.dimen.new_theme_label_margins).toInt()

        // One LayoutParams object is shared by every tag. Its right and bottom margins alone space
        // the tags apart.
        val params = android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, margin, margin)

        // Existing children are removed so that a repeat call replaces the tags instead of
        // appending to them.
        flowLayout.removeAllViews()

        val labelCount = labels.size
        // The scale animates from 0 to 1 and then holds at 1.
        val scaleValues = floatArrayOf(0.0f, 1.0f, 1.0f)

        for (i in 0 until labelCount) {
            val labelView = TextView(this)
            labelView.textSize = 14.0f
            labelView.text = labels[i]
            labelView.maxEms = 10
            labelView.setSingleLine()
            labelView.setTextColor(Color.rgb(66, 66, 66))
            labelView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            labelView.layoutParams = params

            // Set background based on flow layout type
            when {
                // Tags in popFilterOtherFl match none of these branches and keep the TextView's
                // default background.
                flowLayout == binding.popFilterStyleFl -> labelView.setBackgroundResource(R.drawable.theme_search_tag_style_bg)
                flowLayout == binding.popFilterShapeFl -> labelView.setBackgroundResource(R.drawable.theme_search_tag_shape_bg)
                flowLayout == binding.popFilterColorFl -> labelView.setBackgroundResource(R.drawable.theme_search_tag_color_bg)
                flowLayout == binding.popFilterLifeFl -> labelView.setBackgroundResource(R.drawable.theme_search_tag_life_bg)
            }

            // Animate
            val animX = ObjectAnimator.ofFloat(labelView, "scaleX", *scaleValues)
            val animY = ObjectAnimator.ofFloat(labelView, "scaleY", *scaleValues)
            val animSet = AnimatorSet()
            animSet.play(animX).with(animY)
            // Each tag's duration grows by 80 ms per index, so tags pop in staggered. For example,
            // index 0 takes 600 ms and index 2 takes 2*80+600 = 760 ms.
            animSet.duration = (i * 80 + 600).toLong()
            animSet.start()

            // The listener receives the tapped TextView itself.
            labelView.setOnClickListener(ItemClickListener(5, this, labelView))
            flowLayout.addView(labelView)
        }
    }

    companion object {
        @JvmField
        var currentTab = 0

        /**
         * Parse a JSONArray of strings into an ArrayList
         */
        @JvmStatic
        fun parseStringArray(jArray: JSONArray): ArrayList<String> {
            // Keeps the array's order, and an empty array yields an empty list.
            val result = ArrayList<String>()
            val size = jArray.length()
            for (i in 0 until size) {
                result.add(jArray.getString(i))
            }
            return result
        }
    }

}
