package settings;

import static com.welrovan.controlcenter.ControlCenterPanelTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceActivity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterSettingsTest {

    private static void tap(PreferenceActivity screen, String key) {
        ListView list = screen.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == screen.findPreference(key)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void playerChooserAsksForNotificationAccessFirst() {
        AllSupportAudioAppActivity chooser = Robolectric.buildActivity(AllSupportAudioAppActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        chooser.findViewById(R.id.cc_back).performClick();
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void buttonsSettingHidesAControlCentreButton() {
        ControlCenterControlsSetting controls = Robolectric.buildActivity(ControlCenterControlsSetting.class).setup().get();
        tap(controls, "pref_cc_buttons");
        assertEquals(ControlCenterButtonSetting.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ControlCenterButtonSetting buttons = Robolectric.buildActivity(ControlCenterButtonSetting.class).setup().get();
        tap(buttons, "pref_cc_eye");
        buttons.findViewById(R.id.cc_back).performClick();
        assertTrue(buttons.isFinishing());
        controls.findViewById(R.id.cc_back).performClick();
        assertTrue(controls.isFinishing());

        assertEquals(View.GONE, open().findViewById(R.id.cc_eye).getVisibility());
    }
}
