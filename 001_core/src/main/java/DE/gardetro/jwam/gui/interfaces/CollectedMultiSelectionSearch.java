package DE.gardetro.jwam.gui.interfaces;

import java.util.Collection;

/**
 * Sucher für die gesammelte Mehrfachauswahl.
 */
public interface CollectedMultiSelectionSearch {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Liefert die Objekte, die zum Suchbegriff passen.
     */
    public Collection<Object> getSearchResultMatch(String value);

    /**
     * Liefert die Objekte im Bereich von <code>start</code> bis <code>end</code>.
     */
    public Collection<Object> getSearchResultInterval(String start, String end);
}
