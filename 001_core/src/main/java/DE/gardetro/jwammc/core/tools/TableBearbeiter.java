/*
 * Binds an IDifferenceList to a table and keeps the two in step. A stopped or committed cell edit
 * marks that row's element as updated. The "Neu" and "Loeschen" activators add a new element or
 * remove the selected one. Each change is reported to the FpObjectBearbeiterNG through
 * nutzerHatGeaendert. The table, its selection and the activators are all looked up in the
 * IAFContext under ifName, the buttons with the suffixes "Neu" and "Loeschen". Most paths
 * dereference the list, so they expect setListe to have been called first. Subclasses adjust
 * behaviour through bearbeiteListe, createNewObject, isNeuEnabled, isLoeschenEnabled and
 * beforeEditTableCell.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwam.gui.interaction.IfTable;
import DE.gardetro.jwam.gui.interaction.NullIfActivator;
import DE.gardetro.jwam.tools.bearbeiter.FpObjectBearbeiterNG;
import DE.gardetro.jwam.util.CmdAusfuehrerActivate;
import DE.gardetro.jwam.util.CmdAusfuehrerBeforeEditTableCell;
import DE.gardetro.jwam.util.CmdAusfuehrerEditingStopped;
import DE.gardetro.util.IDifferenceList;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;
import de.jwamx.technology.iafpf.interaction.ifActivator;

/**
 * Dieser Bearbeiter realisiert ein Tabellen-GUI, bei dem man Objekte
 * hinzufügen und löschen kann.
 * Diese Klasse nimmt sich einer Baseliste an und aktualisiert sie bei
 * Benutzeraktionen, z.B. beim Neu/Löschen.
 * Außerdem updatet sie direkt nach Wertänderungen im GUI das Objekt mit
 * den neuen Werten.
 */
public class TableBearbeiter<E>
{

    public TableBearbeiter(IAFContext context, FpObjectBearbeiterNG fp, String ifName, Ausfuehrer ausfuehrer)
    {
        // The null resolves to the Class<E> overload, so both buttons are required and, with no
        // element class, "Neu" adds nothing.
        this(context, fp, ifName, ausfuehrer, null);
    }

    public TableBearbeiter(IAFContext context, FpObjectBearbeiterNG fp, String ifName, Ausfuehrer ausfuehrer, boolean neuUndLoeschenButtonVorhanden)
    {
        // No element class: createNewObject returns null, so "Neu" never adds an element.
        this(context, fp, ifName, ausfuehrer, null, neuUndLoeschenButtonVorhanden);
    }

    public TableBearbeiter(IAFContext context, FpObjectBearbeiterNG fp, String ifName, Ausfuehrer ausfuehrer, Class<E> elementClass)
    {
        // Both buttons must exist in the context.
        this(context, fp, ifName, ausfuehrer, elementClass, true);
    }

    public TableBearbeiter(IAFContext context, FpObjectBearbeiterNG fp, String ifName, Ausfuehrer ausfuehrer, Class<E> elementClass, boolean neuUndLoeschenButtonVorhanden)
    {
        this.fp = fp;
        this.elementClass = elementClass;

        // The commands call back into this object when they run; the delete command reads
        // tableSelection at that time, which is assigned further down, before any activation.
        cmdObject beforeEditTableCellCmd = new CmdAusfuehrerBeforeEditTableCell(ausfuehrer)
        {
            @Override
            public void ausfuehren()
            {
                beforeEditTableCell(this);
            }
        };
        cmdObject editingStoppedCmd = new CmdAusfuehrerEditingStopped(ausfuehrer)
        {
            @Override
            public void ausfuehren()
            {
                editingStopped(this);
            }
        };
        cmdObject neuCmd = new CmdAusfuehrerActivate(ausfuehrer, false)
        {
            @Override
            public void ausfuehren()
            {
                addObject();
            }
        };
        cmdObject loeschenCmd = new CmdAusfuehrerActivate(ausfuehrer, false)
        {
            @Override
            public void ausfuehren()
            {
                removeObject(tableSelection.getSelectedObject());
            }
        };

        // The table and its selection are the same form under ifName, seen through two interaction
        // types.
        table = (IfTable) context.interactionForm(IfTable.class, ifName);
        table.attachBeforeEditTableCellCommand(beforeEditTableCellCmd);
        table.attachEditingStoppedCommand(editingStoppedCmd);
        tableSelection = (IfSingleSelection) context.interactionForm(IfSingleSelection.class, ifName);

        // When the buttons are optional and missing, findIfActivator returns a NullIfActivator, so
        // the attach and setEnabled calls need no null checks.
        neuActivator = findIfActivator(context, ifName + "Neu", neuUndLoeschenButtonVorhanden);
        neuActivator.attachActivateCommand(neuCmd);
        loeschenActivator = findIfActivator(context, ifName + "Loeschen", neuUndLoeschenButtonVorhanden);
        loeschenActivator.attachActivateCommand(loeschenCmd);
    }

    /**
     * Update list of the table. The new list gets processed by
     * bearbeiteListe(IDifferenceList) and then stored in the Bearbeiter.
     * Das selektierte Objekt wird dabei weiterhin angezeigt und selektiert.
     */
    public void setListe(IDifferenceList<E> newList)
    {
        // The selection is read before the list is replaced; if the selected object is at index 3
        // of the processed list, row 3 is selected again, and if it is absent (-1) no row is
        // selected.
        Object selectedObj = tableSelection.getSelectedObject();
        IDifferenceList<E> bearbeiteteListe = bearbeiteListe(newList);
        int index = selectedObj == null ? -1 : bearbeiteteListe.indexOf(selectedObj);
        // Assigned before updateGUI, which reads the list through getListe.
        liste = bearbeiteteListe;
        updateGUI(index);
    }

