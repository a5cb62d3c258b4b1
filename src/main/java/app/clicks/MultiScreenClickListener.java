/*
 * Dispatches a click to one of many unrelated actions, chosen by the integer mode fixed at
 * construction; target supplies the object that action works on. onClick switches on mode and
 * casts target to the type that case needs. The case then does one of the following: starts an
 * activity, shows a dialog or toast, writes preferences, sends a broadcast or finishes the target
 * activity. Both fields are final, so one instance performs the same action on every click.
 */
package app.clicks;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.liveeffectlib.colorpicker.ColorPickerLayout;
import com.liveeffectlib.colorpicker.ColorPickerView;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.model.s.ad.billing.UpgradePrimeDialogActivity;
import com.model.s.blurfilter.TeachingView;
import com.model.s.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.launcher.Launcher;
import com.model.s.launcher.data.DrawerResortManager;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.slidingmenu.custom.SidebarEditActivity;
import com.model.s.slidingmenu.lib.SidebarLayoutCustom;
import com.model.s.widget.clock.ClockSettingActivity;
import com.model.s.widget.rahmen.SelectPhotoHideActivity;
import com.model.s.widget.search.SelectSearchStyleActivity;
import com.model.s10.launcher.R;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.LocationInfo;

import notifications.NotificationGroup;
import notifications.NotificationAdapter;
import notifications.NotificationViewHolder;

import callbacks.NotificationClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import musicplayer.MusicControlView;

import services.MusicNotificationListenerService;

import settings.ControlCenterControlsSetting;

import clock.DigitalClockHolder;
import clock.TextClockHolder;
import clockview.AnalogClockView;

import colordialog.ColorPickerDialog;
import colordialog.ColorPickerDialogListener;
import colordialog.ColorPreviewDrawable;

import dialogs.DialogButtonListener;

import items.ClickableItem;

import musiccontrol.MusicControlCallback;

import prefs.PrefsHolder;

import analytics.AnalyticsTracker;
import util.StoreUiHelper;

import weatherdialog.CityOptionDialog;

import app.rahmen.widget.RahmenPhotoWidget;
import app.clicks2.SearchWidgetView;
import app.themepreview.PrimeDialog;

/**
 * Routes each click by the action id given at construction. The target must be of the type the
 * matching case casts it to, otherwise the click throws ClassCastException. Ids not listed below,
 * including negative ones, fall to the default case and treat target as an AnalogClockView.
 */
