/*
 * Builds the icon-shape settings screen of the theme preview from the host activity's ThemeConfig
 * and writes the user's choices back into it. onCreateView assembles the shape list, which holds
 * theme-provided shapes or one default placeholder followed by a fixed set of built-in shapes. It
 * then picks the selected index, splits the list into pager pages of rowCount times columnCount
 * cells with one indicator per page, and sets the cover and stroke radio groups from the config. A
 * cover change flips coverFlags[0] and calls startLoading, which runs ShapeLoadTask on the IO
 * dispatcher inside this fragment's MainScope and hands completion to ShapeLoadCallback. The
 * stroke, seek bar, pager and button listeners are separate objects that are each given this
 * fragment.
 */
package theme.store.tab

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.welrovan.theme.store.StoreClickDispatcher
import com.welrovan.theme.store.ThemePreviewActivity
import com.model.launcher.LauncherHelper
import com.model.s10.launcher.R
import com.weather.widget.ActivityClickListener
import databinding.ShapeConfigBinding
import iconshape.FilterMode
import encoder.ShapeStringEncoder
import kotlin.jvm.internal.Ref
import progress.DimenUtils
import progress.ThemeConfig
import app.text.StringHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ShapeConfigFragment : Fragment(), CoroutineScope, RadioGroup.OnCheckedChangeListener {
    /**
     * Backs coroutineContext below, so launch calls from this fragment use MainScope's job and
     * main dispatcher unless a dispatcher is passed, as startLoading does.
     */
    val scope = MainScope()
    /**
     * Read with !! throughout; onCreateView fills it from ThemePreviewActivity only while it is
     * still null, so an earlier assignment takes precedence.
     */
    var config: ThemeConfig? = null
    lateinit var displayMetrics: DisplayMetrics
    val themeItems = ArrayList<Any?>()
    lateinit var binding: ShapeConfigBinding
    lateinit var adapter: ShapeAdapter
    /**
     * Order matters: theme shapes or the default placeholder come first, then the built-ins;
     * selectedIndex and the pager pages both index into this list.
     */
    val shapeItems = ArrayList<ShapeItem>()
    var selectedIndex = 0
    var selectedRadio: CompoundButton? = null

    init {
        // The instance is not kept.
        ShapeChangeObserver(this)
    }

    /**
     * Together these give 8 shape cells per pager page; the page count in onCreateView divides by
     * their product.
     */
    val columnCount = 2
    val rowCount = 4
    var scaleFactor = 1.0f

    /**
     * Only emptiness of the argument matters: "" disables every cover and stroke control, and any
     * non-empty text, such as "hasShape", enables them.
     */
    fun setControlsEnabled(shapeString: String) {
        val enabled = shapeString.length > 0
        binding.coverRadioGroup.isEnabled = enabled
        binding.strokeRadioGroup.isEnabled = enabled
        binding.allAppsRadio.isEnabled = enabled
        binding.coverByThemeRadio.isEnabled = enabled
        binding.strokeAutoFitRadio.isEnabled = enabled
        binding.noneRadio.isEnabled = enabled
        binding.translucentRadio.isEnabled = enabled
        binding.strokeWhiteRadio.isEnabled = enabled
        binding.strokeMoreButton.isEnabled = enabled
        binding.strokeTitle.isEnabled = enabled
        binding.coverTitle.isEnabled = enabled
    }

    /**
     * The completion handler runs however the job ends, including on failure or cancellation; each
     * call starts a new job without cancelling an earlier one.
     */
    fun startLoading() {
        launch(Dispatchers.IO, block = ShapeLoadTask(this, null) as suspend CoroutineScope.() -> Unit).invokeOnCompletion(ShapeLoadCallback(this))
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Only the two cover radios change coverFlags[0]; any other id leaves it untouched, yet the
     * shapes are still reloaded.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.all_apps_radio) {
            config!!.coverFlags[0] = true
        } else if (checkedId == R.id.cover_by_theme) {
            config!!.coverFlags[0] = false
        }
        startLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached when the fragment is created, before onCreateView runs.
        displayMetrics = resources.displayMetrics
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Takes the config only on first view creation; the cast throws if the host is not a
        // ThemePreviewActivity.
        if (config == null) {
            config = (activity as ThemePreviewActivity).themeConfig
        }
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.theme_preview_config_layout,
            container,
            false
        )
        // Only the top padding changes, to the status bar height, so content starts below the
        // status bar; the other three sides keep their layout values.
        binding.contentLayout.setPadding(
            binding.contentLayout.paddingLeft,
            DimenUtils.getStatusBarHeight(activity),
            binding.contentLayout.paddingRight,
            binding.contentLayout.paddingBottom
        )
        val themeList = ThemePreviewActivity.themeList
        // A recreated view rebuilds both lists from the start.
        themeItems.clear()
        shapeItems.clear()
        if (themeList.size > 0) {
            themeItems.addAll(themeList)
        }
        // Maps the scale onto the seek bar by subtracting 80 from the percentage: scale 1.0 gives
        // progress 20 and 0.8 gives 0, and toInt truncates any fraction.
        binding.scaleSeekBar.setProgress((config!!.scale * 100 - 80).toInt())
        // Captured before the list is built and used at the end to decide whether the cover and
        // stroke controls are enabled.
        val mode = config!!.filterMode
        adapter = ShapeAdapter(this, requireContext())
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(adapter.layoutManager)
        binding.recyclerView.addItemDecoration(adapter.itemDecoration)
        // Starts disabled with cover-by-theme checked; both are revised further down once the
        // config's filter mode and cover flag are read.
        setControlsEnabled("")
        binding.coverByThemeRadio.setChecked(true)
        // Throws if shapeRefs is null; an empty list is allowed and yields the placeholder entry
        // instead.
        val shapeList = config!!.shapeRefs!!
        val hasShape: Boolean = !shapeList.isEmpty()
        if (hasShape) {
            val size: Int = shapeList.size
            var i = 0
            while (i < size) {
                // Theme shapes are titled by their 1-based position, so the first entry combines 1
                // with "Theme"; the shape's icon is the second constructor argument and the shape
                // itself is attached as themeShape.
                val title: String = StringHelper.concat(i + 1, "Theme")
                val item = shapeList[i].icon
                val `object` = ShapeItem(title, item)
                `object`.themeShape = shapeList[i]
                shapeItems.add(`object`)
                i++
            }
        } else {
            // With no theme shapes this single entry sits at index 0, so the built-ins occupy
            // indices 1 to 30.
            val `object` = ShapeItem(
                "Default Shape",
                R.drawable.ic_none,
                ""
            )
            shapeItems.add(`object`)
        }
        // Built-ins are appended in a fixed order, 30 in all; each value string is what the
        // encoded filter mode is matched against when choosing the initial selection.
        var `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_square, "getString(...)"),
            R.drawable.ic_adaptive_shape_square,
            "square"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_round, "getString(...)"),
            R.drawable.ic_adaptive_shape_circle,
            "circle"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(
                this,
                R.string.icon_shape_squircle,
                "getString(...)"
            ),
            R.drawable.ic_adaptive_shape_square_round,
            "squircle"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(
                this,
                R.string.icon_shape_rounded_square,
                "getString(...)"
            ),
            R.drawable.ic_adaptive_shape_round_square,
            "round_square"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(
                this,
                R.string.icon_shape_teardrop,
                "getString(...)"
            ),
            R.drawable.ic_adaptive_shape_teardrop,
            "teardrop"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_hexagon, "getString(...)"),
            R.drawable.ic_adaptive_shape_hexagon,
            "hexagon"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_4, "getString(...)"),
            R.drawable.ic_adaptive_shape_4,
            "shape4"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_amber, "getString(...)"),
            R.drawable.ic_adaptive_shape_amber,
            "amber"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_stamp, "getString(...)"),
            R.drawable.ic_adaptive_shape_stamp,
            "stamp"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(
                this,
                R.string.icon_shape_octagon,
                "getString(...)"
            ),
            R.drawable.ic_adaptive_shape_octagon,
            "octagon"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_lemon, "getString(...)"),
            R.drawable.ic_adaptive_shape_lemon,
            "lemon"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_hive, "getString(...)"),
            R.drawable.ic_adaptive_shape_hive,
            "hive"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(
                this,
                R.string.icon_shape_round_pentagon,
                "getString(...)"
            ),
            R.drawable.ic_adaptive_shape_round_pentagon,
            "round_pentagon"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(
                this,
                R.string.icon_shape_round_rectangle,
                "getString(...)"
            ),
            R.drawable.ic_adaptive_shape_round_rectangle,
            "round_rectangle"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_heart, "getString(...)"),
            R.drawable.ic_adaptive_shape_heart,
            "heart"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_star, "getString(...)"),
            R.drawable.ic_adaptive_shape_star,
            "star"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_1, "getString(...)"),
            R.drawable.ic_adaptive_shape_1,
            "shape1"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_2, "getString(...)"),
            R.drawable.ic_adaptive_shape_2,
            "shape2"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_3, "getString(...)"),
            R.drawable.ic_adaptive_shape_3,
            "shape3"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_5, "getString(...)"),
            R.drawable.ic_adaptive_shape_5,
            "shape5"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_6, "getString(...)"),
            R.drawable.ic_adaptive_shape_6,
            "shape6"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_7, "getString(...)"),
            R.drawable.ic_adaptive_shape_7,
            "shape7"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_8, "getString(...)"),
            R.drawable.ic_adaptive_shape_8,
            "shape8"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_9, "getString(...)"),
            R.drawable.ic_adaptive_shape_9,
            "shape9"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_10, "getString(...)"),
            R.drawable.ic_adaptive_shape_10,
            "shape10"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_11, "getString(...)"),
            R.drawable.ic_adaptive_shape_11,
            "shape11"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_12, "getString(...)"),
            R.drawable.ic_adaptive_shape_12,
            "shape12"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_13, "getString(...)"),
            R.drawable.ic_adaptive_shape_13,
            "shape13"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_14, "getString(...)"),
            R.drawable.ic_adaptive_shape_14,
            "shape14"
        )
        shapeItems.add(`object`)
        `object` = ShapeItem(
            LauncherHelper.getString(this, R.string.icon_shape_15, "getString(...)"),
            R.drawable.ic_adaptive_shape_15,
            "shape15"
        )
        shapeItems.add(`object`)
        val shapeMode = config!!.filterMode
        val configIndex: Int = config!!.selectedShapeIndex
        // A stored index above 0 wins outright; otherwise, with a real filter mode, the item whose
        // value equals the encoded mode is selected. The loop does not stop at a match, so the
        // last equal value wins, and with no match selectedIndex keeps its previous value. With a
        // null or NONE mode the stored index is used as is.
        if (configIndex <= 0 && shapeMode != null && shapeMode != FilterMode.NONE) {
            val shape: String = ShapeStringEncoder.encode(shapeMode)
            for (shapeItem in shapeItems) {
                if (shapeItem.value == shape) {
                    val index: Int = shapeItems.indexOf(shapeItem)
                    selectedIndex = index
                }
            }
        } else {
            selectedIndex = config!!.selectedShapeIndex
        }
        binding.shapePager.setAdapter(ShapePagerAdapter(this))
        // A mutable holder so the page count can be handed to PageChangeListener together with
        // this fragment.
        val pageCount = Ref.IntRef()
        // Ceiling division by 8: with no theme shapes there are 31 items, and 31 / 8 = 3 with
        // remainder 7, giving 4 pages and 4 indicators.
        pageCount.element = shapeItems.size / (rowCount * columnCount)
        if (shapeItems.size % (rowCount * columnCount) > 0) {
            pageCount.element++
        }
        var index = 0
        val count = pageCount.element
        while (index < count) {
            val indicator = ImageView(activity)
            binding.pageIndicator.addView(indicator)
            indicator.setImageResource(R.drawable.theme_shape_page_indicator_selector)
            ++index
        }
        binding.shapePager.registerOnPageChangeCallback(PageChangeListener(pageCount, this))
        // Checked in order: auto-fit overrides any color; otherwise stroke color 0 maps to none,
        // the exact value -1996488705 to translucent, Color.WHITE to white, and any other color to
        // the more option.
        if (config!!.autoFit) {
            binding.strokeRadioGroup.check(R.id.stroke_auto_fit)
        } else if (config!!.strokeColor == 0) {
            binding.strokeRadioGroup.check(R.id.none)
        } else if (config!!.strokeColor == -1996488705) {
            binding.strokeRadioGroup.check(R.id.translucent)
        } else if (config!!.strokeColor == Color.WHITE) {
            binding.strokeRadioGroup.check(R.id.stroke_white)
        } else {
            binding.strokeRadioGroup.check(R.id.stroke_more)
        }
        // The flag is nullable; null and false both select cover-by-theme.
        val selectApps: Boolean? = config!!.coverFlags[0]
        if (selectApps != null && selectApps) {
            binding.allAppsRadio.setChecked(true)
        } else {
            binding.coverByThemeRadio.setChecked(true)
        }
        // Listeners are attached only after the initial check() and setChecked calls, so restoring
        // the saved state neither fires onCheckedChanged nor starts a reload.
        binding.coverRadioGroup.setOnCheckedChangeListener(this)
        binding.strokeRadioGroup.setOnCheckedChangeListener(StrokeStyleListener(this))
        binding.strokeMoreButton.setOnClickListener(ClickDispatcher(this, 0))
        binding.applyButton.setOnClickListener(ActivityClickListener(this, 1))
        binding.backButton.setOnClickListener(StoreClickDispatcher(this, 3))
        // Enabling needs a non-null filter mode other than NONE; otherwise the controls stay
        // disabled from the earlier call.
        if (mode != FilterMode.NONE && mode != null) {
            setControlsEnabled("hasShape")
        }
        // Attached after the initial progress was set above, so that value never reaches the
        // listener.
        binding.scaleSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))
        return binding.getRoot()
    }
}
