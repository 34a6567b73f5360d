/*
 * Builds a panel of labelled input fields, one per DvZusatzInfoTyp, and moves domain values
 * between a type-to-value map and those fields. setKeys saves the current entries, drops every
 * field, and lets initGUI sort the types and create one component per type by reflection, laid out
 * in `columns` columns. It then refreshes the fields and writes the saved values back. The change
 * commands and the comparator are only read when fields are created, so set them before setKeys.
 * The context is passed to existing fields at once and to later ones at creation. Modus 0 types
 * stay disabled, and modus 2 types can be filled with their factory default.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.domainvalue.DvZusatzInfoTyp;
import DE.gardetro.jwam.gui.interaction.IfFillInZusatzinfo;
import DE.gardetro.jwam.gui.interaction.IfMultiFillIn;
import DE.gardetro.util.degexception.DegRTException;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.DomainValue;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PfZusatzInfo extends PfPanel implements IfMultiFillIn {

    /**
     * Only handed to fields that initGUI creates later; attaching or detaching it does not touch
     * fields that already exist.
     */
    private cmdObject valueChangeCommand;

    private cmdObject valueChangeCompletedCommand;

    /**
     * Maps each DvZusatzInfoTyp to its field; created lazily by getFields and emptied by clear. As
     * a HashMap it keeps no order, so loops over it visit fields in no fixed order.
     */
    private Map fields;

    public PfZusatzInfo() {
        super(new GridBagLayout());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Iterator it = getFields().keySet().iterator(); it.hasNext();) {
            DvZusatzInfoTyp key = (DvZusatzInfoTyp)it.next();
            if (getFields().containsKey(key)) {
                // Modus 0: field is not editable
                getField(key).setEnabled(enabled && key.getModus() != 0);
            }
        }
    }

    /**
     * Removes the components and forgets the fields, but keeps commands, context, columns and
     * comparator for the next setKeys.
     */
    public void clear() {
        removeAll();
        getFields().clear();
    }

    /**
     * Entries are read before clear() because clear discards the fields that hold them. Values
     * whose type is not in the new key list are dropped: with value for A and new keys B, C, A is
     * lost and B is kept. Reflection failures come out wrapped in DegRTException.
     */
    public void setKeys(final List keys) {
        Map entries = getEntries();
        clear();
        try {
            initGUI(keys);
        }
        catch (Exception e) {
            throw new DegRTException(e);
        }
        // Fields are refreshed before the saved values are restored, so each field is current when
        // setDomainValue is called.
        refresh();
        setEntries(entries);
    }

    public void refresh() {
        for (Iterator i = getFields().values().iterator(); i.hasNext();) {
            ((IfFillInZusatzinfo)i.next()).refresh();
        }
    }

    /**
     * Stored for fields created later by initGUI and pushed to every current field now.
     */
    public void setContext(Object context) {
        this.context = context;
        for (Iterator i = getFields().values().iterator(); i.hasNext();) {
            ((IfFillInZusatzinfo)i.next()).setContainer(context);
        }
    }

    public void clearEntries() {
        for (Iterator i = getFields().values().iterator(); i.hasNext();) {
            ((IfFillInZusatzinfo)i.next()).clear();
        }
    }

    /**
     * All fields are cleared first, so a type missing from the map ends up empty; map keys without
     * a field are ignored. Mandatory defaults are applied afterwards, and only when the flag is
     * set.
     */
    public void setEntries(final Map zusatzinfotypen_mit_werten) {
        clearEntries();
        for (Iterator i = zusatzinfotypen_mit_werten.keySet().iterator(); i.hasNext();) {
            DvZusatzInfoTyp key = (DvZusatzInfoTyp)i.next();
            if (getFields().containsKey(key)) {
                getField(key).setDomainValue((DomainValue)zusatzinfotypen_mit_werten.get(key));
            }
        }
        initPflichtFelder(isInitPflichtFelder());
    }

    /**
     * The key must have a field; for any other key getField returns null and the call throws
     * NullPointerException.
     */
    public void setEnabled(final Object key, final boolean b) {
        getField((DvZusatzInfoTyp)key).setEnabled(b);
    }

    /**
     * Returns the type whose field holds keyboard focus, or null when none does.
     */
    public Object getCurrentKey() {
        for (Iterator i = getFields().keySet().iterator(); i.hasNext();) {
            DvZusatzInfoTyp key = (DvZusatzInfoTyp)i.next();
            if (getField(key).hasFocus()) {
                return key;
            }
        }
        return null;
    }

    /**
     * Leaves out fields whose value is null, undefined or prints as an empty string, so empty
     * fields are absent from the map rather than mapped to a blank value.
     */
    public Map getEntries() {
        Map result = new HashMap();
        for (Iterator i = getFields().keySet().iterator(); i.hasNext();) {
            DvZusatzInfoTyp key = (DvZusatzInfoTyp)i.next();
            DomainValue value = getField(key).domainValue();
            if (value != null && value.isDefined() && value.toString().length() > 0) {
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Requires a non-null command; it reaches fields only on the next setKeys.
     */
    public void attachValueChangeCommand(final cmdObject cmd) {
        Contract.requireNotNull(cmd, "cmd");
        this.valueChangeCommand = cmd;
    }

    public void detachValueChangeCommand() {
        this.valueChangeCommand = null;
    }

    public void attachValueChangeCompletedCommand(final cmdObject cmd) {
        Contract.requireNotNull(cmd, "cmd");
        this.valueChangeCompletedCommand = cmd;
    }

    public void detachValueChangeCompletedCommand() {
        this.valueChangeCompletedCommand = null;
    }

    protected Object getContext() {
        return context;
    }

    /**
     * Returns null when the type has no field.
     */
    private IfFillInZusatzinfo getField(final DvZusatzInfoTyp key) {
        return (IfFillInZusatzinfo)getFields().get(key);
    }

    /**
     * For modus 2 types whose field is null or undefined, sets the factory's default value; filled
     * fields and other modi are left unchanged.
     */
    private void initPflichtFelder(final boolean initPflichtFelder) {
        if (!initPflichtFelder) {
            return;
        }

        for (Iterator i = getFields().keySet().iterator(); i.hasNext();) {
            DvZusatzInfoTyp key = (DvZusatzInfoTyp)i.next();
            IfFillInZusatzinfo o = getField(key);
            // Modus 2: mandatory field, gets the factory default when empty
            if (key.getModus() == 2
                && (o.domainValue() == null || !o.domainValue().isDefined())) {
                o.setDomainValue(key.getDomainValueFactory().defaultValue());
            }
        }
    }

    /**
     * Sorts the given list in place. With columns = 2 and types A, B, C, A's label and field go to
     * grid cells (0,0) and (0,1), B's to (1,0) and (1,1), and C wraps to (0,2) and (0,3).
     */
    private void initGUI(final List keys) throws Exception {
        int aktColumn = 0;
        Collections.sort(keys, getZusatzInfoTypComparator());
        int zeile = 0;
        for (Iterator it = keys.iterator(); it.hasNext();) {
            DvZusatzInfoTyp infotyp = (DvZusatzInfoTyp)it.next();
            IfFillInZusatzinfo field = getZusatzInfoComponent(infotyp);
            if (valueChangeCommand != null) {
                field.attachValueChangeCommand(valueChangeCommand);
            }
            if (valueChangeCompletedCommand != null) {
                field.attachValueChangeCompletedCommand(valueChangeCompletedCommand);
            }
            field.setFactory(infotyp.getDomainValueFactory());
            field.setContainer(getContext());
            // Created disabled if the panel is disabled or the type is modus 0.
            field.setEnabled(isEnabled() && infotyp.getModus() != 0);
            field.setMinimumSize(new Dimension(150, 20));
            // Width is the panel's preferred width minus 10; 150 is used only if getPreferredSize
            // returns null.
            int preferredSize = 150;
            if (getPreferredSize() != null) {
                preferredSize = (int)getPreferredSize().getWidth() - 10;
            }
            field.setPreferredSize(new Dimension(preferredSize, 20));
            // Label at row zeile and field at zeile + 1; weightx 1.0 makes the columns share extra
            // width evenly.
            add(new PfLabel(infotyp.getBezeichnung() + ":"),
                new GridBagConstraints(aktColumn, zeile, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
            add((PfComponent)field, new GridBagConstraints(aktColumn, zeile + 1, 1, 1, 1.0, 0.0,
                            GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
            getFields().put(infotyp, field);

            // After the last column, go back to column 0 and skip two rows, one for labels and one
            // for fields.
            if (aktColumn == columns - 1) {
                aktColumn = 0;
                zeile = zeile + 2;
            } else {
                aktColumn++;
            }
        }
        getDelegationObject().repaint();
    }

    /**
     * A class that is already a PfComponent is instantiated directly. Otherwise its simple name
     * must match a PfZusatzInfoClazz constant, whose class name is loaded instead. An unknown name
     * throws IllegalArgumentException from valueOf, and newInstance needs a no-argument
     * constructor.
     */
    private IfFillInZusatzinfo getZusatzInfoComponent(final DvZusatzInfoTyp infoTyp) throws Exception {
        Class pfZusatzInfoClass = infoTyp.getPfZusatzInfoClass();
        if (!PfComponent.class.isAssignableFrom(pfZusatzInfoClass)) {
            PfZusatzInfoClazz mcInfoClazz = PfZusatzInfoClazz.valueOf(pfZusatzInfoClass.getSimpleName());
            pfZusatzInfoClass = Class.forName(mcInfoClazz.getPfZusatzInfoClassNameMC());
        }
        return (IfFillInZusatzinfo)pfZusatzInfoClass.newInstance();
    }

    /**
     * Constant names are the simple names of field classes; each value is the fully qualified name
     * of the class loaded in their place.
     */
    private enum PfZusatzInfoClazz {
        PfZusatzInfoStandardField("DE.gardetro.jwammc.core.pf.PfZusatzInfoStandardField"), 
        PfZusatzInfoCheckBoxField("DE.gardetro.jwammc.core.pf.PfZusatzInfoCheckBoxField"), 
        PfPebFPZusatzInfoComboBoxField("DE.gardetro.profi.profilcs.peb.gui.PfPebFPZusatzInfoComboBoxFieldMC"), 
        PfPebElerFPZusatzInfoComboBoxField(
                "DE.gardetro.profi.profilcs.peb.gui.PfPebElerFPZusatzInfoComboBoxFieldMC"),
        PfPebElerTeilvorgangZusatzInfoComboBoxField(
                "DE.gardetro.profi.profilcs.peb.gui.PfPebElerTeilvorgangZusatzInfoComboBoxFieldMC"), 
        PfPebEAJZusatzInfoComboBoxField("DE.gardetro.profi.peb.gui.PfPebEAJZusatzInfoComboBoxFieldMC"), 
        PfPebAntragsartZusatzInfoComboBoxField(
                "DE.gardetro.profi.peb.gui.PfPebAntragsartZusatzInfoComboBoxFieldMC"),
        PfPebMonatZusatzInfoComboBoxField(
                "DE.gardetro.profi.profilcs.peb.gui.PfPebMonatZusatzInfoComboBoxFieldMC");

        private PfZusatzInfoClazz(String pfZusatzInfoClassNameMC) {
            this.pfZusatzInfoClassNameMC = pfZusatzInfoClassNameMC;
        }

        private String pfZusatzInfoClassNameMC;

        public String getPfZusatzInfoClassNameMC() {
            return pfZusatzInfoClassNameMC;
        }
    }

    /**
     * Values below 1 become 1; the new count applies from the next setKeys.
     */
    public void setColumns(int columns) {
        if (columns < 1)
            columns = 1;
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }

    /**
     * Read on every setEntries call, including the one inside setKeys.
     */
    public void setInitPflichtFelder(final boolean initPflichtFelder) {
        this.initPflichtFelder = initPflichtFelder;
    }

    public boolean isInitPflichtFelder() {
        return initPflichtFelder;
    }

    private Map getFields() {
        if (fields == null) {
            fields = new HashMap();
        }
        return fields;
    }

    /**
     * The default comparator orders types by getNummer ascending and is created on first use.
     */
    public Comparator getZusatzInfoTypComparator() {
        if (zusatzInfoTypComparator == null) {
            zusatzInfoTypComparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return (((DvZusatzInfoTyp)o1).getNummer())
                                .compareTo(((DvZusatzInfoTyp)o2).getNummer());
            }
            };
        }
        return zusatzInfoTypComparator;
    }

    /**
     * Passing null brings back the default comparator on the next get.
     */
    public void setZusatzInfoTypComparator(Comparator c) {
        zusatzInfoTypComparator = c;
    }

    private int columns = 1;

    private boolean initPflichtFelder = false;

    private Object context;

    private Comparator zusatzInfoTypComparator;

    public static final String RCS_REVISION = "$Revision: 294442 $";

}
