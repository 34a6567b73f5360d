package DE.gardetro.jwammc.core.interfaces;

/**
 * Generic Table-Cellrenderer for Pf-Components
 */
public interface IPfComponentCellRenderer extends ICellRenderer {

    /**
     * Only member is this constant. All behaviour comes from ICellRenderer.
     */
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
    
}
