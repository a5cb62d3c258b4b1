/*
 * Shows the preferences of control_center_buttons inside the shared control centre settings
 * layout, with ActionClickListener mode 8 on its back button.
 */
package settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.rahmen.widget.ActionClickListener;
import com.model.s10.launcher.R;

/** Which buttons the control centre shows. */
public class ControlCenterButtonSetting extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PreferenceActivity needs this layout to hold a ListView with the id android.R.id.list to
        // show the preferences.
        setContentView(R.layout.control_center_setting);
        addPreferencesFromResource(R.xml.control_center_buttons);
        findViewById(R.id.cc_back).setOnClickListener(new ActionClickListener(this, 8));
    }
}
