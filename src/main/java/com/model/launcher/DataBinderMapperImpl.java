/*
 * Resolves data-binding objects for this app module's layouts: given a layout resource id and its
 * inflated root view, it builds the matching binding class after checking that the root view's tag
 * names that same layout. Two static tables drive the work. INTERNAL_LAYOUT_ID_LOOKUP turns
 * R.layout ids into small local ids used as switch labels, and InnerLayoutIdLookup.sKeys turns tag
 * strings back into R.layout ids for getLayoutId. A null result from either getDataBinder overload
 * means the layout id is not in this module's table, and collectDependencies supplies the library
 * modules' mappers for such ids. convertBrIdToString names binding-field ids from a one-entry
 * table.
 */
package com.model.launcher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.s.launcher.databinding.ActivityPrimeSubSectionAllBindingImpl;
import com.model.s.launcher.databinding.ActivityPrimeSubSectionBindingImpl;
import com.model.s.launcher.databinding.ActivityPrimeSubSectionRemoveadBindingImpl;
import com.model.s.launcher.databinding.ActivityPrimeSubSectionUnlockFeatureBindingImpl;
import com.model.s.launcher.databinding.ActivityPrimeSubSectionUnlockThemeBindingImpl;
import com.model.s.launcher.databinding.ActivitySettingChooseBindingImpl;
import com.model.s.launcher.databinding.ClockFreeStyleTextClockLayoutBindingImpl;
import com.model.s.launcher.databinding.ClockThemeListViewBindingImpl;
import com.model.s.launcher.databinding.ClockWidgetIos4x2BindingImpl;
import com.model.s.launcher.databinding.ClockWidgetIos4x4BindingImpl;
import com.model.s.launcher.databinding.ClockWidgetIosBindingImpl;
import com.model.s.launcher.databinding.ColorIconEditBottomLayoutBindingImpl;
import com.model.s.launcher.databinding.CustomCalendarLayoutBindingImpl;
import com.model.s.launcher.databinding.CustomTextClockLayoutBindingImpl;
import com.model.s.launcher.databinding.CustomWidgetImageViewChildBindingImpl;
import com.model.s.launcher.databinding.CustomWidgetMarqueeTextViewChildBindingImpl;
import com.model.s.launcher.databinding.CustomWidgetShapeImageViewChildBindingImpl;
import com.model.s.launcher.databinding.CustomWidgetTextClockChildBindingImpl;
import com.model.s.launcher.databinding.CustomWidgetTextViewChildBindingImpl;
import com.model.s.launcher.databinding.DownloadProgressContentDialogBindingImpl;
import com.model.s.launcher.databinding.FlipWidgetAddBindingImpl;
import com.model.s.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.model.s.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.model.s.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.model.s.launcher.databinding.FolderExpandLayoutBindingImpl;
import com.model.s.launcher.databinding.FolderSuperConfigMainLayoutBindingImpl;
import com.model.s.launcher.databinding.FolderSuperConfigSectionBackgroundBindingImpl;
import com.model.s.launcher.databinding.FolderSuperConfigSectionGridBindingImpl;
import com.model.s.launcher.databinding.FolderSuperConfigSectionSwipeActionBindingImpl;
import com.model.s.launcher.databinding.FolderSuperConfigSectionTitleBindingImpl;
import com.model.s.launcher.databinding.FolderSuperConfigTabLayoutBindingImpl;
import com.model.s.launcher.databinding.FolderSuperConfigViewPagerBindingImpl;
import com.model.s.launcher.databinding.LibClockWidgetLayoutBindingImpl;
import com.model.s.launcher.databinding.PrimeGuideActivityBindingImpl;
import com.model.s.launcher.databinding.PrimeGuideDialogLayoutBindingImpl;
import com.model.s.launcher.databinding.SearchBarPictureLayoutBindingImpl;
import com.model.s.launcher.databinding.SuperFolderLayoutBindingImpl;
import com.model.s.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.model.s.launcher.databinding.ThemeIconShapeLayoutBindingLandImpl;
import com.model.s.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.model.s.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.model.s.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.model.s.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.model.s.launcher.databinding.WidgetThemesItemLayoutBindingImpl;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, shared by all instances and filled once by
 * static initializers, so any instance answers identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 43, one per layout, assigned in alphabetical order of layout name.
   * They must stay above zero: SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout it does not own. Adding a layout takes a new constant, an
   * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYPRIMESUBSECTION = 1;

  private static final int LAYOUT_ACTIVITYPRIMESUBSECTIONALL = 2;

  private static final int LAYOUT_ACTIVITYPRIMESUBSECTIONREMOVEAD = 3;

  private static final int LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKFEATURE = 4;

  private static final int LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKTHEME = 5;

  private static final int LAYOUT_ACTIVITYSETTINGCHOOSE = 6;

  private static final int LAYOUT_CLOCKFREESTYLETEXTCLOCKLAYOUT = 7;

  private static final int LAYOUT_CLOCKTHEMELISTVIEW = 8;

  /**
   * This layout is the only one with a case in the View[] overload as well; its binding class is
   * built from an array of root views.
   */
  private static final int LAYOUT_CLOCKWIDGETIOS = 9;

  private static final int LAYOUT_CLOCKWIDGETIOS4X2 = 10;

  private static final int LAYOUT_CLOCKWIDGETIOS4X4 = 11;

  private static final int LAYOUT_COLORICONEDITBOTTOMLAYOUT = 12;

  private static final int LAYOUT_CUSTOMCALENDARLAYOUT = 13;

  private static final int LAYOUT_CUSTOMTEXTCLOCKLAYOUT = 14;

  private static final int LAYOUT_CUSTOMWIDGETIMAGEVIEWCHILD = 15;

  private static final int LAYOUT_CUSTOMWIDGETMARQUEETEXTVIEWCHILD = 16;

  private static final int LAYOUT_CUSTOMWIDGETSHAPEIMAGEVIEWCHILD = 17;

  private static final int LAYOUT_CUSTOMWIDGETTEXTCLOCKCHILD = 18;

  private static final int LAYOUT_CUSTOMWIDGETTEXTVIEWCHILD = 19;

  private static final int LAYOUT_DOWNLOADPROGRESSCONTENTDIALOG = 20;

  private static final int LAYOUT_FLIPWIDGETADD = 21;

  private static final int LAYOUT_FLIPWIDGETCONFIGITEM = 22;

  private static final int LAYOUT_FLIPWIDGETCONFIGLAYOUT = 23;

  private static final int LAYOUT_FLIPWIDGETITEMEDITLAYOUT = 24;

  private static final int LAYOUT_FOLDEREXPANDLAYOUT = 25;

  private static final int LAYOUT_FOLDERSUPERCONFIGMAINLAYOUT = 26;

  private static final int LAYOUT_FOLDERSUPERCONFIGSECTIONBACKGROUND = 27;

  private static final int LAYOUT_FOLDERSUPERCONFIGSECTIONGRID = 28;

  private static final int LAYOUT_FOLDERSUPERCONFIGSECTIONSWIPEACTION = 29;

  private static final int LAYOUT_FOLDERSUPERCONFIGSECTIONTITLE = 30;

  private static final int LAYOUT_FOLDERSUPERCONFIGTABLAYOUT = 31;

  private static final int LAYOUT_FOLDERSUPERCONFIGVIEWPAGER = 32;

  private static final int LAYOUT_LIBCLOCKWIDGETLAYOUT = 33;

  private static final int LAYOUT_PRIMEGUIDEACTIVITY = 34;

  private static final int LAYOUT_PRIMEGUIDEDIALOGLAYOUT = 35;

  private static final int LAYOUT_SEARCHBARPICTURELAYOUT = 36;

  private static final int LAYOUT_SUPERFOLDERLAYOUT = 37;

  /**
   * The only layout here with two tag variants, default folder and layout-land, each bound to its
   * own class under this single local id.
   */
  private static final int LAYOUT_THEMEICONSHAPELAYOUT = 38;

  private static final int LAYOUT_THEMESELECTITEMLAYOUT = 39;

  private static final int LAYOUT_THEMESELECTLAYOUT = 40;

  private static final int LAYOUT_WALLPAPERSELECTITEMLAYOUT = 41;

  private static final int LAYOUT_WALLPAPERSELECTLAYOUT = 42;

  /**
   * Highest local id; the SparseIntArray below is given an initial capacity of 43 to match this
   * count.
   */
  private static final int LAYOUT_WIDGETTHEMESITEMLAYOUT = 43;

  /**
   * Keyed by R.layout resource id and valued by local id. SparseIntArray keeps its keys sorted and
   * finds them by binary search; after the static block runs at class load nothing here writes to
   * it again.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each resource id must appear once, since a second put with the same key would replace the
    // earlier local id and the first layout's case would never be chosen.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section, LAYOUT_ACTIVITYPRIMESUBSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section_all, LAYOUT_ACTIVITYPRIMESUBSECTIONALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section_removead, LAYOUT_ACTIVITYPRIMESUBSECTIONREMOVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section_unlock_feature, LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_sub_section_unlock_theme, LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_choose, LAYOUT_ACTIVITYSETTINGCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_free_style_text_clock_layout, LAYOUT_CLOCKFREESTYLETEXTCLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_theme_list_view, LAYOUT_CLOCKTHEMELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_widget_ios, LAYOUT_CLOCKWIDGETIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_widget_ios_4x2, LAYOUT_CLOCKWIDGETIOS4X2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_widget_ios_4x4, LAYOUT_CLOCKWIDGETIOS4X4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_icon_edit_bottom_layout, LAYOUT_COLORICONEDITBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_calendar_layout, LAYOUT_CUSTOMCALENDARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_text_clock_layout, LAYOUT_CUSTOMTEXTCLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_image_view_child, LAYOUT_CUSTOMWIDGETIMAGEVIEWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_marquee_text_view_child, LAYOUT_CUSTOMWIDGETMARQUEETEXTVIEWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_shape_image_view_child, LAYOUT_CUSTOMWIDGETSHAPEIMAGEVIEWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_text_clock_child, LAYOUT_CUSTOMWIDGETTEXTCLOCKCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_text_view_child, LAYOUT_CUSTOMWIDGETTEXTVIEWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_progress_content_dialog, LAYOUT_DOWNLOADPROGRESSCONTENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_add, LAYOUT_FLIPWIDGETADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_config_item, LAYOUT_FLIPWIDGETCONFIGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_config_layout, LAYOUT_FLIPWIDGETCONFIGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_item_edit_layout, LAYOUT_FLIPWIDGETITEMEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_expand_layout, LAYOUT_FOLDEREXPANDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_main_layout, LAYOUT_FOLDERSUPERCONFIGMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_section_background, LAYOUT_FOLDERSUPERCONFIGSECTIONBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_section_grid, LAYOUT_FOLDERSUPERCONFIGSECTIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_section_swipe_action, LAYOUT_FOLDERSUPERCONFIGSECTIONSWIPEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_section_title, LAYOUT_FOLDERSUPERCONFIGSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_tab_layout, LAYOUT_FOLDERSUPERCONFIGTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_super_config_view_pager, LAYOUT_FOLDERSUPERCONFIGVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_clock_widget_layout, LAYOUT_LIBCLOCKWIDGETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prime_guide_activity, LAYOUT_PRIMEGUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prime_guide_dialog_layout, LAYOUT_PRIMEGUIDEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_picture_layout, LAYOUT_SEARCHBARPICTURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_folder_layout, LAYOUT_SUPERFOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_icon_shape_layout, LAYOUT_THEMEICONSHAPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_select_item_layout, LAYOUT_THEMESELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_select_layout, LAYOUT_THEMESELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_select_item_layout, LAYOUT_WALLPAPERSELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_select_layout, LAYOUT_WALLPAPERSELECTLAYOUT);
    // Any layout id not put here, such as one belonging to a library module, misses the table and
    // yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_themes_item_layout, LAYOUT_WIDGETTHEMESITEMLAYOUT);
  }

  /**
   * Builds a new list on every call, holding one new mapper per library module, twelve in all.
   * This class never calls these mappers itself; getDataBinder simply returns null for ids outside
   * its own table, leaving them to the caller.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Initial capacity 12 equals the number of adds below, so the list does not grow while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The androidx base-adapters mapper comes first; each later entry comes from one library
    // package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.solririo.iconshape.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.theme.DataBinderMapperImpl());
    result.add(new com.welrovan.toolboxlib.DataBinderMapperImpl());
    result.add(new com.liblauncher.freestyle.DataBinderMapperImpl());
    result.add(new com.liblauncher.wallpaperwall.DataBinderMapperImpl());
    result.add(new com.liveeffectlib.DataBinderMapperImpl());
    result.add(new com.widgetbox.lib.framewidget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single-root binding in three steps: map layoutId to a local id, require a non-null
   * tag on view, then let the switch compare the tag with the layout's expected string. Example:
   * R.layout.clock_widget_ios maps to 9, the tag "layout/clock_widget_ios_0" matches, and a
   * ClockWidgetIosBindingImpl is returned. Every local id from 1 to 43 has a case that either
   * returns or throws, so a known layout never reaches the final null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys come back as 0, which is how layout ids this table does not hold are told apart
    // from its own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip the tag check entirely, so views from other modules' layouts do not need a
    // tag for this method to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root lacks a tag fails here with a RuntimeException instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case follows one shape: compare the tag with "layout/<name>_0", build that layout's
        // binding class with (view, component), otherwise throw IllegalArgumentException naming
        // the layout and the received tag.
        case  LAYOUT_ACTIVITYPRIMESUBSECTION: {
          // equals is called on the string literal, so any tag object can be compared; a tag that
          // is not an equal String simply fails to match and falls through to the throw.
          if ("layout/activity_prime_sub_section_0".equals(tag)) {
            return new ActivityPrimeSubSectionBindingImpl(view, component);
          }
          // Reached when the tag names a different layout, e.g. a root inflated from
          // flip_widget_add, tagged "layout/flip_widget_add_0", passed with the id of
          // activity_prime_sub_section: local id 1 is chosen and the tags differ.
          throw new IllegalArgumentException("The tag for activity_prime_sub_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMESUBSECTIONALL: {
          if ("layout/activity_prime_sub_section_all_0".equals(tag)) {
            return new ActivityPrimeSubSectionAllBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMESUBSECTIONREMOVEAD: {
          if ("layout/activity_prime_sub_section_removead_0".equals(tag)) {
            return new ActivityPrimeSubSectionRemoveadBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_removead is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKFEATURE: {
          if ("layout/activity_prime_sub_section_unlock_feature_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockFeatureBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMESUBSECTIONUNLOCKTHEME: {
          if ("layout/activity_prime_sub_section_unlock_theme_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockThemeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGCHOOSE: {
          if ("layout/activity_setting_choose_0".equals(tag)) {
            return new ActivitySettingChooseBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKFREESTYLETEXTCLOCKLAYOUT: {
          if ("layout/clock_free_style_text_clock_layout_0".equals(tag)) {
            return new ClockFreeStyleTextClockLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for clock_free_style_text_clock_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKTHEMELISTVIEW: {
          if ("layout/clock_theme_list_view_0".equals(tag)) {
            return new ClockThemeListViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for clock_theme_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKWIDGETIOS: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            // Unlike the other cases, this binding class takes (component, View[]), so the single
            // root is wrapped in a one-element array; the View[] overload below passes its whole
            // array to the same constructor.
            return new ClockWidgetIosBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKWIDGETIOS4X2: {
          if ("layout/clock_widget_ios_4x2_0".equals(tag)) {
            return new ClockWidgetIos4x2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKWIDGETIOS4X4: {
          if ("layout/clock_widget_ios_4x4_0".equals(tag)) {
            return new ClockWidgetIos4x4BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x4 is invalid. Received: " + tag);
        }
        case  LAYOUT_COLORICONEDITBOTTOMLAYOUT: {
          if ("layout/color_icon_edit_bottom_layout_0".equals(tag)) {
            return new ColorIconEditBottomLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for color_icon_edit_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCALENDARLAYOUT: {
          if ("layout/custom_calendar_layout_0".equals(tag)) {
            return new CustomCalendarLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_calendar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTEXTCLOCKLAYOUT: {
          if ("layout/custom_text_clock_layout_0".equals(tag)) {
            return new CustomTextClockLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_text_clock_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETIMAGEVIEWCHILD: {
          if ("layout/custom_widget_image_view_child_0".equals(tag)) {
            return new CustomWidgetImageViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_widget_image_view_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETMARQUEETEXTVIEWCHILD: {
          if ("layout/custom_widget_marquee_text_view_child_0".equals(tag)) {
            return new CustomWidgetMarqueeTextViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_widget_marquee_text_view_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETSHAPEIMAGEVIEWCHILD: {
          if ("layout/custom_widget_shape_image_view_child_0".equals(tag)) {
            return new CustomWidgetShapeImageViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_widget_shape_image_view_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETTEXTCLOCKCHILD: {
          if ("layout/custom_widget_text_clock_child_0".equals(tag)) {
            return new CustomWidgetTextClockChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_widget_text_clock_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETTEXTVIEWCHILD: {
          if ("layout/custom_widget_text_view_child_0".equals(tag)) {
            return new CustomWidgetTextViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_widget_text_view_child is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADPROGRESSCONTENTDIALOG: {
          if ("layout/download_progress_content_dialog_0".equals(tag)) {
            return new DownloadProgressContentDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for download_progress_content_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETADD: {
          if ("layout/flip_widget_add_0".equals(tag)) {
            return new FlipWidgetAddBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETCONFIGITEM: {
          if ("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETCONFIGLAYOUT: {
          if ("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETITEMEDITLAYOUT: {
          if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_item_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDEREXPANDLAYOUT: {
          if ("layout/folder_expand_layout_0".equals(tag)) {
            return new FolderExpandLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for folder_expand_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERSUPERCONFIGMAINLAYOUT: {
          if ("layout/folder_super_config_main_layout_0".equals(tag)) {
            return new FolderSuperConfigMainLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERSUPERCONFIGSECTIONBACKGROUND: {
          if ("layout/folder_super_config_section_background_0".equals(tag)) {
            return new FolderSuperConfigSectionBackgroundBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_background is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERSUPERCONFIGSECTIONGRID: {
          if ("layout/folder_super_config_section_grid_0".equals(tag)) {
            return new FolderSuperConfigSectionGridBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERSUPERCONFIGSECTIONSWIPEACTION: {
          if ("layout/folder_super_config_section_swipe_action_0".equals(tag)) {
            return new FolderSuperConfigSectionSwipeActionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_swipe_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERSUPERCONFIGSECTIONTITLE: {
          if ("layout/folder_super_config_section_title_0".equals(tag)) {
            return new FolderSuperConfigSectionTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_section_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERSUPERCONFIGTABLAYOUT: {
          if ("layout/folder_super_config_tab_layout_0".equals(tag)) {
            return new FolderSuperConfigTabLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERSUPERCONFIGVIEWPAGER: {
          if ("layout/folder_super_config_view_pager_0".equals(tag)) {
            return new FolderSuperConfigViewPagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for folder_super_config_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCLOCKWIDGETLAYOUT: {
          if ("layout/lib_clock_widget_layout_0".equals(tag)) {
            return new LibClockWidgetLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_clock_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIMEGUIDEACTIVITY: {
          if ("layout/prime_guide_activity_0".equals(tag)) {
            return new PrimeGuideActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for prime_guide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIMEGUIDEDIALOGLAYOUT: {
          if ("layout/prime_guide_dialog_layout_0".equals(tag)) {
            return new PrimeGuideDialogLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for prime_guide_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHBARPICTURELAYOUT: {
          if ("layout/search_bar_picture_layout_0".equals(tag)) {
            return new SearchBarPictureLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for search_bar_picture_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERFOLDERLAYOUT: {
          if ("layout/super_folder_layout_0".equals(tag)) {
            return new SuperFolderLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for super_folder_layout is invalid. Received: " + tag);
        }
        // Two tags are accepted for this one local id, and the tag alone decides which binding
        // class is built.
        case  LAYOUT_THEMEICONSHAPELAYOUT: {
          if ("layout/theme_icon_shape_layout_0".equals(tag)) {
            // The default-folder tag is tested first and yields ThemeIconShapeLayoutBindingImpl.
            return new ThemeIconShapeLayoutBindingImpl(view, component);
          }
          // The layout-land variant shares the resource id and the local id, so only this tag
          // tells it apart; it gets ThemeIconShapeLayoutBindingLandImpl.
          if ("layout-land/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingLandImpl(view, component);
          }
          // Any other tag, including one from a different qualifier folder, is rejected.
          throw new IllegalArgumentException("The tag for theme_icon_shape_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESELECTITEMLAYOUT: {
          if ("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_select_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESELECTLAYOUT: {
          if ("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERSELECTITEMLAYOUT: {
          if ("layout/wallpaper_select_item_layout_0".equals(tag)) {
            return new WallpaperSelectItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for wallpaper_select_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERSELECTLAYOUT: {
          if ("layout/wallpaper_select_layout_0".equals(tag)) {
            return new WallpaperSelectLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for wallpaper_select_layout is invalid. Received: " + tag);
        }
        // Local id 43, the last one; with this case every constant from 1 to 43 has a label in the
        // switch.
        case  LAYOUT_WIDGETTHEMESITEMLAYOUT: {
          if ("layout/widget_themes_item_layout_0".equals(tag)) {
            return new WidgetThemesItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for widget_themes_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every local id
    // found there has a case that returns or throws.
    return null;
  }

  /**
   * Multi-root variant of the lookup. It shares the id table and tag check with the single-view
   * overload but handles a single layout; every other layout id, known or not, ends in null unless
   * the tag check throws first.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An absent or empty array returns null before any lookup, so views[0] below is always in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the tags of the other roots are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This check runs for every known layout, even those the switch does not handle, so a
        // tagless root passed with the id of flip_widget_add throws here instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      // Only clock_widget_ios has a case. Example: flip_widget_add maps to local id 21, matches no
      // label, leaves the switch and yields null even with a correct tag.
      switch(localizedLayoutId) {
        case  LAYOUT_CLOCKWIDGETIOS: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            // The full array is passed, so the binding receives every root, not only the one whose
            // tag was checked.
            return new ClockWidgetIosBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id using InnerLayoutIdLookup.sKeys. Null
   * and unknown tags both give 0, the same miss value the id table uses. Example:
   * "layout/theme_icon_shape_layout_0" and "layout-land/theme_icon_shape_layout_0" both give
   * R.layout.theme_icon_shape_layout.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Returning here also avoids touching InnerLayoutIdLookup, so its static block does not run
    // for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer, so
    // the map is built on the first non-null lookup rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Only a non-null Integer is unboxed; a tag with no entry maps to 0 instead of throwing a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a local binding-field id to its name using the table held in
   * InnerBrLookup.sKeys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so every id other than 0 yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /** The binding-field names of this module, by their local id. */
  static abstract class InnerBrLookup {

    /**
     * Initial capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
      // Id 0 is named "_all"; no other binding-field id is registered in this module.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout-id table read only by getLayoutId. Being abstract, the class cannot be
   * instantiated directly, and it is used only through its static map. It holds 44 tags for 43
   * layouts because theme_icon_shape_layout has both a default and a layout-land tag.
   */
  static abstract class InnerLayoutIdLookup {
    /**
     * Capacity 44 equals the tag count below; keys are the tag strings in exactly the form
     * getDataBinder compares, and values are R.layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(44);

    static {
      // Each LauncherHelper.putLayouts call passes two layouts at once in the argument order
      // (first id, sKeys, first tag, second id, second tag), which differs from the sKeys.put(tag,
      // id) order used further down, so keep each id beside its own tag when editing.
      LauncherHelper.putLayouts(R.layout.activity_prime_sub_section, sKeys, "layout/activity_prime_sub_section_0", R.layout.activity_prime_sub_section_all, "layout/activity_prime_sub_section_all_0");
      LauncherHelper.putLayouts(R.layout.activity_prime_sub_section_removead, sKeys, "layout/activity_prime_sub_section_removead_0", R.layout.activity_prime_sub_section_unlock_feature, "layout/activity_prime_sub_section_unlock_feature_0");
      LauncherHelper.putLayouts(R.layout.activity_prime_sub_section_unlock_theme, sKeys, "layout/activity_prime_sub_section_unlock_theme_0", R.layout.activity_setting_choose, "layout/activity_setting_choose_0");
      LauncherHelper.putLayouts(R.layout.clock_free_style_text_clock_layout, sKeys, "layout/clock_free_style_text_clock_layout_0", R.layout.clock_theme_list_view, "layout/clock_theme_list_view_0");
      // The clock_widget_ios tag here must equal the string both getDataBinder overloads compare
      // against, or getLayoutId and getDataBinder would disagree about that layout.
      LauncherHelper.putLayouts(R.layout.clock_widget_ios, sKeys, "layout/clock_widget_ios_0", R.layout.clock_widget_ios_4x2, "layout/clock_widget_ios_4x2_0");
      LauncherHelper.putLayouts(R.layout.clock_widget_ios_4x4, sKeys, "layout/clock_widget_ios_4x4_0", R.layout.color_icon_edit_bottom_layout, "layout/color_icon_edit_bottom_layout_0");
      LauncherHelper.putLayouts(R.layout.custom_calendar_layout, sKeys, "layout/custom_calendar_layout_0", R.layout.custom_text_clock_layout, "layout/custom_text_clock_layout_0");
      LauncherHelper.putLayouts(R.layout.custom_widget_image_view_child, sKeys, "layout/custom_widget_image_view_child_0", R.layout.custom_widget_marquee_text_view_child, "layout/custom_widget_marquee_text_view_child_0");
      LauncherHelper.putLayouts(R.layout.custom_widget_shape_image_view_child, sKeys, "layout/custom_widget_shape_image_view_child_0", R.layout.custom_widget_text_clock_child, "layout/custom_widget_text_clock_child_0");
      LauncherHelper.putLayouts(R.layout.custom_widget_text_view_child, sKeys, "layout/custom_widget_text_view_child_0", R.layout.download_progress_content_dialog, "layout/download_progress_content_dialog_0");
      LauncherHelper.putLayouts(R.layout.flip_widget_add, sKeys, "layout/flip_widget_add_0", R.layout.flip_widget_config_item, "layout/flip_widget_config_item_0");
      LauncherHelper.putLayouts(R.layout.flip_widget_config_layout, sKeys, "layout/flip_widget_config_layout_0", R.layout.flip_widget_item_edit_layout, "layout/flip_widget_item_edit_layout_0");
      LauncherHelper.putLayouts(R.layout.folder_expand_layout, sKeys, "layout/folder_expand_layout_0", R.layout.folder_super_config_main_layout, "layout/folder_super_config_main_layout_0");
      LauncherHelper.putLayouts(R.layout.folder_super_config_section_background, sKeys, "layout/folder_super_config_section_background_0", R.layout.folder_super_config_section_grid, "layout/folder_super_config_section_grid_0");
      LauncherHelper.putLayouts(R.layout.folder_super_config_section_swipe_action, sKeys, "layout/folder_super_config_section_swipe_action_0", R.layout.folder_super_config_section_title, "layout/folder_super_config_section_title_0");
      LauncherHelper.putLayouts(R.layout.folder_super_config_tab_layout, sKeys, "layout/folder_super_config_tab_layout_0", R.layout.folder_super_config_view_pager, "layout/folder_super_config_view_pager_0");
      LauncherHelper.putLayouts(R.layout.lib_clock_widget_layout, sKeys, "layout/lib_clock_widget_layout_0", R.layout.prime_guide_activity, "layout/prime_guide_activity_0");
      LauncherHelper.putLayouts(R.layout.prime_guide_dialog_layout, sKeys, "layout/prime_guide_dialog_layout_0", R.layout.search_bar_picture_layout, "layout/search_bar_picture_layout_0");
      // Four tags are stored directly as tag-to-id entries: super_folder_layout, both
      // theme_icon_shape_layout variants and theme_select_item_layout, leaving an even number of
      // layouts for the paired calls after them.
      sKeys.put("layout/super_folder_layout_0", R.layout.super_folder_layout);
      sKeys.put("layout/theme_icon_shape_layout_0", R.layout.theme_icon_shape_layout);
      // A second key for the same id; the tag strings differ, so neither entry replaces the other,
      // and portrait and landscape roots both resolve to R.layout.theme_icon_shape_layout.
      sKeys.put("layout-land/theme_icon_shape_layout_0", R.layout.theme_icon_shape_layout);
      sKeys.put("layout/theme_select_item_layout_0", R.layout.theme_select_item_layout);
      // Paired calls resume for the last four layouts, keeping the alphabetical order used by the
      // local ids.
      LauncherHelper.putLayouts(R.layout.theme_select_layout, sKeys, "layout/theme_select_layout_0", R.layout.wallpaper_select_item_layout, "layout/wallpaper_select_item_layout_0");
      // Last entry. A layout added to INTERNAL_LAYOUT_ID_LOOKUP also needs its tag here, or
      // getLayoutId returns 0 for that layout's roots.
      LauncherHelper.putLayouts(R.layout.wallpaper_select_layout, sKeys, "layout/wallpaper_select_layout_0", R.layout.widget_themes_item_layout, "layout/widget_themes_item_layout_0");
    }

    InnerLayoutIdLookup() {
    }
  }
}
