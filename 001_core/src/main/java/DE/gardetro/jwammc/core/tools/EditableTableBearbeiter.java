package DE.gardetro.jwammc.core.tools;

import DE.gardetro.jwam.gui.command.BeforeEditTableCellCommand;
import DE.gardetro.jwam.gui.command.EditingStoppedCommand;
import DE.gardetro.jwam.gui.command.TraverseCellCommand;
import DE.gardetro.jwam.gui.interaction.IfEditableTable;
import DE.gardetro.jwam.gui.interaction.NullIfActivator;
import DE.gardetro.jwam.gui.interfaces.FieldChangeListener;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwam.tools.bearbeiter.DirtySender;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwam.util.FieldChangeSendingTableModel;
import DE.gardetro.util.ausfuehrer.Ausfuehrer;

import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;
import de.jwamx.technology.iafpf.interaction.ifActivator;

import java.util.List;

/**
 * Datenbearbeiter für die einheitliche Behandlung von Tabellen, in denen neue Elemente hinzugefügt und
 * markierte Elemente gelöscht werden können. Die Buttons Neu und Löschen werden über die Namen
 * "&lt;Tabellenname&gt;Neu" und "&lt;Tabellenname&gt;Loeschen" auf der FP-Maske gesucht. Die Erzeugung eines neuen
 * Objekts erfolgt über die Methode newObject().
 * 
 * @param <E> Der Elementtyp.
 */
public class EditableTableBearbeiter<E> implements  FieldChangeListener {
    
    /** Konstruktor. Meldet die Befehle an der Tabelle und an den Activatoren für Neu und Löschen an
     * und setzt das Model der Tabelle.
     * 
     * @param fp {@link DirtySender} des Formulars, in dem die Tabelle angezeigt wird.
     * @param ctx Kontextobjekt des Formulars, in dem die Tabelle angezeigt wird.
     * @param tableName Name der Tabelle, die verwaltet werden soll.
     * @param ausfuehrer Ausführer.
     * @param elementClass Klasse, deren Objekt in der Tabellenzeile dargestellt wird.
     * @param neuUndLoeschenButtonVorhanden Zeigt an, ob die Buttons Neu und Löschen vorhanden sind bzw.
     * 		entsprechende Activatoren existieren. Wenn ja, dann muss <code>true</code> übergeben werden.
     */
    public EditableTableBearbeiter(IAFContext ctx, DirtySender fp, String tableName, Ausfuehrer ausfuehrer, 
    		Class<E> elementClass, boolean neuUndLoeschenButtonVorhanden) {
        this.fp = fp;
        this.elementClass = elementClass;
        this.ausfuehrer = ausfuehrer;
        // Each command only calls an overridable hook, so a subclass's override takes effect when
        // the event fires.
        BeforeEditTableCellCommand beforeEditTableCellCmd = new BeforeEditTableCellCommand() {
            @Override
			protected void doExecute() {
                beforeCellEdit(this);
            }
        };
        EditingStoppedCommand editingStoppedCmd = new EditingStoppedCommand() {
            @Override
			public void doExecute() {
                afterCellEdit(this);
            }
        };
        cmdObject neuCmd = new cmdActivate() {
            @Override
			public void doExecute() {
                addObject();
            }
        };
        cmdObject loeschenCmd = new cmdActivate() {
            @Override
			public void doExecute() {
                // Deletes everything currently selected in the table.
                removeObject(table.getSelectedObjects());
            }
        };
        TraverseCellCommand traverseCellCommand = new TraverseCellCommand() {
            @Override
			public void doExecute() {
                onTraverseCell(this);
            }
        };
        cmdObject selectCommand = new cmdSelect() {
            @Override
			public void doExecute() {
                rowSelected(table.getSelectedIndex());
            }
        };
        cmdObject selectionLostCommand = new cmdObject() {
            @Override
			public void doExecute() {
                rowSelectionLost();
            }
        };
        cmdObject dirtyCommand = new cmdObject() {
            protected void doExecute() {
                cellDirty();
            }
        };
        
        // The table must exist on the form under this name.
        table = (IfEditableTable)ctx.interactionForm(IfEditableTable.class, tableName);
        table.attachBeforeEditTableCellCommand(beforeEditTableCellCmd);
        table.attachEditingStoppedCommand(editingStoppedCmd);
        table.attachTraverseCellCommand(traverseCellCommand);
        table.attachSelectCommand(selectCommand);
        table.attachSelectionLostCommand(selectionLostCommand);
        table.attachDirtyCommand(dirtyCommand);
        // The table's wrapped model becomes the managed model, and this object registers as its
        // field-change listener.
        setModel(table.getWrappedModel());

        // If the buttons are declared present, both activators must exist. Otherwise a missing one
        // becomes a NullIfActivator, so the attach calls need no null check.
        neuActivator = findIfActivator(ctx, tableName + "Neu", neuUndLoeschenButtonVorhanden);
        neuActivator.attachActivateCommand(neuCmd);
        loeschenActivator = findIfActivator(ctx, tableName + "Loeschen", neuUndLoeschenButtonVorhanden);
        loeschenActivator.attachActivateCommand(loeschenCmd);
    }

