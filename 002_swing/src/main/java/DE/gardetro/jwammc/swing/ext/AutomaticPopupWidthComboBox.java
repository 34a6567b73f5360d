/*
 * A combo box whose drop-down list is widened to fit its widest entry. The constructor installs a
 * private UI whose popup overrides the bounds computation and scrolls horizontally as needed.
 */
package DE.gardetro.jwammc.swing.ext;

import java.awt.Rectangle;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

  public class AutomaticPopupWidthComboBox extends JComboBox {

    public AutomaticPopupWidthComboBox(ComboBoxModel model) {
      super(model);
      setUI(new AutomaticPopupWidthComboBoxUI());
    }

    private class AutomaticPopupWidthComboBoxUI extends BasicComboBoxUI {
      protected ComboPopup createPopup() {
        BasicComboPopup popup = new BasicComboPopup(comboBox) {
          protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
            Rectangle rect = super.computePopupBounds(px, py, pw, ph);
            // Takes the largest of the combo box width, the width the default code computed and
            // the list's preferred width; a 120-pixel box with 300-pixel entries gets a 300-pixel
            // popup, with the height unchanged.
            int width = Math.max(comboBox.getSize().width, rect.width);
            width = Math.max(list.getPreferredSize().width, width);
            rect.setSize(width, rect.height);
            return rect;
          }
          protected JScrollPane createScroller() {
            JScrollPane sp = new JScrollPane(list,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            return sp;
          }
        };
        popup.getAccessibleContext().setAccessibleParent(comboBox);
        return popup;
      }
    }
  }
