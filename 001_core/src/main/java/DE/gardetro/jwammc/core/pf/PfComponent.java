/*
 * Wraps a platform component behind an IComponent delegate, and most getters and setters simply
 * forward to it. The protected no-argument constructor leaves that delegate unset, so a subclass
 * must call setDelegationObject before any forwarding method or setIfName runs. The class also
 * keeps its own logical name, parent container, quiet flag, field name and a lazily created
 * listener list. Subclasses report value changes through synchronizeFieldChangeCommand, which
 * builds a FieldChange via getFieldChange and passes it to every listener unless the component is
 * quiet. Package-private merge state (contextId, hiddenOriginal) is stored here too.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interfaces.FieldChangeListener;
import DE.gardetro.jwam.gui.interfaces.Focusable;
import DE.gardetro.jwam.util.FieldChange;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IComponent;

import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class PfComponent implements ifInterface,Focusable
{


   /**
    * The delegate stays null here; the subclass is responsible for setting it before use.
    */
   protected PfComponent()
   {
   }

   protected PfComponent(IComponent comp)
   {
      setDelegationObject(comp);
   }

   
   /**
    * Wrapps an {@link java.awt.Component} object into a {@link PfComponent} object.
    *
    * @param comp the component to be wrapped
    * @return the domain G/UI object
    */
    public static PfComponent asPfComponent(Object comp)
    {
        // The factory singleton builds the IComponent wrapper, and that wrapper becomes the
        // delegate of a plain PfComponent.
        return new PfComponent(ComponentFactory.getInstance().createWrapper(comp));
    }



   public void setVisible(boolean b)
   {
     getDelegationObject().setVisible(b);
   }

   public boolean isVisible()
   {
      return getDelegationObject().isVisible();
   }

   public void setToolTipText(String text)
   {
      getDelegationObject().setToolTipText(text);
   }

   public boolean isEnabled()
   {
      return getDelegationObject().isEnabled();
   }

   @Override
   public void setEnabled(boolean enabled)
   {
      getDelegationObject().setEnabled(enabled);
   }
   public String getName()
   {
      return getDelegationObject().getName();
   }


  /**
   * ifType is ignored, so the same ifName is returned for every interface type asked for.
   */
  public String ifName(Class ifType)
   {
      return ifName;
   }

   public void requestFocus()
   {
      getDelegationObject().requestFocus();
   }

   public boolean hasFocus()
   {
      return getDelegationObject().hasFocus();
   }



   public void setMaximumSize(Dimension d)
   {
      getDelegationObject().setMaximumSize(d);
   }

   public void setMinimumSize(Dimension d)
   {
      getDelegationObject().setMinimumSize(d);
   }

   public void setPreferredSize(Dimension d)
   {
      getDelegationObject().setPreferredSize(d);
   }

   public void setFont(Font font)
   {
      getDelegationObject().setFont(font);
   }

  /**
		 * Sets the foreground color of this component.
		 * @param fg the desired foreground <code>Color</code>
		 */
		public void setForeground(Color fg)
		{
			getDelegationObject().setForeground(fg);
		}

		/**
		 * Sets the background color of this component.
		 *
		 * @param bg the desired background <code>Color</code>
		 */
		public void setBackground(Color bg)
		{
			getDelegationObject().setBackground(bg);
		}


   public void setSize(Dimension d)
   {
      getDelegationObject().setSize(d);
   }

   public Dimension getSize()
   {
      return  getDelegationObject().getSize();
   }


   public void setLocation(Point p)
   {
      getDelegationObject().setLocation(p);
   }

   public Point getLocation()
   {
      return getDelegationObject().getLocation();
   }

   public void validate()
   {
      getDelegationObject().validate();
   }

   public void repaint()
   {
      getDelegationObject().repaint();
   }

   public Dimension getMaximumSize()
   {
      return getDelegationObject().getMaximumSize();
   }

   public Dimension getMinimumSize()
   {
      return getDelegationObject().getMinimumSize();
   }

   public Dimension getPreferredSize()
   {
      return getDelegationObject().getPreferredSize();
   }

	public void setBorder(PfAbstractBorder border)
	{
		getDelegationObject().setBorder(border.getDelegationObject());
	}

   public void addFocusListener(FocusListener l)
   {
      getDelegationObject().addFocusListener(l);
   }

   public void removeFocusListener(FocusListener l)
   {
      getDelegationObject().removeFocusListener(l);
   }

	public void addFocusTraversalKeys(int id, Set<? extends AWTKeyStroke> keystrokes)
	{
      getDelegationObject().addFocusTraversalKeys(id, keystrokes);
	}

	public void setFocusable(boolean focusable)
	{
		getDelegationObject().setFocusable(focusable);
	}

	public void setRequestFocusEnabled(boolean requestFocusEnabled)
	{
		getDelegationObject().setRequestFocusEnabled(requestFocusEnabled);
	}

   /**
    * Sets the name of a CSS class that should be applied to the component instance.
    * @param cssClassName the CSS class name
    */
   public void addCSSClass(String cssClassName)
   {
      getDelegationObject().addCSSClass(cssClassName);
   }

   public Component getComponent()
   {
      return getDelegationObject().getComponent();
   }

   public void addKeyListener(KeyListener l)
   {
      getDelegationObject().addKeyListener(l);
   }



    public void addFieldChangeListener(FieldChangeListener listener)
    {
      // The list is created only on first registration. Duplicates are not filtered, so a listener
      // added twice is notified twice.
      if(fieldChangeListener==null)fieldChangeListener = new ArrayList<FieldChangeListener>();



      fieldChangeListener.add(listener);
      // This hook runs after the listener is stored so that subclasses can pass it on; PfContainer
      // uses it to register the listener on each child.
      doAddFieldChangeListener(listener);
    }


    public boolean removeFieldChangeListener(FieldChangeListener listener)
    {
      // Because && short-circuits, doRemoveFieldChangeListener runs only if the listener was
      // actually in the list. The result is true only when both removals succeed, and false when
      // nothing was ever registered.
      if(fieldChangeListener != null)
        return fieldChangeListener.remove(listener) && doRemoveFieldChangeListener(listener);
      return false;

    }


    /**
     * Hook for subclasses; the base class has nothing further to register.
     */
    protected void doAddFieldChangeListener(FieldChangeListener listener)
    {
        //Default implementation does nothing here
    }

    /**
     * The default reports success so that removeFieldChangeListener depends only on the local
     * list.
     */
    protected boolean doRemoveFieldChangeListener(FieldChangeListener listener)
    {
       return true;
    }





    protected List<FieldChangeListener> getFieldChangeListener()
    {
       // Returns an empty immutable list while no listener exists, so the notification loops run
       // zero times without creating a list.
       if(fieldChangeListener==null)
          return Collections.emptyList();
       return fieldChangeListener;
    }


     protected void synchronizeFieldChangeCommand(Object oldVal,Object newVal,String zeilenIdent)
     {
        // Typ defaults to "0" when the caller gives none.
        synchronizeFieldChangeCommand(oldVal,newVal,zeilenIdent,"0");

     }

     protected void synchronizeFieldChangeCommand(Object oldVal,Object newVal,String zeilenIdent,String typ)
     {
        FieldChange o = getFieldChange(oldVal,newVal,zeilenIdent,typ);

        // Nothing is fired when the component is quiet or when getFieldChange returned null
        // because the value did not change or no field name is set.
        if(!isQuiet() && o != null)
        {
          for (FieldChangeListener listener : getFieldChangeListener())
          {
            listener.fieldChanged(o);
          }
        }

     }

     /**
      * Fires an "empty" field change without providing additional informations.
      */
      protected void synchronizeFieldChangeCommand()
      {
        // Listeners receive null instead of a FieldChange here, but only when a field name is set,
        // matching the rule in getFieldChange.
        if(!isQuiet() && getFeldName() != null)
        {
          for (FieldChangeListener listener : getFieldChangeListener())
          {
            listener.fieldChanged(null);
          }
        }
      }


     protected FieldChange getFieldChange(Object oldVal,Object newVal,String zeilenIdent)
     {
        return getFieldChange(oldVal,newVal,zeilenIdent,"0");

      }

     protected FieldChange getFieldChange(Object oldVal,Object newVal,String zeilenIdent,String typ)
     {
        // The test is null-safe: old null and new "a" counts as changed, "a" to "a" is unchanged,
        // and null to null is unchanged, so equals is never called on null.
        FieldChange o;
        // check if values are changed
        boolean geaendert = ((oldVal == null && newVal != null)||
                             (oldVal != null &&  newVal==null)||
                             (oldVal != null && newVal!=null && !oldVal.equals(newVal)));
        // A component without a feldName never produces a FieldChange, whatever its values are.
        if(geaendert && getFeldName() != null)
        {
          o = new FieldChange();
          o.setFeldName(getFeldName());
          o.setAlterWert(oldVal);
          o.setNeuerWert(newVal);
          o.setZeilenIdent(zeilenIdent);
          o.setTyp(typ);
          return o;

        }
       return null;

     }
      // Merging getter and setter
      String getContextId()
      {
          return contextId;
      }


      void setContextId(String contextId)
      {
          this.contextId = contextId;
      }

      /**
       * A component counts as merged exactly when a context id is set;
       * PfContainer.getContainedComponent skips merged components.
       */
      boolean isMerged()
      {
         return contextId != null;
      }

      PfComponent getHiddenOriginal()
      {
        return hiddenOriginal;
      }

      void setHiddenOriginal(PfComponent hiddenOriginal)
      {
        this.hiddenOriginal = hiddenOriginal;
      }

     //------------ Delegation methods -----------------------    
      protected IComponent getDelegationObject()
      {
        return delegationObject;
      }

   protected void setDelegationObject(IComponent delegationObject)
   {
      this.delegationObject = delegationObject;
   }

   //------------------ Properties---------------------------------------------

   /**
    * Returns the parent container
    * @return parent
    */
    public PfContainer getParent()
    {
      return parent;
    }

   /**
    * Sets the parent container-
    * @param parent
    */
    public void setParent(PfContainer parent)
    {
      this.parent = parent;
    }

    
   /**
    * Returns the (logical) name of the component which corresponds to the id of
    * the attached JWAM interface.
    * @return The name
    */
    public String getIfName()
    {
      return ifName;
    }


  public void setIfName(String ifName)
  {
    this.ifName = ifName;
    // Besides storing the logical name, the delegate's name is set too, so this needs the delegate
    // to be present already.
    getDelegationObject().setName(ifName);
  }

   /**
    * Returns whether this component is quiet, i.e. synchronization commands should <b>not</b> be fired.
    * @return <code>true</code> if component should be quiet otherwise <code>false</code>.
    */
   protected boolean isQuiet()
  {
    return quiet;
  }

  /**
    * Sets whether this component is quiet, i.e. synchronization commands should <b>not</b> be fired.
    * @param quiet
    */
   protected synchronized void setQuiet(boolean quiet)
   {
     // Subclasses may override this to detach their change-firing listeners while quiet, as
     // PfDelayedTextField does.
     this.quiet = quiet;
   }

      
    
    public String getFeldName()
    {
      return feldName;
    }


    public void setFeldName(String feldName)
    {
      this.feldName = feldName;
    }



      //------------------ Members ------------------------------------------------------

      private IComponent delegationObject;

      /**
       * Starts as an empty string rather than null, so getIfName returns a non-null value until a
       * caller sets null.
       */
      private String ifName = "";
      /**
       * The parent container of this component
       */
      private PfContainer parent;

      private boolean quiet;
      /**
       * Stays null until the first addFieldChangeListener call; read it through
       * getFieldChangeListener to avoid handling null.
       */
      private ArrayList<FieldChangeListener> fieldChangeListener;


      /**
       * Name of the context id if merged otherwise <code>null</code>
       */
      private String contextId;

      private String feldName;

      private PfComponent hiddenOriginal;


  /** RCS-Revision des PfComponent */
   public final static String RCS_REVISION ="$Revision: 279082 $";
}
