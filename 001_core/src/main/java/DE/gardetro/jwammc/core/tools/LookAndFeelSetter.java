/*
 * Applies the look and feel stored in the environment's "preferences" object and refreshes all
 * running tools. setLookAndFeelsOnAllTools builds an instance on the calling thread and queues its
 * run on the event dispatch thread. run reads the class name stored under LAF and applies it
 * through UIManager only if it appears in the look-and-feel infos from the environment's
 * ComponentFactory. It then sets a combo-box UI default and updates the component tree of each
 * running tool whose context is an ExtendedIAFContext. Exceptions in run are logged, never
 * rethrown.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.Log;

import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.basicconstruction.ToolComponentManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

/**
 * Diese Klasse stellt den Laden, Setzen des jeweiligen LookAndFeel für die
 * Workbench.
 * 
 */
public class LookAndFeelSetter implements Runnable
{
    /**
     * Schedules a new LookAndFeelSetter on the AWT event dispatch thread.
     */
    public static void setLookAndFeelsOnAllTools()
    {
        // Constructing here fills loadedLnFs on the caller's thread, before the work is queued.
        Runnable r = new LookAndFeelSetter();
        // Setting the look and feel and updating component trees are Swing work, hence the event
        // dispatch thread.
        SwingUtilities.invokeLater(r);
    }

    @Override
    public void run()
    {
        try
        {
            Map pref = null;
            {
                HashMap envObject = (HashMap) DegEnvironment.getEnv().getEnvObject("preferences");
                // A shallow copy when present, an empty map when absent, so the key checks below
                // need no null test.
                pref = (Map) (envObject != null ? envObject.clone() : Collections.EMPTY_MAP);
                if (pref.containsKey(LAF)
                    && pref.get(LAF) != null)
                {
                    String lnf = pref.get(LAF).toString();

                    tryToSetLookAndFeel(lnf);

                    // This step and the redraw run even when tryToSetLookAndFeel logged an error
                    // and changed nothing.
                    initialisiereSonstigeGuiParams();
                    zeichneAlleToolsNeu(); // all running tools must be updated
                }
            }
        }
        catch (Exception e)
        {
            // Also covers a "preferences" object that is not a HashMap, since the cast fails
            // inside the try.
            Log.logger().error(e.getMessage(), e);
        }
    }

    private void initialisiereSonstigeGuiParams()
    {
        // Time window in milliseconds within which typed keys continue a combo-box prefix search;
        // the value is stored as a Long.
        UIManager.put("ComboBox.timeFactor", 2000l);    // Zeit für Suche korrigieren
    }

    /**
     * Sets the LookAndFeel sent to this method (if loaded).
     * 
     * @param lnfClassName
     *            The LookAndFeel to set (with full class name)
     */
    private void tryToSetLookAndFeel(String lnfClassName)
    {
        // Class names not offered by the ComponentFactory are logged and ignored, so no unlisted
        // look and feel is ever set.
        if (!isLoadedLnF(lnfClassName))
        {
            Log.logger().error(lnfClassName + " is not loaded");
            return;
        }

        try
        {
            // work-around: own inactive text color for the Metal look and feel
            if (lnfClassName.equals(UIManager.getCrossPlatformLookAndFeelClassName()))
            {
                // For the cross-platform look and feel, an OceanTheme with a fixed inactive text
                // color is installed before setLookAndFeel, so the theme takes effect when it
                // loads.
                OceanTheme theme = new OceanTheme()
                {
                    @Override
                    public ColorUIResource getInactiveSystemTextColor()
                    {
                        return new ColorUIResource(0xa7a5a3);
                    }
                };
                MetalLookAndFeel.setCurrentTheme(theme);
            }
            // Work-around end

            UIManager.setLookAndFeel(lnfClassName);
        }
        catch(Exception e)
        {
            // The configured message gets the class name as its argument.
            String msg = konfig.getParam("LookAndFeelFehler", new String[] { lnfClassName });
            Log.logger().error(msg, e);
        }
    }

    private void zeichneAlleToolsNeu()
    {
        Tool[] runningTools = ToolComponentManager.instance().runningTools();
        for (Tool tool : runningTools)
        {
            // Skips tools that are not equipped, have no context, or use another context type,
            // because only ExtendedIAFContext offers updateComponentTree.
            if (!tool.isEquipped() || !tool.hasContext() || !(tool.context() instanceof ExtendedIAFContext))
            {
                continue;
            }
            ExtendedIAFContext context = (ExtendedIAFContext) tool.context();
            context.updateComponentTree();
        }
    }

    private boolean isLoadedLnF(String lnfClassName)
    {
        for (UIManager.LookAndFeelInfo info : loadedLnFs)
        {
            if (info.getClassName().equals(lnfClassName))
            {
                return true;
            }
        }

        return false;
    }

    // instance variables
    private final Konfig konfig = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.tools.LookAndFeel");

    /**
     * Resolved once per instance, from the ComponentFactory registered in the environment under
     * its class name.
     */
    private final UIManager.LookAndFeelInfo[] loadedLnFs = ((ComponentFactory) DegEnvironment.getEnv().getEnvObject(ComponentFactory.class.getName())).createLookAndFeelSupport().getLookAndFeelInfos();

    // constants
    public static String LAF = "LookAndFeel";

    public static final String RCS_REVISION = "$Revision: 454199 $";
}
