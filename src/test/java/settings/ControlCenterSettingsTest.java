/*
 * Walks the control-center settings screens by tapping their list rows and following the
 * activities they start. From the controls screen, the first row leads to a button list whose
 * first row hides the eye button in a newly opened panel. The second row leads to the audio-app
 * chooser, whose dialog sends the user to notification-listener settings. Each screen's back
 * button must finish it.
 */
package settings;

import static com.welrovan.controlcenter.ControlCenterPanelTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.view.View;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterSettingsTest {

    /** Taps a row; returns the screen it starts, if any. */
    private static Intent tap(PreferenceActivity screen, int position) {
        // The click goes through the list view's shadow, so the item click listener runs as for a
        // real tap; the returned intent is null when the row starts nothing.
        shadowOf(screen.getListView()).performItemClick(position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void buttonsSettingHidesAButtonAndTheChooserAsksForAccess() {
        ControlCenterControlsSetting controls = Robolectric.buildActivity(ControlCenterControlsSetting.class).setup().get();
        Intent next = tap(controls, 0);
        assertEquals(ControlCenterButtonSetting.class.getName(), next.getComponent().getClassName());
        ControlCenterButtonSetting buttons = Robolectric.buildActivity(ControlCenterButtonSetting.class, next).setup().get();
        // The first row of the button list hides the panel's eye button, checked by opening a new
        // panel.
        tap(buttons, 0);
        buttons.findViewById(R.id.cc_back).performClick();
        assertTrue(buttons.isFinishing());
        assertEquals(View.GONE, open().findViewById(R.id.cc_eye).getVisibility());

        next = tap(controls, 1);
        assertEquals(AllSupportAudioAppActivity.class.getName(), next.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(AllSupportAudioAppActivity.class, next).setup().get();
        // The chooser shows a dialog once set up; its positive button leads to the listener
        // settings after the main looper has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        chooser.findViewById(R.id.cc_back).performClick();
        controls.findViewById(R.id.cc_back).performClick();
        assertTrue(chooser.isFinishing() && controls.isFinishing());
    }
}
