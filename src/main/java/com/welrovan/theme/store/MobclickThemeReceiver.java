package com.welrovan.theme.store;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Reports the theme store's events to the analytics service. */
public final class MobclickThemeReceiver {

    private MobclickThemeReceiver() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
