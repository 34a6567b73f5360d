/*
 * Container that can designate one IAbstractButton as its default command and can later remove
 * that designation.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IRootContainer extends IContainer {

    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setDefaultCommandButton(IAbstractButton command);

    public void removeDefaultCommandButton();

}
