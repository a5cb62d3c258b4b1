package progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/** A progress dialog that shows the given layout while a theme is applied. */
public class ThemeProgressDialog extends ProgressDialog {

    private final int layout;

    public ThemeProgressDialog(Context context, int layout) {
        super(context);
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
    }
}
