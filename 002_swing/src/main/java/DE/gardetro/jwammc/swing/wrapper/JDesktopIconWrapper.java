/*
 * Shows a desktop icon as a JLabel with its image above a centered caption, and all icons share
 * one plain font. Captions longer than 15 characters are broken into two HTML lines at the space
 * nearest the middle. A double click becomes an ActionEvent that goes to each listener added
 * through addActionListener. Other mouse events are ignored.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IDesktopIcon;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class JDesktopIconWrapper extends JComponentWrapper implements IDesktopIcon, MouseListener
{
	private static Font iconFont;
	public static final String RCS_REVISION = "$Revision: 200822 $";
	
	public JDesktopIconWrapper()
	{	
		// The label must be the delegate before the following calls, because they all reach it
		// through getDelegationObject.
		setDelegationObject(new JLabel());
		getDelegationObject().setFont(getIconFont());
		getDelegationObject().setHorizontalTextPosition(SwingConstants.CENTER);
		getDelegationObject().setVerticalTextPosition(SwingConstants.BOTTOM);
		getDelegationObject().addMouseListener(this);
	}
	
	public void setMnemonic(char mnemonic)
	{
		// do not display mnemonic with icons
	}	
	public void setHorizontalTextPosition(int textPosition)
	{
		// always align on center
	}
	public void addActionListener(ActionListener l)
	{
		listenerList.add(l);
	}
	
	// den Text des Icons setzen, ggf. wird der Text gesplittet wenn er zu lang f√ºr eine Zeile ist
	public void setText(String text)
	{
		// text must not be null, since its length is read here.
		int textLaenge = text.length();
		if(textLaenge > 15)		// ab 15 Zeichen denken wir das sich ein Zeilenumbruch lohnt
		{
			// Example: "Adressen bearbeiten" has 19 characters and breaks at position 8, so the
			// label shows "Adressen" and " bearbeiten" on two lines, the second keeping its
			// leading space.
			int pos = getUmbruchPos(text);
			// When the text has no space, the full length comes back and the text stays on one
			// line.
			if(pos < textLaenge)
				text = "<html><center><font size=2 face=machine>" + text.substring(0, pos) + "<br>" +
					text.substring(pos, text.length()) + "</font></center>";
		}
		getDelegationObject().setText(text);
	}
	public String getText()
	{
		return getDelegationObject().getText();
	}
	public void setIcon(URL defaultIcon)
	{
		getDelegationObject().setIcon(new ImageIcon(defaultIcon));
	}
	
	// Regel: Suche Umbruch, der am dichtesten um die Mitte liegt;
	// ohne Leerzeichen wird die Textlaenge geliefert (kein Umbruch)
	private int getUmbruchPos(String text)
	{
		int pos = 0, textLaenge = text.length();
		// umbruchPos starts at the text length, which means no break.
		int textMitte = textLaenge / 2, diffNeu = textMitte, diffAlt = textMitte, umbruchPos = textLaenge;
		// The loop starts at -1, which indexOf treats like 0, and each pass finds the next space.
		// A space becomes the break only if it is closer to the middle than both the previous
		// space and the current best. The loop stops once indexOf returns -1, because i then
		// becomes 0.
		for(int i = -1; i != 0; i = pos + 1)	// nicht sch√∂n, sollte √ºbersichtlicher werden
		{
			diffAlt = diffNeu;
			pos = text.indexOf(" ", i);
			if(pos <= textMitte)
				diffNeu = textMitte - pos;
			else
				diffNeu = pos - textMitte;
			if((diffNeu < diffAlt) &&
				(diffNeu < Math.abs(umbruchPos - textMitte)))
				umbruchPos = pos;
		}
		return umbruchPos;
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one font, a plain-style copy of a new
	 * JLabel's default font with the same name and size.
	 */
	private static synchronized Font getIconFont()
	{
		if(iconFont == null)
		{
			Font f = (new JLabel()).getFont();
			iconFont = new Font(f.getName(), Font.PLAIN, f.getSize());
		}
		return iconFont;
	}	
	protected JLabel getDelegationObject()
	{
		return (JLabel) super.getDelegationObject();
	}
	public void mouseClicked(MouseEvent e)
	{
		// Only click counts above one fire an event; its source is the label and its command
		// string is null.
		if(e.getClickCount() > 1)
		{
			ActionEvent actionEvent = new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null);
			for (ActionListener l : listenerList) {
				l.actionPerformed(actionEvent);
			}
		}
		else if(e.getClickCount() == 1) // single click
		{}
		else if(e.isPopupTrigger()) // right-click
		{}
	}
	public void mouseEntered(MouseEvent e)
	{}
	public void mouseExited(MouseEvent e)
	{}
	public void mousePressed(MouseEvent e) 
	{}
	public void mouseReleased(MouseEvent e) 
	{}
	
	private List<ActionListener> listenerList = new ArrayList<ActionListener>();
}
