/*
 * Container type declaring no members beyond its revision constant.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IForm extends IContainer {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

}
