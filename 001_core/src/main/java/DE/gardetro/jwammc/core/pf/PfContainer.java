package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interfaces.FieldChangeListener;
import DE.gardetro.jwammc.core.interfaces.IContainer;

import java.util.ArrayList;
import java.util.List;

public abstract class PfContainer extends PfComponent implements IAFContainer
{


   public PfContainer()
   {

   }

   
   /**
    * Adds <tt>component</tt> to the container.
    * @param component The component to be added
    *
    */
   public PfComponent add(final PfComponent component)
   {
      return add(component,null);
   }

   /**
    * Adds <tt>component</tt> to the container.
    *
    * @param component   The component to be added
    * @param constraints The constraints as an object or <code>null</code> if
    *                    nothing to add.
    */
   public PfComponent add(final PfComponent component,final Object constraints)
   {
      // Null constraints select the delegate's plain add.
      if(constraints!=null)
         getDelegationObject().add(component.getDelegationObject(),constraints);
      else
         getDelegationObject().add(component.getDelegationObject());
      // The delegate is updated first, then the component list, the parent link and the listeners.
      // Listeners on the container are passed to the new child so it reports to the same
      // listeners.
      getComponentList().add(component);
      component.setParent(this);
      for (FieldChangeListener listener : getFieldChangeListener())
      {
        component.addFieldChangeListener(listener);
      }
      return component;
   }


   /**
    * Adds <tt>component</tt> to the container at index <tt>index</tt>.
    *
    * @param component The component to be added
    * @param index     The index at which the component is added
    */
   public PfComponent add(final PfComponent component,final int index)
   {
      return add(component,null,index);
   }

   /**
    * Adds <tt>component</tt> to the container at index <tt>index</tt>.
    *
    * @param component   The component to be added
    * @param constraints The constraints as an object or <code>null</code> if
    *                    nothing to add.
    * @param index       The index at which the component is to add.
    */
   public PfComponent add(final PfComponent component,final Object constraints,final int index)
   {
      if(constraints!=null)
         getDelegationObject().add(component.getDelegationObject(),constraints,index);
      else
         getDelegationObject().add(component.getDelegationObject(),index);
      // The index must be valid for both the delegate and the component list. Positions match only
      // while both are changed solely through these methods.
      getComponentList().add(index,component);
      component.setParent(this);
      for (FieldChangeListener listener : getFieldChangeListener())
      {
        component.addFieldChangeListener(listener);
      }
      return component;
   }


   /**
    * Returns all components of the container
    * @return All components contained  in the container
    */
   public List<PfComponent> getComponents()
   {
      // The live list is returned, not a copy. Changes made through it affect neither the delegate
      // nor the parent links.
      return getComponentList();
   }

   /**
    * Returns the number of components of this container
    * @return The number of components
    */
   public int getComponentCount()
   {
      return getComponentList().size();
   }



   /**
    * Removes a component from the Panel.
    *
    * @param comp The component to be deleted
    */
   public void remove(final PfComponent comp)
   {
      getDelegationObject().remove(comp.getDelegationObject());
      getComponentList().remove(comp);
      comp.setParent(null);
      // The container's listeners are taken off the removed child, undoing what add did.
      for (FieldChangeListener listener : getFieldChangeListener())
      {
        comp.removeFieldChangeListener(listener);
      }
   }

   /**
    * Removes all components from the Panel.
    */
   public void removeAll()
   {
      /* Kopie der Liste anlegen, um ConcurrentModificationException
       * zu vermeiden.
       */
      List<PfComponent> components = new ArrayList<PfComponent>(getComponents());
      for (PfComponent c : components)
      {
         remove(c);
      }
   }



   /**
    * Returns the index of the element as integer
    * Liefert den Index eines Elementes als integer
    *
    * @param item The component whose index should be retrieved
    * @return Index of the element as int or -1 if the object was not found
    */
   public int indexOf(final PfComponent item)
	{
		return getComponentList().indexOf(item);
   }

   public void setFocusCycleRoot(boolean focusCycleRoot)
   {
      getDelegationObject().setFocusCycleRoot(focusCycleRoot);
   }

   public void doAddFieldChangeListener(FieldChangeListener listener)
   {
     // A listener added to the container reaches all current children. Child containers pass it
     // further down the same way.
     for (PfComponent component : getComponents())
     {
       component.addFieldChangeListener(listener);
     }
   }

   public boolean doRemoveFieldChangeListener(FieldChangeListener listener)
   {
     boolean result = true;
     for (PfComponent component : getComponents())
     {
         // The non-short-circuit &= visits every child even after one removal has failed.
         result  &= component.removeFieldChangeListener(listener);
     }
     return result;
   }


  protected void initMenuItem(PfMenuItem menuItem, String itemName)
  {
	    menuItem.setValue(itemName);
	    // The activator name is the item name prefixed with "menu", e.g. "Save" becomes
	    // "menuSave".
	    menuItem.setActivatorName("menu"+itemName);    
  }


   protected void initMenu(PfMenu menu, String itemName)
   {
	    menu.setValue(itemName);
   }

   @Override
   void setContextId(String contextId)
   {
       super.setContextId(contextId);

       // The context id reaches direct children; child containers pass it further down.
       for (PfComponent comp : getComponents())
       {
           comp.setContextId(contextId);
       }
   }

   protected List<PfComponent> getComponentList()
   {
        return componentList;
   }

   PfComponent getContainedComponent(String ifName)
   {
       for (PfComponent comp : getComponentList())
       {
           // Only direct children are searched. The name match ignores case, merged components are
           // skipped, and the first match wins. Returns null when nothing matches.
           if((comp.getIfName().equalsIgnoreCase(ifName)) && !comp.isMerged())
           {
               return comp;
           }
       }
       return null; 
   }


  /**
    * Returns the delegation object
    * @return delegationObject
    */
   @Override
   protected IContainer getDelegationObject()
   {
      // The delegation object must be an IContainer, otherwise this cast throws
      // ClassCastException.
      return (IContainer) super.getDelegationObject();
   }


   private List<PfComponent> componentList=new ArrayList<PfComponent>(3);

   public final static String RCS_REVISION ="$Revision: 279082 $";

}
