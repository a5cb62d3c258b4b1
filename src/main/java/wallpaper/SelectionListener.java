package wallpaper;

/** Told the text of the entry chosen; true when it was taken. */
public interface SelectionListener {
    boolean onTextEntered(String text);
}