    /**
     * Überträgt den Inhalt der Tabelle in das Material der Tabelle.
     */
    public void updateMaterialFromGui() {
    	// The result of commitEdit is ignored here, unlike in addObject and removeObject.
    	table.commitEdit();
    }

    /**
     * Wenn sich das Modell geändert hat und es ein FcListener ist, kommt auf diesem Wege hierhin
     * die Meldung rein.
     * @param data Änderung.
     */
    @Override
    public void fieldChanged(FieldChange data) {
        // Every field change reported by the model is passed on as a user change.
        nutzerHatGeaendert(data);
    }


    /**
     * Schaltet die Filter der Tabelle ein bzw. aus.
     * @param isFiltering Neuer Filterstatus.
     */
    public void enableFilters(boolean isFiltering) {
        table.enableFilters(isFiltering);
    }
    
    /**
     * Bricht die momentane Editierung der Tabelle ab.
     */
    public void cancelEdit() {
        table.cancelEdit();
    }


    /**
     * Wird aufgerufen, bevor eine Zelle in den Edit-Modus übergeht.
     * Standardverhalten: nichts tun.
     * @param cmd Befehl, der die Implementierung enthält.
     */
    protected void beforeCellEdit(BeforeEditTableCellCommand cmd) {
        // Standardverhalten: NICHTS
    }
    
    /**
     * Wird aufgerufen, wenn die Editierung einer Zelle beendet wurde.
     * Standardverhalten: NICHTS.
     * @param cmd Befehl, der die Implementierung enthält.
     */
    protected void afterCellEdit(EditingStoppedCommand cmd) {
      // Standardverhalten: NICHTS
    }
    
    /**
     * Standardverhalten: Änderung am Material wird gemeldet.
     */
    protected void cellDirty() {
        nutzerHatGeaendert();
    }
    
    /**
     * Wird aufgerufen, wenn der Anwender eine Zelle verlässt und in eine andere Zelle wechselt.
     * Standardverhalten: nichts tun.
     * @param cmd Befehl, der die Implementierung enthält.
     */
    protected void onTraverseCell(TraverseCellCommand cmd) {
        // Standardverhalten: NICHTS
    }

    
    /**
     * Wird aufgerufen, wenn eine Zeile selektiert wurde.
     * @param index Index der selektierten Zeile.
     */
    protected void rowSelected(int index) {
        // Standardverhalten: NICHTS
    }
    
