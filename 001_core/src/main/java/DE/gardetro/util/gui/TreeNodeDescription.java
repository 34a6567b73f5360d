package DE.gardetro.util.gui;

/**
 * Beschreibung eines Baumknotens: Name und Bildnamen, relativ zur Klasse des beschriebenen Objekts.
 */
public interface TreeNodeDescription {
    public static final String RCS_REVISION = "$Revision$";

    String getName();

    /** @return Bild des zugeklappten Knotens. */
    String iconName();

    /** @return Bild des aufgeklappten Knotens. */
    String expandedIconName();

    /** @return kleines Bild (16x16) des zugeklappten Knotens. */
    String smallIconName();

    /** @return kleines Bild (16x16) des aufgeklappten Knotens. */
    String smallExpandedIconName();
}
