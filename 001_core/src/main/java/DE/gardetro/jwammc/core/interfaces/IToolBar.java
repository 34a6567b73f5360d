/*
 * Container type declaring only its revision constant.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IToolBar extends IContainer {

    public final static String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

}
