/*
 * Provides a separator for menus and popup menus by wrapping a JPopupMenu.Separator, with no
 * behavior beyond the inherited component wrapper.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ISeparator;

import javax.swing.JPopupMenu;

/**
 * <p>Implementierung für Separator für JMenu und JPopupMenu</p>
 */
public class JMenuSeparatorWrapper extends JComponentWrapper implements ISeparator
{

   public JMenuSeparatorWrapper()
   {
      super();
      setDelegationObject(new JPopupMenu.Separator());
   }

   //---------------------------
   // Konstanten
   //---------------------------
   public final static String RCS_REVISION = "$Revision: 200822 $";

}
