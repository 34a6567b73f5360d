/*
 * Adapts a JListTable to the IListTable interface by forwarding calls to the table and stacking
 * its model in layers. The caller's ListTableModel is wrapped in a TableSorter and, while
 * filtering is on, that sorter is wrapped again in a FilteredTableModel. Turning filtering on or
 * off swaps the model and wraps or unwraps the column and default renderers and editors in
 * filtered variants. saveColumnProperties and resetColumnProperties carry renderers, editors,
 * widths, comparators and sortability across each model swap. Column matchers live in a local map
 * so they survive toggling, and selection, action and double-click events from the table are
 * re-fired to this wrapper's own listeners.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwam.gui.interaction.ListTableSelectionMode;
import DE.gardetro.jwam.gui.interfaces.TraverseCellListener;
import DE.gardetro.jwam.gui.swingpf.AutoSortedColumn;
import DE.gardetro.jwam.gui.swingpf.ColumnFitAdapter;
import DE.gardetro.jwam.gui.swingpf.ListTableModel;
import DE.gardetro.jwam.gui.swingpf.TableSorter;
import DE.gardetro.jwammc.core.interfaces.ICellRenderer;
import DE.gardetro.jwammc.core.interfaces.IListTable;
import DE.gardetro.jwammc.core.pf.Matcher;
import DE.gardetro.jwammc.swing.Log;
import DE.gardetro.jwammc.swing.ext.JCheckBoxCellRenderer;
import DE.gardetro.jwammc.swing.ext.JIconCellRenderer;
import DE.gardetro.jwammc.swing.ext.JListTable;
import DE.gardetro.jwammc.swing.ext.JStyledTableCellRenderer;

import de.jwam.lang.contract.Contract;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * <p>Implementierung für JListTable</p>
 */
@SuppressWarnings ({"unchecked"})
public class JListTableWrapper extends JComponentWrapper implements IListTable
{

   // Leaves the delegate unset; a JListTable delegation object must be set before the other
   // methods are called, since they cast and use it.
   public JListTableWrapper()
   {
      super();
   }

   // Creates the JListTable delegate first, because init installs the model and the default
   // renderers on it; a null model skips setModel but still installs the renderers.
   public JListTableWrapper(final ListTableModel dm)
   {
      super();
      setDelegationObject(new JListTable());
      init(dm);
   }

   /* Spezifikation in Superklasse */
   public void setSelectionMode(final ListTableSelectionMode selectionMode)
   {
      // ROW and MULTIPLE_ROWS differ only in the row selection model's mode; CELL also allows
      // column selection and sets single selection through the table, and NO_SELECTION switches
      // off row and column selection without changing any selection mode.
      switch (selectionMode)
      {
         case ROW:
            getDelegationObject().setRowSelectionAllowed(true);
            getDelegationObject().setColumnSelectionAllowed(false);
            getDelegationObject().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            break;
         case CELL:
            getDelegationObject().setRowSelectionAllowed(true);
            getDelegationObject().setColumnSelectionAllowed(true);
            getDelegationObject().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            break;
         case MULTIPLE_ROWS:
            getDelegationObject().setRowSelectionAllowed(true);
            getDelegationObject().setColumnSelectionAllowed(false);
            getDelegationObject().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            break;
         case NO_SELECTION:
            getDelegationObject().setRowSelectionAllowed(false);
            getDelegationObject().setColumnSelectionAllowed(false);
            break;
         default:
            throw new IllegalArgumentException("SelectionMode " + selectionMode + " not supported");
      }
   }

   /* Spezifikation in Superklasse */
   public void addSelection(final int selectedIndex)
   {
      getDelegationObject().addSelection(selectedIndex);
   }

   /* Spezifikation in Superklasse */
   public void select(final int row)
   {
      getDelegationObject().setSelectedRow(row);
   }

   /* Spezifikation in Superklasse */
   public void selectAll()
   {
      getDelegationObject().selectAll();
   }

   /* Spezifikation in Superklasse */
   public void clearSelection()
   {
      getDelegationObject().clearSelection();
   }

   /* Spezifikation in Superklasse */
   public int getSelectedRow()
   {
      return getDelegationObject().getSelectedRow();
   }

