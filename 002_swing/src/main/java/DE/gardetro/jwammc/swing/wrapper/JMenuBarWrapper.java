/*
 * Adapts a JMenuBar to the IMenuBar interface, adding menus by unwrapping their Swing delegates.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IMenu;
import DE.gardetro.jwammc.core.interfaces.IMenuBar;

import javax.swing.JMenuBar;

/**
 * <p>Implementierung für JMenuBar</p>
 */
public class JMenuBarWrapper extends JComponentWrapper implements IMenuBar
{

   public JMenuBarWrapper()
   {
      super();
      setDelegationObject(new JMenuBar());
   }

   /* Spezifikation in Superklasse */
   public void add(final IMenu menu)
   {
      // The menu must be a JComponentWrapper; its Swing component, not the wrapper itself, is
      // added to the bar.
      getDelegationObject().add(((JComponentWrapper) menu).getDelegationObject());
   }

   /* Spezifikation in Superklasse */
   public void add(final IMenu menu, final int index)
   {
      // index is the position among the bar's components, as for Container.add.
      getDelegationObject().add(((JComponentWrapper) menu).getDelegationObject(), index);
   }


   //~ Methoden

   protected JMenuBar getDelegationObject()
   {
      return (JMenuBar) super.getDelegationObject();
   }

   //---------------------------
   // Konstanten
   //---------------------------
   public final static String RCS_REVISION = "$Revision: 200822 $";

}
