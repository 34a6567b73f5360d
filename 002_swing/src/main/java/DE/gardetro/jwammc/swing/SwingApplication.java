/*
 * Starts the Swing desktop application and registers the channel's services in the process-wide
 * DegEnvironment. It loads the saved desktop into a folder and fills the tool cabinet and the
 * desktop. It then opens the desktop in a container viewer and applies the look-and-feel. The
 * later steps look up Environment, ToolComponentManager and the registered factories, so the
 * registration in initAndStartApplication has to come first. stop closes every running tool and
 * then ends the process through beende.
 */
package DE.gardetro.jwammc.swing;

import DE.gardetro.jwam.environment.business.WorkspaceProvider;
import DE.gardetro.jwam.tools.ToolManager;
import DE.gardetro.jwam.tools.ToolObject;
import DE.gardetro.jwam.tools.desktop.Ordner;
import DE.gardetro.jwam.tools.desktop.Papierkorb;
import DE.gardetro.jwam.tools.desktop.Werkzeugkasten;
import DE.gardetro.jwam.tools.desktop.Werkzeugschrank;
import DE.gardetro.jwammc.core.MultiChannelApplication;
import DE.gardetro.jwammc.core.MultiChannelEnvironmentSupport;
import DE.gardetro.jwammc.core.MultiChannelToolComponentManagerSupport;
import DE.gardetro.jwammc.core.hilfe.ToolInfoBoxNG;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.meldung.MultiChannelExceptionManager;
import DE.gardetro.jwammc.core.meldung.MultiChannelMeldungProzessorSupport;
import DE.gardetro.jwammc.core.tools.ToolContainerViewer;
import DE.gardetro.jwammc.core.tools.ToolPapierkorbViewer;
import DE.gardetro.jwammc.core.tools.ToolUserPreferencesEditor;
import DE.gardetro.jwammc.core.tools.ToolWerkzeugkastenViewer;
import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.degexception.ExceptionManager;
import DE.gardetro.util.logger.Log4JLogger;
import DE.gardetro.util.meldung.MeldungProzessorSupport;
import DE.gardetro.util.pdf.DruckSupport;
import DE.gardetro.util.pdf.SwingDruckSupport;

import de.jwam.handling.accesscontrol.dvUserIdentificator;
import de.jwam.handling.environment.Environment;
import de.jwam.handling.environment.Workspace;
import de.jwam.handling.thing.Thing;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.basicconstruction.ToolComponentManager;

import java.io.IOException;

/**
 * Start des Desktop-Programms im Swing-Kanal: registriert die Dienste des Kanals, baut den Desktop
 * (Werkzeugschrank, Werkzeugkasten, Papierkorb, Ordner) und oeffnet ihn in einem Ordner-Viewer.
 */
public class SwingApplication implements MultiChannelApplication
{
	public static final String RCS_REVISION = "$Revision$";

	public static void main(String[] args)
	{
		new SwingApplication().initAndStartApplication();
	}

	public void initAndStartApplication()
	{
		Log4JLogger.configureForTestsystem();
		DegEnvironment env = DegEnvironment.getEnv();
		// Each service is registered under its interface's class name, which is the key the
		// lookups use; MeldungProzessorNG, for example, fails its contract when no
		// MeldungProzessorSupport is registered.
		env.addEnvObject(ComponentFactory.class.getName(), new JComponentFactory());
		env.addEnvObject(dvUserIdentificator.class.getName(), dvUserIdentificator.Factory.unknownUserId());
		env.addEnvObject(DruckSupport.class.getName(), new SwingDruckSupport());
		env.addEnvObject(MultiChannelApplication.class.getName(), this);
		// Registered before the desktop is loaded, so a load failure below is reported through
		// this manager.
		env.addEnvObject(ExceptionManager.class.getName(), new MultiChannelExceptionManager());
		env.addEnvObject(MeldungProzessorSupport.class.getName(), new MultiChannelMeldungProzessorSupport());
		Workspace desktop = new Ordner("Desktop");
		// The same Ordner becomes the Environment's workspace and the target of loadImpl.
		env.addEnvObject(Environment.class.getName(), new Environment(desktop));
		env.addEnvObject(ToolComponentManager.class.getName(), new ToolComponentManager());
		// The channel supports are set before any tool is created or started.
		Environment.setSupport(new MultiChannelEnvironmentSupport());
		ToolComponentManager.setSupport(new MultiChannelToolComponentManagerSupport());
		try
		{
			new WorkspaceProvider().loadImpl(desktop);
		}
		catch (IOException e)
		{
			// A failed load is shown, and startup continues.
			ExceptionManager.getManager().addAndShow(e);
		}
		initDesktopAndTools();
		startDesktop();
		// Erst jetzt ist der Desktop-Viewer registriert und bekommt das gespeicherte Look-and-Feel ganz.
		ComponentFactory.getInstance().createLookAndFeelSupport().setLookAndFeelsOnAllTools();
	}

	public void initDesktopAndTools()
	{
		// Index order matters: entries 3 and 4, the preferences editor and the info box, go into
		// the toolbox below.
		Tool[] werkzeuge = {new ToolContainerViewer(), new ToolPapierkorbViewer(), new ToolWerkzeugkastenViewer(),
				new ToolUserPreferencesEditor(), new ToolInfoBoxNG()};
		for (Tool werkzeug : werkzeuge)
		{
			// Der Werkzeugschrank ist prozessweit einer und nimmt jede Werkzeugklasse nur einmal auf.
			if (Werkzeugschrank.instance().isAddable(werkzeug))
			{
				Werkzeugschrank.instance().add(werkzeug);
			}
		}
		Werkzeugkasten kasten = new Werkzeugkasten("Werkzeugkasten");
		kasten.add(werkzeuge[3]);
		kasten.add(werkzeuge[4]);
		Workspace desktop = Environment.instance().workspace();
		// The toolbox, the shared Papierkorb and a new folder are put on the desktop after the
		// stored content has been loaded.
		for (Thing ding : new Thing[] {kasten, Papierkorb.instance(), new Ordner("Ordner")})
		{
			desktop.add(ding);
		}
	}

	public void startDesktop()
	{
		// A new ToolContainerViewer, not the one placed in the cabinet, is started on the desktop
		// workspace.
		ToolManager.getInstance().startToolWithMaterial(new ToolContainerViewer(), Environment.instance().workspace(),
				null);
	}

	public void shutdown()
	{
		// Each running tool is closed by force before the process exits.
		for (Tool werkzeug : ToolComponentManager.instance().runningTools())
		{
			((ToolObject) werkzeug).functionality().forceClose();
		}
	}

	public void stop()
	{
		shutdown();
		beende();
	}

	/**
	 * Beendet den Prozess.
	 */
	protected void beende()
	{
		// Kept protected so that a subclass can end the process differently.
		System.exit(0);
	}
}
