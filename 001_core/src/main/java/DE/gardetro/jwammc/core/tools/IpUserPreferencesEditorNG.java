/*
 * Drives the user preferences editor: it finds the save, reset and close activators and the
 * look-and-feel list in the GUI, attaches commands to them, and keeps the save and reset controls
 * in step with unsaved changes. The offered look and feels come from the functional part. The list
 * is filled in that order and then preselected from the stored preference, else from the active
 * UIManager look and feel, else its first entry. Any selection change marks the functional part
 * dirty and enables saving. Saving, and the functional part's own save event, first copy the
 * selected class name into the parameter map.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.environment.business.WorkspaceProvider;
import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwam.tools.IpObject;
import DE.gardetro.jwam.util.CmdAusfuehrerActivate;
import DE.gardetro.jwam.util.CmdAusfuehrerSelect;

import de.jwam.handling.toolconstruction.basicconstruction.ToolFunctionality;
import de.jwam.handling.toolconstruction.observation.EventReaction;
import de.jwam.handling.toolconstruction.observation.evtObject;
import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvString;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;
import de.jwamx.technology.iafpf.interaction.ifActivator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.UIManager;

/**
 * This class is responsible for interaction with the PreferencesEditor.
 * 
 */
public class IpUserPreferencesEditorNG extends IpObject
{


    WorkspaceProvider wsp = new WorkspaceProvider();

    public IpUserPreferencesEditorNG(IAFContext gui, ToolFunctionality fp)
    {
        super(gui, fp);
        // Field initializers, including konfig and the command objects, run when super returns and
        // before this line, so konfig is already set here.
        super.getTitleDisplay().setValue(konfig.getParam("Werkzeug.Text"));
        Contract.requireNotNull(gui, "gui");
        Contract.requireNotNull(fp, "fp");
        this.gui = gui;
        // The cast means the functional part must be an FpUserPreferencesEditorNG, or construction
        // fails with a ClassCastException.
        this.fp = (FpUserPreferencesEditorNG) fp;

        // Order matters: initCommands attaches to the activators that initIAFs looks up, and
        // initUserPrefs selects indices in the list that initIAFs fills.
        initIAFs();
        initCommands();
        initUserPrefs();
        // Disabled after preselection, so the editor opens in the unchanged state.
        enableButtons(false);


        // A save started from the functional part writes the choice currently shown, not an older
        // map entry.
        this.fp.getSaveEvent().register(new EventReaction()
        {
            @Override
            public void update(evtObject event)
            {
                updateMapFromGUI();
            }
        });
    }


    public void initIAFs()
    {
        menuSavePreferences = findIfActivator("menuSpeichern", true);
        tbSavePreferences = findIfActivator("tbSpeichern", true);
        menuResetPreferences = findIfActivator("menuZuruecksetzen", true);
        tbResetPreferences = findIfActivator("tbZuruecksetzen", true);
        closeTool = findIfActivator("menuSchliessen", true);
        lookAndFeelSelection = (IfSingleSelection) findIfSingleSelection("lookAndFeelSelection", false);
        // Looked up directly in the context instead of through findIfSingleSelection.
        tabbedPaneSelection = (IfSingleSelection) gui.interactionForm(IfSingleSelection.class, "tabbedPaneSelection");
        windowExit = findIfActivator("frame", false);

        tabbedPaneSelection.select(0);
        // Filled before initUserPrefs runs, since preselection works by index into this list.
        fillSelections();
    }


    public void doExecuteSpeichern()
    {
        // The map is updated first so the written values include the current selection; buttons
        // are disabled only when writeParamValues reports success, so after a failed write they
        // stay enabled.
        updateMapFromGUI();
        if (fp.writeParamValues())
        {
            enableButtons(false);
        }
    }


    public void initCommands()
    {
        menuSavePreferences.attachActivateCommand(cmdSpeichern);
        tbSavePreferences.attachActivateCommand(cmdSpeichern);
        menuResetPreferences.attachActivateCommand(cmdZuruecksetzen);
        tbResetPreferences.attachActivateCommand(cmdZuruecksetzen);
        closeTool.attachActivateCommand(exitCmd);
        lookAndFeelSelection.attachSelectCommand(cmdSelectValueChange);
        windowExit.attachActivateCommand(exitCmd);
    }


    public void doExecuteExit()
    {
        fp.tryToClose();
    }


    /**
     * Only save and reset are toggled; the close activators stay as they are.
     */
    public void enableButtons(boolean aend)
    {
        menuSavePreferences.setEnabled(aend);
        menuResetPreferences.setEnabled(aend);
        tbSavePreferences.setEnabled(aend);
        tbResetPreferences.setEnabled(aend);
    }


    protected void updateMapFromGUI()
    {
        // With no look and feels listed, the map is left untouched, because indexing an empty
        // array would fail.
        if (getLAFS().length > 0)
        {
            // Stores the class name of the selected entry under LookAndFeelSetter.LAF; with index
            // 2 selected this is getLAFS()[2].getClassName(), which works because fillSelections
            // keeps one entry per info in the same order.
            fp.putParamValue(LookAndFeelSetter.LAF, dvString.Factory.valueOf(getLAFS()[lookAndFeelSelection.selectedIndex()].getClassName()));
        }
    }


