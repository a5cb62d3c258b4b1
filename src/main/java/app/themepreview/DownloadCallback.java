package app.themepreview;

/** The dialog that offers a rewarded ad, closed once the ad shows. */
public interface DownloadCallback {

    boolean isShowing();

    void dismiss();
}
