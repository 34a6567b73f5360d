/*
 * Adapts a JMenu to IMenu, reusing the menu item wrapper's behavior since JMenu extends JMenuItem.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IMenu;

import javax.swing.JMenu;

/**
 * <p>Implementierung für JMenu</p>
 */
public class JMenuWrapper extends JMenuItemWrapper implements IMenu
{

   public JMenuWrapper()
   {
      super();
      // Replaces the JMenuItem delegate set by the JMenuItemWrapper constructor with a JMenu, so
      // the narrower cast in getDelegationObject holds.
      setDelegationObject(new JMenu());
   }

   /* Spezifikation in Superklasse */
   protected JMenu getDelegationObject()
   {
      return (JMenu) super.getDelegationObject();
   }

   //---------------------------
   // Konstanten
   //---------------------------
   public final static String RCS_REVISION = "$Revision: 200631 $";

}
