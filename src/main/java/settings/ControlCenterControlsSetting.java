package settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.clicks.MultiScreenClickListener;
import com.model.s10.launcher.R;

/** The control centre's settings: its buttons, the music player and the music card. */
public class ControlCenterControlsSetting extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_center_setting);
        addPreferencesFromResource(R.xml.control_center_controls);
        findViewById(R.id.cc_back).setOnClickListener(new MultiScreenClickListener(this, 9));
    }
}
