package settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.model.s10.launcher.R;

/** The control centre's settings: its buttons, the music player and the music card. */
public class ControlCenterControlsSetting extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_center_setting);
        addPreferencesFromResource(R.xml.control_center_controls);
        // ActionClickListener2 9 once it builds.
        findViewById(R.id.cc_back).setOnClickListener(v -> finish());
    }
}
