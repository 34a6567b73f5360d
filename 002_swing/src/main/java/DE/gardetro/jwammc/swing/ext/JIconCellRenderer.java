package DE.gardetro.jwammc.swing.ext;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer fuer Tabellenzellen, deren Wert ein <code>Icon</code> ist (auch
 * <code>LabeledIcon</code>). Das Icon wird zentriert und ohne Text in den Farben
 * der Tabelle (auch bei Selektion) dargestellt; andere Werte bleiben leer.
 */
public class JIconCellRenderer extends DefaultTableCellRenderer {

  public static final String RCS_REVISION = "$Revision$";

  private static final long serialVersionUID = 1L;

  /**
   * CTor.
   */
  public JIconCellRenderer() {
    super();
    setHorizontalAlignment(SwingConstants.CENTER);
  }

  /**
   * Setzt das Icon des Werts; andere Werte ergeben eine leere Zelle.
   *
   * @param value Zellwert
   */
  @Override
  protected void setValue(Object value) {
    // Colours and focus border are set by the superclass before this call.
    setText("");
    setIcon((value instanceof Icon) ? (Icon) value : null);
  }
}
