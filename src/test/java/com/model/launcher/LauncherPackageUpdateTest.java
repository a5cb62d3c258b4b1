/*
 * Checks that a package-added broadcast reaches the launcher while it is already running. The
 * broadcast must both add an icon for the new app and remove a widget whose provider is no longer
 * registered. One widget row is put in the database before the launcher starts, so the home screen
 * first shows it. Its provider entry is then removed from Robolectric's widget manager, and the
 * broadcast is sent. The asserts run after TestSupport.settle().
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LauncherPackageUpdateTest {

    @Test
    public void anAppInstalledWhileTheHomeScreenRunsGetsAnIconAndWidgetsOfGoneProvidersLeave() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(TestSupport.context()));
        AppWidgetProviderInfo weather = new AppWidgetProviderInfo();
        weather.provider = new ComponentName("org.example.weather", "org.example.weather.Widget");
        // The bound id 7 must match the id of the LauncherAppWidgetInfo saved on the next line, so
        // the launcher can find this provider when it loads the row.
        widgets.addBoundWidget(7, weather);
        LauncherModel.addItemToDatabase(TestSupport.context(), new LauncherAppWidgetInfo(7, LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET), -100, 1, 0, 2);
        Launcher launcher = TestSupport.startLauncher().get();
        // The widget must be on screen before the change, so the final count of 0 shows a removal
        // and not a widget that never loaded.
        assertEquals(1, TestSupport.find(launcher.mDragLayer, AppWidgetHostView.class).size());

        // the widget's provider is gone (Robolectric's widget manager keeps bound widgets by id)
        ((Map<?, ?>) ReflectionHelpers.getField(widgets, "widgetInfos")).remove(7);
        TestSupport.installApp("org.example.maps", "Maps");
        // The intent's data is a package: URI naming the newly installed app, so installing alone
        // is not what the test relies on.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.maps")));
        TestSupport.settle();

        assertNotNull(TestSupport.icon(launcher, "Maps"));
        assertEquals(0, TestSupport.find(launcher.mDragLayer, AppWidgetHostView.class).size());
    }
}
