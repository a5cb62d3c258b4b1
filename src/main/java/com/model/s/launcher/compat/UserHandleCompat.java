package com.model.s.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * The user profile an app or icon belongs to.
 */
public final class UserHandleCompat {

    private final UserHandle mUser;

    private UserHandleCompat(UserHandle user) {
        mUser = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    public UserHandle getUser() {
        return mUser;
    }
}
