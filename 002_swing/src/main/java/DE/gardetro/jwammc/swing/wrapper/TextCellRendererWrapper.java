package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.ITextCellRenderer;
import DE.gardetro.jwammc.swing.ext.JStyledTableCellRenderer;
import DE.gardetro.util.gui.Object2StringFormatter;

import java.awt.Color;

/**
 * Text renderer for table cells; every setter delegates to the JStyledTableCellRenderer.
 */
public class TextCellRendererWrapper extends JTableCellRendererWrapper implements ITextCellRenderer
{
		/*
		 * (non-Javadoc)
		 * @see DE.gardetro.jwammc.core.interfaces.ITextCellRenderer#setHorizontalAlignment(int)
		 */		
		public void setHorizontalAlignment(int alignment)
		{
			// Takes a SwingConstants alignment value, passed on unchanged.
			getDelegationObject().setHorizontalAlignment(alignment);
		}
	
		/*
		 * (non-Javadoc)
		 * @see DE.gardetro.jwammc.core.interfaces.ITextCellRenderer#setVerticalAlignment(int)
		 */		
		public void setVerticalAlignment(int alignment)
		{
			getDelegationObject().setVerticalAlignment(alignment);
		}
	
		/*
		 * (non-Javadoc)
		 * @see DE.gardetro.jwammc.core.interfaces.ITextCellRenderer#setDefaultForeground(java.awt.Color)
		 */		
		public void setDefaultForeground(Color c)
		{
			getDelegationObject().setDefaultForegroundColor(c);
		}
	
		/*
		 * (non-Javadoc)
		 * @see DE.gardetro.jwammc.core.interfaces.ITextCellRenderer#setDefaultBackground(java.awt.Color)
		 */		
		public void setDefaultBackground(Color c)
		{
			getDelegationObject().setDefaultBackgroundColor(c);
		}

		/**
		 * The formatter turns cell values into the displayed text.
		 */
		public void setFormatter(Object2StringFormatter formatter)
		{
			getDelegationObject().setFormatter(formatter);
		}	
		public TextCellRendererWrapper()
		{	
			// Subclasses may replace this renderer, but the replacement must still be a
			// JStyledTableCellRenderer or getDelegationObject fails.
			setDelegationObject(new JStyledTableCellRenderer()); 
		}
			
		/**
		 * This method returns the renderer object we are delegating the calls to.
		 *
		 * @return JStyledTableCellRenderer the delegation renderer object
		 */
		protected JStyledTableCellRenderer getDelegationObject()
		{
			return (JStyledTableCellRenderer) super.getDelegationObject();  
		}

		/**
		 * Constant holding the current RCS revision.
		 */		
		public final static String RCS_REVISION = "$Revision: 364765 $";
}
