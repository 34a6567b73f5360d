package DE.gardetro.jwam.gui.interaction;

/**
 * Mehrfachauswahl, deren Elemente als Text eingegeben oder über einen Suchdialog gesammelt werden.
 */
public interface IfCollectedMultiSelection extends IfMultiSelection {
    public static final String RCS_REVISION = "$Revision$";
}
