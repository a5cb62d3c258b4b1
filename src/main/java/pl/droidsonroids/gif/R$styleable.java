package pl.droidsonroids.gif;

// Attribute resource id arrays for styleable declarations.
public final class R$styleable {
    /**
     * Entry order fixes each attribute's index in obtained styled values.
     */
    public static final int[] pairAttrIds = {2130969237, 2130969306};
    public static final int[] quadAttrIds = {2130969233, 2130969236, 2130969476, 2130969665};
}
