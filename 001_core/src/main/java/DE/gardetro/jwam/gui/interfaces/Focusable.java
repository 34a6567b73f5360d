package DE.gardetro.jwam.gui.interfaces;

/**
 * Eine Komponente, die den Tastaturfokus erhalten kann.
 */
public interface Focusable {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Fordert den Fokus für die Komponente an.
     */
    public void requestFocus();

    /**
     * Liefert, ob die Komponente den Fokus besitzt.
     */
    public boolean hasFocus();
}
