package DE.gardetro.jwammc.core.pf;

import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.util.List;

/**
 * Container von Interaktionselementen.
 */
public interface IAFContainer {

    public static final String RCS_REVISION = "$Revision: 200631 $";

    /**
     * Liefert die enthaltenen Interaktionselemente.
     * 
     * @return Liste der interactionElements
     */
    public List<? extends ifInterface> getComponents();
}
