package blur;

import android.graphics.Bitmap;

/** Hands a result to its target on the thread that runs it; mode tells which (12: a blurred bitmap to its BlurHelper). */
public final class BlurResultTask implements Runnable {
    private final int mode;
    private final Object target;
    private final Object value;

    public BlurResultTask(int mode, Object target, Object value) {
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
