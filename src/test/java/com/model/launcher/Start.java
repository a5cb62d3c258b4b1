/*
 * Fills the shadow package manager with a fixed set of fake apps and starts the local TestServer
 * before launching the chosen activity. Four of the apps also carry filters for dial, SMS, web and
 * camera intents, so those intents resolve to them. Launcher state is reset after the installs, so
 * the activity loads the new apps. Native graphics mode makes drawing real, so the saved PNG holds
 * rendered pixels.
 */
package com.model.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.request.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the activity named by -Dstart (the Launcher by default), prints its visible view tree and
 * writes target/screens/&lt;name&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", Launcher.class.getName());
        String[] apps = {"Calendar", "Clock", "Gallery", "Music", "Notes", "Weather"};
        for (String app : apps) {
            TestSupport.installApp("org.example." + app.toLowerCase(), app);
        }
        // These extra filters make the default handlers resolve to fake apps. For example, an
        // ACTION_SENDTO intent with an smsto: URI finds org.example.messages.
        TestSupport.installApp("org.example.phone", "Phone", TestSupport.filter(Intent.ACTION_DIAL, null));
        TestSupport.installApp("org.example.messages", "Messages", TestSupport.filter(Intent.ACTION_SENDTO, "smsto"));
        TestSupport.installApp("org.example.browser", "Browser", TestSupport.filter(Intent.ACTION_VIEW, "http"));
        TestSupport.installApp("org.example.camera", "Camera", TestSupport.filter("android.media.action.IMAGE_CAPTURE", null));
        TestServer.start();
        LauncherAppState.INSTANCE = null;
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        TestSupport.settle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size. createBitmap rejects a width or height
        // of zero, so the view must have been laid out by the settle above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first run. Later runs overwrite the file for the same
        // activity name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }

    /**
     * Prints the tree depth first, two more spaces of indent per level. Any view that is not
     * VISIBLE is skipped together with its whole subtree. A line looks like `  TextView #title
     * "Hello"`.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // The top byte of a resource id names its package: 0x7f for the app, 0x01 for the
            // framework. Only ids from those two packages are looked up by name; any other id,
            // such as one generated at run time, is printed as a number.
            line.append(" #").append((view.getId() >>> 24) == 0x7f || (view.getId() >>> 24) == 0x01
                    ? view.getResources().getResourceEntryName(view.getId()) : String.valueOf(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
