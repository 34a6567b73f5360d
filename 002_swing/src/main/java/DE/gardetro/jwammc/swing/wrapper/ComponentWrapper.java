package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.DragListener;
import DE.gardetro.jwammc.core.interfaces.DropListener;
import DE.gardetro.jwammc.core.interfaces.IAbstractBorder;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IPopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.lang.reflect.Array;
import java.util.EventListener;
import java.util.Set;

import javax.swing.event.EventListenerList;

/**
 * Wrapper für das Interface {@link IComponent}
 *
 *
 * Wrapper für AWT-Komponenten
 */
public class ComponentWrapper implements IComponent
{
	/** Das Swing-Objekt, das durch den Wrapper eingewickelt wird. */
	private Component delegationObject;

	/** Creates a new ComponentWrapper */
	protected ComponentWrapper()
	{
	}

	/** Creates a new ComponentWrapper */
	public ComponentWrapper(Component component)
	{
		// The component becomes the delegate for every method here; the protected no-arg
		// constructor leaves it null, so calls throw NullPointerException until
		// setDelegationObject is used.
		setDelegationObject(component);
	}

	/**
	 * Getter for property name
	 */
	public String getName()
	{
		return getDelegationObject().getName();
	}

	/**
	 * Setter for property name
	 */
	public void setName(String name)
	{
		getDelegationObject().setName(name);
	}

	/**
	 * Getter for property enabled
	 */
	public boolean isEnabled()
	{
		return getDelegationObject().isEnabled();
	}

	/**
	 * Veranlasst die Komponente, sich zu fokussieren
	 */
	public void requestFocus()
	{
		getDelegationObject().requestFocus();
	}

	/**
	 * Liefert, ob die Komponente den Fokus hat
	 */
	public boolean hasFocus()
	{
		return getDelegationObject().hasFocus();
	}

	/**
	 * Setter for property enabled
	 */
	public void setEnabled(boolean b)
	{
		getDelegationObject().setEnabled(b);
	}

	/**
	 * Setzt die maximale Größe
	 */
	public void setMaximumSize(Dimension size)
	{
		getDelegationObject().setMaximumSize(size);
	}

	/**
	 * Setzt die minimale Größe
	 */
	public void setMinimumSize(Dimension size)
	{
		getDelegationObject().setMinimumSize(size);
	}

	/**
	 * Setzt die bevorzugte Größe
	 */
	public void setPreferredSize(Dimension size)
	{
		getDelegationObject().setPreferredSize(size);
	}

	/**
	 * Nicht unterstützt für AWT-Komponenten.
	 */
	public void setToolTipText(String string)
	{
		// Always throws; java.awt.Component has no tooltip property, unlike JComponent.
		throw new UnsupportedOperationException();
	}

	/**
	 * Setzt das Sichtbarkeitsattribut
	 */
	public void setVisible(boolean b)
	{
		getDelegationObject().setVisible(b);
	}

	/**
	 * Getter for property visible
	 */
	public boolean isVisible()
	{
		return getDelegationObject().isVisible();
	}

	/**
	 * Ausführen eines repaint
	 */
	public void repaint()
	{
		getDelegationObject().repaint();
	}

	/**
	 * Setzt den Font
	 */
	public void setFont(Font font)
	{
		getDelegationObject().setFont(font);
	}

	/**
	 * Setzt die Vordergrundfarbe
	 */
	public void setForeground(Color color)
	{
		getDelegationObject().setForeground(color);
	}

	/**
	 * Setzt die Hintergrundfarbe
	 */
	public void setBackground(Color color)
	{
		getDelegationObject().setBackground(color);
	}

	/**
	 * Setzt die Position der Komponente
	 */
	public void setLocation(Point point)
	{
		getDelegationObject().setLocation(point);
	}

	/**
	 * Liefert die Position der oberen linken Ecke
	 */
	public Point getLocation()
	{
		return getDelegationObject().getLocation();
	}