public final class MultiScreenClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Declared as Object so one listener class can serve activities, views, dialogs and view
     * holders alike; each case decides the concrete type.
     */
    public final Object target;
    public MultiScreenClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends with return, so no case falls through into the next.
        switch (this.mode) {
            case 0: {
                WallpaperWallPreviewActivity activity = (WallpaperWallPreviewActivity) target;
                // With no photos selected only a toast is shown; the wallpaper intents below run
                // only when photoList has entries.
                if (AnalyticsTracker.isNullOrEmpty(activity.photoList)) {
                    Toast toast = Toast.makeText(activity, R.string.toast_select_at_least_1_photo, Toast.LENGTH_SHORT);
                    int sdk = Build.VERSION.SDK_INT;
                    // Only on API 24 and 25 is the toast passed to fixToast before it is shown;
                    // other versions show it directly.
                    if (sdk == Build.VERSION_CODES.N || sdk == Build.VERSION_CODES.N_MR1) {
                        AnalyticsTracker.fixToast(toast);
                    }
                    toast.show();
                } else {
                    // Try the live wallpaper preview first, then the chooser, then the Nook action
                    try {
                        // Each attempt catches only ActivityNotFoundException, so the next intent
                        // is tried only when nothing handles the previous one; any other exception
                        // leaves onClick. Each intent gets FLAG_ACTIVITY_NEW_TASK.
                        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        // The extra names WallpaperWallServices as the live wallpaper component to
                        // preview.
                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(activity, WallpaperWallServices.class));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                        e1.printStackTrace();
                        try {
                            Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                            try {
                                Intent intent = new Intent();
                                intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e3) {
                                // If none of the three actions resolves, the failures are only
                                // logged and the user sees nothing.
                                e3.printStackTrace();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                RahmenPhotoWidget widget = (RahmenPhotoWidget) target;
                // Starts the selection activity from the widget view's own context, passing the
                // widget's id under the "widget_id" extra.
                Context context = widget.getContext();
                int widgetId = widget.widgetId;
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context, SelectPhotoHideActivity.class));
                intent.putExtra("widget_id", widgetId);
                context.startActivity(intent);
                return;
            }
            case 2: {
                ColorPickerDialog dialog = ((ColorPickerPalette) target).dialog;
                Context context = dialog.getActivity();
                // Inflated with a null parent, so the layout stays unattached until the dialog
                // builder below takes it as its view.
                ColorPickerLayout layout = (ColorPickerLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.advanced_colorpicker_layout, null);
                boolean alphaEnabled = dialog.alphaEnabled;
                ColorPickerView pickerView = layout.colorPickerView;
                // The three caches are cleared and a new layout requested only when the alpha flag
                // actually changes; an equal flag leaves the picker view untouched.
                if (pickerView.alphaSliderEnabled != alphaEnabled) {
                    pickerView.alphaSliderEnabled = alphaEnabled;
                    pickerView.valueCache = null;
                    pickerView.hueCache = null;
                    pickerView.alphaCache = null;
                    pickerView.requestLayout();
                }

                if (layout.hexInputEnabled) {
                    // "#AARRGGBB" with alpha, "#RRGGBB" without
                    if (layout.colorPickerView.alphaSliderEnabled) {
                        layout.hexEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    } else {
                        layout.hexEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    }

                    // Fills the hex field from the picker's current color; it is filled again
                    // after the dialog color is applied below.
                    layout.updateHexText(layout.colorPickerView.getColor());
                }

                ColorPreviewDrawable preview;
                if (dialog.alphaEnabled) {
                    // The chained assignment stores the dialog color in layout.color and in the
                    // local; the picker and the preview are then set to it, each only if present.
                    int color = layout.color = dialog.color;
                    ColorPickerView colorView = layout.colorPickerView;
                    if (colorView != null) {
                        colorView.setColor(color, false);
                    }

                    preview = layout.colorPreview;
                    if (preview != null) {
                        preview.color = layout.color;
                        preview.paint.setColor(layout.color);
                        preview.invalidateSelf();
                    }
                } else {
                    // Drop any alpha part and force the color opaque
                    String hex = String.format("%08x", dialog.color);
                    // Padded to 8 digits: 0xFF336699 gives "ff336699" and 0x00001234 "00001234";
                    // cutting 2 leaves the RGB part, so "#ff336699" or "#ff001234" is parsed.
                    if (hex.length() == 7) {
                        hex = hex.substring(1);
                    } else if (hex.length() == 8) {
                        hex = hex.substring(2);
                    }

                    // Prefixing "ff" makes the parsed color fully opaque: dialog.color 0x00336699
                    // gives "00336699", then "336699", then 0xFF336699.
                    int color = layout.color = Color.parseColor("#ff" + hex);
                    ColorPickerView colorView = layout.colorPickerView;
                    if (colorView != null) {
                        colorView.setColor(color, false);
                    }

                    preview = layout.colorPreview;
                    if (preview != null) {
                        preview.color = layout.color;
                        preview.paint.setColor(layout.color);
                        preview.invalidateSelf();
                    }
                }

                // Refreshes the hex field with the color just applied, because the earlier update
                // used the picker's color from before it was set.
                layout.updateHexText(layout.color);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialog.getActivity(), StoreUiHelper.getDialogTheme(dialog.getActivity()));
                dialog.getResources().getColor(R.color.theme_primary_color);
                // The positive button hands the inflated layout and the dialog to
                // ColorPickerDialogListener; the negative button has no listener, so it only
                // closes the alert.
                builder.setView(layout).setPositiveButton(R.string.done, new ColorPickerDialogListener(0, layout, dialog)).setNegativeButton(R.string.cancel, null).show();
                return;
            }
            case 3: {
                SearchWidgetView searchView = (SearchWidgetView) target;
                // Delegates to the static helper with the view and its stored context.
                SearchWidgetView.startLauncherSearch(searchView, searchView.context);
                return;
            }
            case 4: {
                SelectSearchStyleActivity activity = (SelectSearchStyleActivity) target;
                int widgetId = activity.appWidgetId;
                // The clicked view's id picks the style; any other id leaves the empty string,
                // which is then saved as the style.
                int viewId = view.getId();
                String style = "";
                if (viewId == R.id.enhanced_search_style) {
                    style = "enhanced_style";
                } else if (viewId == R.id.google_search_style) {
                    style = "google_style";
                }

                // The style is saved under the widget id as text, e.g. id 42 becomes key "42".
                // commit writes synchronously, so the value is stored before the broadcast below
                // is sent.
                activity.getSharedPreferences("search_widget_pref", Context.MODE_MULTI_PROCESS).edit().putString(widgetId + "", style).commit();
                Intent intent = new Intent("action_create_search_widget_view");
                intent.putExtra("appWidgetId", activity.appWidgetId);
                intent.putExtra("is_drop_widget", activity.isDropWidget);
                // setPackage limits the broadcast to receivers in that one package.
                intent.setPackage("com.model.s10.launcher");
                activity.sendBroadcast(intent);
                activity.finish();
                return;
            }
            case 5: {
                DraggableGridViewPagerTestActivity activity = (DraggableGridViewPagerTestActivity) target;
                // The manager is fetched lazily, only while the field is still null.
                if (activity.resortManager == null) {
                    activity.resortManager = DrawerResortManager.getInstance(activity);
                }

                // Inserts are applied before updates, and each list is cleared after use, so a
                // later click does not apply the same entries twice.
                if (activity.pendingInserts.size() > 0) {
                    for (DrawerResortManager.SortApps apps : (ArrayList<DrawerResortManager.SortApps>) activity.pendingInserts) {
                        activity.resortManager.insert(apps);
                    }

                    activity.pendingInserts.clear();
                }

                if (activity.pendingUpdates.size() > 0) {
                    for (DrawerResortManager.SortApps apps : (ArrayList<DrawerResortManager.SortApps>) activity.pendingUpdates) {
                        activity.resortManager.update(apps);
                    }

                    activity.pendingUpdates.clear();
                }

                // Records sort mode 3 and reports RESULT_OK (-1) to the caller before closing.
                SettingData.setAppsSort(activity, 3);
                activity.setResult(-1);
                activity.finish();
                return;
            }
            case 6: {
                WidgetWeatherActivity activity = (WidgetWeatherActivity) target;
                LocationInfo location = activity.location;
                // With a known location a manual refresh of type 1 is requested; without one, only
                // the location is requested.
                if (location != null) {
                    activity.refreshType = 1;
                    activity.manualRefresh = true;
                    activity.requestWeather(location, activity);
                } else {
                    activity.requestLocation();
                }

                // The refresh animation starts in both branches, whenever the view exists.
                View refreshView = activity.refreshView;
                if (refreshView != null) {
                    refreshView.startAnimation(activity.refreshAnimation);
                }
                return;
            }
            case 7: {
                CityOptionDialog dialog = (CityOptionDialog) target;
                // Weather is updated on the dialog's host activity before the dialog is dismissed.
                WidgetWeatherActivity.updateWeather(CityOptionDialog.getHostActivity(dialog));
                WidgetWeatherActivity.dismissDialog(dialog);
                return;
            }
            case 8: {
                MusicControlView controlView = (MusicControlView) target;
                MusicControlCallback callback = controlView.musicCallback;
                // Nothing happens when the view has no callback. The owner of the callback must be
                // a ControlCenterPanel.
                if (callback != null) {
                    int buttonType = controlView.mode;
                    ControlCenterPanel panel = (ControlCenterPanel) callback.owner;
                    // The access check only counts on KitKat and later; below it, or once access
                    // is granted, the code goes on to the button check. Only button type 3 acts,
                    // sending a media-previous key through the panel's music service if that
                    // service exists.
                    if (!ControlCenterPanel.isNotificationAccessGranted(panel.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ControlCenterPanel.requestNotificationAccess(panel);
                    } else if (buttonType == 3) {
                        MusicNotificationListenerService service = panel.musicService;
                        if (service != null) {
                            service.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        }
                    }
                }
                return;
            }
            case 9:
                ((ControlCenterControlsSetting) target).finish();
                return;
            case 10: {
                NotificationViewHolder holder = (NotificationViewHolder) target;
                // Row 0 is never handled. Rows 1 to N, with N the size of adapter.notifications,
                // map to the single notifications, so row p opens notifications[p - 1].
                if (holder.getAdapterPosition() >= 1) {
                    // Every index lookup and listener call below runs inside the try, so an
                    // out-of-range row or a failing listener is logged by the catch and the click
                    // ends there.
                    try {
                        int adapterPosition = holder.getAdapterPosition();
                        NotificationAdapter adapter = holder.adapter;
                        if (adapterPosition <= adapter.notifications.size()) {
                            NotificationClickListener listener = adapter.clickListener;
                            if (listener != null) {
                                listener.onNotificationClick((StatusBarNotification) adapter.notifications.get(adapterPosition - 1));
                            }
                        } else if (adapter.expandedGroup != -1 && adapter.groups.size() > adapter.expandedGroup) {
                            // Rows after the single notifications: one header, then the groups with the expanded one opened
                            int expandedGroup = adapter.expandedGroup;
                            // groupStart is the row of the expanded group's own header and
                            // groupEnd the row of its last child. Example: N = 3 and expandedGroup
                            // = 1 give groupStart 6; with two children, groupEnd is 8.
                            int groupStart = adapter.notifications.size() + 2 + expandedGroup;
                            int groupEnd = ((NotificationGroup) adapter.groups.get(expandedGroup)).notifications.size() + groupStart;
                            // Rows up to groupStart are collapsed groups plus the expanded group's
                            // header: index = p - N - 2, so with N = 3 row 5 opens group 0 and row
                            // 6 group 1, each at its first notification.
                            if (adapterPosition <= groupStart) {
                                int index = adapterPosition - 1 - adapter.notifications.size() - 1;
                                NotificationClickListener listener = adapter.clickListener;
                                if (listener != null) {
                                    listener.onNotificationClick((StatusBarNotification) ((NotificationGroup) adapter.groups.get(index)).notifications.get(0));
                                }
                            } else if (adapterPosition <= groupEnd) {
                                // Child rows of the expanded group: index = p - groupStart - 1, so
                                // with groupStart 6 rows 7 and 8 open its children 0 and 1.
                                int index = adapterPosition - 1 - adapter.notifications.size() - 1 - expandedGroup - 1;
                                NotificationClickListener listener = adapter.clickListener;
                                if (listener != null) {
                                    listener.onNotificationClick((StatusBarNotification) ((NotificationGroup) adapter.groups.get(expandedGroup)).notifications.get(index));
                                }
                            } else {
                                // Rows after the children map back to groups by removing the child
                                // count: with N = 3 and two children, row 9 gives 9 - 3 - 2 - 2 =
                                // group 2.
                                int index = adapterPosition - 1 - adapter.notifications.size() - 1 - ((NotificationGroup) adapter.groups.get(adapter.expandedGroup)).notifications.size();
                                NotificationClickListener listener = adapter.clickListener;
                                if (listener != null) {
                                    listener.onNotificationClick((StatusBarNotification) ((NotificationGroup) adapter.groups.get(index)).notifications.get(0));
                                }
                            }
                        } else {
                            // With no expanded group every row after the single notifications is a
                            // group: index = p - N - 2, opening that group's first notification.
                            int index = adapterPosition - 1 - adapter.notifications.size() - 1;
                            NotificationClickListener listener = adapter.clickListener;
                            if (listener != null) {
                                listener.onNotificationClick((StatusBarNotification) ((NotificationGroup) adapter.groups.get(index)).notifications.get(0));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // Fully qualified because this ColorPickerPalette has the same simple name as the one
            // imported for case 2.
            case 11:
                ((com.solririo.preferencelib.preferences.colorpicker.ui.ColorPickerPalette) target).preference.showAdvancedPicker();
                return;
            case 12: {
                MainActivity activity = (MainActivity) target;
                // If the live wallpaper is already set only a long toast is shown; otherwise
                // pendingSetWallpaper is raised before setLiveWallpaper is called.
                if (activity.isLiveWallpaperSet()) {
                    Toast.makeText(activity, R.string.set_up_live_wallpaper_successfully, Toast.LENGTH_LONG).show();
                } else {
                    activity.pendingSetWallpaper = true;
                    MainActivity.setLiveWallpaper(activity);
                }
                return;
            }
            case 13:
                ((ImageSelectorActivity) target).finishSelection();
                return;
            case 14: {
                // Forwards the same clicked view to the item's own listener, if one is set.
                View.OnClickListener listener = ((ClickableItem) target).clickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                return;
            }
            case 15: {
                ChoseAppsActivity activity = (ChoseAppsActivity) target;
                Intent intent = new Intent();
                // Returns the selected apps and the click position with RESULT_OK (-1).
                intent.putParcelableArrayListExtra("intent_key_apps", activity.selectedApps);
                intent.putExtra("extra_click_position", activity.clickPosition);
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            // Closes with RESULT_CANCELED (0) and no data.
            case 16:
                ((SelectAppsActivity) target).setResult(0);
                ((SelectAppsActivity) target).finish();
                return;
            case 17: {
                UpgradePrimeDialogActivity activity = (UpgradePrimeDialogActivity) target;
                // The "no show" choice is stored before the purchase starts; the purchase runs
                // whether or not the box is checked.
                if (activity.noShowCheckBox.isChecked()) {
                    PrefsHolder.getInstance(activity).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }

                activity.billingManager.purchase("s_launcher_pro_onetime_buy");
                return;
            }
            case 18: {
                SidebarEditActivity activity = (SidebarEditActivity) target;
                StringBuilder builder = new StringBuilder();

                // Each item is followed by ";", so ["a", "b"] is saved as "a;b;" and an empty list
                // as an empty string.
                for (int i = 0; i < activity.sidebarItems.size(); ++i) {
                    builder.append((String) activity.sidebarItems.get(i));
                    builder.append(";");
                }

                activity.getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE).edit().putString("sidebar_list_cfg", builder.toString()).commit();
                // The static configChanged flag is raised after the list is committed and before
                // the activity finishes.
                SidebarLayoutCustom.configChanged = true;
                activity.finish();
                return;
            }
            case 19:
                ((TeachingView) target).hide();
                return;
            case 20: {
                Context context = (Context) target;
                // Any Context is accepted; only a Launcher gets its recent apps set on the search
                // page before the search activity starts.
                if (context instanceof Launcher) {
                    ((Launcher) context).setRecentAppsToSearchPage();
                }

                SearchActivity.start(context, true, false);
                return;
            }
            case 21: {
                WallpaperPickerActivity activity = (WallpaperPickerActivity) target;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, StoreUiHelper.getDialogTheme(activity));
                // Inflated through the builder's context, so the views take the dialog theme
                // chosen above.
                View dialogView = LayoutInflater.from(builder.getContext()).inflate(R.layout.wallpaper_picker_info_dialog, null);
                TextView titleView = (TextView) dialogView.findViewById(R.id.info_pic_title);
                TextView timeView = (TextView) dialogView.findViewById(R.id.info_pic_time);
                TextView widthView = (TextView) dialogView.findViewById(R.id.info_pic_width);
                TextView heightView = (TextView) dialogView.findViewById(R.id.info_pic_height);
                TextView sizeView = (TextView) dialogView.findViewById(R.id.info_pic_size);
                TextView pathView = (TextView) dialogView.findViewById(R.id.info_pic_path);
                File file = activity.shownPicture;
                String path;
                // The details come from shownPicture and are also kept in the activity's picture
                // fields; without a picture every view shows the text "null".
                if (file != null) {
                    activity.pictureName = file.getName();
                    activity.pictureTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activity.shownPicture.lastModified());

                    try {
                        // Size is in whole kilobytes by integer division, e.g. 1536 bytes gives
                        // "1".
                        activity.pictureSizeKb = String.valueOf(activity.shownPicture.length() / 1024L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Read only the image bounds, without decoding the pixels
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // Only outWidth and outHeight are filled; if the file cannot be decoded they
                    // are -1 and are shown as such.
                    BitmapFactory.decodeFile(activity.shownPicture.getAbsolutePath(), options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    titleView.setText(activity.pictureName);
                    timeView.setText(activity.pictureTime);
                    widthView.setText(outWidth + "");
                    heightView.setText(outHeight + "");
                    sizeView.setText(activity.pictureSizeKb + "kb");
                    path = activity.shownPicture.getPath();
                } else {
                    path = "null";
                    titleView.setText("null");
                    timeView.setText("null");
                    widthView.setText("null");
                    heightView.setText("null");
                    sizeView.setText("null");
                }

                pathView.setText(path);
                builder.setTitle(R.string.info_title);
                builder.setView(dialogView);
                builder.setPositiveButton("OK", new DialogButtonListener());
                // The dialog is shown only when a picture exists; with none, the filled-in views
                // go unused and a short toast appears instead.
                if (activity.shownPicture != null) {
                    builder.show();
                    Drawable background = builder.getBackground();
                    // Rounds the shown dialog's corners to 24 dp converted to pixels with the
                    // system density, e.g. 72 px at density 3.0; this runs after show().
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) background).setCornerSize((int) ((float) 24 * Resources.getSystem().getDisplayMetrics().density));
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.info_pic_null).toString(), Toast.LENGTH_SHORT
                    ).show();
                }
                return;
            }
            case 22: {
                DigitalClockHolder holder = (DigitalClockHolder) target;
                if (holder.clickIntent != null) {
                    // A failure to start the clock's intent is ignored without logging, as in the
                    // text clock and analog clock cases.
                    try {
                        holder.getContext().startActivity(holder.clickIntent);
                    } catch (Exception e) {
                    }
                }
                return;
            }
            case 23: {
                TextClockHolder holder = (TextClockHolder) target;
                if (holder.clickIntent != null) {
                    try {
                        holder.getContext().startActivity(holder.clickIntent);
                    } catch (Exception e) {
                    }
                }
                return;
            }
            // The callback field is cleared after dismissing, so the dialog keeps no reference to
            // it.
            case 24:
                ((PrimeDialog) target).dismiss();
                ((PrimeDialog) target).callback = null;
                return;
            case 25:
                StoreUiHelper.openSearch((WallpaperTabActivity) target, "wallpaper");
                return;
            case 26: {
                SwitchCompat wallpaperColorSwitch = ((ClockSettingActivity) target).binding.wallpaperColorSwitch;
                // Flips the wallpaper color switch to the opposite of its current state.
                wallpaperColorSwitch.setChecked(!wallpaperColorSwitch.isChecked());
                return;
            }
            default: {
                // Reached for every unlisted mode; the analog clock's intent is started only if
                // set, and any failure is ignored.
                AnalogClockView clock = (AnalogClockView) target;
                Intent intent = clock.clickIntent;
                if (intent != null) {
                    try {
                        clock.getContext().startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                return;
            }
        }
    }
}
