/*
 * Keeps a two-sided split whose Swing object changes with its content. It is a JSplitPane while
 * both sides are set, visible and, if they are containers, not empty; otherwise it is the one
 * usable side alone, or an empty JPanel. add fills the sides, and container listeners on container
 * sides re-run this choice whenever their children change. Each swap also replaces the old Swing
 * object in its parent container, and a stored proportional divider location is applied when a
 * split pane appears.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class JExtendedSplitPaneWrapper extends JSplitPaneWrapper implements ContainerListener
{
	public JExtendedSplitPaneWrapper(int orientation)
	{
		super(orientation);
		this.orientation = orientation;
		// Starts with an empty JPanel, as no side is set yet.
		setSinglePane(null);
	}
	
	public IComponent add(IComponent comp, Object constraints)
	{
		boolean componentsChanged = false;
		
		if ((constraints != null) && 
				!(constraints instanceof String))
			throw new IllegalArgumentException("cannot add to layout: constraint must be a string (or null)");
		
		// Without a constraint the first free side is used. When both sides are already set, the
		// constraint stays null, so the call changes nothing but still returns comp.
		if (constraints == null)
		{
			if (getLeftComponent() == null)
			{
				constraints = "left";
			}
			else if(getRightComponent() == null)
			{
				constraints = "right";
			}
		}
		// "top" and "bottom" are accepted as synonyms for the two sides; any other string changes
		// nothing.
		if ((constraints != null) && 
				(constraints.equals("left") ||
				 constraints.equals("top")))
		{	
			// The old left side stops being watched before it is replaced.
			clearComponent(leftComponent);
			this.leftComponent = comp;
			componentsChanged = true;
		}
		else if((constraints != null) && 
				(constraints.equals("right") ||
				 constraints.equals("bottom")))
		{
			clearComponent(rightComponent);
			this.rightComponent = comp;
			componentsChanged = true;
		}
		
		if (componentsChanged)
		{
			// Watching a container side lets componentAdded and componentRemoved switch between
			// single and split view when its children change.
			if (comp instanceof ContainerWrapper)
			{
				((ContainerWrapper)comp).getDelegationObject().addContainerListener(this);
			}
			refreshDelegationObject();
		}
		
		return comp;
	}

	public void setDividerLocation(double proportionalLocation)
	{
		dividerLocation = proportionalLocation;
		
		// Applied at once only while split; otherwise the value waits for setSplitPane.
		if (getDelegationObject() instanceof JSplitPane)
		{
			((JSplitPane)getDelegationObject()).setDividerLocation(dividerLocation);
		}
	}

	public void componentAdded(ContainerEvent e)
	{
		refreshDelegationObject();
	}

	public void componentRemoved(ContainerEvent e)
	{
		refreshDelegationObject();
	}
	
	private void refreshDelegationObject()
	{
		// The checks run in order: a missing or hidden right side shows the left alone, then the
		// same test applies to the left. With both sides visible, a container side without
		// children gives the other side alone. Example: with the left set and the right an empty
		// panel wrapper, only the left is shown; once a child is added to the right,
		// componentAdded brings up the split pane.
		if (getRightComponent() == null ||
			!getRightComponent().isVisible())
		{
			setSinglePane(getLeftComponent());
		}
		else if(getLeftComponent() == null ||
				!getLeftComponent().isVisible())
		{
			setSinglePane(getRightComponent());
		}
		else
		{
			if (getRightComponent() instanceof ContainerWrapper && 
					((ContainerWrapper)getRightComponent()).getDelegationObject().getComponentCount() == 0)
			{
				setSinglePane(getLeftComponent());
			}
			else if(getLeftComponent() instanceof ContainerWrapper &&
					((ContainerWrapper)getLeftComponent()).getDelegationObject().getComponentCount() == 0)
			{
				setSinglePane(getRightComponent());
			}
			else
			{
				setSplitPane();
			}
		}
	}
	
	private void setSplitPane()
	{
		JSplitPane newDelegationObj = null;
		
		// An existing split pane is reused, so its divider position is kept.
		if (!isSplitPane)
		{
			newDelegationObj = new JSplitPane(orientation);
			adoptToParent(newDelegationObj);
		}
		else
			newDelegationObj = (JSplitPane)getDelegationObject();
		
		Component temp;
		temp = determineDelegationObject(getLeftComponent());
		// A side is set only when it differs, which avoids removing and re-adding the same
		// component.
		if (newDelegationObj.getLeftComponent() != temp)
			newDelegationObj.setLeftComponent(temp);
		temp = determineDelegationObject(getRightComponent());
		if (newDelegationObj.getRightComponent() != temp)
			newDelegationObj.setRightComponent(temp);
		// Without a location set, the split keeps its preferred sizes (0.0 would hide the first side).
		if (dividerLocation >= 0 && !isSplitPane)
			newDelegationObj.setDividerLocation(dividerLocation);
		newDelegationObj.setOneTouchExpandable(true);
		
		setDelegationObject(newDelegationObj);
		isSplitPane = true;
	}
	
	private void setSinglePane(IComponent pane)
	{
		Component comp = determineDelegationObject(pane);
		
		if (comp == null)
			comp = new JPanel();
		
		adoptToParent(comp);
		setDelegationObject(comp);
		isSplitPane = false;
	}
	
	private void adoptToParent(Component comp)
	{
		// Before the first swap there may be no parent, and then only the delegate changes.
		Container parent = getDelegationObject().getParent();
		if(parent != null)
		{
			parent.remove(getDelegationObject());
			parent.add(comp);
		}
	}
	
	private void clearComponent(IComponent component)
	{
		if (component == null)
			return;
		
		if ((component instanceof ContainerWrapper) == false)
			return;
		
		final ContainerWrapper wrapper =
			(ContainerWrapper)component;
		
		wrapper.getDelegationObject().removeContainerListener(this);
	}
	
	private Component determineDelegationObject(IComponent component)
	{
		if(component instanceof JComponentWrapper)
		{
			return ((JComponentWrapper)component).getDelegationObject();
		}
		
		return null;
	}
	
	private IComponent getLeftComponent()
	{
		return leftComponent;
	}
	
	private IComponent getRightComponent()
	{
		return rightComponent;
	}
	private int orientation;
	/**
	 * -1 marks that no location has been set.
	 */
	private double dividerLocation = -1;
	
	private IComponent leftComponent;
	private IComponent rightComponent;
	
	private boolean isSplitPane = false;
	
	public static final String RCS_REVISION = "$Revision: 200822 $";
}
