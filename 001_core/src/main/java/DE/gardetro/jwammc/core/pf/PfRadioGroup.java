package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfSingleSelection;

import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Hilfsklasse zur Zusammenfassung mehrerer {@link PfRadioButton}-Instanzen:
 * Nur ein RadioButton in der Gruppe kann gleichzeitig aktiv sein.
 *
 */
public class PfRadioGroup extends PfPanel
                          implements IfSingleSelection {
  
  /**
   * Konstruktor, der die Größe der Anordnung der RadioButtons festlegt.
   *
   * @param ifName        Der Interaktionsname.
   * @param anzahlZeilen  Die Zeilen.
   * @param anzahlSpalten Die Spalten.
   */
  public PfRadioGroup(String ifName, int anzahlZeilen, int anzahlSpalten) {
    // Uses a GridLayout without gaps. As with any GridLayout, a row or column count of 0 means "as
    // many as needed", and both being 0 is rejected.
    super(new GridLayout(anzahlZeilen, anzahlSpalten, 0, 0));
    setIfName(ifName);
  }


  /**
   * Konstruktor, der den Interaktionsnamen, eine Liste von Objekten und ein
   * Flag erwartet, mit dessen Hilfe entschieden werden kann, ob die Gruppe von
   * RadioButtons horizontal oder vertikal angelegt werden sollte.
   *
   * @param ifName     Der Interaktionsname.
   * @param items      Die Liste der Objekte.
   * @param horizontal Gibt an, ob die Gruppe horizontal angeordnet werden soll:
   *        <code>true</code> Horizontale Anordnung.
   *        <code>false</code> Vertikale Anordnung.
   */
  public PfRadioGroup(String ifName, Collection<?> items, boolean horizontal) {
    // Horizontal uses a FlowLayout. Vertical uses a one-column GridLayout with one row per item;
    // no items gives GridLayout(0, 1). The cast gives the conditional a common type.
    super((LayoutManager) (horizontal ? new FlowLayout() : new GridLayout(items.size(), 1)));
    setIfName(ifName);
    set(new ArrayList<Object>(items));
  }


  /**
   * Beeinflußt das Enabled-Flag dieser Komponente und aller in ihr
   * enthaltenen anderen Komponenten.
   *
   * @param enabled <code>true</code>, wenn die Komponente als aktiviert
   *        markiert werden soll.
   */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    // Also disables or enables every button individually.
    for(PfRadioButton b : buttons)
      b.setEnabled(enabled);
  }

  
  public void attachSelectCommand(cmdSelect selectCommand) {
    this.selectCommand = selectCommand;
  }

  
  public void clearSelection() {
    for (PfRadioButton b : buttons)
      b.setValue(false);
  }

  
  public void detachSelectCommand() {
    this.selectCommand = null;
  }

  
  public void disable(int index) {
    // Out-of-range indices are ignored silently; enable behaves the same way.
    if (index >= 0 && index < buttons.size())
      buttons.get(index).setEnabled(false);
  }

  
  public void disableEmptySelection() {
    throw new UnsupportedOperationException();
  }

  
  public int elementCount() {
    // objekte and buttons are always filled together in set, so this also equals the number of
    // buttons.
    return objekte.size();
  }

  
  public void enable(int index) {
    if (index >= 0 && index < buttons.size())
      buttons.get(index).setEnabled(true);
  }

  
  public void enableEmptySelection() {
    throw new UnsupportedOperationException();
  }


  /**
   * Liefert das ausgewählte Objekt oder <code>null</code>, wenn kein RadioButton
   * aktiviert ist.
   *
   * @return Das ausgewählte Objekt oder <code>null</code>, wenn kein RadioButton
   *         aktiviert ist.
   */
  public Object getSelectedObject() {
    int index = selectedIndex();
    // The result is null only when no button is checked, because set rejects null items.
    return (index > -1 ? objekte.get(index) : null);
  }


  public String getSelectionName() {
    throw new UnsupportedOperationException();
  }


  /**
   * Überprüft, ob es einen ausgewählten Button gibt.
   *
   * @return <code>true</code>, wenn es einen ausgewählten Button gibt.
   */
  public boolean isSelected() {
    return (getSelectedObject() != null);
  }

  
  public void select(int index) {
    // Quiet mode keeps buttonSelected from executing the select command. Quiet is false afterwards
    // even if it was true before the call.
    setQuiet(true);
    // An out-of-range index leaves the current selection as it was.
    if (index >= 0 && index < buttons.size()) {
      clearSelection();
      buttons.get(index).setValue(true);
    }
    setQuiet(false);
  }


  /**
   * Wählt das angegebene Objekt aus.
   *
   * @param o Das Objekt.
   */
  public void select(Object o) {
    // Matches by equals; the first equal object wins.
    int index = objekte.indexOf(o);
    if (index > -1)
      select(index);
  }


  public int selectedIndex() {
    // The first checked button wins; -1 means none is checked.
    for (int i = 0; i < buttons.size(); i++)
      if (buttons.get(i).value())
        return i;

    return -1;
  }

  
  public void set(List items) {
    setQuiet(true);
    // Rebuilds the group from scratch in quiet mode, so no select command fires for the new
    // buttons.
    removeAll();

    objekte.clear();
    buttons.clear();

    Iterator it = items.iterator();
    while (it.hasNext()) {
      final Object o = it.next();

      final PfRadioButton r = new PfRadioButton();

      // Every item's toString becomes the button text, so null items are not allowed.
      r.setText(o.toString());
      r.attachValueChangeCommand(new cmdObject() {
          protected void doExecute() {
            buttonSelected(r);
          }
      });

      buttons.add(r);
      objekte.add(o);
      super.add(r);
      super.repaint();
    }
    // The field name is set again after the child buttons have been replaced.
    setFeldName(getFeldName());
    setQuiet(false);
  }

  
  public void set(Map map) {
    throw new UnsupportedOperationException();
  }
  
  
  public void setSelectionName(String name) {
    throw new UnsupportedOperationException();
  }


  /**
   * Mu? aufgerufen werden, wann immer einer der Buttons der Gruppe im
   * Rahmen der grafischen Interaktion angeklickt wurde.
   */
  private void buttonSelected(PfRadioButton r) {
    String oldSelection = null;

    // The old selection's text is captured before the clear below erases it.
    for (PfRadioButton b : buttons) {
      if (b.value() && r != b) {
        oldSelection = b.getText();
        break;
      }
    }

    // Clearing and then setting r ensures exactly one button is checked, whatever the delegate
    // did.
    clearSelection();
    r.setValue(true);

    // No select command runs during set or select(int), because both work in quiet mode.
    if (selectCommand != null && !isQuiet())
      selectCommand.execute(this);

    // The field change is reported with the old and new button texts even in quiet mode. The old
    // text is null when nothing else was checked.
    synchronizeFieldChangeCommand(oldSelection, r.getText(), null);
  }


  /** Liste der dargestellten Objekte */
  private List<Object> objekte = new ArrayList<Object>();

  /** Liste der RadioButtons */
  private List<PfRadioButton> buttons = new ArrayList<PfRadioButton>();

  /** Nach Auswahl durchzuführender Command */
  private cmdSelect selectCommand;


  /** CVS-Informationen */
  public static final String RCS_REVISION = "$Revision: 279082 $";
}
