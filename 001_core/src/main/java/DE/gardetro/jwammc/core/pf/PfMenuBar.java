package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IMenuBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Darstellung einer Menuleiste des JWAM.
 *
 * @version $Revision: 279082 $
 */
public class PfMenuBar
    extends PfComponent
    implements IAFContainer
{
   /**
    * Konstruktor.
    */
    public PfMenuBar()
    {
        // A menu bar holding PfMenus, with menuList kept parallel to the delegation object's
        // menus.
        super();
        setDelegationObject( ComponentFactory.getInstance().createMenuBar());
    }

// **************************************************
// Liste von öffentlichen Methoden
// **************************************************

   /**
    * Hängt ein neues Menu an
    *
    * @param menu PfMenu Menu
    */
    public void add( final PfMenu menu)
    {
        // Delegation object first, then menuList, in the same order so positions correspond.
        getDelegationObject().add( menu.getDelegationObject());
        getMenuList().add( menu);
    }

   /**
    * Fügt ein neues Menu an der angegebenen Position ein
    *
    * @param menu PfMenu Menu
    * @param index Position des Menus
    */
    public void add( final PfMenu menu, int index)
    {
        getDelegationObject().add( menu.getDelegationObject(), index);
        // The same index is used in both structures to keep them aligned.
        getMenuList().add( index, menu);
    }

    /**
     * Gibt die Untermenus der Menuleiste zurueck.
     *
     * @return List
     */
    public List<PfMenu> getComponents()
    {
        // Returns the internal list itself. Changing it does not change the displayed bar.
        return getMenuList();
    }

   /**
    * Sucht in der Liste der Menus nach dem Menu
    * mit übergebenen Namen.
    *
    * @param ifName String
    * @return PfMenu oder null, falls das Menu nicht definiert ist
    */
    public PfMenu getMenu( final String ifName)
    {
        // Case-insensitive; the first match wins. Returns null when no menu matches.
        for ( PfMenu menu : getMenuList())
            if ( menu.getIfName().equalsIgnoreCase( ifName))
                return menu;
        return null;
    }

// **************************************************
// Abhängige Felder
// **************************************************

    /**
     * Gibt die Sammlung der angehängten Menus zurueck.
     *
     * @return the menuList
     */
    private List<PfMenu> getMenuList()
    {
        return menuList;
    }

    /**
     * Sammlung der angehängten Menus
     */
    private List<PfMenu> menuList = new ArrayList<PfMenu>();

    @Override
    protected IMenuBar getDelegationObject()
    {
        return ( IMenuBar)super.getDelegationObject();
    }

   /** Revisions-String der hergenutzten Komponente */
    public static final String  RCS_REVISION = "$Revision: 279082 $";
}
