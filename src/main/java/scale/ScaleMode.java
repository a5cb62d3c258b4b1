package scale;

/** How an exported video fills its output size. */
public enum ScaleMode {
    PRESERVE_ASPECT_CROP
}