	/**
	 * Setzt die Größe der Komponente
	 */
	public void setSize(Dimension size)
	{
		getDelegationObject().setSize(size);
	}

	/**
	 * Liefert die Größe der Komponente
	 */
	public Dimension getSize()
	{
		return getDelegationObject().getSize();
	}

	/**
	 *  Diese Methode ist zum validieren da. Man muss sie gelegentlich nutzen,
	 *  um das GUI zu aktualisieren.
	 */
	public void validate()
	{
		getDelegationObject().validate();
	}

	/**
	 * Getter for property maximumSize
	 */
	public Dimension getMaximumSize()
	{
		return getDelegationObject().getMaximumSize();
	}

	/**
	 * Getter for property minimumSize
	 */
	public Dimension getMinimumSize()
	{
		return getDelegationObject().getMinimumSize();
	}

	/**
	 * Getter for property preferredSize
	 */
	public Dimension getPreferredSize()
	{
		return getDelegationObject().getPreferredSize();
	}

	/**
	 * Nicht unterstützt für AWT-Komponenten.
	 */
	public void setComponentPopupMenu(IPopupMenu popup)
	{
		// Always throws, whatever popup is passed.
		throw new UnsupportedOperationException();
	}


	/**
	 * Nicht unterstützt für AWT-Komponenten.
	 */
	public void setBorder(IAbstractBorder border)
	{
		// Das geht bei AWT-Komponenten nicht.
		throw new UnsupportedOperationException();
	}

	/**
	 * Fügt einen FocusListener hinzu.
	 */
	public void addFocusListener(FocusListener l)
	{
		getDelegationObject().addFocusListener(l);
	}

	/**
	 * Entfernt einen FocusListener.
	 */
	public void removeFocusListener(FocusListener l)
	{
		getDelegationObject().removeFocusListener(l);
	}

	/**
	 * Ergänzt die übergebenen Tasten um die bereits gesetzten und setzt sie
	 * als Focus-Traversal-Keys der Komponente.
	 *
	 * @param id <code>KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS</code>,
	 *           <code>KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS</code>
	 *           or <code>KeyboardFocusManager.UP_CYCLE_TRAVERSAL_KEYS</code>
	 * @param keystrokes	<code>AWTKeyStroke</code>s, die hinzugefügt werden
	 *
	 * @see        Component#setFocusTraversalKeys
	 *
	 * @throws IllegalArgumentException wenn der <code>id</code> kein
	 *         <code>KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS</code>,
	 *         <code>KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS</code>,
	 *         oder <code>KeyboardFocusManager.UP_CYCLE_TRAVERSAL_KEYS</code>.
	 */
	public void addFocusTraversalKeys(int id, Set keystrokes)
	{
		// Mutates the caller's set: the current keys for that id are merged into it, so it must be
		// modifiable.
		keystrokes.addAll(getDelegationObject().getFocusTraversalKeys(id));
		// Component throws IllegalArgumentException if one of these keystrokes is already bound to
		// another traversal id.
		getDelegationObject().setFocusTraversalKeys(id, keystrokes);
	}

	/**
	 * Setzt, ob die Komponente fokussierbar ist.
	 * @param focusable
	 */
	public void setFocusable(boolean focusable)
	{
		getDelegationObject().setFocusable(focusable);
	}

	/**
	 * Ermöglicht das Setzen, ob diese Komponente ein Fenster-Anfrage
	 * erlauben kann, um den Fokus auf diese Komponente festzulegen.
	 */
	public void setRequestFocusEnabled(boolean f)
	{
		// Nur nutzbar bei JComponent
		throw new UnsupportedOperationException();
	}

	/**
	 * *Not implemented*
	 * Adds a CSS-Class to this element.
	 *
	 * @param cssClassName
	 */
	public void addCSSClass(String cssClassName)
	{
		// Not implemented at this point.
	}

