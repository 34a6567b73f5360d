/*
 * Contract for a window's root pane: its menu bar, tool bar and status bar, merging other bars or
 * panels into them under a string key, and showing or hiding merged parts by that key.
 */
package DE.gardetro.jwammc.core.pf;

import java.awt.Point;

public interface RootPane {
	
   public static final String RCS_REVISION =
      "$Revision: 200631 $";		
   
	public PfMenuBar getMenuBar();

	public PfMenuBar getMenuBarForMerge();

	public void merge(PfMenuBar menuBar, String key);

	public PfToolBar getToolBar();

	public PfToolBar getToolBarForMerge();
    
	public void merge(PfToolBar toolBar, String key);

	public void mergeStatusBar(PfPanel newComp, String key);

    public void setMergedVisible(String key, boolean visible);
    
    public PfPanel getStatusBar();
    
    public boolean isModal();
    
    public Point getPosition();
    
    public PfButton getDefaultCommandButton();
    
    public String getAdditionalCSSClass();
}
