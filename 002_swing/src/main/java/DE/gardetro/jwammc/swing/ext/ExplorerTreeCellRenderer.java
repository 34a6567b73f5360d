/*
 * Renders explorer tree nodes whose user objects describe themselves, showing a name as text and
 * an icon chosen by expanded state. Icons come from ImageFactory with fallbacks and are kept in a
 * static cache keyed by node class and icon names, so each combination is loaded once.
 */
package DE.gardetro.jwammc.swing.ext;

import DE.gardetro.util.gui.ImageFactory;
import DE.gardetro.util.gui.TreeNodeDescription;

import java.awt.Component;
import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

  public class ExplorerTreeCellRenderer extends DefaultTreeCellRenderer {

    //~ Methods .............................................................................

    /**
     * Diese Methode erzeugt die von ExplorerTree verwendete Objectrepräsentation
     *
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                  boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus) {
        if (!(value instanceof DefaultMutableTreeNode)) {
          return super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
        }
        // The superclass still sets colors and the default leaf or folder icon; the code below
        // replaces text and icon only for described nodes.
        super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
        
        Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
        if (userObject instanceof TreeNodeDescription) {
          TreeNodeDescription link = (TreeNodeDescription) userObject;
          setText(link.getName());
          setIcon(getIcon(link.getClass(),getSmallIconName(link, expanded),getIconName(link, expanded))); 
        }
        else {
          // Other user objects keep the default icon and show the node's toString.
          setText(value.toString());
        }
        return this;
    }

    private ImageIcon getIcon(Class thingClass, String smallIconName, String iconName) {
      ImageIcon icon = null;
      // The key is the node class name plus the small icon name and the large icon name.
      String hashKey = thingClass.getName().toString() + smallIconName + "|" + iconName;
      if ((icon = iconCache.get(hashKey)) == null) { 
        // Fallbacks run in order: the small icon as stored, then the large icon scaled to 16 by
        // 16, then the factory's default 16 by 16 image. The result is cached even when it is the
        // default.
        Image image = ImageFactory.instance().image(thingClass, smallIconName);
        if (image == null) {
          image = ImageFactory.instance().image(thingClass, iconName, 16, 16);
        }
        if (image == null) {
          image = ImageFactory.instance().defaultImage(16, 16);
        }
        icon = new ImageIcon(image);
        iconCache.put(hashKey,icon);
      }
      return icon;
    }



    private String getIconName(TreeNodeDescription link, boolean expanded) {
      if (expanded) {
        return  link.expandedIconName();
      } else {
        return link.iconName();
      }
    }



    private String getSmallIconName(TreeNodeDescription link, boolean expanded) {
      if (expanded) {
        return link.smallExpandedIconName();
      } else {
        return link.smallIconName();
      }
    }

    
    /**
     * Static, so shared by all renderers. It only ever grows, by one entry per class, small
     * icon name and large icon name.
     */
    private static Map<String  ,ImageIcon>iconCache = new HashMap<String  ,ImageIcon>();
    public static final String RCS_REVISION = "$Revision: 200822 $";
  }
