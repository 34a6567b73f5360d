/*
 * Edits table cells so that row 0 uses its own text field while every other row goes to a wrapped
 * editor. The component request checks its row argument, while value, stop and cancel check the
 * table's current editing row. Events from the wrapped editor are relayed to this editor's own
 * listeners, always with this editor's single ChangeEvent, so listeners see this editor as the
 * source.
 */
package DE.gardetro.jwammc.swing.wrapper;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Erweiterung des CellEditors, so dass in der ersten Zeile einer Tabelle
 * über ein Textfeld Suchfelder gesetzt werden können.
 */

//FIXME JavaDoc
public class FilteredCellEditor implements TableCellEditor, CellEditorListener
{
	TableCellEditor wrappedEditor;
	ChangeEvent changeEvent = new ChangeEvent(this);
	// Editor der ersten Zeile (Suchfeld)
	JTextField textfield = new JTextField();
	JTable table;
	/**
	 * Duplicates are skipped on add; the fire methods iterate over a copy, so a listener may
	 * remove itself during notification.
	 */
	List <CellEditorListener> listenerList =  new ArrayList<CellEditorListener>();
	
	public FilteredCellEditor(TableCellEditor editorDelegate, JTable table)
	{
		this.wrappedEditor = editorDelegate;
		this.table = table;

		// Registering here lets stop and cancel in the wrapped editor reach this editor's
		// listeners through editingStopped and editingCanceled.
		wrappedEditor.addCellEditorListener(this);
	}

	public TableCellEditor getWrappedEditor()
	{
		return wrappedEditor;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		if (row == 0)
		{
			// A null value leaves the previous text in place, since the same field is reused
			// between edits.
			if (value != null)
			{
				textfield.setText(value.toString());
			}
			return textfield;
		}
		else
		{
			return wrappedEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
		}
	}

	public Object getCellEditorValue()
	{
		if (table.getEditingRow() == 0)
		{
			return textfield.getText();
		}
		else
		{
			return wrappedEditor.getCellEditorValue();
		}
	}

	public void addCellEditorListener(CellEditorListener l)
	{
		if (!listenerList.contains(l))
		{
			listenerList.add(l);
		}
	}

	public void cancelCellEditing()
	{
		if (table.getEditingRow() == 0)
		{
			fireEditingCanceled(changeEvent);
		}
		else
		{
			wrappedEditor.cancelCellEditing();
		}
	}

	private void fireEditingCanceled(ChangeEvent e)
	{
		for (CellEditorListener listener : new ArrayList<CellEditorListener>(listenerList))
		{
			listener.editingCanceled(e);
		}
	}

	private void fireEditingStopped(ChangeEvent e)
	{
		for (CellEditorListener listener : new ArrayList<CellEditorListener>(listenerList))
		{
			listener.editingStopped(e);
		}
	}

	public boolean isCellEditable(EventObject anEvent)
	{
		return true;
	}

	public void removeCellEditorListener(CellEditorListener l)
	{
		listenerList.remove(l);
	}

	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}

	public boolean stopCellEditing()
	{
		// Row 0 has nothing to validate, so stopping always succeeds and notifies listeners
		// directly.
		if (table.getEditingRow() == 0)
		{
			fireEditingStopped(changeEvent);
			return true;
		}
		else
		{
			return wrappedEditor.stopCellEditing();
		}
	}

	public void editingCanceled(ChangeEvent e)
	{
		fireEditingCanceled(changeEvent);
	}

	public void editingStopped(ChangeEvent e)
	{
		fireEditingStopped(changeEvent);
	}

	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

}
