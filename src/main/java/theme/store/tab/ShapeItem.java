package theme.store.tab;

/** A shape of the shape config grid: a theme's own (icon, themeShape) or a built-in one (drawable, value). */
public class ShapeItem {
    public final String title;
    public final Object icon;
    public String value = "";
    public Object themeShape;

    public ShapeItem(String title, Object icon) {
        this.title = title;
        this.icon = icon;
    }

    public ShapeItem(String title, int icon, String value) {
        this(title, icon);
        this.value = value;
    }
}
