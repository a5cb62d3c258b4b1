package uihelper;

import com.model.s.switchwidget.util.DraggableGridView;

/** Starts the switch grid's edit mode, in which its switches shake. */
public class DraggableTask {
    public final DraggableGridView gridView;

    public DraggableTask(DraggableGridView gridView) {
        this.gridView = gridView;
    }
}
