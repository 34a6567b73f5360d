package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.jwammc.core.pf.FormattedComboBoxModel;

import java.awt.event.ActionEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Ein benutzerdefinierter ComboBoxCellEditor, der die Auswahl an den Inhalt im
 * ComboBoxModel anpasst und das &Ouml;ffnen und Schließen der DropDown-Liste beeinflusst.
 */
public class JComboBoxCellEditor extends DefaultCellEditor {
  public static final String RCS_REVISION = "$Revision: 480616 $";

  /**
   * CTor.
   *
   * @param aModel
   *          the model for the combobox
   */
  public JComboBoxCellEditor(FormattedComboBoxModel aModel) {
    this(aModel, false);
  }

  /**
   * CTor.
   *
   * @param aModel
   *          the model for the combobox
   * @param anEditable
   *          if the editor component should be editable
   */
  public JComboBoxCellEditor(FormattedComboBoxModel aModel, boolean anEditable) {
    // The superclass registers its own delegate as an action listener. That delegate is removed
    // here, so picking an item no longer ends editing; closing the popup does instead.
    super(new AutomaticPopupWidthComboBox(aModel));
    // This must run before the delegate field is reassigned, or the new delegate would be removed
    // instead of the superclass one.
    getComponent().removeActionListener(delegate);
    getComponent().setEditable(anEditable);
    delegate = new ComboBoxCellEditorDelegate();
    getComponent().addPopupMenuListener((PopupMenuListener) delegate);
  }

  /**
   * CTor for non FormattedComboBoxModels.
   *
   * @param aComboBox
   *          a combo box
   */
  protected JComboBoxCellEditor(JComboBox aComboBox) {
    // This keeps DefaultCellEditor's own delegate and action listener. getModel() still casts to
    // FormattedComboBoxModel.
    super(aComboBox);
  }

  /**
   * Liefert das ComboBoxModel.
   *
   * @return a combo box model
   */
  public FormattedComboBoxModel getModel() {
    return (FormattedComboBoxModel) getComponent().getModel();
  }

  /**
   * Setzt das Model.
   *
   * @param aModel
   *          the new model
   */
  public void setModel(FormattedComboBoxModel aModel) {
    getComponent().setModel(aModel);
  }

  /**
   * Liefert das aktuelle Objekt.
   *
   * @return a object
   */
  public Object getSelectedObject() {
    return getComponent().getSelectedItem();
  }

  /**
   * Wählt das Objekt an.
   *
   * @param anObject
   *          the new object
   */
  public void select(Object anObject) {
    getComponent().setSelectedItem(anObject);
  }

  /**
   * {@inheritDoc}
   */
  public JComboBox getComponent() {
    return (JComboBox) super.getComponent();
  }

  /**
   * Editor-Delegate, der die Auswahl an den Inhalt im ComboBoxModel anpasst und das
   * &Ouml;ffnen und Schließen der DropDown-Liste beeinflusst.
   */
  private final class ComboBoxCellEditorDelegate extends
      javax.swing.DefaultCellEditor.EditorDelegate implements PopupMenuListener {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean stopCellEditing() {
      JComboBox combo = (JComboBox) editorComponent;
      // An editable combo turns typed text into its selection only when it handles an action
      // event. Firing one first makes typed text part of the committed value.
      if (combo.isEditable()) {
        combo.actionPerformed(new ActionEvent(JComboBoxCellEditor.this, 0, ""));
      }
      return super.stopCellEditing();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setValue(Object value) {
      // Null maps to the EINTRAG_OHNE placeholder only when empty selection is enabled. Otherwise
      // null itself is looked up.
      if ((value == null) && (getModel().isEmptySeletionEnabled())) {
        value = FormattedComboBoxModel.EINTRAG_OHNE;
      }

      int index = ((FormattedComboBoxModel) ((JComboBox) JComboBoxCellEditor.this.editorComponent)
          .getModel()).getIndexOfItem(value);
      ((JComboBox) JComboBoxCellEditor.this.editorComponent).setSelectedIndex(index);
    }

    /**
     * {@inheritDoc}
     */
    public Object getCellEditorValue() {
      Object value = ((FormattedComboBoxModel) ((JComboBox) JComboBoxCellEditor.this.editorComponent)
          .getModel()).getParsedItem();

      // This is the reverse of setValue. The comparison is by identity, so only the EINTRAG_OHNE
      // constant itself becomes null.
      if (value == FormattedComboBoxModel.EINTRAG_OHNE) {
        value = null;
      }
      return value;
    }

    /**
     * {@inheritDoc}
     */
    public void popupMenuCanceled(PopupMenuEvent anEvent1) {
      // Deferred so the popup finishes closing before editing ends.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          cancelCellEditing();
        }
      });

    }

    /**
     * {@inheritDoc}
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent anEvent2) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Closing the popup commits the value. If the stop is refused, editing is cancelled so
          // the table does not stay in edit mode.
          if (!stopCellEditing()) {
            cancelCellEditing();
          }
        }
      });
    }

    /**
     * {@inheritDoc}
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent anEvent3) {
      // not used
    }
  }
}
