package androidx.core.content.res;

import android.graphics.Bitmap;

import blur.BlurHelper;

/** Hands a result to its target on the thread that runs it; mode tells which. */
public final class b_2 implements Runnable {
    private final int mode;
    private final Object target;
    private final Object value;

    public b_2(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (mode) {
            case 12:
                ((BlurHelper) target).setBlurred((Bitmap) value);
                break;
        }
    }
}
