package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Darstellung eines Menues in einer Menuleiste des JWAM.
 *
 * @version $Revision: 279082 $
 */
public class PfMenu extends PfMenuItem
                    implements IAFContainer
{
   /**
    * Konstruktor. Ohne Variantenangabe. Sinnvoll um im Dialog
    * kontextbezogene Menus zu erzeugen.
    */
    public PfMenu()
    {
        // Without a variante, no ifName is set here.
        super( ComponentFactory.getInstance().createMenu());
    }

   /**
    * Konstruktor. Anlegen mit Konfig-Daten.
    *
    * @param variante String Name der Variante
    * @param konfig Config-Daten
    */
    public PfMenu( final String variante, final Konfig konfig)
    {
        // The PfMenuItem constructor sets ifName to "menu" + variante.
        super( ComponentFactory.getInstance().createMenu(), variante, konfig);
    }

// **************************************************
// Liste von öffentlichen Methoden
// **************************************************

   /**
    * Fügt dem Menu ein Untermenue oder einen Menuitem bei. Dies wird in der
    * Baumstruktur ebenfalls nachgezogen.
    *
    * @param item PfMenuItem
    */
    public void add( final PfMenuItem item)
    {
        // The delegation object is updated first. componentList must stay in the same order as its
        // children so indexes match.
        getDelegationObject().add( item.getDelegationObject());
        getComponentList().add( item);
    }

   /**
    * Fügt dem Menu ein Untermenue oder einen Menuitem bei. Dies wird in der
    * Baumstruktur ebenfalls nachgezogen.
    *
    * @param item PfMenuItem
    * @param index Position, an der die Komponente eingefügt werden soll
    */
    public void add( final PfMenuItem item, int index)
    {
        getDelegationObject().add( item.getDelegationObject(), index);
        // The same index is used in both structures to keep positions aligned.
        getComponentList().add( index, item);
    }

    /**
     * Gibt alle Untermenus oder Menuitems zurueck.
     *
     * @return List
     */
    public List<PfComponent> getComponents()
    {
        // Returns the internal list itself. Changing it does not change the displayed menu.
        return getComponentList();
    }

   /**
    * Kopie der an das Menue angehaengten Menuitems.
    *
    * @return List
    */
    public List<PfMenuItem> getMenuItems()
    {
        // Copy without separators. Example: [A, separator, B] gives [A, B]. Submenus are included,
        // because PfMenu is a PfMenuItem.
        List<PfMenuItem> result = new ArrayList<PfMenuItem>( getComponentList().size());
        for ( PfComponent c : getComponentList())
            if ( c instanceof PfMenuItem)
                result.add( ( PfMenuItem)c);
        return result;
    }

   /**
    * Fügt eine Trennlinie im Menue an.
    */
    public void addSeparator()
    {
        PfMenuSeparator    sep = new PfMenuSeparator();
        getDelegationObject().add( sep.getDelegationObject());
        getComponentList().add( sep);
    }

   /**
    * Sucht den nicht gemergten Menuitem, der den definierten Namen hat.
    *
    * @param ifName String
    * @return PfMenuItem oder null, falls keiner enthalten ist
    */
    public PfMenuItem getMenuItem( final String ifName)
    {
        // The first unmerged item whose ifName matches case-insensitively wins. Every item's
        // ifName must be non-null here.
        for ( PfComponent item : getComponentList())
            if ( item instanceof PfMenuItem && item.getIfName().equalsIgnoreCase( ifName) && !item.isMerged())
                return ( PfMenuItem)item;
        return null;
    }

   /**
    * Gibt index des Objektes im Menue zurueck
    *
    * @param item PfComponent
    * @return int
    */
    public int indexOf( final PfComponent item)
    {
        // Separators are counted too, so the index matches the add(item, index) position. It is -1
        // when the item is absent.
        return getComponentList().indexOf( item);
    }

   /**
    * Setzt die Kontext-Id auch fuer alle Menuitems.
    *
    * @param contextId String
    */
    void setContextId( final String contextId)
    {
        super.setContextId( contextId);
        // Submenus are PfMenuItems too, so the context id reaches nested items.
        for ( PfMenuItem item : getMenuItems())
            item.setContextId( contextId);
    }

    @Override
    protected IMenu getDelegationObject()
    {
        return ( IMenu)super.getDelegationObject();
    }

// **************************************************
// Abhängige Felder
// **************************************************

    /**
     * Gibt die Sammlung der Menuitems bzw. Submenues zurueck.
     *
     * @return the componentList
     */
    private List<PfComponent> getComponentList()
    {
        // Shared by all accessors; add and addSeparator are what keep it aligned with the
        // delegation object.
        return componentList;
    }

    /** Sammlung der Menuitems bzw. Submenues */
    private List<PfComponent> componentList = new ArrayList<PfComponent>( 3);

   /** Revisions-String der hergenutzten Komponente */
    public static final String  RCS_REVISION = "$Revision: 279082 $";
}
