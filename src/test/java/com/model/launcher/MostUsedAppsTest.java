package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.os.Process;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MostUsedAppsTest {

    private static void tap(IOSSelectUsedAppsActivity select, int list) {
        TestSupport.settle();
        ((RecyclerView) select.findViewById(list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.controls_operation).performClick();
    }

    private static AlertDialog rarelyUsed(Launcher launcher) {
        launcher.findViewById(R.id.tidy_button).performClick();
        TestSupport.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), CheckBox.class).get(0).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rarelyUsedAppsNeedUsageAccessOrTheMostUsedAppsWhichGoToTheDock() {
        for (int i = 0; i < 5; i++) {
            TestSupport.installApp("org.example.a" + i, "A" + i);
        }
        Launcher launcher = TestSupport.startLauncher().get();
        shadowOf(launcher.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), launcher.getPackageName(), AppOpsManager.MODE_IGNORED);
        rarelyUsed(launcher).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());

        rarelyUsed(launcher).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestSupport.settle();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        IOSSelectUsedAppsActivity select = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class, request.intent).setup().get();
        for (int i = 0; i < 5; i++) {
            tap(select, R.id.unselected_apps);
        }
        tap(select, R.id.selected_apps);
        assertEquals("4 selected", select.selectAppsNumber.getText().toString());
        assertEquals(0xFF42A5F5, select.selectAppsNumber.getCurrentTextColor());
        select.findViewById(R.id.select_apps_done).performClick();
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        TestSupport.settle();
        assertEquals(4, launcher.mHotseat.getLayout().mShortcutsAndWidgets.getChildCount());
    }

    @Test
    public void theGuideClosesTheChoiceWithoutAnswer() {
        IOSSelectUsedAppsActivity select = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class).setup().get();
        select.findViewById(R.id.tips_close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
    }
}
