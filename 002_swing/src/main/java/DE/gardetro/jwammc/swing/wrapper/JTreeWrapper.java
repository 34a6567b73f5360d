/*
 * Wraps a new JTree behind the ITree interface. Nearly every method forwards straight to the tree
 * returned by getDelegationObject. Mouse listeners are the exception: they go into a private
 * EventListenerList, not onto the JTree. An internal adapter on the JTree then passes only double
 * clicks on to them.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ICellRenderer;
import DE.gardetro.jwammc.core.interfaces.ITree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class JTreeWrapper extends JComponentWrapper implements ITree
{
	public JTreeWrapper()
	{
		// The delegate must be set first, because setRootVisible and setShowsRootHandles below
		// reach the tree through getDelegationObject. The root is hidden, and its children get
		// expand handles so they can still be opened.
		setDelegationObject(new JTree());
		
		setRootVisible(false);
		setShowsRootHandles(true);
		
		getDelegationObject().addMouseListener(new MouseAdapter() 
		{
			/*
			 * Forwards double clicks to the registered mouse listeners.
			 */
			public void mouseClicked(MouseEvent e)
			{
				if(e != null)
				{
					if(e.getClickCount() == 2)
							{
						// The listeners field initializer has already run before this constructor
						// body, so the list exists by the time a click arrives.
						MouseListener[] mls = listeners.getListeners(MouseListener.class);	
						for (MouseListener ml : mls) 
						{
							// Listeners receive null instead of the click event, so they cannot
							// read its position or source. Single and triple clicks never reach
							// them.
							ml.mouseClicked(null);
						}
							}
				}
			}
		});		
	}

	/**
	 * Sets the model of the tree.
	 * @param newModel specifies the new model
	 */	
	public void setModel(TreeModel newModel)
	{
		getDelegationObject().setModel(newModel);
	}
	public void expandPath(TreePath path)
	{
		getDelegationObject().expandPath(path);
	}
	public Object getLastSelectedPathComponent()
	{
		return getDelegationObject().getLastSelectedPathComponent();
	}
	public int getRowCount()
	{
		return getDelegationObject().getRowCount();
	}
	public TreePath getPathForRow(int row)
	{
		return getDelegationObject().getPathForRow(row);
	}
	public int[] getSelectionRows()
	{
		return getDelegationObject().getSelectionRows();
	}	
	public TreePath getLeadSelectionPath()
	{
		return getDelegationObject().getLeadSelectionPath();
	}
	public void setSelectionPath(TreePath path)
	{
		getDelegationObject().setSelectionPath(path);
	}
	public void setSelectionRow(int row)
	{
		getDelegationObject().setSelectionRow(row);
	}	
	public void addTreeSelectionListener(TreeSelectionListener tsl)
	{
		getDelegationObject().addTreeSelectionListener(tsl);
	}
	
	public void addMouseListener(MouseListener ml)
	{
		// These listeners are not attached to the JTree itself, so they are notified only through
		// the double-click adapter installed in the constructor.
		listeners.add(MouseListener.class, ml);
	}
	
	public void setCellRenderer(ICellRenderer renderer)
	{
		// Only JTreeCellRendererWrapper instances are accepted; any other ICellRenderer causes a
		// ClassCastException here.
		getDelegationObject().setCellRenderer(((JTreeCellRendererWrapper)renderer).getDelegationRenderer());
	}
	public boolean isPathSelected(TreePath path)
	{
		return getDelegationObject().isPathSelected(path);
	}
	public boolean isExpanded(TreePath path)
	{
		return getDelegationObject().isExpanded(path);
	}
	public void setRootVisible(boolean rootVisible)
	{
		getDelegationObject().setRootVisible(rootVisible);
	}

	public void setShowsRootHandles(boolean newValue)
	{
		getDelegationObject().setShowsRootHandles(newValue);
	}

	protected javax.swing.JTree getDelegationObject()
	{
		// The cast holds because the constructor always installs a JTree.
		return (javax.swing.JTree) super.getDelegationObject();
	}

	private EventListenerList listeners = new EventListenerList();
	
	public final static String RCS_REVISION = "$Revision: 200822 $";	
	
}
