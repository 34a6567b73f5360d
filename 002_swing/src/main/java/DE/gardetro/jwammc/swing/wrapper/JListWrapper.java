package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IList;
import DE.gardetro.jwammc.core.pf.FormattedComboBoxModel;

import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionListener;

/**
 * <p>Implementierung für JList</p>
 */
@SuppressWarnings({"unchecked"})
public class JListWrapper extends JComponentWrapper implements IList
{

   public JListWrapper()
   {
      super();
      setDelegationObject(new JList());
   }

   /* Spezifikation in Superklasse */
   public void setListData(final List listData)
   {
      // The list is copied into a new Vector, so later changes to listData do not show in the
      // JList. A null list throws.
      getDelegationObject().setListData(new Vector(listData));
   }

   /* Spezifikation in Superklasse */
   public boolean isSelectionEmpty()
   {
      return getDelegationObject().isSelectionEmpty();
   }

   /* Spezifikation in Superklasse */
   public int[] getSelectedIndices()
   {
      return getDelegationObject().getSelectedIndices();
   }

   public void setModel(final ListModel listmodel)
   {
      getDelegationObject().setModel(listmodel);
   }

   public Object getSelectedValue()
   {
      // A FormattedComboBoxModel gives the parsed item; when nothing is selected, the index -1 is
      // passed on unchanged. Any other model, as before the first setModel, gives the plain value.
      if (!(getDelegationObject().getModel() instanceof FormattedComboBoxModel))
         return getDelegationObject().getSelectedValue();
      return ((FormattedComboBoxModel) getDelegationObject().getModel()).getParsedItemAt(getDelegationObject().getSelectedIndex());
   }

   /**
    * setzt Selection
    *
    * @param o Wert
    */
   public void setSelectedValue(final Object o)
   {
      // Also scrolls the list so the selected value is visible.
      getDelegationObject().setSelectedValue(o, true);
   }

   public void addListSelectionListener(final ListSelectionListener l)
   {
      getDelegationObject().addListSelectionListener(l);
   }

   public void removeListSelectionListener(final ListSelectionListener l)
   {
      getDelegationObject().removeListSelectionListener(l);
   }

   /* Spezifikation in Superklasse */
   public void setSelectedIndex(final int i)
   {
      getDelegationObject().setSelectedIndex(i);
   }

   /* Spezifikation in Superklasse */
   public int getSelectedIndex()
   {
      return getDelegationObject().getSelectedIndex();
   }

   /* Spezifikation in Superklasse */
   public void addSelectedIndex(final int i)
   {
      // Adds a single index without clearing the current selection. In single selection mode it
      // replaces the selection instead.
      getDelegationObject().addSelectionInterval(i, i);
   }

   //~ Methoden

   protected JList getDelegationObject()
   {
      return (JList) super.getDelegationObject();
   }

   //---------------------------
   // Konstanten
   //---------------------------
   public final static String RCS_REVISION = "$Revision: 200822 $";

}