   /* Spezifikation in Superklasse */
   public int[] getSelectedRows()
   {
      return getDelegationObject().getSelectedRows();
   }

   /* Spezifikation in Superklasse */
   public int getSelectedColumn()
   {
      return getDelegationObject().getSelectedColumn();
   }

   /* Spezifikation in Superklasse */
   public void addSelectionListener(final ListSelectionListener listener)
   {
      // Every listener goes into this wrapper's own listener list; only the first call hooks a
      // shared forwarding listener into the table, and the selectionListener field stops later
      // calls from adding another.
      addEventListener(ListSelectionListener.class, listener);
      if (selectionListener != null)
      {
         return;
      }
      final ListSelectionListener wrappingSelectionListener = new ListSelectionListener()
      {
         public void valueChanged(final ListSelectionEvent e)
         {
            selectionChanged(e);
         }
      };
      // The forwarder watches both the row and the column selection model, so a change of selected
      // column in CELL mode is reported too.
      ListSelectionModel rowSelectionModel = getDelegationObject().getSelectionModel();
      rowSelectionModel.addListSelectionListener(wrappingSelectionListener);
      ListSelectionModel columnSelectionModel = getDelegationObject().getColumnModel().getSelectionModel();
      columnSelectionModel.addListSelectionListener(wrappingSelectionListener);
      selectionListener = wrappingSelectionListener;
   }

   /* Spezifikation in Superklasse */
   public void addActionListener(final ActionListener l)
   {
      // The caller's listener is stored locally; the table receives one internal action listener
      // and one mouse listener, and both route back through fireActionPerformed.
      addEventListener(ActionListener.class, l);
      // On the first call actionListener is still null and is not found among the table's
      // listeners, so the forwarder is created and registered; afterwards the contains check
      // prevents a second registration.
      if (!Arrays.asList(getDelegationObject().getListeners(ActionListener.class)).contains(actionListener))
      {
         actionListener = new ActionListener()
         {
            public void actionPerformed(final ActionEvent e)
            {
               JListTableWrapper.this.performAction(e);
            }
         };
         getDelegationObject().addActionListener(actionListener);
      }
      // Double clicks reach this wrapper through a mouse adapter that is registered once, in the
      // same way.
      if (!Arrays.asList(getDelegationObject().getListeners(MouseListener.class)).contains(mouseAdapter))
      {
         mouseAdapter = new MouseAdapter()
         {
            public void mouseClicked(final MouseEvent e)
            {
               JListTableWrapper.this.mouseClicked(e);
            }
         };
         getDelegationObject().addMouseListener(mouseAdapter);
      }
   }

   /* Spezifikation in Superklasse */
   public void addTraverseCellListener(final TraverseCellListener listener)
   {
      getDelegationObject().addTraverseCellListener(listener);
   }

   /* Spezifikation in Superklasse */
   public ListTableModel getModel()
   {
      // Returns the table's current model layer, which is the FilteredTableModel while filtering
      // and the TableSorter otherwise, not the model the caller passed in.
      return (ListTableModel) getDelegationObject().getModel();
   }

   /* Spezifikation in Superklasse */
   public ListTableModel getWrappedModel()
   {
      // Peels the layers off to reach the caller's model: first the FilteredTableModel if present,
      // then the TableSorter, then its table model.
      if (getDelegationObject().isFiltering())
      {
         return ((TableSorter) ((FilteredTableModel) getDelegationObject().getModel()).getWrappedModel()).getTableModel();
      }
      else
      {
         return ((TableSorter) getModel()).getTableModel();
      }
   }