    protected void initUserPrefs()
    {
        // get current values
        Map values = fp.getParamValues();
        // select selection for look and feel

        // get look and feel from last session
        if (values.containsKey(LookAndFeelSetter.LAF)
            && values.get(LookAndFeelSetter.LAF) != null)
        {
            // The stored value is turned into a class name through toString.
            String oldLookAndFeel = values.get(LookAndFeelSetter.LAF).toString();
            // Returns only when that class is among the listed infos; otherwise the active look
            // and feel is tried next.
            if (selectLookAndFeel(oldLookAndFeel))
            {
                return;
            }
        }

        // get currently active look and feel
        String oldLookAndFeel = UIManager.getLookAndFeel().getClass().getName();
        if (selectLookAndFeel(oldLookAndFeel))
        {
            return;
        }

        // use first look and feel in list
        lookAndFeelSelection.select(0);
    }

    protected CmdAusfuehrerActivate cmdSpeichern =
        new CmdAusfuehrerActivate(getAusfuehrer())
    {
        @Override
        public void ausfuehren()
        {
            doExecuteSpeichern();
        }
    };


    /**
     * Re-reads the functional part's parameter map, so a selection made since the last save is
     * dropped, then clears the changed state.
     */
    protected void zuruecksetzen()
    {
        initUserPrefs();
        enableButtons(false);
        fp.setDirty(false);
    }

    protected CmdAusfuehrerActivate cmdZuruecksetzen =
        new CmdAusfuehrerActivate(getAusfuehrer())
    {
        @Override
        public void ausfuehren()
        {
            zuruecksetzen();
        }
    };

    protected CmdAusfuehrerActivate cmdFieldValueChange =
        new CmdAusfuehrerActivate(getAusfuehrer(), false)
    {
        @Override
        public void ausfuehren()
        {
            enableButtons(true);
            fp.setDirty(true);
        }
    };

    /**
     * Attached to the look-and-feel list: any selection change enables save and reset and marks
     * the functional part dirty.
     */
    protected CmdAusfuehrerSelect cmdSelectValueChange =
        new CmdAusfuehrerSelect(getAusfuehrer())
    {
        @Override
        public void ausfuehren()
        {
            enableButtons(true);
            fp.setDirty(true);
        }
    };

    /**
     * Shared by the close menu item and the window frame, so both go through fp.tryToClose.
     */
    protected CmdAusfuehrerActivate exitCmd =
        new CmdAusfuehrerActivate(getAusfuehrer())
    {
        @Override
        public void ausfuehren()
        {
            doExecuteExit();
        }
    };

    /**
     * One entry per look and feel, in order; a repeated display name is shown with its class name.
     */
    private void fillSelections()
    {
        List<String> lnfNames = new ArrayList<String>(getLAFS().length);
        for (UIManager.LookAndFeelInfo info : getLAFS())
        {
            // Only earlier names are checked; two infos both named A, the second with class x.A,
            // become "A" and "A (x.A)", and the entry count still equals the info count.
            if (!lnfNames.contains(info.getName()))
            {
                lnfNames.add(info.getName());
            }
            else
            {
                lnfNames.add(info.getName() + " (" + info.getClassName() + ")");
            }
        }
        lookAndFeelSelection.set(lnfNames);

    }

    private boolean selectLookAndFeel(String lafName)
    {
        int oldIndex = getIndexOfLookAndFeel(lafName);
        // -1 means the class name is not listed; nothing is selected then and the caller falls
        // back.
        if (oldIndex != -1)
        {
            lookAndFeelSelection.select(oldIndex);
            return true;
        }

        return false;
    }

    private int getIndexOfLookAndFeel(String className)
    {
        for (int i = 0; i < getLAFS().length; i++)
        {
            // Exact class-name match; the first matching index wins and className must not be
            // null.
            if (className.equals(getLAFS()[i].getClassName()))
            {
                return i;
            }
        }
        return -1;
    }

    private UIManager.LookAndFeelInfo[] getLAFS()
    {
        // Asked from the functional part on every call, with no cached copy.
        return ((FpUserPreferencesEditorNG) functionalPart()).getLookAndFeelInfos();
    }

    // instance variables
    private final Konfig konfig = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.tools.UserPrefs");

    private ifActivator menuSavePreferences;
    private ifActivator tbSavePreferences;
    private ifActivator menuResetPreferences;
    private ifActivator tbResetPreferences;
    private ifActivator windowExit;
    private ifActivator closeTool;
    private final IAFContext gui;
    /**
     * Same functional part the superclass holds, kept with its concrete type.
     */
    private final FpUserPreferencesEditorNG fp;
    private IfSingleSelection lookAndFeelSelection;
    private IfSingleSelection tabbedPaneSelection;

    // constants
    public static final String RCS_REVISION = "$Revision: 439120 $";
}
