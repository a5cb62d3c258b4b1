package assets;

/** Where a wallpaper's assets are looked up first. */
public class AssetLocator {
    public String basePath;
}
