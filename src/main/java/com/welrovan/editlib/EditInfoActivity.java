/*
 * Shows every file in the .changeicon folder under the app's external files directory as a square
 * icon in a container, one ImageView per file.
 */
package com.welrovan.editlib;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.model.launcher.LauncherApplication;
import com.model.s10.launcher.R;

import theme.store.tab.ClickDispatcher;

import java.io.File;

/** The icons the user gave apps (kept under getStoragePath()/.changeicon), with a close button. */
public class EditInfoActivity extends Activity {

    public static String getStoragePath() {
        return LauncherApplication.getContext().getExternalFilesDir(null).getPath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_info_activity);
        findViewById(R.id.edit_info_close).setOnClickListener(new ClickDispatcher(this, 1));
        ViewGroup icons = findViewById(R.id.edit_info_icons);
        File[] files = new File(getStoragePath(), ".changeicon").listFiles();
        // 56 dp in pixels, truncated: density 2.0 gives 112 and density 1.5 gives 84.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        // listFiles() returns null when the folder is missing, and the null check turns that into
        // an empty screen.
        for (int i = 0; files != null && i < files.length; i++) {
            ImageView icon = new ImageView(this);
            // BitmapFactory.decodeFile returns null for a file it can't decode, which leaves that
            // cell blank.
            icon.setImageBitmap(BitmapFactory.decodeFile(files[i].getPath()));
            icons.addView(icon, size, size);
        }
    }
}
