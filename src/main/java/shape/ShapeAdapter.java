package shape;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A settings row with a colour swatch (the index-th colour) that opens the screen of its intent. */
public class ShapeAdapter extends LinearLayout {
    public Intent intent;
    public ImageView colorView;
    public int index;
    public com.liveeffectlib.LiveEffectSettingActivity activity;

    public ShapeAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