	/**
	 * Returns the wrapped component.
	 * Should be used only <b>internal</b>.
	 *
	 * @return the wrapped component
	 */
	public Component getComponent()
	{
		// Returns the same object as getDelegationObject, so a subclass's narrowed delegate is
		// returned here too.
		return getDelegationObject();
	}

	public void addKeyListener(KeyListener l)
	{
		getDelegationObject().addKeyListener(l);
	}

	public void addDragListener(DragListener l)
	{
		// Drag and drop support is created on first use by any of these four methods.
		getDragDropSupport().addDragListener(l);
	}

	public void removeDragListener(DragListener l)
	{
		getDragDropSupport().removeDragListener(l);
	}

	public void addDropListener(DropListener l)
	{
		getDragDropSupport().addDropListener(l);
	}

	public void removeDropListener(DropListener l)
	{
		getDragDropSupport().removeDropListener(l);
	}

	/**
	 * Adds a listener to the list that's notified each time a change
	 * to the option occurs.
	 *
	 * @param type the type of event the listener is interested in
	 * @param listener the listener to add
	 */
	protected final void addEventListener(Class type, EventListener listener)
	{
		// The list is created on demand if it is null.
		if (listenerList == null)
		{
			listenerList = new EventListenerList();
		}
		listenerList.add(type, listener);
	}

	/**
	 * Removes a listener from the list that's notified each time a
	 * change to the option occurs.
	 *
	 * @param type the type of event the listener is interested in
	 * @param listener the listener to remove
	 */
	protected final void removeEventListener(Class type, EventListener listener)
	{
		// Removing while there is no list does nothing.
		if (listenerList != null)
		{
			listenerList.remove(type, listener);
		}
	}

	/**
	 * Returns the current number of listeners for the given type
	 *
	 * @param type the type of event the listener is interested in
	 *
	 * @return	the current number of listeners for the specified type.
	 */
	protected final int getListenerCount(Class type)
	{
		// With no list the count is 0 for every type.
		if (listenerList != null)
		{
			return listenerList.getListenerCount(type);
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Returns the listener list as an array of listener types and listeners.
	 *
	 * @return	the listener list, or an empty array if there is none.
	 */
	protected final Object[] getListenerList()
	{
		if (listenerList == null)
		{
			// A shared empty array; it must never be modified.
			return EMPTY_OBJECT_ARRAY;
		}
		// The array alternates type and listener, e.g. two listeners give length 4; it is the
		// list's own storage and must not be changed.
		return listenerList.getListenerList();
	}

	/**
	 * Returns the current listeners of the specified type.
	 *
	 * @param type the type of event the listener is interested in
	 *
	 * @return the current listeners as array of EventListener
	 */
	@SuppressWarnings("unchecked")
	protected final <T extends EventListener> T[] getListeners(Class<T> type)
	{
		if (listenerList != null)
		{
			return listenerList.getListeners(type);
		}
		else
		{
			// An empty array of the requested component type, so a caller's T[] holds without
			// ClassCastException and needs no null check.
			return (T[]) Array.newInstance(type, 0);
		}
	}

	/**
	 * Subclasses override this with a narrowed return type; every delegating method calls it, so
	 * the override governs them all.
	 */
	protected Component getDelegationObject()
	{
		return delegationObject;
	}

	/**
	 * Changing the delegate does not move listeners already added to the old component.
	 */
	protected void setDelegationObject(Component delegationObject)
	{
		this.delegationObject = delegationObject;
	}

	private SwingDragDropSupport getDragDropSupport()
	{
		// Bound to the delegate present at first use; a later setDelegationObject does not rebind
		// it.
		if (dragDropSupport == null)
		{
			dragDropSupport = new SwingDragDropSupport(getDelegationObject());
		}
		return dragDropSupport;
	}


	/** Listener */
	private EventListenerList listenerList = new EventListenerList();

	/** Drag Drop*/
	private SwingDragDropSupport dragDropSupport;

	/** Empty Array */
	private static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200631 $";

}
