package app.themepreview;

/** Holds the live-effect edit state that an edit result clears. */
public class ResultHolder {

    public Object editHolder;
}
