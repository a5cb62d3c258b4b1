package app.themepreview;

/**
 * A list whose data changed and must be rebound (a RecyclerView adapter), told so by
 * RefreshCoroutine.
 */
public interface RefreshOwner {
    void notifyDataSetChanged();
}
