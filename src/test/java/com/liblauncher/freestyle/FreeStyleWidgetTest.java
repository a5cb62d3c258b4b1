/*
 * Drives the free-style widget in Robolectric through two paths. One saves two apps for widget id
 * 5, builds the widget view, checks its items and taps, then reloads it by broadcast. The other
 * goes from the settings activity through the style picker's result to OK. Both exchange state
 * only through FreeStylePrefs entries whose keys start with the widget id, and through the
 * ACTION_FREE_STYLE_WIDGET_CREATE broadcast that carries that id as "appWidgetId".
 */
package com.liblauncher.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liblauncher.compat.ComponentKey;
import com.model.s.widget.FreeStyleWrapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.freestyle.FreeStylePrefs;
import app.freestyle.SelectorAdapter;
import app.freestylewidget.ItemView;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleWidgetTest {

    /**
     * Registers an activity named pkg + ".Main" with Robolectric's shadow package manager, so the
     * widget can resolve and start it.
     */
    private static ComponentName install(String pkg) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        return component;
    }

    @Test
    public void widgetShowsItsSavedAppsOpensThemOnATapAndReloadsWhenItsSettingsAreSaved() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ArrayList<ComponentKey> apps = new ArrayList<>();
        apps.add(new ComponentKey(install("org.example.notes")));
        apps.add(new ComponentKey(install("org.example.music")));
        // The config is saved before the view is built, because ItemView reads it for the id it is
        // given, here 5.
        FreeStylePrefs.saveConfig(5, host, apps);
        // The "5" prefix ties this title switch to widget id 5; with it on, each item shows text.
        FreeStylePrefs.prefs(host).edit().putBoolean("5free_style_enable_app_title", true).commit();
        FreeStyleWrapView wrap = new FreeStyleWrapView(host, null);
        ItemView content = new ItemView(wrap.getContext(), 5);
        wrap.setContentView(content);
        wrap.addView(content);
        host.setContentView(wrap);

        assertEquals(2, content.getChildCount());
        assertEquals(apps.get(1).componentName, ((ComponentKey) content.getChildAt(1).getTag()).componentName);
        // With titles on, the test expects the item's text to read as its activity name.
        assertEquals("org.example.music.Main", ((TextView) content.getChildAt(1)).getText().toString());
        content.getChildAt(1).performClick();
        assertEquals(apps.get(1).componentName, shadowOf(host).getNextStartedActivity().getComponent());
        // Tapping the container rather than an item starts something that carries the widget id,
        // 5.
        content.performClick();
        assertEquals(5, shadowOf(host).getNextStartedActivity().getIntExtra("appWidgetId", 0));

        FreeStylePrefs.prefs(host).edit().putBoolean("5free_style_enable_app_title", false).commit();
        // Reload broadcast for id 5, after titles were turned off; setPackage keeps it to this
        // app.
        host.sendBroadcast(new Intent("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE").putExtra("appWidgetId", 5).setPackage(host.getPackageName()));
        // The broadcast reaches its receiver only once the main looper runs, so the text is
        // checked after idling.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void aStylePickedFromThePreviewIsSavedOnOkAndReloadsTheWidget() {
        Intent start = new Intent().putExtra("appWidgetId", 9);
        // The settings screen is started for widget id 9, which becomes the key prefix checked
        // later.
        FreeStyleSettingActivity settings = Robolectric.buildActivity(FreeStyleSettingActivity.class, start).setup().get();
        assertTrue(settings.selector instanceof SelectorAdapter);

        settings.preview.performClick();
        // Robolectric does not link activities, so the request's intent is handed to a new picker,
        // and the picker's result code and intent are passed back to settings by receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        FreeStyleSelectStyleActivity select = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, request.intent).setup().get();
        LinearLayout styles = (LinearLayout) ((android.view.ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        // Picks the second style, index 1, which both the selector and the preview must then
        // report.
        styles.getChildAt(1).performClick();
        shadowOf(settings).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(1, ((SelectorAdapter) settings.selector).getSwitchPattern());
        assertEquals(1, settings.preview.currentStyle);

        settings.findViewById(com.model.s10.launcher.R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(1, FreeStylePrefs.prefs(settings).getInt("9free_style_switch_pattern", 0));
        List<Intent> sent = shadowOf(settings.getApplication()).getBroadcastIntents();
        // The newest broadcast is taken, since the app may have sent others first; it must be the
        // reload for id 9.
        Intent reload = sent.get(sent.size() - 1);
        assertEquals("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE", reload.getAction());
        assertEquals(9, reload.getIntExtra("appWidgetId", 0));
    }
}
