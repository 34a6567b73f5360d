/*
 * Adapts a JMenuItem to the IMenuItem interface, inheriting button behavior from
 * AbstractButtonWrapper and adding accelerator support.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IMenuItem;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * <p>Implementierung für JMenuItem</p>
 */
public class JMenuItemWrapper extends AbstractButtonWrapper implements IMenuItem
{

   public JMenuItemWrapper()
   {
      super();
      // Sets the JMenuItem delegate that getDelegationObject casts to; subclasses replace it with
      // a subtype.
      setDelegationObject(new JMenuItem());
   }

   /* Spezifikation in Superklasse */
   public void setAccelerator(final KeyStroke keyStroke)
   {
      getDelegationObject().setAccelerator(keyStroke);
   }

   //~ Methoden

   protected JMenuItem getDelegationObject()
   {
      return (JMenuItem) super.getDelegationObject();
   }

   //---------------------------
   // Konstanten
   //---------------------------
   public final static String RCS_REVISION = "$Revision: 200631 $";

}
