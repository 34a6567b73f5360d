package DE.gardetro.jwam.gui.interaction;

/**
 * Mehrfachauswahl mit getrennten Listen für verfügbare und ausgewählte Elemente.
 */
public interface IfExtendedMultiSelection extends IfMultiSelection {
    public static final String RCS_REVISION = "$Revision$";
}
