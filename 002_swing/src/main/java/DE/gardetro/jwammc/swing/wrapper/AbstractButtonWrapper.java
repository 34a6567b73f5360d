/*
 * Forwards button calls from the IAbstractButton interface to a Swing AbstractButton held by the
 * JComponentWrapper base. Every method reaches the button through the narrowed getDelegationObject
 * below.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IAbstractButton;

import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

public abstract class AbstractButtonWrapper extends JComponentWrapper implements IAbstractButton
{

	public void setHorizontalTextPosition(int textPosition)
	{
		getDelegationObject().setHorizontalTextPosition(textPosition);
	}

	public void setMnemonic(char c)
	{
		getDelegationObject().setMnemonic(c);
	}

	public void addActionListener(ActionListener l)
	{
		getDelegationObject().addActionListener(l);
	}

	public void setText(String text)
	{
		getDelegationObject().setText(text);
	}

	public String getText()
	{
		return getDelegationObject().getText();
	}

	/**
	 * Wraps the URL in a new ImageIcon on each call, so callers pass an image location rather than
	 * an icon.
	 */
	public void setIcon(URL defaultIcon)
	{
		getDelegationObject().setIcon(new ImageIcon(defaultIcon));
	}

	/**
	 * Narrows the inherited delegate by a cast, which throws ClassCastException if the stored
	 * object is not an AbstractButton.
	 */
	@Override
	protected AbstractButton getDelegationObject()
	{
		return (AbstractButton) super.getDelegationObject();
	}

	/**
	 * Revisionsnummer.
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";
}
