/*
 * Combo box whose choices come from a DvEnumerable.Factory. setFactory stores the factory and
 * reloads the choices through refresh. Selecting an item runs the value-change command. Losing
 * focus runs the completion command unless the box is quiet. Both commands get this box as
 * commander.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.domainvalue.DvEnumerable;
import DE.gardetro.jwam.gui.interaction.IfFillInZusatzinfo;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.DomainValue;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collections;
import java.util.List;

public class PfZusatzInfoComboBoxField extends PfComboBox implements IfFillInZusatzinfo {

    public PfZusatzInfoComboBoxField() {
        super();
        // Does nothing until a value-change command is attached.
        attachSelectCommand(new cmdSelect() {
            protected void doExecute() {
                if (valueChangeCmd != null) {
                    valueChangeCmd.setCommander(PfZusatzInfoComboBoxField.this);
                    valueChangeCmd.run();
                }
            }
        });
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent e) {
                if (valueChangeCompletedCmd != null && !isQuiet()) {
                    valueChangeCompletedCmd.setCommander(PfZusatzInfoComboBoxField.this);
                    valueChangeCompletedCmd.run();
                }
            }
        });
    }

    /**
     * Rebuilds only when the old and new lists differ as sets. Old [A,B] and new [B,A] leave the
     * box untouched. New [A,C] clears it, loads A and C, and reselects A because A is still
     * offered.
     */
    @Override
    public void refresh() {
        List neueWerte = getMoeglicheWerte();
        if (moeglicheWerte == null || moeglicheWerte.size() != neueWerte.size()
            || !moeglicheWerte.containsAll(neueWerte) || !neueWerte.containsAll(moeglicheWerte)) {
            DomainValue selectedObject = domainValue();
            clear();
            moeglicheWerte = neueWerte;
            set(moeglicheWerte);
            if (selectedObject != null && moeglicheWerte.contains(selectedObject)) {
                select(selectedObject);
            }
        }
    }

    @Override
    public void setContainer(final Object container) {
    }

    /**
     * Accepts null, which leaves an empty choice list; any other factory must be a
     * DvEnumerable.Factory.
     */
    @Override
    public void setFactory(final DomainValue.Factory factory) {
        Contract.require(factory == null || DvEnumerable.Factory.class.isInstance(factory),
                     "factory ist DvEnumerable.Factory");
        this.factory = (DvEnumerable.Factory)factory;
        refresh();
    }

    /**
     * True only for values in the factory's current value set.
     */
    public boolean canHandle(final DomainValue value) {
        return getMoeglicheWerte().contains(value);
    }

    /**
     * Clears only the selection; the choice list stays loaded.
     */
    @Override
    public void clear() {
        clearSelection();
    }

    @Override
    public DomainValue domainValue() {
        return (DomainValue)getSelectedObject();
    }

    @Override
    public void setDomainValue(final DomainValue value) {
        select(value);
    }

    @Override
    public void attachValueChangeCommand(final cmdObject cmd) {
        valueChangeCmd = cmd;
    }

    @Override
    public void attachValueChangeCompletedCommand(final cmdObject cmd) {
        valueChangeCompletedCmd = cmd;
    }

    public void detachValueChangeCommand() {
        valueChangeCmd = null;
    }

    public void detachValueChangeCompletedCommand() {
        valueChangeCompletedCmd = null;
    }

    public String getFillInName() {
        throw new UnsupportedOperationException();
    }

    public void setFillInName(String name) {
        throw new UnsupportedOperationException();
    }

    /**
     * Empty when no factory is set; otherwise the factory's value set.
     */
    protected List getMoeglicheWerte() {
        if (factory == null) {
            return Collections.EMPTY_LIST;
        }
        return factory.valueSet(1);
    }

    protected DvEnumerable.Factory getFactory() {
        return factory;
    }

    private DvEnumerable.Factory factory;

    private cmdObject valueChangeCmd;

    private cmdObject valueChangeCompletedCmd;

    private List moeglicheWerte;

    public static final String RCS_REVISION = "$Revision: 279082 $";

}