   /* Spezifikation in Superklasse */
   public void setModel(final ListTableModel dm)
   {
      // Column properties are captured before the model changes, because setting a new model on
      // the table can rebuild its columns and drop per-column renderers, editors and widths.
      final List<TableColumnProperties> columnProperties = saveColumnProperties();
      final TableSorter tableSorter;
      // A model that is already a TableSorter is used as is; any other model is wrapped in a new
      // sorter bound to the table header.
      if (dm instanceof TableSorter)
      {
         tableSorter = (TableSorter) dm;
      }
      else
      {
         tableSorter = new TableSorter(dm, getDelegationObject().getTableHeader());
      }
      if (getDelegationObject().isFiltering())
      {
         // While filtering, the sorter goes under a new FilteredTableModel, and every stored
         // column matcher is applied to it so that earlier matchers hold for the new model.
         final FilteredTableModel<ListTableModel> filteredModel = new FilteredTableModel<ListTableModel>((ListTableModel) tableSorter);
         getDelegationObject().setModel(filteredModel);
         for (final Map.Entry<Integer, Matcher> entry : columnMatchers.entrySet())
         {
            filteredModel.setColumnMatcher(entry.getKey(), entry.getValue());
         }
      }
      else
      {
         getDelegationObject().setModel(tableSorter);
      }
      // Restores the saved properties by column index; entries beyond the new column count are
      // skipped.
      resetColumnProperties(columnProperties);
   }

   /* Spezifikation in Superklasse */
   public void setAutoResizeMode(final int mode)
   {
      getDelegationObject().setAutoResizeMode(mode);
   }

   /* Spezifikation in Superklasse */
   public void setCellRenderer(final int column, final ICellRenderer renderer)
   {
      // The renderer must be a JTableCellRendererWrapper; while filtering, its Swing renderer is
      // wrapped in a FilteredCellRenderer, matching the renderers wrapped by applyFilterWrappers
      // so it can be unwrapped later.
      if (getDelegationObject().isFiltering())
      {
         getDelegationObject().getColumnModel().getColumn(column)
            .setCellRenderer(new FilteredCellRenderer(((JTableCellRendererWrapper) renderer).getDelegationObject()));
      }
      else
      {
         getDelegationObject().getColumnModel().getColumn(column)
            .setCellRenderer(((JTableCellRendererWrapper) renderer).getDelegationObject());
      }
   }

   /* Spezifikation in Superklasse */
   public void setDefaultRenderer(final Class<?> columnClass, final ICellRenderer renderer)
   {
      // Applies the same wrapping rule as setCellRenderer to the default renderer for a column
      // class.
      if (getDelegationObject().isFiltering())
      {
         getDelegationObject().setDefaultRenderer(columnClass,
                                                  new FilteredCellRenderer(((JTableCellRendererWrapper) renderer).getDelegationObject()));
      }
      else
      {
         getDelegationObject().setDefaultRenderer(columnClass,
                                                  ((JTableCellRendererWrapper) renderer).getDelegationObject());
      }
   }


   /* Spezifikation in Superklasse */
   public void setHeaderRenderer(final ICellRenderer renderer)
   {
      // The header renderer is not wrapped in a FilteredCellRenderer, whether or not the table is
      // filtering.
      getDelegationObject().getTableHeader().setDefaultRenderer(((JTableCellRendererWrapper) renderer).getDelegationObject());

   }

   /* Spezifikation in Superklasse */
   public void setColumnComparator(final int column, final Comparator comparator)
   {
      // getTableSorter reaches under the filter layer while filtering, so sort settings go to the
      // same sorter in both states.
      getTableSorter().setColumnComparator(column, comparator);
   }

   /* Spezifikation in Superklasse */
   public void setColumnComparator(final Class clazz, final Comparator comparator)
   {
      getTableSorter().setColumnComparator(clazz, comparator);
   }

   /* Spezifikation in Superklasse */
   public void setColumnSortable(final int column, final boolean sortable)
   {
      getTableSorter().setColumnSortable(column, sortable);
   }


   /* Spezifikation in Superklasse */
   public void setColumnWidth(final int columnIndex, final int width)
   {
      // columnIndex is a position in the table's column model.
      getDelegationObject().getColumnModel().getColumn(columnIndex).setPreferredWidth(width);
   }

   /* Spezifikation in Superklasse */
   public void setDefaultRowHeight(final int rowHeight)
   {
      getDelegationObject().setRowHeight(rowHeight);
   }

   /* Spezifikation in Superklasse */
   public void setRowHeight(final int row, final int rowHeight)
   {
      getDelegationObject().setRowHeight(row, rowHeight);
   }

