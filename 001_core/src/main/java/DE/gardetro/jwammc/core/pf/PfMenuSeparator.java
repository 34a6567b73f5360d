package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

/**
 * Darstellung einer Trennlinie in einem Menu des JWAM.
 *
 * @version $Revision: 69164 $
 */
public class PfMenuSeparator
    extends PfComponent
{
   /**
    * Konstruktor.
    */
    public PfMenuSeparator()
    {
        super();
        // Only appears in a menu when added through PfMenu.addSeparator.
        setDelegationObject( ComponentFactory.getInstance().createMenuSeparator());
    }

   /** Revisions-String der hergenutzten Komponente */
    public static final String  RCS_REVISION = "$Revision: 69164 $";
}
