/*
 * Declares the widget operations the rest of the code calls on any component: visibility,
 * enablement, naming, focus, size and location, fonts and colours, popup menu, border, CSS
 * classes, and focus, key, drag and drop listeners. getComponent hands back the underlying
 * java.awt.Component for code that needs the AWT object itself. Sub-interfaces such as IContainer
 * and ITextComponent build on this contract.
 */
package DE.gardetro.jwammc.core.interfaces;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.Set;

public interface IComponent {

    /**
     * Compile-time string constant, so referencing classes get the value inlined. The NON-NLS
     * marker flags the literal as not meant for translation.
     */
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setToolTipText(final String text);

    public void setVisible(final boolean visible);

    public boolean isVisible();

    public void setEnabled(final boolean enabled);

    public boolean isEnabled();

    public String getName();

    public void setName(final String name);

    public void requestFocus();

    public void setMaximumSize(final Dimension dim);

    public void setMinimumSize(final Dimension dim);

    public void setPreferredSize(final Dimension dim);

    public void setFont(final Font f);

    public void setForeground(final Color fgrnd);

    public void setBackground(final Color bgrnd);

    public void setSize(Dimension d);

    public Dimension getSize();

    // besides setSize() this call should actually move the component
    public void setLocation(Point location);

    public Point getLocation();

    public void validate();

    public void repaint();

    public Dimension getMaximumSize();

    public Dimension getMinimumSize();

    public Dimension getPreferredSize();

    public void setComponentPopupMenu(IPopupMenu menu);

    public void setBorder(IAbstractBorder border);

    public void addFocusListener(FocusListener l);

    public void removeFocusListener(FocusListener l);

    /**
     * Takes a raw Set, so the type of the keystroke elements is not checked at compile time. The
     * key kind is passed as a plain int.
     */
    public void addFocusTraversalKeys(int key, Set keystrokes);

    public void setFocusable(final boolean focusable);

    public void setRequestFocusEnabled(final boolean enabled);

    public boolean hasFocus();

    public void addCSSClass(String className);

    public Component getComponent();

    public void addKeyListener(KeyListener l);

    public void addDragListener(DragListener l);

    public void removeDragListener(DragListener l);

    public void addDropListener(DropListener l);

    public void removeDropListener(DropListener l);

}
