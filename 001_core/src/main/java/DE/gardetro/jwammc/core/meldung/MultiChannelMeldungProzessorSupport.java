/*
 * Picks the processor for a Meldung by its runtime type: a ListeMeldung gets a ListeProzessor, an
 * EingabeMeldung gets an EingabeProzessor, and anything else gets the plain MeldungProzessor.
 */
package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.meldung.EingabeMeldung;
import DE.gardetro.util.meldung.ListeMeldung;
import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.MeldungProzessorSupport;

public class MultiChannelMeldungProzessorSupport implements MeldungProzessorSupport {
    public static final String RCS_REVISION = "$Revision: 279082 $";

    /**
     * {@inheritDoc}
     */ 
	public MeldungProzessor createProzessor(Meldung meldung) {
		// Because instanceof is false for null, a null Meldung falls through to the plain
		// MeldungProzessor branch.
		if (meldung instanceof ListeMeldung) {
			return new ListeProzessor((ListeMeldung)meldung);
		} else if (meldung instanceof EingabeMeldung) {
			return new EingabeProzessor((EingabeMeldung)meldung);
		} else {
			return new MeldungProzessor(meldung);
		}
	}

}
