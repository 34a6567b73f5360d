/*
 * Adapts a Swing JTabbedPane to the ITabbedPane interface. The constructor creates the pane with
 * the given placement and stores it as the delegate, and every method then forwards to that pane
 * or to its selection model. Tabs are added by unwrapping the delegate of a JComponentWrapper, so
 * only components of that type can be added.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.ITabbedPane;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

public class JTabbedPaneWrapper extends JComponentWrapper implements ITabbedPane {

  public static final String RCS_REVISION = "$Revision: 217536 $";

  /**
   * Creates a new <code>JTabbedPaneWrapper</code> instance.
   */
  public JTabbedPaneWrapper(int tabPlacement) {
    super();
    // The delegate must be set here, before any other call, since every method reads it back
    // through getDelegationObject.
    setDelegationObject(new JTabbedPane(tabPlacement));
  }

  @Override
  protected JTabbedPane getDelegationObject() {
    return (JTabbedPane) super.getDelegationObject();
  }

  public void setTitleAt(int index, String title) {
    getDelegationObject().setTitleAt(index, title);
  }

  public String getTitleAt(int index) {
    return getDelegationObject().getTitleAt(index);
  }

  public IComponent add(String title, IComponent component) {
    // Any IComponent that is not a JComponentWrapper fails here with a ClassCastException. The
    // wrapper, not the Swing child, is returned, so callers keep working with the abstract type.
    getDelegationObject().add(title, ((JComponentWrapper) component).getDelegationObject());
    return component;
  }

  public void addChangeListener(ChangeListener listener) {
    // Listeners go on the pane's selection model rather than on the pane, so they hear selection
    // changes with the model as event source. If the model is replaced later, they stay registered
    // on the old one.
    getDelegationObject().getModel().addChangeListener(listener);
  }

  public void removeChangeListener(ChangeListener listener) {
    getDelegationObject().getModel().removeChangeListener(listener);
  }

  public void setEnabledAt(int index, boolean enabled) {
    getDelegationObject().setEnabledAt(index, enabled);
  }

  public int getTabCount() {
    return getDelegationObject().getTabCount();
  }

  public int getTabPlacement() {
    return getDelegationObject().getTabPlacement();
  }

  public void setTabPlacement(int tabPlacement) {
    getDelegationObject().setTabPlacement(tabPlacement);
  }

  public int getSelectedIndex() {
    return getDelegationObject().getSelectedIndex();
  }

  public void setSelectedIndex(int index) {
    getDelegationObject().setSelectedIndex(index);
  }

}
