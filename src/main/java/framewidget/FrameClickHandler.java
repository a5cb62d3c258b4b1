package framewidget;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.widgetbox.lib.framewidget.FrameEditActivity;

import kkwidget.FrameWidgetView;

/**
 * A tap on photo slot index of a frame: on the edit screen it picks a photo for the slot, on the
 * home screen it opens the edit screen for the widget.
 */
public final class FrameClickHandler implements View.OnClickListener {
    private final int index;
    private final FrameWidgetView frameView;

    public FrameClickHandler(int index, int kind, FrameWidgetView frameView) {
        this.index = index;
        this.frameView = frameView;
    }

    @Override
    public void onClick(View view) {
        Context context = frameView.getContext();
        if (context instanceof FrameEditActivity) {
            ((FrameEditActivity) context).startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), index);
        } else {
            context.startActivity(new Intent(context, FrameEditActivity.class).putExtra("widget_id", frameView.widgetId));
        }
    }
}