   /* Spezifikation in Superklasse */
   public void setPreferredScrollableViewportSize(final Dimension size)
   {
      getDelegationObject().setPreferredScrollableViewportSize(size);
   }

   /* Spezifikation in Superklasse */
   public void enableFilters(final boolean enable)
   {
      // Returns early when the requested state already holds, so renderers are not wrapped twice
      // or unwrapped when they were never wrapped.
      if (getDelegationObject().isFiltering() == enable)
      {
         return;
      }
      if (enable)
      {
         applyFilterWrappers();
      }
      else
      {
         removeFilterWrappers();
      }
   }

   /* Spezifikation in Superklasse */
   public void enableFilter(final int column, final boolean enable)
   {
      // Does nothing while filtering is off; the setting is not stored here, so it is not replayed
      // by a later enableFilters(true).
      if (getDelegationObject().isFiltering())
      {
         FilteredTableModel<ListTableModel> filteredTableModel = (FilteredTableModel<ListTableModel>) getModel();
         filteredTableModel.enableFilter(column, enable);
      }
   }

   /**
    * gleiche Tabelle nach der gewählten Spalte und gleiche Werte nach den definierten nachträglich sortieren.
    *
    * @param sortedColumnIndex Spalte, nach der sortiert wird
    * @param columnsToSort     Spalten, nach den gleiche Werte sortiert werden sollen.
    */
   public void setAutoSortedColumns(final int sortedColumnIndex, final AutoSortedColumn[] columnsToSort)
   {
      getTableSorter().setAutoSortedColumns(sortedColumnIndex, columnsToSort);
   }

   public void setEnterAsTraversalKey(boolean enabled)
   {
      getDelegationObject().setEnterAsTraversalKey(enabled);
   }

   //---------------------------
   // private Methoden
   //---------------------------
   /**
    * initialisiert die Tabelle, sprich sie bekommt jede Menge Properties gesetzt
    *
    * @param dm TableModel der Tabelle
    */
   protected void init(final ListTableModel dm)
   {
      // A null model leaves the table's current model in place; the default renderers for Object,
      // Number, Icon, ImageIcon and Boolean are installed after the model and replace earlier
      // defaults for those classes.
      if (dm != null)
      {
         setModel(dm);
      }
      getDelegationObject().setDefaultRenderer(Object.class, new JStyledTableCellRenderer());
      getDelegationObject().setDefaultRenderer(Number.class, new JStyledTableCellRenderer());
      getDelegationObject().setDefaultRenderer(Icon.class, new JIconCellRenderer());
      getDelegationObject().setDefaultRenderer(ImageIcon.class, new JIconCellRenderer());
      getDelegationObject().setDefaultRenderer(Boolean.class, new JCheckBoxCellRenderer());
      getDelegationObject().getTableHeader().addMouseListener(new ColumnFitAdapter());
   }

   private void applyFilterWrappers()
   {
      // The model is swapped first, which restores the saved column renderers and editors, and
      // only then are the column and default renderers and editors wrapped.
      Contract.require (!getDelegationObject().isFiltering(), "Die Tabelle filtert noch nicht.");
      wrapModel();
      wrapColumnRenderersAndEditors();
      wrapDefaultRenderersAndEditors();

   }

   private void removeFilterWrappers()
   {
      // Any running filtered editor is cancelled before the editors are unwrapped, and the model
      // is unwrapped last, so the column properties it saves and restores are the unwrapped ones.
      cancelFilteredCellEditor();
      unwrapColumnRenderersAndEditors();
      unwrapDefaultRenderersAndEditors();
      unwrapModel();
   }

   private void wrapModel()
   {
      // Saving and restoring around setModel keeps the renderers, editors, widths and sort
      // settings that the model swap could otherwise reset.
      List<TableColumnProperties> renderers = saveColumnProperties();
      final FilteredTableModel<ListTableModel> filteredModel = new FilteredTableModel<ListTableModel>(getModel());
      getDelegationObject().setModel(filteredModel);
      for (final Map.Entry<Integer, Matcher> entry : columnMatchers.entrySet())
      {
         filteredModel.setColumnMatcher(entry.getKey(), entry.getValue());
      }
      resetColumnProperties(renderers);

   }

