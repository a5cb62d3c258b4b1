package uihelper;

/** Told when a control bar hides after it was last touched. */
public interface ControlCallback {

    void onHide();
}
