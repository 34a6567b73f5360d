package DE.gardetro.jwam.tools;

import DE.gardetro.util.degexception.DegRTException;

import de.jwam.handling.thing.Thing;
import de.jwam.handling.thing.dvLocation;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.lang.contract.Contract;

/**
 * Startet Werkzeuge: jeweils ein neues Exemplar der Klasse des uebergebenen Werkzeugs, das selbst
 * (etwa als Eintrag im Werkzeugschrank) unberuehrt bleibt.
 */
public final class ToolManager {

    public static final String RCS_REVISION = "$Revision$";

    private static final ToolManager INSTANCE = new ToolManager();

    private ToolManager() {
    }

    public static ToolManager getInstance() {
        return INSTANCE;
    }

    /**
     * Startet ein neues Exemplar des Werkzeugs ohne Material.
     */
    public void startTool(Tool tool) {
        ToolObject neu = newInstance(tool);
        neu.equip();
        neu.start();
    }

    /**
     * Startet ein neues Exemplar des Werkzeugs auf dem Material.
     *
     * @param location Ort des Materials, darf null sein.
     */
    public void startToolWithMaterial(Tool tool, Thing material, dvLocation location) {
        Contract.requireNotNull(material, "material");
        ToolObject neu = newInstance(tool);
        neu.setMaterial(material, location);
        neu.equip();
        neu.start();
    }

    private ToolObject newInstance(Tool tool) {
        Contract.requireNotNull(tool, "tool");
        try {
            return (ToolObject) tool.getClass().newInstance();
        } catch (InstantiationException e) {
            throw new DegRTException("Werkzeug " + tool.getClass().getName() + " nicht erzeugbar", e);
        } catch (IllegalAccessException e) {
            throw new DegRTException("Werkzeug " + tool.getClass().getName() + " nicht erzeugbar", e);
        }
    }
}
