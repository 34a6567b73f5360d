/*
 * Text component subtype declaring only its revision constant.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ITextEditor extends ITextComponent {
	
	public final static String RCS_REVISION = "$Revision: 494713 $"; //$NON-NLS-1$
}