   private void unwrapModel()
   {
      final List<TableColumnProperties> renderers = saveColumnProperties();
      // unwrap returns the layer under the filter, which becomes the table's model again.
      final ListTableModel unwrappedModel = ((FilteredTableModel) getModel()).unwrap();
      getDelegationObject().setModel(unwrappedModel);
      resetColumnProperties(renderers);
   }

   private void unwrapColumnRenderersAndEditors()
   {
      // Each column with its own renderer or editor is expected to hold the filtered wrapper that
      // wrapColumnRenderersAndEditors installed; columns without one keep null and use the table
      // defaults.
      final Enumeration<TableColumn> columns = getDelegationObject().getColumnModel().getColumns();
      while (columns.hasMoreElements())
      {
         TableColumn column = columns.nextElement();
         if (column.getCellRenderer() != null)
         {
            column.setCellRenderer(((FilteredCellRenderer) column.getCellRenderer()).getWrappedRenderer());
         }
         if (column.getCellEditor() != null)
         {
            column.setCellEditor(((FilteredCellEditor) column.getCellEditor()).getWrappedEditor());
         }
      }
   }

   private void unwrapDefaultRenderersAndEditors()
   {
      JListTable table = getDelegationObject();
      // Walks each column class that has a default renderer, then each one with a default editor,
      // and puts back the Swing object held inside each filtered wrapper.
      final Iterator<Class> iter = table.getDefaultRenderersByColumnClass().keySet().iterator();
      while (iter.hasNext())
      {
         final Class clazz = iter.next();
         table.setDefaultRenderer(clazz, ((FilteredCellRenderer) table.getDefaultRenderer(clazz)).getWrappedRenderer());

      }
      final Iterator<Class> iter2 = table.getDefaultEditorsByColumnClass().keySet().iterator();
      while (iter2.hasNext())
      {
         final Class clazz = iter2.next();
         table.setDefaultEditor(clazz, ((FilteredCellEditor) table.getDefaultEditor(clazz)).getWrappedEditor());
      }
   }


   private void wrapColumnRenderersAndEditors()
   {
      // Only columns with their own renderer or editor are wrapped; the editor wrapper also
      // receives the table.
      final Enumeration<TableColumn> columns = getDelegationObject().getColumnModel().getColumns();
      while (columns.hasMoreElements())
      {
         TableColumn column = columns.nextElement();
         if (column.getCellRenderer() != null)
         {
            column.setCellRenderer(new FilteredCellRenderer(column.getCellRenderer()));
         }
         if (column.getCellEditor() != null)
         {
            column.setCellEditor(new FilteredCellEditor(column.getCellEditor(), getDelegationObject()));
         }
      }
   }

   private void wrapDefaultRenderersAndEditors()
   {
      JListTable table = getDelegationObject();
      // Each default renderer and editor, keyed by column class, is replaced by a filtered wrapper
      // around it.
      final Iterator<Class> iter = table.getDefaultRenderersByColumnClass().keySet().iterator();
      while (iter.hasNext())
      {
         final Class clazz = iter.next();
         table.setDefaultRenderer(clazz, new FilteredCellRenderer(table.getDefaultRenderer(clazz)));

      }
      final Iterator<Class> iter2 = table.getDefaultEditorsByColumnClass().keySet().iterator();
      while (iter2.hasNext())
      {
         final Class clazz = iter2.next();
         table.setDefaultEditor(clazz, new FilteredCellEditor(table.getDefaultEditor(clazz), table));
      }
   }

   /**
    * Sichert die Eigenschaften der Tabellenspalten
    */
   private List<TableColumnProperties> saveColumnProperties()
   {
      // Records one entry per column in the column model, keyed by its model index, with renderer,
      // editor and preferred width; the comparator is null when no sorter is found.
      final List<TableColumnProperties> props = new ArrayList<TableColumnProperties>();
      final Enumeration<TableColumn> columns = getDelegationObject().getColumnModel().getColumns();
      final TableSorter tableSorter = findTableSorter();
      while (columns.hasMoreElements())
      {
         final TableColumn column = columns.nextElement();
         final int columnIndex = column.getModelIndex();
         props.add(new TableColumnProperties(columnIndex, column.getCellRenderer(), column.getCellEditor(), column.getPreferredWidth(),
                                             tableSorter != null ? tableSorter.getComparator(columnIndex) : null,
                                             (tableSorter == null || tableSorter.isColumnSortable(columnIndex))));
      }
      return props;
   }

