package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IList;
import DE.gardetro.util.gui.BenanntesObject2NameFormatter;

import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.util.List;
import java.util.Map;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Wraps an IList delegation object as a single-selection list. Many IfSingleSelection operations
 * are unsupported and throw. Selection changes fire the select command and the field-change sync.
 */
public class PfList
    extends PfComponent
    implements IfSingleSelection, ListSelectionListener
{
    public PfList()
    {
        // getDelegationObject casts to IList, so the factory's list must implement IList.
        setDelegationObject( ComponentFactory.getInstance().createList());
    }

    public void setListData( final List list)
    {
        // Replaces the whole model on each call. Entries are shown through
        // BenanntesObject2NameFormatter.
        getDelegationObject().setModel( new FormattedComboBoxModel(new BenanntesObject2NameFormatter(), list));
    }

// ***************************************************
// Liste von öffentlichen Methoden
// ***************************************************

    /**
     * @return boolean
     **/
    public boolean isSelectionEmpty()
    {
        return getDelegationObject().isSelectionEmpty();
    }

    /**
     * @return int[]
     */
    public int[] getSelectedIndices()
    {
        return getDelegationObject().getSelectedIndices();
    }

    /**
     * @return Object
     */
    public Object getSelectedValue()
    {
        return getDelegationObject().getSelectedValue();
    }

// ***************************************************
// Interface IfSingleSelection
// ***************************************************

   /**
    * Hängt ein cmdSelect-Kommando an dieses Objekt.
    *
    * @param cmd cmdSelect
    */
   public void attachSelectCommand( final cmdSelect cmd)
   {
       _selectCommand = cmd;
       // valueChanged is only called while this listener is registered. Without an attached select
       // command, neither the command nor the field-change sync runs, and oldObject is not updated
       // by user selection.
       getDelegationObject().addListSelectionListener(this);
   }

   /**
    * Wird nicht unterstützt.
    */
   public void clearSelection()
   {
       throw new UnsupportedOperationException();
   }

   /**
    * Trennt ein an dieses Objekt angehängtes cmdSelect-Kommando.
    */
   public void detachSelectCommand()
   {
       _selectCommand = null;
       // After this, valueChanged stops, so oldObject only changes through select().
       getDelegationObject().removeListSelectionListener(this);
   }

   /**
    * Wird nicht unterstützt.
    */
   public void disable( int index)
   {
       throw new UnsupportedOperationException();
   }

   /**
    * Wird nicht unterstützt.
    */
   public void disableEmptySelection()
   {
       throw new UnsupportedOperationException();
   }

   /**
    * Wird nicht unterstützt.
    */
   public int elementCount()
   {
       throw new UnsupportedOperationException();
   }

   /**
    * Wird nicht unterstützt.
    */
   public void enable( int index)
   {
       throw new UnsupportedOperationException();
   }

   /**
    * Wird nicht unterstützt.
    */
   public void enableEmptySelection()
   {
       throw new UnsupportedOperationException();
   }

   /**
    * Gibt das ausgewählte Element zurück.
    *
    * @return Object
    */
   public Object getSelectedObject()
   {
       // Same value as getSelectedValue; null handling is left to the delegation object.
       return getDelegationObject().getSelectedValue();
   }

   /**
    * Wird nicht unterstützt.
    */
   public String getSelectionName()
   {
       throw new UnsupportedOperationException();
   }

   /**
    * Gibt zurück, ob ein Element ausgewählt ist.
    *
    * @return boolean
    */
   public boolean isSelected()
   {
       return !isSelectionEmpty();
   }

   /**
    * Setzt die Auswahl auf das Objekt an Position index.
    *
    * @param index int
    */
    public void select( int index)
    {
        // Quiet mode suppresses only the select command in valueChanged. The field-change sync
        // there still runs for this programmatic selection.
        setQuiet( true);
        getDelegationObject().setSelectedIndex( index);
        // Recorded after the change, so the next selection event compares against this object.
        oldObject = getSelectedObject();
        setQuiet( false);
    }

    /**
     * Wählt das Objekt aus
     *
     * @param obj Object
     */
    public void select( final Object obj)
    {
        setQuiet( true);
        // The list receives the formatted name, not obj itself, while oldObject records obj.
        getDelegationObject().setSelectedValue( new BenanntesObject2NameFormatter().format( obj));
        oldObject = obj;
        setQuiet( false);
    }

   /**
    * Fügt die übergebenen Indizes der Selektion hinzu.
    *
    * @param selectIndices int[]
    */
   public void addSelection( final int... selectIndices)
   {
     // Not quiet, so each added index can fire the select command. An empty array adds nothing.
     for ( int i=0; i<selectIndices.length; ++i)
         getDelegationObject().addSelectedIndex(selectIndices[i]);
   }

    /**
     * Gibt den Index des selektierten Objektes zurück.
     *
     * @return int
     */
    public int selectedIndex()
    {
        return getDelegationObject().getSelectedIndex();
    }

    /**
     * Setzt die Elemente der Liste.
     *
     * @param items List
     */
    public void set( final List items)
    {
        setListData(items);
    }

   /**
    * Wird nicht unterstützt.
    */
    public void set( final Map map)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Wird nicht unterstützt.
     *
     * @param name String
     */
    public void setSelectionName( final String name)
    {
        throw new UnsupportedOperationException();
    }

// ***************************************************
// Interface ListSelectionListener
// ***************************************************

    /**
    * Diese Methode wird vom Eventhandler beim Wechsel
    * der Selektion der Liste aufgerufen. Ist ein
    * Select-Kommando konfiguriert, dann wird dieses
    * aktiviert.
    *
    * @param e ListSelectionEvent
    */
    public void valueChanged( ListSelectionEvent e)
    {
       // isQuiet guards only the command. The sync below runs for every selection event.
       if ( _selectCommand != null && !isQuiet())
       {
           _selectCommand.setCommander( this);
           _selectCommand.run();
       }
       // Passes the previous and the current selection, then remembers the current one for the
       // next event.
       synchronizeFieldChangeCommand( oldObject, getSelectedObject(), null);
       oldObject = getSelectedObject();
    }

    @Override
    protected IList getDelegationObject()
    {
        return ( IList)super.getDelegationObject();
    }

// ***************************************************
// Abhängige Felder
// ***************************************************

    /** Select-Kommando, welches auf Änderungen der Listen-Selektion reagiert. */
    private cmdObject _selectCommand;
    /**
     * Last selected object seen, kept by select() and valueChanged.
     */
    private Object oldObject;

    /** Revisions-String der hergenutzten Komponente */
    public static final String  RCS_REVISION = "$Revision: 279082 $";

}
