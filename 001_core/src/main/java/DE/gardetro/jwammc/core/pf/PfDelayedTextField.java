package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;

public class PfDelayedTextField extends PfTextField
{
	public PfDelayedTextField(String ifName)
	{
		super(ComponentFactory.getInstance().createDelayedTextField(),ifName);

	}


   /**
    * Sets whether this component is quiet, i.e. synchronization commands should <b>not</b> be fired.
    * @param quiet
    */
    @Override
   protected synchronized void setQuiet(boolean quiet)
   {
   	// The quiet flag is set before the listeners are switched. Quiet removes the document and
   	// focus listeners that fire change events; leaving quiet mode attaches them again.
   	super.setQuiet(quiet);
      if(quiet)
      {
        // remove the listeners that fire change events
        removeDocumentListener();
        removeFocusListener();

      }
      else
      {
        addDocumentListener();
        addFocusListener();

      }

   }



	public final static String RCS_REVISION ="$Revision: 200631 $";

}
