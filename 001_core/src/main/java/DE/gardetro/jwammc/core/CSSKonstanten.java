package DE.gardetro.jwammc.core;

/**
 * Konstanten mit CSS-Klassen etc. in Form von lesbaren Namen für den
 * CSS-Interface-Designer.
 */
public interface CSSKonstanten
{
	/**
	 * The values below are CSS class names, so renaming one breaks every stylesheet rule that
	 * selects that class.
	 */
	String RCS_REVISION = "$Revision: 200631 $";

	/**
	 * Für ein SPanel, welches den übergebenen Inhalt zentriert anzeigen soll.
	 */
	public static final String CSSCLASS_Panel_centered = "SPanel_centered";

	/**
	 * Für ein SPanel, welches den übergebenen Inhalt in voller Seitenbreite
	 * darstellen soll.
	 */
	public static final String CSSCLASS_Panel_fullwidth = "SPanel_fullwidth";

	/**
	 * Für ein SPanel, welches den übergebenen Inhalt linksbündig anzeigen soll.
	 */
	public static final String CSSCLASS_Panel_left = "SPanel_left";
}
