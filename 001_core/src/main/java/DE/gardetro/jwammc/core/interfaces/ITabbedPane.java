/*
 * Container of tabs added with a name and content. Tabs are addressed by int index for their
 * title, enablement and selection. Tab placement is read and set as an int, and ChangeListener
 * observes changes.
 */
package DE.gardetro.jwammc.core.interfaces;

import javax.swing.event.ChangeListener;

public interface ITabbedPane extends IContainer {

    public static final String RCS_REVISION = "$Revision: 217535 $"; //$NON-NLS-1$

    public IComponent add(String tabName, IComponent content);

    public int getTabCount();

    public void setEnabledAt(int index, boolean enabled);

    public int getSelectedIndex();

    public void setSelectedIndex(int index);

    public int getTabPlacement();

    public void setTabPlacement(int placement);

    public void addChangeListener(ChangeListener changelistener);

    public void removeChangeListener(ChangeListener changelistener);

    public void setTitleAt(int index, String title);

    public String getTitleAt(int index);

}