   private TableSorter findTableSorter()
   {
      // Unlike getTableSorter, this returns null instead of failing when the model, or the
      // filtered model's inner layer, is not a TableSorter, so saving and restoring work with any
      // model.
      final TableModel model = getDelegationObject().getModel();
      TableSorter tablesorter = null;
      if (getDelegationObject().isFiltering())
      {
         final TableModel wrappedModel = ((FilteredTableModel) model).getWrappedModel();
         if (TableSorter.class.isAssignableFrom(wrappedModel.getClass()))
         {
            tablesorter = (TableSorter) wrappedModel;
         }
      }
      else
      {
         if (TableSorter.class.isAssignableFrom(model.getClass()))
         {
            tablesorter = (TableSorter) model;
         }
      }
      return tablesorter;
   }


   private void resetColumnProperties(final List<TableColumnProperties> columnProperties)
   {
      // The sorter is looked up again after the model swap, so comparators and sortability go to
      // the sorter now in use.
      final TableSorter tableSorter = findTableSorter();
      for (TableColumnProperties tableColumnProperties : columnProperties)
      {
         // An index at or past the current column count is skipped; for example, saved column 5 is
         // dropped when the new model has five columns, 0 to 4.
         if (tableColumnProperties.column >= getDelegationObject().getColumnModel().getColumnCount())
         {
            // Spaltenmodell hat sich geändert!
            continue;
         }
         // A failure on one column is logged at info level and the loop goes on with the next
         // column.
         try
         {
            final TableColumn column = getDelegationObject().getColumnModel().getColumn(tableColumnProperties.column);
            // Null renderers and editors are not written back, so such a column keeps what the new
            // column has; the preferred width is set in either case.
            if (tableColumnProperties.renderer != null)
            {
               column.setCellRenderer(tableColumnProperties.renderer);
            }
            if (tableColumnProperties.editor != null)
            {
               column.setCellEditor(tableColumnProperties.editor);
            }
            // A saved comparator is reapplied only when it is not null, but sortability is reset
            // for every restored column when a sorter exists.
            if (tableSorter != null)
            {
               if (tableColumnProperties.comparator != null)
               {
                  tableSorter.setColumnComparator(tableColumnProperties.column, tableColumnProperties.comparator);
               }
               tableSorter.setColumnSortable(tableColumnProperties.column, tableColumnProperties.columnSortable);
            }
            column.setPreferredWidth(tableColumnProperties.preferredWidth);
         }
         catch (Exception e)
         {
            Log.logger().info("Unkritisch: Setzen von Eigenschaften fehlgeschalgen an Spalte" + tableColumnProperties.column + "fehlgeschlagen.", e);
         }

      }

   }

   // Fires only while a row is selected, and listeners receive null, not the table's event.
   private void performAction(final ActionEvent e)
   {
      if (e != null && getSelectedRow() != -1)
      {
         fireActionPerformed(null);
      }
   }

   // Only a double click with a selected row fires; single clicks and clicks without a selection
   // are ignored.
   private void mouseClicked(final MouseEvent e)
   {
      if (e != null && e.getClickCount() == 2)
      {
         if (getSelectedRow() != -1)
         {
            fireActionPerformed(null);
         }
      }
   }

   // Calls the listeners stored on this wrapper by addActionListener, passing the given event
   // through unchanged.
   private void fireActionPerformed(final ActionEvent e)
   {
      for (ActionListener l : getListeners(ActionListener.class))
      {
         l.actionPerformed(e);
      }
   }

   // Rebuilds each table selection event with the same source and adjusting flag; while filtering
   // both indices are shifted down by one, so first 3 and last 5 become 2 and 4 before the
   // wrapper's listeners see them.
   private void selectionChanged(ListSelectionEvent e)
   {
      if (e != null)
      {
         int offset = 0;
         if (getDelegationObject().isFiltering())
         {
            offset = -1;
         }
         e = new ListSelectionEvent(e.getSource(), e.getFirstIndex() + offset, e.getLastIndex() + offset, e.getValueIsAdjusting());

         for (ListSelectionListener l : getListeners(ListSelectionListener.class))
         {
            l.valueChanged(e);
         }
      }
   }