    public void setEnabled(boolean enabled)
    {
        // Remembered so updateGUI can reapply it after every list change.
        this.enabled = enabled;
        setEnabledImpl(enabled);
    }

    public void updateMaterialFromGui()
    {
        // A row of -1 means no row is being edited; out-of-range rows and a failed commit leave
        // the list unmarked and unreported.
        int editingRow = table.getCurrentRow();
        if (editingRow < 0 || editingRow >= getListe().size())
        {
            return;
        }
        if (!table.commitEdit())
        {
            return;
        }
        setUpdated(editingRow);
        nutzerHatGeaendert();
    }


    /**
     * Die übergebene Liste kann bearbeitet werden, bevor
     * sie in der Tabelle angezeigt wird.
     */
    protected IDifferenceList<E> bearbeiteListe(IDifferenceList<E> newList)
    {
        return newList;
    }

    protected void setUpdated(int editingRow)
    {
        // Marks the element itself, found by row, as updated in the difference list.
        getListe().setUpdated(getListe().get(editingRow));
    }

    protected boolean isNeuEnabled()
    {
        return true;
    }
    protected boolean isLoeschenEnabled()
    {
        // Delete is offered only when the list exists and holds at least one element.
        return (getListe() != null && getListe().size() > 0);
    }

    protected void updateGUI(int selectIndex)
    {
        table.setListe(getListe());
        // Clamps to the last row: with 2 elements, index 5 becomes 1; with none it becomes -1 and
        // nothing is selected.
        if (selectIndex >= getListe().size())
        {
            selectIndex = getListe().size() - 1;
        }
        if (selectIndex >= 0)
        {
            tableSelection.select(selectIndex);
        }
        // Reapplied because isLoeschenEnabled depends on the list size, which may have changed.
        setEnabledImpl(enabled);
    }

    protected void nutzerHatGeaendert()
    {
        getFpObjectBearbeiter().nutzerHatGeaendert();
    }

    protected void beforeEditTableCell(BeforeEditTableCellCommand cmdBeforeEditTableCell)
    {
        // nothing in default bearbeiter
    }

    protected void editingStopped(EditingStoppedCommand cmdAusfuehrerEditingStopped)
    {
        int editingRow = cmdAusfuehrerEditingStopped.getEditingRow();
        // Same range check as updateMaterialFromGui, using the row that the stop command reports.
        if (editingRow < 0 || editingRow >= getListe().size()) return;
        setUpdated(editingRow);
        nutzerHatGeaendert();
    }

    protected void addObject()
    {
        E obj = createNewObject();
        // A pending cell edit is committed before the list changes; a failed commit, or no new
        // object, aborts the add.
        if (obj == null || !table.commitEdit()) return;
        if (getListe().add(obj))
        {
            nutzerHatGeaendert();
            // Selects the row of the new element.
            updateGUI(getListe().indexOf(obj));
        }
    }

    protected E createNewObject()
    {
        // Without an element class no object is made and addObject does nothing.
        if (elementClass == null)
        {
            return null;
        }
        try
        {
            // Needs an accessible no-argument constructor; any failure is wrapped in a
            // RuntimeException.
            return elementClass.newInstance();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    protected void removeObject(Object obj)
    {
        if (obj == null) return;
        // A pending cell edit is discarded, not committed, before the row goes away.
        table.cancelEdit();
        int index = getListe().indexOf(obj);
        // Selects the row above: removing index 3 selects row 2; removing index 0 keeps 0, which
        // then holds the next element.
        if (index > 0) index--;
        if (getListe().remove(obj))
        {
            nutzerHatGeaendert();
            updateGUI(index);
        }
    }

    private void setEnabledImpl(boolean enabled)
    {
        table.setEnabled(enabled);
        // An activator is enabled only if the whole table is enabled and its hook allows it.
        neuActivator.setEnabled(enabled && isNeuEnabled());
        loeschenActivator.setEnabled(enabled && isLoeschenEnabled());
    }

    private ifActivator findIfActivator(IAFContext iafContext, String name, boolean required)
    {
        // A required name is always looked up; an optional one only if the context has it.
        if (required || iafContext.hasInteractionForm(ifActivator.class, name))
        {
            return (ifActivator) iafContext.interactionForm(ifActivator.class, name);
        }
        return new NullIfActivator();
    }

    // ========== private fields
    private FpObjectBearbeiterNG fp;
    private IDifferenceList<E> liste; // Das ist die Liste im Bearbeiter

    private boolean enabled; // Gibt an, ob die Buttons und Tabelle zurzeit enabled sind
    private IfTable table; // Das GUI, dass im Wesentlichen die Liste anzeigt
    private IfSingleSelection tableSelection;
    private ifActivator neuActivator;
    private ifActivator loeschenActivator;
    private Class<E> elementClass;

    protected FpObjectBearbeiterNG getFpObjectBearbeiter()
    {
        return fp;
    }

    protected IDifferenceList<E> getListe()
    {
        return liste;
    }

    // constants
    public static final String RCS_REVISION = "$Revision: 275653 $";
}
