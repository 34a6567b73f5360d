/*
 * Wraps a JDialog whose owner comes from the given parent: a wrapper's Swing object, a Dialog or a
 * Frame. Closing through the window frame does nothing by itself and is forwarded to the single
 * registered WindowListener. A MouseEventFilter on the glass pane backs lock and unlock. Lock
 * shows the glass pane with a wait cursor, and excludeFromLock hands one component to the filter.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwam.gui.swingpf.MouseEventFilter;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IDialog;

import de.jwam.lang.contract.Contract;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

public class JDialogWrapper extends JRootPaneWrapper implements IDialog
{
	
	public JDialogWrapper(Object parentComponent, String title, boolean modal)
	{
		setDelegationObject(createJDialog(parentComponent, title, modal));
		// The dialog stays open on a close request, and only the listener added through
		// addWindowListener is told of the request.
		getDelegationObject().setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);		
		getDelegationObject().addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				for (WindowListener l : listenerList) {
					l.windowClosing(e);
				}
			}
		});
		mouseFilter = new MouseEventFilter(getDelegationObject().getGlassPane(), getDelegationObject().getContentPane());
		getDelegationObject().getGlassPane().addMouseListener(mouseFilter);
		getDelegationObject().getGlassPane().addMouseMotionListener(mouseFilter);
	}
	public void addWindowListener(WindowListener l) {
		// A second call fails this contract, so at most one listener receives windowClosing.
		Contract.require(listenerList.isEmpty(), "only one Listener allowed");
		listenerList.add(l);
	}
	public void dispose()
	{
		getDelegationObject().dispose();
	}
	public void show()
	{
		setVisible(true);
	}
	@Override
	public void setVisible(boolean b)
	{
		// Positioning happens before showing, because for a modal dialog setVisible(true) blocks
		// until the dialog closes.
		if (b)
			getDelegationObject().setLocationRelativeTo(getDelegationObject().getParent());
		getDelegationObject().setVisible(b);
	}
	public void pack()
	{
		getDelegationObject().pack();
	}

	public void setTitle(String title)
	{
		getDelegationObject().setTitle(title);
	}
	
	public void lock() {
		getDelegationObject().getGlassPane().setVisible(true);
		getDelegationObject().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	public void unlock() {
		getDelegationObject().getGlassPane().setVisible(false);
		getDelegationObject().setCursor(Cursor.getDefaultCursor());
	}
	public void excludeFromLock(IComponent component) {
		Component swingComp = null;
		if (component instanceof JComponentWrapper)
			swingComp = ((JComponentWrapper)component).getDelegationObject();
		// A component that is not a JComponentWrapper gives null to the filter.
		mouseFilter.setLeak(swingComp);
	}

	private JDialog createJDialog(Object parentComponent, String title, boolean modal)
	{
		// A wrapper is first replaced by its Swing object. A Dialog or Frame then becomes the
		// owner, and anything else, null included, gives a dialog without a given owner.
		parentComponent = getDelegationObjectIfPossible(parentComponent);
		if (parentComponent instanceof Dialog)
			return new JDialog((Dialog) parentComponent, title, modal);
	
		if (parentComponent instanceof Frame)
			return new JDialog((Frame) parentComponent, title, modal);
		
		// The cast selects the Frame constructor, since a bare null would be ambiguous between the
		// JDialog overloads.
		return new JDialog((Frame)null, title, modal);
	}

	private Object getDelegationObjectIfPossible(Object component)
	{
		if(component instanceof JComponentWrapper)
		{
			return ((JComponentWrapper)component).getDelegationObject();
		}
		else
		{
			return component;
		}
	}
	
	@Override
	protected JDialog getDelegationObject()
	{
		return (JDialog) super.getDelegationObject();
	}

	private final List<WindowListener> listenerList = new ArrayList<WindowListener>(1);
	private MouseEventFilter mouseFilter;
	public static final String RCS_REVISION = "$Revision: 240252 $";
	
	public void setIcon(Image image) {
		getDelegationObject().setIconImage(image);
	}
	
}
