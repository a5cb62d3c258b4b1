/*
 * Gives one class many roles: the constructor picks what target holds, which is a list, a map, a
 * context, an ObjectPair, a preferences file, or any object passed in, and each instance method
 * casts target to the type it needs. Calling a method on an instance built for a different target
 * fails at that cast. Static helpers build icon keys and PNG files in a hidden ".changeicon"
 * folder; saveIconChange records a key in preferences, and deleteIconFile removes both the
 * preference entry and the file. Photo records are stored as delimited strings keyed by widget id,
 * written by savePhotoRecord and read back by loadPhotoRecord. Most interface callbacks pass
 * straight through to the held activity.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.holder.ObjectPair;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.model.launcher.Launcher;
import com.model.s.launcher.widget.ComposeWidgetPickCallback;
import com.model.s.slidingmenu.lib.SidebarLayoutCustom;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ads.AdRewardListener;
import app.actions.ActionListener;
import app.actions.SelectionListener;
import app.buffers.DataRewinder;
import app.callbacks.Callback;
import app.gallery.GalleryConfig;
import app.gallery.GalleryHost;
import geometry.IconEntry;
import geometry.IconSource;
import prefs.PrefsHolder;
import app.render.FramebufferPool;
import app.selection.AppItem;
import app.text.StringHelper;
import app.themepreview.Refreshable;
import app.themepreview.Clearable;
import app.widget.ListUpdateTask;

public final class IconBridge implements OnApplyWindowInsetsListener, AudienceNetworkActivityApi, AdRewardListener, ActionListener, DataRewinder, Callback, ActivityResultCallback, SelectionListener, Refreshable, Clearable {
   /**
    * Set on the first getInstance call and reused after that, so it always wraps an application
    * context.
    */
   public static IconBridge instance;
   /**
    * The only state every method works on; its runtime type depends on the constructor used, and a
    * wrong type throws ClassCastException at the first cast.
    */
   public Object target;

   /**
    * Mode 6 creates the list that addEntry, findDuplicate and removeItemsFor use, mode 12 creates
    * an empty HashMap, and every other mode leaves target null.
    */
   public IconBridge(int mode) {
      switch (mode) {
         case 6:
            this.target = new ArrayList();
            return;
         case 12:
            this.target = new HashMap();
            return;
         default:
            this.target = null;
            return;
      }
   }

   /**
    * 10 keeps the application context that getInstance and deleteIconFile rely on; any value other
    * than 8 or 10 opens the preferences read by loadPhotoRecord, savePhotoRecord and
    * deletePhotoFiles.
    */
   public IconBridge(Context context, int mode) {
      switch (mode) {
         case 8:
            this.target = new ObjectPair(context);
            return;
         case 10:
            this.target = context.getApplicationContext();
            return;
         default:
            // The preference file name is fixed, so every instance built this way reads and writes
            // the same photo records.
            this.target = context.getSharedPreferences("rahmen_share_pre", Context.MODE_MULTI_PROCESS);
            return;
      }
   }

   /**
    * Any object can be given here; the callback methods below expect it to be the activity or
    * buffer they cast it to.
    */
   public IconBridge(Object obj) {
      this.target = obj;
   }

   /**
    * The result is StringHelper.join of s, "_" and the index; a null index returns s alone, so a
    * null suffix maps to the same key as no suffix.
    */
   public static String buildIconKey(String s, String iconIndex) {
      return iconIndex == null ? s : StringHelper.join(s, "_", iconIndex);
   }

   /**
    * Returns null only when s is null; s itself is not part of the path, and s_1 becomes the file
    * name. The folder is created on demand, and the mkdirs result is not checked.
    */
   public static File getIconFile(String s, String s_1) {
      if (s == null) {
         return null;
      } else {
         File file = new File(EditInfoActivity.getStoragePath() + "/.changeicon");
         if (!file.exists()) {
            file.mkdirs();
         }

         return new File(file, s_1);
      }
   }

   public static IconBridge getInstance(Context context) {
      if (instance == null) {
         instance = new IconBridge(context, 10);
      }

      return instance;
   }

   /**
    * The file is named with the same key that deleteIconFile looks up. A null s gives a null File,
    * which makes the stream constructor throw; the catch block swallows that and every other
    * failure. A null bitmap still creates or truncates an empty file.
    */
   public static void saveBitmapIcon(Bitmap bitmap, String s, String s_1) {
      FileOutputStream fileoutputstream = null;

      try {
         fileoutputstream = new FileOutputStream(
             getIconFile(s, buildIconKey(s, s_1))
         );

         if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileoutputstream);
         }
      } catch (Exception exception) {
      } finally {
         // Closing in finally releases the stream even when compress throws.
         if (fileoutputstream != null) {
            try {
               fileoutputstream.close();
            } catch (Exception exception) {
            }
         }

      }
   }

   /**
    * Both s and s_1 must be non-null, because equals is called on them; if either is empty,
    * nothing is stored and false is returned.
    */
   public static boolean saveIconChange(Launcher launcher, String s, String s_1, String icon) {
      if (!s.equals("") && !s_1.equals("")) {
         PrefsHolder.getInstance(launcher).putString("change_icon", buildIconKey(s, s_1), icon);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Needs the list target from mode 6.
    */
   public void addEntry(IconEntry entry) {
      ((ArrayList) this.target).add(entry);
   }

   @Override
   public void clearState() {
   }

   /**
    * The string is ignored. Posts a ListUpdateTask, built with this bridge and 9, through the
    * sidebar view to run 500 ms later.
    */
   @Override
   public void back(String s) {
      ListUpdateTask runnable = new ListUpdateTask(this, 9);
      ((SidebarLayoutCustom)this.target).postDelayed(runnable, 500L);
   }

   @Override
   public void onAdClosed() {
      // Applies the effect only if onAdReward set the rewarded flag before the ad closed; closing
      // without a reward applies nothing.
      PreviewActivity previewactivity = (PreviewActivity)this.target;
      if (previewactivity.rewarded) {
         previewactivity.applyEffect();
      }
   }

   /**
    * This method and each lifecycle method below pass the held AudienceNetworkActivity and their
    * arguments to a static helper on that class, so target must be that activity.
    */
   @Override
   public void dump(String s, FileDescriptor filedescriptor, PrintWriter printwriter, String[] adView) {
      AudienceNetworkActivity.access$1201((AudienceNetworkActivity)this.target, s, filedescriptor, printwriter, adView);
   }

   @Override
   public void markWallpaperChanged() {
      ((WallpaperSetActivity)this.target).wallpaperChanged = true;
   }

   @Override
   public void applyBreathLightItem(LiveEffectItem liveEffectItem) {
      // Stores the item and its name, then shows it in the preview. Colors, line width and speed
      // are copied only for a BreathLightItem.
      BreathLightSettingActivity breathLightSettingActivity = (BreathLightSettingActivity)this.target;
      breathLightSettingActivity.currentItem = liveEffectItem;
      breathLightSettingActivity.effectName = breathLightSettingActivity.currentItem.getName();
      breathLightSettingActivity.previewView.setLiveEffect(breathLightSettingActivity.currentItem);
      if (breathLightSettingActivity.currentItem instanceof BreathLightItem) {
         BreathLightItem breathlightitem = (BreathLightItem)breathLightSettingActivity.currentItem;
         breathLightSettingActivity.colors = breathlightitem.colors;
         breathLightSettingActivity.lineWidth = breathlightitem.lineWidth;
         breathLightSettingActivity.speed = breathlightitem.speed;
         // The renderer gets the colors only when one exists, but updateColors runs in either
         // case.
         if (breathLightSettingActivity.previewView.getRenderer() != null) {
            breathLightSettingActivity.previewView.getRenderer().setColors(breathLightSettingActivity.colors);
         }

         breathLightSettingActivity.updateColors(breathLightSettingActivity.colors);
      }

   }

   @Override
   public void finish(int i5) {
      AudienceNetworkActivity.access$601((AudienceNetworkActivity)this.target);
   }

   @Override
   public Object rewindBuffer() {
      ((Buffer)((ByteBuffer)this.target)).position(0);
      // position(0) leaves the limit and contents unchanged, so the next read starts again from
      // the first byte of the same buffer.
      return (ByteBuffer)this.target;
   }

   @Override
   public boolean setEffectIndex(String s) {
      // A non-numeric string throws NumberFormatException before any field changes; otherwise the
      // result is always true.
      int i5 = Integer.parseInt(s);
      PictureEffectSettingActivity picturesettingactivity = (PictureEffectSettingActivity)this.target;
      picturesettingactivity.effectIndex = i5;
      // The effect is updated before the views are refreshed, so the views show the new index.
      picturesettingactivity.updateEffect();
      picturesettingactivity.refreshViews();
      return true;
   }

   public void deletePhotoFiles(Context context, int widgetId) {
      // The record must be loaded before the preference entry is removed, because the file names
      // exist only in that stored string. An id with no record removes nothing and deletes no
      // files.
      FramebufferPool record = loadPhotoRecord(widgetId);
      ((SharedPreferences)this.target).edit().remove("" + widgetId).commit();
      if (record != null) {
         List list = (List)record.textures;
         if (list != null) {
            for(int i4 = 0; i4 < list.size(); ++i4) {
               // Each name is deleted from the app's private files directory through
               // Context.deleteFile.
               context.deleteFile((String)list.get(i4));
            }

         }
      }
   }

   /**
    * Returns the first entry that is a different object from the given one and has the edge;
    * returns null if there is none.
    */
   public IconEntry findDuplicate(IconEntry entry, ObjectPair align0) {
      Iterator<IconEntry> iterator = ((ArrayList)this.target).iterator();

      while(iterator.hasNext()) {
         IconEntry entry1 = iterator.next();
         if (entry1.hasEdge(align0) && entry1 != entry) {
            return entry1;
         }
      }

      return null;
   }

   public FramebufferPool loadPhotoRecord(int key) {
      String s = "" + key;
      String stored = ((SharedPreferences)this.target).getString(s, "");
      // A missing key reads as "", so an unknown id returns null.
      if (!stored.equals("")) {
         FramebufferPool record = new FramebufferPool(0);
         record.mode = key;
         // Stored as "|file|file|...|value": the text after the last '|' is the value,
         // the parts before it (after the leading empty one) are file names.
         int i = stored.lastIndexOf("|");
         // i is -1 when there is no '|' and 0 when only the leading one exists; in both cases
         // textures keeps the value from the constructor. For example, "|42" gives the value "42"
         // and no file list.
         if (i <= 0) {
            record.framebuffers = stored.substring(i + 1);
         } else {
            record.framebuffers = stored.substring(i + 1);
            // For "|a.png|b.png|42", i is 12; the prefix "|a.png|b.png" splits into "", "a.png"
            // and "b.png", and starting at index 1 skips the empty first part.
            String[] s1 = stored.substring(0, i).split("\\|");
            ArrayList list = new ArrayList();

            for(int i1 = 1; i1 < s1.length; ++i1) {
               list.add(s1[i1]);
            }

            record.textures = list;
         }

         return record;
      } else {
         return null;
      }
   }

   public void updateSelectionCount() {
      // Does nothing when the static list is null or the title is empty, so the title view keeps
      // its text.
      if (SelectAppsActivity.appItems != null) {
         SelectAppsActivity selectappsactivity = (SelectAppsActivity)this.target;
         if (!TextUtils.isEmpty(selectappsactivity.title)) {
            int i2 = 0;

            for(int i3 = 0; i3 < SelectAppsActivity.appItems.size(); ++i3) {
               if (((AppItem)SelectAppsActivity.appItems.get(i3)).selected) {
                  ++i2;
               }
            }

            // For example, 3 selected items out of 10 shows the title followed by " (3/10)".
            selectappsactivity.titleView.setText(selectappsactivity.title + " ("
                    + i2 + "/" + SelectAppsActivity.appItems.size() + ")");
         }
      }
   }

   public void removeItemsFor(IconSource source) {
      // Matches are collected first and removed after the loop, because removing from the
      // ArrayList while iterating would throw ConcurrentModificationException.
      ArrayList arraylist = new ArrayList();
      ArrayList arraylist_1 = (ArrayList)this.target;
      Iterator<IconEntry> iterator = arraylist_1.iterator();

      while(true) {
         IconEntry entry;
         do {
            if (!iterator.hasNext()) {
               arraylist_1.removeAll(arraylist);
               return;
            }

            entry = iterator.next();
         } while(entry.a != source && entry.b != source && entry.c != source);

         arraylist.add(entry);
      }
   }

   @Override
   public void onActivityResult(int i5, int i2, Intent intent) {
      AudienceNetworkActivity.access$1101((AudienceNetworkActivity)this.target, i5, i2, intent);
   }

   @Override
   public void onActivityResult(Object obj) {
      // Passes the picked Uri, null included, to the pick callback of the gallery config
      // registered for this launcher; nothing happens if there is no config or no callback.
      Uri object = (Uri)obj;
      Launcher launcher = (Launcher)this.target;
      GalleryConfig deskgalleryconfig = (GalleryConfig)GalleryHost.galleryConfigs.get(launcher);
      if (deskgalleryconfig != null) {
         ComposeWidgetPickCallback callback = deskgalleryconfig.pickCallback;
         if (callback != null) {
            callback.onImagePicked(object);
         }
      }

   }

   @Override
   public void onAdReward() {
      ((PreviewActivity)this.target).rewarded = true;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowinsetscompat) {
      // With no display cutout, the margins stay as they are.
      DisplayCutoutCompat displaycutoutcompat = windowinsetscompat.getDisplayCutout();
      if (displaycutoutcompat != null) {
         int i4 = displaycutoutcompat.getSafeInsetTop();
         // The header and the back button both move down by the cutout's safe top inset.
         WallpaperWallPreviewActivity wallpaperwallpreviewactivity = (WallpaperWallPreviewActivity)this.target;
         ((ViewGroup.MarginLayoutParams) wallpaperwallpreviewactivity.binding.header.getLayoutParams()).topMargin = i4;
         ((ViewGroup.MarginLayoutParams) wallpaperwallpreviewactivity.binding.backButton.getLayoutParams()).topMargin = i4;
      }

      // The insets are returned unconsumed, so child views still receive them.
      return windowinsetscompat;
   }

   @Override
   public void onBackPressed() {
      AudienceNetworkActivity.access$801((AudienceNetworkActivity)this.target);
   }

   @Override
   public void onComplete(RippleView rippleView) {
      MineTabActivity minetabactivity = (MineTabActivity)this.target;
      // Selects the current tab again by its position in the tab list.
      minetabactivity.selectTab(minetabactivity.tabs.indexOf(minetabactivity.currentTab));
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      AudienceNetworkActivity.access$901((AudienceNetworkActivity)this.target, configuration);
   }

   @Override
   public void onCreate(Bundle bundle) {
      AudienceNetworkActivity.access$001((AudienceNetworkActivity)this.target, bundle);
   }

   @Override
   public void onDestroy() {
      AudienceNetworkActivity.access$701((AudienceNetworkActivity)this.target);
   }

   @Override
   public void onPause() {
      AudienceNetworkActivity.access$201((AudienceNetworkActivity)this.target);
   }

   @Override
   public void onResume() {
      AudienceNetworkActivity.access$301((AudienceNetworkActivity)this.target);
   }

   @Override
   public void onSaveInstanceState(Bundle bundle) {
      AudienceNetworkActivity.access$501((AudienceNetworkActivity)this.target, bundle);
   }

   @Override
   public void onStart() {
      AudienceNetworkActivity.access$101((AudienceNetworkActivity)this.target);
   }

   @Override
   public void onStop() {
      AudienceNetworkActivity.access$401((AudienceNetworkActivity)this.target);
   }

   @Override
   public boolean onTouchEvent(MotionEvent motionevent) {
      // The helper's boolean is returned as the handled result.
      return AudienceNetworkActivity.access$1001((AudienceNetworkActivity)this.target, motionevent);
   }

   public void deleteIconFile(String s, String s_1) {
      // Needs a Context target, such as the one from getInstance. s must not be null, since
      // getIconFile would then return null before exists is called.
      PrefsHolder.getInstance((Context)this.target).remove("change_icon", buildIconKey(s, s_1));
      File file = getIconFile(s, buildIconKey(s, s_1));
      if (file.exists()) {
         file.delete();
      }

   }

   /**
    * textures must be a non-null list. commit writes synchronously and replaces any earlier record
    * stored under the same mode key.
    */
   public void savePhotoRecord(FramebufferPool record) {
      List list = (List)record.textures;
      String frameSet = (String)record.framebuffers;
      int key = record.mode;
      // Writes the format that loadPhotoRecord parses, e.g. [a.png, b.png] with "42" becomes
      // "|a.png|b.png|42". File names must not contain '|'.
      String value = "|";

      // An empty list leaves just "|" before the value, which loadPhotoRecord reads back as a
      // value with no files.
      for(int i1 = 0; i1 < list.size(); ++i1) {
         value = StringHelper.newBuilder(value).append((String)list.get(i1)).append("|").toString();
      }

      value = StringHelper.concat(value, frameSet);
      ((SharedPreferences)this.target).edit().putString("" + key, value).commit();
   }
}
