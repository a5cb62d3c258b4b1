/*
 * The Wi-Fi switch reads and sets the radio through the system WifiManager.
 */
package app.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.toggle.ToggleStateView;

/** The Wi-Fi switch. */
public class WifiToggleView extends ToggleStateView {
    public final WifiManager wifiManager;

    public WifiToggleView(Context context) {
        super(context, WIFI);
        receiver = new app.rahmen.widget.ActionReceiver(this, 5);
        wifiManager = context.getApplicationContext().getSystemService(WifiManager.class);
    }

    @Override
    public int getState() {
        // Only the fully enabled state counts as on; enabling, disabling and unknown states all
        // read as 0.
        return wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED ? 1 : 0;
    }

    @Override
    protected boolean toggle(boolean on) {
        // The result of setWifiEnabled is passed back as the toggle's outcome.
        return wifiManager.setWifiEnabled(on);
    }
}
