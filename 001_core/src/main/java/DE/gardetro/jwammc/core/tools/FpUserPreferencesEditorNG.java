/*
 * Edits user preferences held as a map copied from the environment object "preferences".
 * getParamValues fills the local map, putParamValue changes it, and writeParamValues puts it back
 * into the environment, stores the workspace, clears the dirty flag and reapplies the look and
 * feel on all tools. While the editor is dirty, tryToClose refuses to close and opens a
 * yes/no/cancel prompt whose reaction saves, discards or keeps the editor open. The static limit
 * getters read a fresh copy of the preferences and fall back to fixed defaults.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.domainvalue.DvIntegerPositiv;
import DE.gardetro.jwam.environment.business.WorkspaceProvider;
import DE.gardetro.jwam.tools.FpObject;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.degexception.DegRTException;
import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.MeldungProzessorNG;
import DE.gardetro.util.meldung.Reaktion;

import de.jwam.handling.environment.Environment;
import de.jwam.handling.toolconstruction.observation.evtObject;
import de.jwam.handling.toolconstruction.request.RequestHandler;

import java.io.IOException;
import java.util.HashMap;

import javax.ejb.RemoveException;
import javax.swing.UIManager;


public class FpUserPreferencesEditorNG extends FpObject
{
	static final Konfig konfig = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.tools.UserPrefs");

	private WorkspaceProvider wsp = new WorkspaceProvider();

	/**
	 * Stays null until getParamValues runs, so putParamValue and writeParamValues need that call
	 * first.
	 */
	private HashMap<String, Object> prefsMap;
	private boolean dirty = false;
	private UIManager.LookAndFeelInfo[] LAFS;		

		
	public FpUserPreferencesEditorNG(RequestHandler parent)
	{
		super(parent);
	}


    public boolean writeParamValues()
    {
		// The map goes back into the environment before the workspace is stored. A failing store
		// rethrows as the unchecked DegRTException, and then the dirty flag stays set and the look
		// and feel is not reapplied.
		DegEnvironment.getEnv().addEnvObject("preferences", prefsMap);
		try {
			wsp.storeImpl(Environment.instance().workspace()); 
		} catch (IOException e) {
			throw new DegRTException(e);
		} catch (RemoveException e) {
			throw new DegRTException(e);
		}         
        setDirty(false);

        
        ComponentFactory.getInstance().createLookAndFeelSupport().setLookAndFeelsOnAllTools();
        
		// Always true once reached, because failures leave through the exceptions above and never
		// through the return value.
		return true;
    }

	public HashMap getParamValues()
	{
		prefsMap = getPrefsMap();
		return prefsMap;
    }
        
	@Override
	public boolean tryToClose()
	{
		// While there are unsaved changes, closing is refused here and the prompt's reaction calls
		// forceClose itself when it is answered.
		if (isDirty()==true)
		{
			speichernAbfrage();
			return false;
		}
		else
		{
			return super.tryToClose();
		}
	}

	

	public void speichernAbfrage()
	{
		Meldung meldung = new Meldung(konfig.getParam("Abfrage.Eingabe"));
		meldung.setTitel(konfig.getParam("Meldung.Name.Abfrage"));
		meldung.setArt(4);
		meldung.setOptionen(Meldung.JA_NEIN_ABBRECHEN);
		// The default is option 0, the answer that leads to saving.
		meldung.setDefaultOption(Meldung.JA_NEIN_ABBRECHEN[0]);
		MeldungProzessorNG.verarbeiteMeldung(meldung, new Reaktion<String>()
		{
			@Override
			public void ausfuehren(String result)
			{
				// Option 0 announces the save event before writing, then closes only if
				// writeParamValues reports success.
				if (Meldung.JA_NEIN_ABBRECHEN[0].equals(result))
				{
					getSaveEvent().announce();
					boolean isValid = writeParamValues();
					if (isValid)
					{
						forceClose();
					}
				}
				// Option 1 closes without writing. Any other answer, such as the third option,
				// leaves the editor open and still dirty.
				if (Meldung.JA_NEIN_ABBRECHEN[1].equals(result))
				{
					forceClose();				
				}
			}
			}
		);

	}
	public void putParamValue(String card, Object prefsComponent)
	{	
		prefsMap.put(card,prefsComponent);
		
	}
	
	/**
	 * A missing key, a null number or zero all fall back to 5000, so a stored 0 gives 5000 and a
	 * stored 120 gives 120. The value must be a DvIntegerPositiv or the cast fails.
	 */
	public static int getMaxCount() {
		HashMap<String, Object> prefsMap = getPrefsMap();
		if  (   prefsMap.containsKey("maxResults") &&
		        (((DvIntegerPositiv)prefsMap.get("maxResults")).getNummer() != null) &&
	                 (((DvIntegerPositiv)prefsMap.get("maxResults")).getNummer().intValue() != 0) )
		{
			return ((DvIntegerPositiv)prefsMap.get("maxResults")).getNummer().intValue();		
		}
		else
		{
			return 5000;
		}		
	}
	/**
	 * Same rule as getMaxCount for "maxSucherResults", but with 500 as the default.
	 */
	public static int getMaxSucherCount()
	{
		HashMap<String, Object> prefsMap = getPrefsMap();
		if  (   prefsMap.containsKey("maxSucherResults") &&
		        (((DvIntegerPositiv)prefsMap.get("maxSucherResults")).getNummer() != null) &&
				 (((DvIntegerPositiv)prefsMap.get("maxSucherResults")).getNummer().intValue() != 0) )
		{
			return ((DvIntegerPositiv)prefsMap.get("maxSucherResults")).getNummer().intValue();		
		}
		else
		{
			return 500;
		}	
	}
	/**
	 * HashMap.clone is shallow, so adding or removing keys in the result leaves the environment
	 * map untouched, while the value objects stay shared. An empty map is returned when no
	 * preferences are registered.
	 */
	protected static HashMap getPrefsMap()
	{
		if (DegEnvironment.getEnv().getEnvObject("preferences") != null)
		{
			return (HashMap)((HashMap)DegEnvironment.getEnv().getEnvObject("preferences")).clone();
		}
		else
		{
			return new HashMap();
		}
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public void setDirty(boolean b)
	{
		dirty = b;
	}

	/**
	 * Fetched once from the ComponentFactory registered in the environment under its class name,
	 * then served from the cache.
	 */
	public UIManager.LookAndFeelInfo[] getLookAndFeelInfos() {
		if(LAFS == null) {
			LAFS = ((ComponentFactory) DegEnvironment.getEnv().getEnvObject(ComponentFactory.class.getName())).
					   createLookAndFeelSupport().getLookAndFeelInfos();
		}
		return LAFS;
	}

	/**
	 * Fired by the save prompt just before writeParamValues.
	 */
	public evtObject getSaveEvent()
	{
		return event("save");
	}

	public static final String RCS_REVISION = "$Revision: 439120 $";
}
