/*
 * Builds a container window with a scrollable desktop panel in the centre, a menu bar with a
 * folder menu and a help menu, and a one-label status bar. getKonfig creates the Konfig lazily and
 * lets addParamSources add the resource sources, so subclasses change the texts by overriding that
 * hook, and the menus by overriding erzeugeOrdnerMenu. The no-argument constructor already calls
 * these overridable methods, so overrides must not depend on the subclass's own instance fields.
 * The layout-taking constructor builds none of these parts.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwammc.core.pf.PfDesktopPanel;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfMenu;
import DE.gardetro.jwammc.core.pf.PfMenuBar;
import DE.gardetro.jwammc.core.pf.PfMenuItem;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class GuiContainerViewer extends PfRootPane{

	private final PfDesktopPanel desktopPanel = new PfDesktopPanel();
	protected static final Dimension MINIMUM_SIZE =	new Dimension(500, 300);	
	public static final String RCS_REVISION = "$Revision: 376063 $";
	private Konfig konfig;

	public GuiContainerViewer()
	{
		// The desktop is sized from getInitialSize before it is wrapped in the scroll pane, which
		// gives the viewport its starting size.
		super(new BorderLayout());
		desktopPanel.setIfName("desktop");
		desktopPanel.setPreferredSize(getInitialSize());
		PfScrollPane scrollPane = new PfScrollPane(desktopPanel);
		add(scrollPane, BorderLayout.CENTER);
		erzeugeMenuBar();
		createStatusBar();
	}

	public GuiContainerViewer(LayoutManager layout)
	{
		super(layout);
	}
	
    /**
     * A subclass that overrides this without calling super replaces ContainerRes instead of adding
     * to it.
     */
    protected void addParamSources(Konfig konfig)
	{
		konfig.addParamSource("DE.gardetro.jwammc.core.tools.ContainerRes");
	}
    
    
    
	protected void erzeugeMenuBar()
	{
		PfMenuBar menuBar = new PfMenuBar();
		menuBar.add(erzeugeOrdnerMenu());
		menuBar.add(erzeugeHilfeMenu());
		setMenuBar(menuBar);
	}

	protected PfMenu erzeugeOrdnerMenu()
	{
		PfMenu ordnerMenu = new PfMenu("Ordner", getKonfig());
		ordnerMenu.add(new PfMenuItem("Leeren", getKonfig()));
		ordnerMenu.addSeparator();
		ordnerMenu.add(new PfMenuItem("Schliessen", getKonfig()));
		return ordnerMenu;
	}

	protected PfMenu erzeugeHilfeMenu()
	{
		PfMenu hilfeMenu = new PfMenu("Hilfe", getKonfig());
		hilfeMenu.add(new PfMenuItem("ToolHilfe", getKonfig()));
		hilfeMenu.add(new PfMenuItem("AllgHilfe", getKonfig()));
		hilfeMenu.add(new PfMenuItem("Info", getKonfig()));
		return hilfeMenu;
	}
	@Override
	protected void fillStatusBar(PfPanel statusBar)
	{
		// The label starts empty and is found by its interface name statusTextDisplay0.
		PfLabel label = new PfLabel("");
		label.setIfName("statusTextDisplay0");
		statusBar.add(label);
	}

	protected Dimension getInitialSize()
	{
		return MINIMUM_SIZE;
	}
	/**
	 * Creates the Konfig on first use and adds the parameter sources only then, so they are added
	 * once per viewer.
	 */
	protected final Konfig getKonfig()
	{
		if (konfig == null)
		{
			konfig = KonfigFactory.getKonfig();
			addParamSources(konfig);
		}
		return konfig;
	}
}
