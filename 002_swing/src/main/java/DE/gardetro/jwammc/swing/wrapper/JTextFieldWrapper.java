/*
 * Adapts a JTextField to the ITextField interface. It sets the disabled text colour before storing
 * the field as delegate, then forwards listeners, column count and alignment to it.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ITextField;

import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class JTextFieldWrapper extends JTextComponentWrapper implements ITextField {

  public static final String RCS_REVISION = "$Revision: 282589 $";

  public JTextFieldWrapper() {
    super();
    JTextField tf = new JTextField();
    // Set on the local field before it becomes the delegate; the colour comes from the overridable
    // getDisabledTextColor.
    tf.setDisabledTextColor(getDisabledTextColor());

    setDelegationObject(tf);
  }

  @Override
  protected JTextField getDelegationObject() {
    return (JTextField) super.getDelegationObject();
  }

  public void addActionListener(ActionListener l) {
    // Action listeners go straight to the JTextField, which fires them when Enter is pressed in
    // the field.
    getDelegationObject().addActionListener(l);
  }

  public void removeActionListener(ActionListener l) {
    getDelegationObject().removeActionListener(l);
  }

  /**
   * {@inheritDoc}
   */
  public void setColumns(int columns) {
    // The column count sets the preferred width; with zero, the text length decides it.
    getDelegationObject().setColumns(columns);
  }

  /**
   * {@inheritDoc}
   */
  public int getColumns() {
    return getDelegationObject().getColumns();
  }

  /**
   * {@inheritDoc}
   */
  public void setHorizontalAlignment(int alignment) {
    getDelegationObject().setHorizontalAlignment(alignment);
  }

  /**
   * {@inheritDoc}
   */
  public void setMaxChars(int chars) {
    // TODO implement
  }

}
