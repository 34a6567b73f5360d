/*
 * Provides a desktop panel as a JPanel without a layout manager, which tiles an optional
 * background image across its whole area.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IDesktopPanel;

import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JDesktopPaneWrapper extends JComponentWrapper implements IDesktopPanel
{
	public JDesktopPaneWrapper()
	{
		setDelegationObject(new JPanel() {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				// Both sizes must be positive because each loop step advances by the image width
				// or height, and a size of -1 or 0 would never reach the panel's edge.
				if (backgroundImage != null && backgroundImage.getWidth(this) > 0 && backgroundImage.getHeight(this) > 0) {
					for(int x=0; x < getWidth(); x+=backgroundImage.getWidth(this)) {
						for(int y=0; y < getHeight(); y+=backgroundImage.getHeight(this)) {
							g.drawImage(backgroundImage, x, y, this);
						}
					}
				}
			}
		});
		// With no layout manager, added components keep the bounds they are given.
		getDelegationObject().setLayout(null); // WICHTIG: ohne LayoutManager!
	}
	public void setBackgroundImage(URL imageUrl) {
		backgroundImage = new ImageIcon(imageUrl).getImage();
	}
	/**
	 * The constraint is ignored.
	 */
	public IComponent add(IComponent component, Object constraint) {
		return add(component);
	}
	
	private Image backgroundImage;
	public static final String RCS_REVISION = "$Revision: 200822 $";
}
