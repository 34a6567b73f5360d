package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IMenuItem;

import javax.swing.KeyStroke;

/**
 * Darstellung eines Menuitems in einem Menue des JWAM.
 */
 public class PfMenuItem
     extends PfAbstractButton
 {

    /**
     * Konstruktor. Ohne Varianten-Definition. Sollte nur
     * in PfMenu eingesetzt werden um kontextbezogene Menues
     * zu erstellen.
     */
     public PfMenuItem()
     {
         // No ifName is set, so lookups by name in PfMenu or PfMenuBar will not find it.
         super( ComponentFactory.getInstance().createMenuItem());
     }

    /**
     * Konstruktor. Anlegen mit Konfig-Daten.
     *
     * @param variante String Name der Variante
     * @param konfig Config-Daten
     */
     public PfMenuItem( final String variante, final Konfig konfig)
     {
         this( ComponentFactory.getInstance().createMenuItem(), variante, konfig);
     }

   /**
    * Konstruktor.
    *
    * @param item IMenuItem
    */
    protected PfMenuItem( IMenuItem item)
    {
        super( item);
    }

   /**
    * Konstruktor.
    *
    * @param item IMenuItem
    */
    protected PfMenuItem( final IMenuItem item, final String variante, final Konfig konfig)
    {
        super( item, variante, konfig);
        // Example: variante "Datei" gives ifName "menuDatei". PfMenu and PfMenuBar look items up
        // by this name, ignoring case.
        setIfName( "menu" + variante);
    }

    /**
     * Legt nachträglich im Programm ein
     * Tastaturkürzel fest
     *
     * @param keyStroke KeyStroke
     */
    public void setAccelerator( final KeyStroke keyStroke)
    {
        getDelegationObject().setAccelerator( keyStroke);
    }

    @Override
   protected IMenuItem getDelegationObject()
   {
       // The cast holds because every constructor receives an IMenuItem.
       return ( IMenuItem)super.getDelegationObject();
   }

   // **************************************************
   // Abhängige Felder
   // **************************************************

   /** Revisions-String der hergenutzten Komponente */
   public static final String  RCS_REVISION = "$Revision: 200631 $";

}
