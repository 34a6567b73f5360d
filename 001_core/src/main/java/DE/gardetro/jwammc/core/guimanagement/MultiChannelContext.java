package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwammc.core.pf.PfComponent;

/**
 * Spezialisiertes ExtendedIAFContext für einen MultiChannel-Context.
 * Enthält zusätzliche Hilfsmethoden für den jwammc.
 */
public interface MultiChannelContext extends ExtendedIAFContext
{
	/** Kennung für "kein Container" */
	String NO_CONTAINER = "NO_CONTAINER";

	/** Name des Standardcontainers */
	String DEFAULT_CONTAINER = "DefaultContainer";

	/** Standardkomponentenname */
	String DEFAULT_COMPONENT = "Default";

	/** RCS Revision */
	String RCS_REVISION = "$Revision: 200631 $";

	/**
	 * containerIsSubContext uses this root to recognize an embedded subcontext by identity.
	 */
	PfComponent getRoot();

}
