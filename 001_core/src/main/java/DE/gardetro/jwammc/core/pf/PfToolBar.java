/*
 * Wraps a factory-made toolbar delegate and mirrors each added child in the inherited component
 * list, so the delegate shows the children while the list drives lookups. Separators go into both,
 * and button queries scan only the list, picking toolbar buttons by type and, for name lookup,
 * skipping merged entries.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IToolBar;

import java.util.ArrayList;
import java.util.List;

public class PfToolBar extends PfContainer {

    public static final String RCS_REVISION = "$Revision: 279082 $";

    /**
     * Konstruktor für eine neue Toolbar.
     */
    public PfToolBar() {
        super();
        // The delegate is installed here because addSeparator adds to it directly.
        setDelegationObject(ComponentFactory.getInstance().createToolBar());
    }

    /**
     * Fügt einen neuen (nicht sichtbaren) Separator der aktuellen Toolbar 
     * hinzu.
     */
    public void addSeparator() {
        PfToolBarSeparator sep = new PfToolBarSeparator();
        getDelegationObject().add(sep.getDelegationObject());
        // Adding to the component list as well keeps it in step with the delegate's children.
        getComponentList().add(sep);
    }

    /**
     * Methode getButtons
     *
     * @return List
     */
    public List<PfToolbarButton> getButtons() {
        // Sized to the component count, an upper bound on how many buttons can match.
        List<PfToolbarButton> result = new ArrayList<>(getComponentList().size());

        for (PfComponent c : getComponentList()) {
            if (c instanceof PfToolbarButton) {
                result.add((PfToolbarButton) c);
            }
        }

        return result;
    }

    /**
     * Methode getButton
     *
     * @param ifName
     *
     * @return PfToolbarButton
     */
    public PfToolbarButton getButton(final String ifName) {
        // Returns the first unmerged button whose name matches ignoring case, e.g. "TBSAVE" finds
        // "tbSave"; returns null if none matches.
        for (PfComponent item : getComponentList()) {
            if (item instanceof PfToolbarButton
                    && item.getIfName().equalsIgnoreCase(ifName)
                    && !item.isMerged()) {
                return (PfToolbarButton) item;
            }
        }

        return null;
    }

    /**
     * Returns the delegationObject of type ({@link DE.gardetro.jwammc.core.interfaces.IToolBar}).
     * 
     * @see DE.gardetro.jwammc.core.pf.PfContainer#getDelegationObject()
     */
    @Override
    protected IToolBar getDelegationObject() {
        return (IToolBar) super.getDelegationObject();
    }
}
