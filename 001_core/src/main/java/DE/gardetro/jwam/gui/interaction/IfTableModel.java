package DE.gardetro.jwam.gui.interaction;

import DE.gardetro.jwam.gui.swingpf.ListTableModel;

/**
 * Interaktionsform, die ihr Tabellenmodell herausgibt.
 */
public interface IfTableModel {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Liefert das Modell, wie es angezeigt wird.
     */
    public ListTableModel getModel();
}
