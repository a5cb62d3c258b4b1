package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.KKStoreTabHostActivity;

/** Mode 1: the store hears that Prime was bought and keeps the user as a Prime user. */
public final class PrimeUnlockReceiver extends BroadcastReceiver {

    public PrimeUnlockReceiver(int mode) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KKStoreTabHostActivity.setPrimeUser(context);
    }
}
