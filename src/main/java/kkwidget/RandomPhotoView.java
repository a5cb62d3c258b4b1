package kkwidget;

import android.content.Context;

import java.util.Random;

/** The random photo widget (8102): a picture from the device chosen at random each time. */
public class RandomPhotoView extends OsGalleryView {
    private final Random random = new Random();

    public RandomPhotoView(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    protected int next(int index, int count) {
        return random.nextInt(count);
    }
}
