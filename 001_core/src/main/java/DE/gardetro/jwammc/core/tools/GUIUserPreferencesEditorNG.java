/*
 * Lays out the preferences editor as a root pane. A tabbed pane sits in the centre panel, the
 * status bar at the south, the toolbar at the north, and a menu bar holds the Werkzeug, Bearbeiten
 * and Hilfe menus. Every tab is recorded in componentList, and each insertTab clears the tabbed
 * pane and adds all recorded tabs again in list order. The instance fields at the end are
 * initialised after the super call and before the constructor body, so they already exist while
 * the constructor wires them up.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwammc.core.pf.PfComboBox;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfEtchedBorder;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfMenu;
import DE.gardetro.jwammc.core.pf.PfMenuBar;
import DE.gardetro.jwammc.core.pf.PfMenuItem;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfRootPane;
import DE.gardetro.jwammc.core.pf.PfStatusLabel;
import DE.gardetro.jwammc.core.pf.PfTabbedPane;
import DE.gardetro.jwammc.core.pf.PfToolBar;
import DE.gardetro.jwammc.core.pf.PfToolbarButton;

import de.jwam.lang.contract.Contract;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

public class GUIUserPreferencesEditorNG extends PfRootPane
{
	/**
	 * Records the title, tooltip and component of one tab, so the whole set can be added again in
	 * order.
	 */
	protected class TabbedPaneComponents
	{
		private String title;
		private String toolTip;
		private PfComponent pfcomponent;

		public TabbedPaneComponents(String title, String tooltip, PfComponent pfcomponent)
		{
			this.title = title;
			this.toolTip = tooltip;
			this.pfcomponent = pfcomponent;
		}
		
		
		protected String getTitle()
		{
			return title;
		}

		protected void setTitle(String title)
		{
			this.title = title;
		}

		protected String getToolTip()
		{
			return toolTip;
		}

		protected void setToolTip(String toolTip)
		{
			this.toolTip = toolTip;
		}

		protected PfComponent getPfcomponent()
		{
			return pfcomponent;
		}

		protected void setPfcomponent(PfComponent pfcomponent)
		{
			this.pfcomponent = pfcomponent;
		}
	}

	/**
	 * A true flag adds the look-and-feel tab with its warning label and combo box. Without it the
	 * pane starts with no tabs.
	 */
	public GUIUserPreferencesEditorNG(boolean activeLookandFeelTab)
	{
		super(new BorderLayout());

		PfPanel inhaltsPnl = new PfPanel(new BorderLayout());
		inhaltsPnl.add(tabbedPane, BorderLayout.NORTH);
		tabbedPane.setIfName("tabbedPaneSelection");

		add(inhaltsPnl, BorderLayout.CENTER);

		add(statusBarPanel, BorderLayout.SOUTH);

		statusBar1.setIfName("statusTextDisplay0");
		setStatusBar(statusBarPanel);
		
		// Column 1, row 0, with weight 1.0 and horizontal fill lets the status label stretch
		// across the bar.
		statusBarPanel.add(
			statusBar1, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0));

		if (activeLookandFeelTab == true)
		{
			lafPanel.setPreferredSize(new Dimension(400,100));
			lafPanel.setBorder(new PfEtchedBorder(0, null, null));		
			
			// With a RELATIVE gridy, the warning label and the combo stack one below the other in
			// column 0.
			lafPanel.add(
				warnungLabel, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 3, 0.0, 0.0, 
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 1, 8), 0, 0));

			lafCombo.setIfName("lookAndFeelSelection");
			lafPanel.add(
				lafCombo, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 3, 0.0, 0.0, 
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(2, 0, 2, 8), 0, 0));
				
				// This tab is inserted before any caller can add tabs. Because insertTab prepends,
				// tabs inserted later come before it, so it ends up last.
				insertTab(konfig.getParam("LaFPanel.Titel"), lafPanel, konfig.getParam("LaFPanel.ToolTip"));
		}
		menubarInit();
		toolbarInit();	
	}

	/**
	 * Prepends the new tab, then rebuilds the tabbed pane from componentList. For example,
	 * inserting A and then B gives the order B, A. A null component fails the contract before the
	 * list changes.
	 */
	public void insertTab(String title, PfComponent pfcomponent, String tip)
	{
		Contract.requireNotNull(pfcomponent, "pfcomponent");
		componentList.add(0, new TabbedPaneComponents(title, tip, pfcomponent));
		pfcomponent.setToolTipText(tip);
		// Clearing and adding everything again is what puts the prepended tab at the front. Each
		// component gets its stored tooltip again on the way.
		tabbedPane.removeAll();
		Iterator<TabbedPaneComponents> componentIter = componentList.iterator();
		while (componentIter.hasNext())
		{
			TabbedPaneComponents tab = componentIter.next();
			PfComponent tempComponent = tab.getPfcomponent();
			tempComponent.setToolTipText(tab.getToolTip());	
			tabbedPane.add(tab.getTitle(), tempComponent);
		}
	}

	private void menubarInit()
	{
		PfMenuBar menubar = new PfMenuBar();
		setMenuBar(menubar);
		menubar.add(objectMenu);
		objectMenu.add(speichernMenuItem);
		objectMenu.addSeparator();
		objectMenu.add(schliessenMenuItem);
		menubar.add(bearbeitenMenu);
		bearbeitenMenu.add(zuruecksetzenMenuItem);
		menubar.add(hilfeMenu);
		hilfeMenu.add(toolHilfeMenuItem);
		hilfeMenu.add(profilHilfeMenuItem);
		hilfeMenu.addSeparator();
		hilfeMenu.add(infoMenuItem);		
	}

	/**
	 * The toolbar goes to NORTH of the root pane, while the content panel sits at CENTER.
	 */
	private void toolbarInit()
	{
		PfToolBar toolbar = new PfToolBar();
		setToolBar(toolbar);
		speichernTbButton.setValue("Speichern");
		zuruecksetzenTbButton.setValue("Zuruecksetzen");
		hilfeTbButton.setValue("ToolHilfe");
		this.add(toolbar, BorderLayout.NORTH);
		toolbar.add(speichernTbButton);
		toolbar.addSeparator();
		toolbar.add(zuruecksetzenTbButton);
		toolbar.addSeparator();
		toolbar.add(hilfeTbButton, null);
	}
	/**
	 * Static, so it is ready before any instance field below reads labels and parameters from it.
	 */
	static Konfig konfig = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.tools.UserPrefs");
	/**
	 * Its list order is the tab order that insertTab rebuilds.
	 */
	protected ArrayList<TabbedPaneComponents> componentList = new ArrayList<>();
	protected PfMenu objectMenu = new PfMenu("Werkzeug", konfig);
	protected PfMenuItem speichernMenuItem = new PfMenuItem("Speichern", konfig);
	protected PfMenuItem schliessenMenuItem = new PfMenuItem("Schliessen", konfig);
	protected PfMenu bearbeitenMenu = new PfMenu("Bearbeiten", konfig);
	protected PfMenuItem zuruecksetzenMenuItem = new PfMenuItem("Zuruecksetzen", konfig);
	protected PfMenu hilfeMenu = new PfMenu("Hilfe", konfig);
	protected PfMenuItem toolHilfeMenuItem = new PfMenuItem("ToolHilfe", konfig);
	protected PfMenuItem profilHilfeMenuItem = new PfMenuItem("AllgHilfe", konfig);
	protected PfMenuItem infoMenuItem = new PfMenuItem("Info", konfig);
	protected PfToolbarButton speichernTbButton = new PfToolbarButton("Speichern", konfig);
	protected PfToolbarButton zuruecksetzenTbButton = new PfToolbarButton("Zuruecksetzen", konfig);
	protected PfToolbarButton hilfeTbButton = new PfToolbarButton("ToolHilfe", konfig);
	protected PfTabbedPane tabbedPane = new PfTabbedPane();
	protected PfLabel warnungLabel = new PfLabel(konfig.getParam("Label.WarnungLAF"));
	protected PfPanel lafPanel = new PfPanel(new GridBagLayout());
	protected PfComboBox lafCombo = new PfComboBox();
	protected PfPanel statusBarPanel = new PfPanel(new GridBagLayout());
	protected PfStatusLabel statusBar1 = new PfStatusLabel();	

	public static final String RCS_REVISION = "$Revision: 436389 $";
}