   // Cancelt ggf. den gefilterten CellEditor
   private void cancelFilteredCellEditor()
   {
      // Cancels only when the table's current editor is a filtered wrapper; an editor that is not
      // wrapped is left running.
      final TableCellEditor currentCellEditor = getDelegationObject().getCellEditor();
      if (currentCellEditor instanceof FilteredCellEditor)
      {
         ((FilteredCellEditor) currentCellEditor).cancelCellEditing();
      }
   }


   // The delegate is always treated as a JListTable; any other delegate fails with a
   // ClassCastException here.
   protected JListTable getDelegationObject()
   {
      return (JListTable) super.getDelegationObject();
   }

   private TableSorter getTableSorter()
   {
      // Requires the layer under the filter, or the model itself, to be a TableSorter;
      // findTableSorter is the variant that returns null instead.
      if (getDelegationObject().isFiltering())
      {
         return (TableSorter) ((FilteredTableModel) getModel()).getWrappedModel();
      }
      else
      {
         return (TableSorter) getModel();
      }
   }

   public void enableRowColorAlternation(final boolean alternate)
   {
   }

   // The matcher is stored first so it survives filtering being switched off and on; it reaches a
   // filtered model right away only while filtering is on.
   public void setColumnMatcher(final int col, final Matcher matcher)
   {
      columnMatchers.put(col, matcher);
      if (getDelegationObject().isFiltering())
      {
         FilteredTableModel<ListTableModel> filteredTableModel = (FilteredTableModel<ListTableModel>) getModel();
         filteredTableModel.setColumnMatcher(col, matcher);
      }
   }

   // Requires a JTableCellRendererWrapper and, unlike cell renderers, does not wrap it for
   // filtering.
   public void setRowHeaderRenderer(final ICellRenderer rendererWrapper)
   {
      getDelegationObject().setRowHeaderRenderer(((JTableCellRendererWrapper) rendererWrapper).getDelegationObject());
   }

   public void setRowHeaderWidth(final int width)
   {
      getDelegationObject().setRowHeaderWidth(width);
   }

   public TableCellRenderer getRowHeaderRenderer()
   {
      return getDelegationObject().getRowHeaderRenderer();
   }

   // Returns null for a column without a stored matcher.
   protected Matcher getColumnMatcher(final int col)
   {
      return columnMatchers.get(col);
   }

   //~ Klassen

   private class TableColumnProperties
   {

      /**
       * Model index of the column at the time its properties were saved.
       */
      private final int column;
      private final TableCellRenderer renderer;
      private final TableCellEditor editor;
      private final int preferredWidth;
      private final Comparator comparator;
      /**
       * Taken from the sorter when the properties are saved; true without a sorter.
       */
      private final boolean columnSortable;

      //---------------------------
      // Konstruktoren
      //---------------------------
      public TableColumnProperties(final int column, final TableCellRenderer renderer, final TableCellEditor editor, final int columnWidth,
                                   final Comparator comparator, final boolean sortable)
      {
         super();
         this.column = column;
         this.renderer = renderer;
         this.editor = editor;
         preferredWidth = columnWidth;
         this.comparator = comparator;
         columnSortable = sortable;
      }
   }

   //~ Instanzvariablen

   private ActionListener actionListener;
   // Double-click forwarder, registered on the table once by addActionListener.
   private MouseAdapter mouseAdapter;
   // Non-null once the shared selection forwarder is registered; it stops addSelectionListener
   // from registering it twice.
   private ListSelectionListener selectionListener;

   // Matchers by column, kept across filter toggles and model changes and copied into each new
   // FilteredTableModel.
   private final Map<Integer, Matcher> columnMatchers = new HashMap<Integer, Matcher>();
   //---------------------------
   // Konstanten
   //---------------------------
   public final static String RCS_REVISION = "$Revision: 505246 $";

}
