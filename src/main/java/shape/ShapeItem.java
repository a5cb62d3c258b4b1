package shape;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

/** A settings row that opens the screen of its intent when tapped. */
public class ShapeItem extends TextView {
    public Intent intent;

    public ShapeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
