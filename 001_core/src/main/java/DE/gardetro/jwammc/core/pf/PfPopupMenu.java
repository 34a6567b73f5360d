package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Ein Kontextmen? bzw. dessen Inhalt. Dies ist eine logische Komponente, die
 * in der Regel nicht direkt in einen Eltern-Container eingef?gt wird.
 * Stattdessen bestimmt der Programmkontext, wann das Kontextmen? angezeigt
 * werden soll, etwa durch das Drücken der rechten Maustaste.
 *
 */
public class PfPopupMenu extends PfComponent implements IAFContainer {

  /**
   * konstruiert ein neues, leeres Popup
   */
  public PfPopupMenu() {
    // Starts empty. Items appear only through add and addSeparator.
    setDelegationObject(ComponentFactory.getInstance().createPopupMenu());
  }  

  /**
   * Fügt ein weiteres Menü-Element hinzu.
   *
   * @param item Das einzufügende Menü-Element.
   */
  public void add(PfMenuItem item) {
    // Each item goes to both the delegate and menuList, which must stay in step for getComponents.
    getDelegationObject().add(item.getDelegationObject());
    getMenuList().add(item);    
  }
 
  /**
   * Fügt eine Trennlinie hinzu, die in der grafischen Darstellung der
   * Komponente angezeigt wird. Die Linie trennt die vor dem Aufruf dieser
   * Methode in die Komponente eingef?gten Menü-Elemente von denen, die
   * nach dem Aufruf eingefügt werden.
   */
  public void addSeparator() {
    // Separators reach only the delegate, so getComponents never lists them, and its indices can
    // differ from the displayed positions.
    getDelegationObject().addSeparator();
  }

  
  /**
   * Liefert die Liste aller Komponenten, die sich zur Zeit im Container
   * befinden.
   *
   * @return Die Liste aller Komponenten.
   */
  public List<PfMenuItem> getComponents() {
    // Returns the internal list itself. Changing it does not change the delegate.
    return getMenuList();
  }


  /**
   * Liefert die Liste der in diese Komponente eingefügten Menü-Elemente.
   *
   * @return Die Liste der eingefügten Menü-Elemente.
   */
  private List<PfMenuItem> getMenuList() {
    return menuList;      
  }


  protected IPopupMenu getDelegationObject() {
    return (IPopupMenu) super.getDelegationObject();
  }
  
  /** Liste aller eingefügten Menüeinträge */
  private List<PfMenuItem> menuList = new ArrayList<PfMenuItem>();
  

  /** CVS-Informationen */
  public static final String RCS_REVISION = "$Revision: 279082 $";    
}
