/*
 * Styles a label for a status field: text to the left of any icon, no focus on click, a plain 12
 * point Dialog font and black text.
 */
package DE.gardetro.jwammc.swing.wrapper;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

/**
 * Wrapper um ein JLabel in einem Statusfeld.
 *
 * @version $Revision: 200631 $
 */
public class JStatusLabelWrapper extends JLabelWrapper {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 200631 $";

	/**
	 * Standard-Konstruktor.
	 */
	public JStatusLabelWrapper() {
		// The label comes from the superclass, whose constructor runs before these settings are
		// applied.
		getDelegationObject().setHorizontalTextPosition(SwingConstants.LEFT);
		getDelegationObject().setRequestFocusEnabled(false);
		getDelegationObject().setFont(new Font("Dialog", Font.PLAIN, 12));
		getDelegationObject().setForeground(Color.black);
	}
}
