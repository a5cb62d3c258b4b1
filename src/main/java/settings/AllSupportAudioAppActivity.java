/*
 * Lists the activities that answer an audio view intent. The tapped one's package and label are
 * stored under PLAYER and PLAYER_LABEL in the default shared preferences, and then the screen
 * finishes. openPlayer is static, so other screens can start a stored player by its package. The
 * notification access check runs after the list is built, so the list is already filled behind the
 * dialog.
 */
package settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.common.ActivityStarter;
import app.rahmen.widget.ActionClickListener;
import com.model.s10.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that play audio; the one picked becomes the music card's player, and opens at once when
 * the control centre sent the user here. Music controls need notification access, asked for first.
 */
public class AllSupportAudioAppActivity extends Activity {

    public static final String PLAYER = "pref_audio_player_package";
    public static final String PLAYER_LABEL = "pref_audio_player_label";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_center_setting);
        findViewById(R.id.cc_back).setOnClickListener(new ActionClickListener(this, 7));
        PackageManager pm = getPackageManager();
        List<ResolveInfo> players = pm.queryIntentActivities(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///music.mp3"), "audio/*"), 0);
        // labels keeps the query's order, so a clicked position indexes both players and labels.
        List<String> labels = new ArrayList<>();
        for (ResolveInfo player : players) {
            labels.add(player.loadLabel(pm).toString());
        }
        ListView list = findViewById(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String packageName = players.get(position).activityInfo.packageName;
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(PLAYER, packageName).putString(PLAYER_LABEL, labels.get(position)).apply();
            // Only a launch marked with the isOpenByCenter extra opens the chosen player before
            // the screen closes.
            if (getIntent().getBooleanExtra("isOpenByCenter", false)) {
                openPlayer(this, packageName);
            }
            finish();
        });
        // The check runs on each create, so the dialog comes back until access is granted; Cancel
        // just closes it and leaves the list usable.
        if (!ControlCenterPanel.isNotificationAccessGranted(this)) {
            new AlertDialog.Builder(this).setMessage(R.string.music_notification_access)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityStarter.start(this, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    public static void openPlayer(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launch entry gives null and nothing starts; NEW_TASK lets a context
        // that is not an activity start the player.
        if (launch != null) {
            ActivityStarter.start(context, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
