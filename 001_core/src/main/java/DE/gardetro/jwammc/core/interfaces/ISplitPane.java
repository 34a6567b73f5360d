/*
 * Container whose divider location is set as a double.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ISplitPane extends IContainer {

    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setDividerLocation(double location);

}
