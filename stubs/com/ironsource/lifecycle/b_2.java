/*
 * Stand-in for ironSource's process-lifecycle owner (the SDK is not rebuilt): registered for the
 * application's activities, it counts them through app.lifecycle.LifecycleCallbacks and sends
 * each observer one start, resume, pause and stop per process; the pause waits 700 ms.
 */
package com.ironsource.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.l8_2;
import com.ironsource.m8_2;

import java.util.concurrent.CopyOnWriteArrayList;

import app.lifecycle.ActivityStateListener;
import app.lifecycle.LifecycleCallbacks;
import app.lifecycle.PauseTask;
import app.lifecycle.StopDispatchTask;

public class b_2 implements Application.ActivityLifecycleCallbacks {

    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public m8_2 e;
    public final CopyOnWriteArrayList<l8_2> f = new CopyOnWriteArrayList<>();
    public final Runnable g = new PauseTask(this);
    private final ActivityStateListener listener = new LifecycleCallbacks(this);

    public b_2(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void f() {
        if (a == 0 && c) {
            IronSourceThreadManager.INSTANCE.postMediationBackgroundTask(new StopDispatchTask(this));
            d = true;
            e = m8_2.STOPPED;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        listener.onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        listener.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        b--;
        if (b == 0) {
            IronSourceThreadManager.INSTANCE.postOnUiThreadTask(g, 700);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        listener.onStop(activity);
        a--;
        f();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