    /**
     * Wird aufgerufen, wenn eine Zeile deselektiert wurde.
     */
    protected void rowSelectionLost() {
        // Standardverhalten: NICHTS
    }

    
    /**
     * Liefert ein neues Objekt des in der Klasse verwendeten Typs.
     * Standardverhalten: <code>newInstance()</code> der Elementklasse bzw. <code>null</code>, wenn keine
     * Elementklasse angegeben ist.
     */
    protected E newObject() {
        if (elementClass == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor. Any failure is rethrown wrapped in a
            // RuntimeException.
            return elementClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Wird als Nutzertätigkeit am betroffenen Objekt betrachtet.
     */
    protected void nutzerHatGeaendert() {
        fp.nutzerHatGeaendert();
    }
    
    /**
     * Wird als Nutzertätigkeit am betroffenen Objekt betrachtet.
     */
    protected void nutzerHatGeaendert(FieldChange fieldChangeObject) {
    	fp.nutzerHatGeaendert(fieldChangeObject);
    }


    /**
     * Standardverhalten: Enabled, <code>return true</code>.
     * @return <code> bei Standardverhalten true </code>
     */
    protected boolean isNeuEnabled() {
        return true;
    }
    
    /**
     * Standardverhalten: Enabled, wenn das Model Elemente enthält.
     * @return <code>true</code>, wenn Löschen möglich ist.
     */
    protected boolean isLoeschenEnabled() {
        // Delete is enabled as soon as the list has any element, whether or not a row is selected.
        return (getModel() != null) && (getModel().getListe().size() > 0);
    }


    /**
     * Standardverhalten: nichts tun.
     * @param object Entferntes Objekt.
     */
    protected void objectRemoved(E object) {
        // Standardverhalten: NICHTS.
    }

    // Eigene Methoden
    
    
    /**
     * @return Liefert die Referenz auf den Ausführer.
     */
    protected Ausfuehrer getAusfuehrer() {
        return ausfuehrer;
    }


    /**
     * Selektiert das übergebene Objekt.
     * @param object Zu selektierendes Objekt.
     */
    protected void select(E object) {
        table.select(object);
    }


    /**
     * Erzeugt mit <code>newObject()</code> ein neues Objekt, fügt es der Liste des Models hinzu
     * und meldet es danach mit <code>objectAdded()</code> am Model.
     */
    protected void addObject() {
    	// A pending edit is committed first. If that fails, the edit is discarded so that no cell
    	// stays open while the row is added.
    	if (!table.commitEdit()) {
    	    table.cancelEdit();
    	}
        // This can be null when no element class was given. The null then goes through List.add
        // like any other element.
        lastAddedObject = newObject();
        // All of the follow-up steps happen only if the list actually accepted the element.
        if (getModel().getListe().add(lastAddedObject)) {
            getModel().objectAdded(lastAddedObject);
            table.select(lastAddedObject);
            // If the new object could not be selected, editing starts in row 0.
            int selectedIndex = table.getSelectedIndex() == -1 ? 0 : table.getSelectedIndex();
            int firstEditableColumn = findFirstEditableColumn(selectedIndex);
            if (firstEditableColumn != -1) {
            	// Editing starts only if the new row has at least one editable column.
            	table.beginEdit(selectedIndex, firstEditableColumn);
            }
            // Meldung an Maske, dass sich Datenmodell geändert hat
            nutzerHatGeaendert();
            // Recomputes the button states. For example, Delete becomes enabled after the first
            // row is added.
            setEnabled(true);
        }
    }
    
    /**
     * Liefert den Index der ersten editierbaren Spalte der Zeile oder -1, wenn es keine gibt.
     * @param selectedIndex Index der Zeile.
     * @return Spaltenindex oder -1.
     */
    protected int findFirstEditableColumn(int selectedIndex) {
    	for (int i = 0; i < getModel().getColumnCount(); i++) {
    		// The model decides editability for each row, so different rows can give different
    		// columns.
    		if (getModel().isCellEditable(selectedIndex, i)) {
    			return i;
    		}
    	}
    	return -1;
    }

    /**
     * Entfernt die übergebene Liste mit Elementen aus dem Model und ruft für jedes entfernte Element
     * <code>objectRemoved(element)</code> auf. Bei genau einem Element wird anschließend das Element
     * an dessen Position ausgewählt.
     * @param list Liste aller zu entfernenden Elemente. Existieren mehrere Elemente in der Liste,
     *             dann wird danach kein Element in der Tabelle gewählt.
     */
    protected void removeObject(List<E> list) {
        // With an empty list nothing is committed, removed or reported.
        if (list.isEmpty()) {
            return;
        }
    	if (!table.commitEdit()) {
    	    table.cancelEdit();
    	}
        boolean geaendert = false;
        // The position is read before removing, because the row no longer exists afterwards.
        int pos = getModel().getRow(list.get(0));
        for (E object : list) {
            // The row must be read before remove(), because objectRemoved needs the old index.
            int row = getModel().getRow(object);
            if (getModel().getListe().remove(object)) {
                getModel().objectRemoved(object, row);
                objectRemoved(object);
                lastRemovedObject = object;
                geaendert = true;
            }
        }
        // After removing one row, the row now at that position is selected. For example, with 5
        // rows, removing row 2 selects the new row 2; removing row 4 leaves 4 rows, so pos equals
        // rowCount and row 3 is selected.
        if (list.size() == 1 && getModel().getRowCount() > 0) {
            if (pos == getModel().getRowCount()) {
                table.select(pos - 1);
            }
            else {
                table.select(pos);
            }
        }
        // Das Material wird nur einmal nach der letzten Aktion gemeldet
        if (geaendert) {
            nutzerHatGeaendert();
            // Recomputes the button states. After the last row is removed, Delete becomes
            // disabled.
            setEnabled(true);
        }
    }    
    

    /**
     * Sucht das ifActivator-Objekt. Ist es nicht vorhanden und nicht erforderlich, wird ein
     * {@link NullIfActivator} geliefert.
     * @param name Name der Maskenelemente für das ifActivator-Objekt.
     * @return Aktuelles ifActivator-Objekt.
     */
    private ifActivator findIfActivator(IAFContext iafContext, String name, boolean pflichtfeld) {
        // For a required element the lookup runs without the existence check, so a missing one is
        // reported by the context.
        if (pflichtfeld || iafContext.hasInteractionForm(ifActivator.class, name)) {
            return (ifActivator)iafContext.interactionForm(ifActivator.class, name);
        }
        return new NullIfActivator();
    }


    /**
     * Setzt den enabled-Status der Tabelle und der Activatoren für Neu und Löschen.
     * @param enabled Neuer enabled-Status.
     */
    private void setEnabledImpl(boolean enabled) {
        table.setEnabled(enabled);
        // A button is enabled only if the whole component is enabled and its hook agrees.
        neuActivator.setEnabled(enabled && isNeuEnabled());
        loeschenActivator.setEnabled(enabled && isLoeschenEnabled());
    }
    
    
    /**
     * Attached diesen als Field-Change-Listener am Model.
     *
     */
    private void attachThisAsFCListener(ListTableModel<E> model) {
    	// Only models that send field changes get the listener; any other model is set without
    	// one.
    	if (model instanceof FieldChangeSendingTableModel) {
    		((FieldChangeSendingTableModel)model).addFieldChangeListener(this);
    	}
    }

    /**
     * Entfernt diesen als Field-Change-Listener vom Model.
     */
    private void detachThisAsFCListener(ListTableModel<E> model) {
    	if (model instanceof FieldChangeSendingTableModel) {
    		((FieldChangeSendingTableModel)model).removeFieldChangeListener(this);
    	}
    }

    
    /**
     * Ändert den enabled-Status der Tabelle und der ifActivatoren, die für die Steuerung
     * von Löschen und Neu verantwortlich sind.
     * @param enabled Der neue Status.
     */
    public void setEnabled(boolean enabled) {
        setEnabledImpl(enabled);
    }


    /**
     * Setzt das Model.
     * @param model Neues Model.
     */
    public void setModel(ListTableModel<E> model) {
    	// The pending edit is committed first, so it lands in the old model before the swap.
    	table.commitEdit();
    	detachThisAsFCListener(this.model);
    	attachThisAsFCListener(model);
        table.setModel(model);
        // The field changes only after the table has the new model.
        this.model = model;
    }
    
    /**
     * Liefert das Model dieser Tabelle.
     * @return Model für diese Tabelle.
     */
    public ListTableModel<E> getModel() {
        return model;
    }
    
    /**
     * Liefert das Model, das aus dem Interaktionsobjekt ermittelt wird.
     * @return Model, das aus dem Interaktionsobjekt ermittelt wird.
     */
    public ListTableModel<E> getVisibleModel() {
        return table.getModel();
    }


    /**
     *  Liefert das zuletzt gelöschte Objekt.
     *  @return Zuletzt gelöschtes Objekt.
     */
    protected E getLastRemovedObject() {
        return lastRemovedObject;
    }

    
    /**
     *  Liefert das zuletzt hinzugefügte Objekt.
     *  @return Zuletzt hinzugefügtes Objekt.
     */
    protected E getLastAddedObject() {
        return lastAddedObject;
    }



    /**
     * Liefert den Materialobjekt-Aktualisierer.
     * @return DirtySender.
     */
    protected DirtySender getFp() {
        return fp;
    }
    
   
    /**
     * Prüft, ob in der Tabelle etwas selektiert ist.
     */
    public boolean isSelected() {
        return this.table.isSelected();
    }
    
   
    /**
     * Liefert den Index der selektierten Zeile.
     */
    public int getSelectedRow() {
        return this.table.getSelectedIndex();
    }
    
   
    /**
     * Liefert das selektierte Objekt.
     */
    public E getSelectedObject() {
        // Unchecked cast; the table holds elements of type E.
        return (E) table.getSelectedObject();
    }
    
    /**
     * Die {@link InteractionForm}, die durch dieses Objekt verwaltet wird.
     */
    private final IfEditableTable<E> table;
    
    /**
     * Das der {@link InteractionForm} zugeordnete TableModel.
     */
    private ListTableModel<E> model;
    
    /**
     * Die Klasse, deren Objekte in der Tabellenzeile dargestellt wird.
     */
    private final Class<E> elementClass;
    
    /**
     * Link auf Ausführer.
     */
    private final Ausfuehrer ausfuehrer;


    /**
     * Meldet Änderungen des Materials an den aktuellen FP.
     */
    private final DirtySender fp;


    
    /**
     * Ifactivator, um Neu-Events zu erhalten.
     */
    private final ifActivator neuActivator;
    
    
    /**
     * Ifactivator, um Löschen-Events zu erhalten.
     */
    private final ifActivator loeschenActivator;

    /**
     * Hält das gelöschte Objekt bei der Operation <code>removeObject()</code>.
     */
    private E lastRemovedObject;


    /**
     * Hält das hinzugefügte Objekt bei der Operation <code>addObject()</code>.
     */
    private E lastAddedObject;


    public static final String RCS_REVISION = "$Revision: 498576 $";

}
