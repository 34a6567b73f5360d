package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.allg.ResourceLoader;
import DE.gardetro.jwam.gui.interaction.IfExtendedMultiSelection;
import DE.gardetro.util.DifferenceList;
import DE.gardetro.util.gui.BenanntesObject2NameFormatter;
import DE.gardetro.util.gui.Object2StringFormatter;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Panel-Komponente zur Mehrfachauswahl aus einer Liste von Objekten.
 *
 */
public class PfMultiSelectionPanel extends PfPanel
                                   implements IfExtendedMultiSelection {

  /**
   * Held for fireSelectCommand, which runs it after every button move; null means nothing runs.
   * Only one command is held, so a later attach replaces the earlier one.
   */
  private cmdObject selectCommand;
  
  /**
   * Standardkonstruktor, der {@link BenanntesObject}-Objekte aus der Liste
   * durch Anwendung von {@link BenanntesObject#getName()} anzeigt.
   */
  public PfMultiSelectionPanel() {
    this(new BenanntesObject2NameFormatter());
  }

  /**
   * Konstruktor, der den übergebenen {@link Object2StringFormatter} für die
   * Darstellung der Objekte in der Liste verwendet.
   *
   * @param formatter  Der zu verwendende Formatter.
   */
  public PfMultiSelectionPanel(Object2StringFormatter formatter) {
    super(new BorderLayout());

    // A null formatter falls back to the same name formatter the no-argument constructor uses, so
    // formatter is never null.
    this.formatter = (formatter == null ? new BenanntesObject2NameFormatter()
                                        : formatter);
    // Field initializers have already created the components by the time this runs. Nothing is
    // displayed until set or setSelectedObjects calls updateGUI.
    jbInit();
  }

  /**
   * The four move buttons are switched explicitly here; the two lists are not touched.
   */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    einfuegenButton.setEnabled(enabled);
    entfernenButton.setEnabled(enabled);
    alleeinfuegenButton.setEnabled(enabled);
    alleentfernenButton.setEnabled(enabled);
  }

  /**
   * Ändert die Größe der ScrollPanes, welch die Auswahlmöglichkeiten
   * enthalten. Default ist 230 x 150.
   *
   * @param dim Dimension für die ScrollPanes.
   */
  public void setPreferredScrollpaneSize(Dimension dim){
    jScrollPane1.setPreferredSize(dim);
    jScrollPane2.setPreferredSize(dim);
  }


  
  /**
   * Setzt den Interaktionsnamen dieses Interaktionselements.
   *
   * @param ifName Der Interaktionsname.
   */
  public void setIfName(String ifName) {
    // Child names are this name plus a fixed suffix, e.g. "auswahl" gives "auswahlEinfuegen" and
    // "auswahlVerfuegbare".
    super.setIfName(ifName);
    einfuegenButton.setIfName(ifName + SUFFIX_EINFUEGEN);
    alleeinfuegenButton.setIfName(ifName + SUFFIX_ALLEEINFUEGEN);
    entfernenButton.setIfName(ifName + SUFFIX_ENTFERNEN);
    alleentfernenButton.setIfName(ifName + SUFFIX_ALLEENTFERNEN);
    verfuegbareEintraege.setIfName(ifName + SUFFIX_VERFUEGBARE);
    ausgewaehlteEintraege.setIfName(ifName + SUFFIX_AUSGEWAEHLTE);
  }


  /**
   * Objects in this list are skipped by the four buttons. set, selectAll, clearSelection and
   * setSelectedObjects ignore it. Null is accepted.
   */
  public void setNonAccessableObjects(List objects) { 
    this.nonAccessableObjects = objects;
  }
  
  
  public List getNonAccessableObjects() { 
    // When no list is held, a fresh empty list is returned. Otherwise the stored list itself is
    // returned.
    return (nonAccessableObjects == null ? new ArrayList() : nonAccessableObjects);
  }
  
  public void setSelectionName(String name) {
    throw new UnsupportedOperationException();
  }

  
  public String getSelectionName() {
    throw new UnsupportedOperationException();
  }

  /**
   * True only when at least one object is selected.
   */
  public boolean isSelected() {
    return (ausgewaehlteObjekte != null && ausgewaehlteObjekte.size() > 0);
  }


  /**
   * Liefert eine Kopie der Liste aller verfügbaren, also noch nicht
   * ausgewählten Objekte.
   *
   * @return Die Liste der verfügbaren Objekte.
   */
  public List getAvailableObjects() {
    return new ArrayList(verfuegbareObjekte);
  }

  /**
   * Liefert eine Kopie der Liste der ausgewählten Objekte.
   *
   * @return Die Liste der ausgewählten Objekte.
   */
  public List getSelectedObjects() {
    // The DifferenceList is cloned and cast, so callers cannot change the panel's state through
    // the result.
    return (List) ausgewaehlteObjekte.clone();
  }


  /**
   * Setzt die OrderedList, die die Objekte enthält, auf eine Kopie der
   * übergebenen Liste.
   *
   * @param objects Die neue OrderedList
   */
  public void setSelectedObjects(List objects) {
    // Bisherigen Inhalt löschen
    ausgewaehlteObjekte.clear();
    // Available becomes all objects minus the given ones. Given objects that are not in
    // alleObjekte still end up selected.
    verfuegbareObjekte.clear();
    verfuegbareObjekte.addAll(alleObjekte);
    verfuegbareObjekte.removeAll(objects);

    // Neues Objekt zuweisen
    addOrdered(objects, ausgewaehlteObjekte);
    // Called after addOrdered, so the freshly loaded selection, not the empty list, is what
    // setUnchanged captures.
    ausgewaehlteObjekte.setUnchanged();

    // Anzeige aktualisieren
    updateGUI();
  }

  /**
   * Neither clearSelection nor selectAll runs the select command or calls setUnchanged. Both
   * rebuild the lists from alleObjekte, so their order matches it.
   */
  public void clearSelection() {
    while (ausgewaehlteObjekte.size() > 0)
      ausgewaehlteObjekte.remove(0);
    verfuegbareObjekte.clear();
    verfuegbareObjekte.addAll(alleObjekte);
    updateGUI();
  }


  public void selectAll() {
    while (verfuegbareObjekte.size() > 0)
      verfuegbareObjekte.remove(0);
    ausgewaehlteObjekte.clear();
    ausgewaehlteObjekte.addAll(alleObjekte);
    updateGUI();
  }

  
  /**
   * The order of items becomes the reference order that addOrdered keeps in both lists. The
   * selection is reset and marked unchanged before the new items are loaded.
   */
  public void set(List items) {
    // Alles löschen
    alleObjekte.clear();
    ausgewaehlteObjekte.clear();
    ausgewaehlteObjekte.setUnchanged();
    verfuegbareObjekte.clear();

    // Neue Liste als Basis aufnehmen
    alleObjekte.addAll(items);
    verfuegbareObjekte.addAll(items);

    // Anzeige aktualisieren
    updateGUI();
  }


  /**
   * Rejects null through Contract.require; use detachSelectCommand to remove a command.
   */
  public void attachSelectCommand(cmdObject cmd) { 
    Contract.require(cmd != null, this,
                     "Command-Objekt-Referenz darf nicht null sein");
    selectCommand = cmd;
  }
  
  
  public void detachSelectCommand() {
    selectCommand = null;
  }

  
  public void attachSelectCompletedCommand(cmdObject cmd) {
    throw new UnsupportedOperationException();
  }

  
  public void detachSelectCompletedCommand() {
    throw new UnsupportedOperationException();
  }
  
  
  /**
   * Icons and tooltips come from the Konfig. Layout is three columns: available list, buttons,
   * selected list. The buttons occupy rows 1 to 4 as AlleEinfuegen, Einfuegen, Entfernen,
   * AlleEntfernen. The two lists span all four rows.
   */
  private void jbInit() {
    einfuegenButton.setIcon(ResourceLoader.getResource(getKonfig().getParam("EinfuegenButton.Icon")));
    einfuegenButton.setToolTipText(getKonfig().getParam("EinfuegenButton.ToolTip"));
    entfernenButton.setIcon(ResourceLoader.getResource(getKonfig().getParam("EntfernenButton.Icon")));
    entfernenButton.setToolTipText(getKonfig().getParam("EntfernenButton.ToolTip"));
    alleeinfuegenButton.setIcon(ResourceLoader.getResource(getKonfig().getParam("AlleEinfuegenButton.Icon")));
    alleeinfuegenButton.setToolTipText(getKonfig().getParam("AlleEinfuegenButton.ToolTip"));
    alleentfernenButton.setIcon(ResourceLoader.getResource(getKonfig().getParam("AlleEntfernenButton.Icon")));
    alleentfernenButton.setToolTipText(getKonfig().getParam("AlleEntfernenButton.ToolTip"));

    // Default size, overridable through setPreferredScrollpaneSize.
    jScrollPane1.setPreferredSize(new Dimension(230, 150));
    jScrollPane2.setPreferredSize(new Dimension(230, 150));

    jScrollPane1.setBackground(Color.WHITE);
    jScrollPane2.setBackground(Color.WHITE);

    mainPanel.add(verfuegbareLabel,
                  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(12, 12, 5, 0), 0, 0));
    mainPanel.add(ausgewaehlteLabel,
                  new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(12, 0, 5, 12), 0, 0));

    // The SOUTH anchors on rows 1 and 2 and the NORTH anchors on rows 3 and 4 pull the buttons
    // together around the vertical middle.
    mainPanel.add(einfuegenButton,
                  new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.SOUTH,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 12, 5, 12), 0, 0));
    mainPanel.add(entfernenButton,
                  new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.NORTH,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 12, 5, 12), 0, 0));
    mainPanel.add(alleeinfuegenButton,
                  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.SOUTH,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 12, 5, 12), 0, 0));
    mainPanel.add(alleentfernenButton,
                  new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.NORTH,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 12, 5, 12), 0, 0));

    // Only the two lists get weight 1.0 in both directions, so they take all extra space.
    mainPanel.add(jScrollPane1,
                  new GridBagConstraints(0, 1, 1, 4, 1.0, 1.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.BOTH,
                                         new Insets(0, 12, 5, 0), 0, 0));
    mainPanel.add(jScrollPane2,
                  new GridBagConstraints(2, 1, 1, 4, 1.0, 1.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.BOTH,
                                         new Insets(0, 0, 5, 12), 0, 0));

    add(mainPanel, BorderLayout.CENTER);

    // Moves only the rows currently selected in the left list. The Entfernen command mirrors this
    // in the opposite direction.
    einfuegenButton.attachActivateCommand(new cmdObject() {
        protected void doExecute() {
          verschieben(verfuegbareEintraege, verfuegbareObjekte,
                      ausgewaehlteObjekte);      
        }
    });
    
    entfernenButton.attachActivateCommand(new cmdObject() {
        protected void doExecute() {
          verschieben(ausgewaehlteEintraege, ausgewaehlteObjekte,
                      verfuegbareObjekte);      
        }
    });
    
    alleeinfuegenButton.attachActivateCommand(new cmdObject() {
        protected void doExecute() {
          alleEinfuegen();
        }
    });
    
    alleentfernenButton.attachActivateCommand(new cmdObject() {
        protected void doExecute() {
          alleEntfernen();
        }
    });
  } 


  /**
   * Liefert die aktuelle Konfiguration dieser Komponente.
   *
   * @return Die aktuelle Konfiguration dieser Komponente.
   */
  private Konfig getKonfig() {
    // Loaded on first use and cached for the lifetime of the panel.
    if (konfig == null)
      konfig = KonfigFactory.getKonfig("DE/gardetro/jwammc/core/meldung/Meldung");
    return konfig;
  }

  
  /**
   * Aktualisiert die grafische Darstellung der Komponente.
   */
  private void updateGUI() {
    verfuegbareEintraege.setListData(erzeugeItemList(verfuegbareObjekte));
    ausgewaehlteEintraege.setListData(erzeugeItemList(ausgewaehlteObjekte));
  }

  
  /**
   * Erzeugt eine Liste von Strings, die die als Daten aufgenommenen Objekte
   * repräsentieren. <code>null</code>-Elemente werden übergangen.
   *
   * @param liste Das Liste von Objekten, deren String-Repräsentationen
   *        zurückgegeben werden sollen.
   * @return Die Menge der String-Repräsentationen zu den aufgenommenen
   *         Objekten.
   */
  private List<String> erzeugeItemList(List liste) {
    // The size of alleObjekte is an upper bound for either list, so it serves as the initial
    // capacity.
    List<String> result = new ArrayList<String>(alleObjekte.size());

    for (int i = 0; i < liste.size(); i++) {
      Object item = liste.get(i);
      if (item != null)
        result.add(formatter.format(item));
    }
    return result;
  }


  /**
   * Verschiebt die in <CODE>selListe</CODE> selektierten Objekte aus der
   * Liste <CODE>ausObjektListe</CODE> in die Liste <CODE>inObjektListe</CODE>,
   * wobei die Reihenfolge aus <CODE>alleObjekte</CODE> gewahrt bleibt. Nicht
   * zugängliche Objekte werden nicht verschoben. Anschließend wird die
   * Anzeige aktualisiert und der Select-Command ausgeführt.
   *
   * @param selListe        Die Listenkomponente, deren Selektion verschoben
   *                        werden soll.
   * @param ausObjektListe  Die Liste, aus der die selektierten Objekte
   *                        entfernt werden.
   * @param inObjektListe   Die Liste, in die die selektierten Objekte
   *                        eingefügt werden.
   */
  private void verschieben(PfList selListe, List ausObjektListe, List inObjektListe) {
    // With nothing selected there is no move, no repaint and no select command.
    if (selListe.isSelectionEmpty())
      return;

    // Für alle selektierten Elemente, identifiziere das entsprechende
    // Objekt
    int[] selIndices = selListe.getSelectedIndices();
    // Objects are collected first and removed afterwards, so the selected indices stay valid while
    // they are looked up.
    ArrayList selObjects = new ArrayList(selIndices.length);
    for (int i = 0; i < selIndices.length; i++) {
      Object object = ausObjektListe.get(selIndices[i]);
        if (!getNonAccessableObjects().contains(object)) {          
          selObjects.add(object);
        }
    }

    // Nun entferne alle entsprechenden Elemente aus der Quellliste
    Iterator it = selObjects.iterator();
    // remove(Object) drops the first equal element from the source list.
    while (it.hasNext())
      ausObjektListe.remove(it.next());

    // Füge alle Elements selektiv so in die Zielliste ein, daß die
    // Reihenfolge gewahrt wird.
    addOrdered(selObjects, inObjektListe);

    updateGUI();
    // Runs even if every selected object was non-accessible and nothing actually moved.
    fireSelectCommand();
  }


  /**
   * Fügt jedes Element der ersten Liste in die zweite Liste ein, sorgt aber
   * dafür, daß die Reihenfolge der Listenelemente gewahrt bleibt.
   *
   * @param ausListe  Liste der aufzunehmenden Elemente.
   * @param inListe   Ziel. Die Elemente der ersten Liste werden so
   *                  eingereiht, daß sie dort der Reihenfolge entsprechend
   *                  aufgenommen werden. Wenn die zweite Liste leer ist, so
   *                  sind hinterher die Elemente der ersten Liste in der
   *                  korrekten Reihenfolge in der zweiten enthalten. Enthält
   *                  die zweite Liste Elemente, so ist diese Reihenfolge
   *                  auch nach dem einsortieren enthalten.
   */
  private void addOrdered(List ausListe, List inListe) {

    // Erzeuge eine Liste von Integern, die für jeden Index die Position
    // innerhalb der Menge aller Objekte enthält
    ArrayList indexes = new ArrayList(inListe.size());
    // indexes runs parallel to inListe and holds each element's position in alleObjekte. Both
    // lists grow together, so inListe.size() also bounds indexes.
    Iterator it = inListe.iterator();

    while (it.hasNext())
      indexes.add(new Integer(alleObjekte.indexOf(it.next())));

    // Füge jedes Objekt aus der Ursprungsliste in die Zielliste ein
    it = ausListe.iterator();
    while (it.hasNext()) {
      Object object = it.next();
      // An object that is not in alleObjekte gets -1, so it is placed at the front.
      int aktIndex = alleObjekte.indexOf(object);

      // Bestimme den Einfügeindex in die Zielliste
      int i = 0;
      // Example: alleObjekte [A,B,C,D], inListe [B,D] with indexes [1,3]. C has index 2, so i
      // stops at 1 and the result is [B,C,D]. An object with an equal index is placed before the
      // existing one.
      while (i < inListe.size() && aktIndex > ((Integer)indexes.get(i)).intValue())
        i++;

      // Füge das Objekt in die Zielliste und den Index in die Index-Liste
      // an den gleichen Platz ein
      inListe.add(i, object);
      indexes.add(i, new Integer(aktIndex));
    }
  }


  /**
   * Ordnet alle Elemente aus <CODE>verfuegbareEintraege</CODE> in
   * <CODE>ausgewaehlteEintraege</CODE> so ein, daß die Reihenfolge gewahrt
   * bleibt.
   */
  private void alleEinfuegen() {
    // Selects every row, then reuses verschieben. Non-accessible objects therefore stay behind,
    // and the select command fires.
    for (int i = 0; i < verfuegbareObjekte.size(); i++)
      verfuegbareEintraege.addSelection(i);
    verschieben(verfuegbareEintraege, verfuegbareObjekte, ausgewaehlteObjekte);
  }


  /**
   * Ordnet alle Elemente aus <CODE>ausgewaehlteEintraege</CODE> in
   * <CODE>verfuegbareEintraege</CODE> so ein, daß die Reihenfolge gewahrt
   * bleibt.
   */
  private void alleEntfernen() {
    for (int i = 0; i < ausgewaehlteObjekte.size(); i++)
      ausgewaehlteEintraege.addSelection(i);
    verschieben(ausgewaehlteEintraege, ausgewaehlteObjekte, verfuegbareObjekte);
  }


  private void fireSelectCommand() {
    if (selectCommand != null) {
      // The commander is set on each call, so the command always sees this panel as its source.
      selectCommand.setCommander(this);
      selectCommand.run();
    }
  }

  
  /**
   * Setzt neue Strings f?r das Label der zur Verf?gung stehenden
   * Auswahloptionen.
   * 
   * @param label Neuen String f?r das Label der zur Verf?gung stehenden
   * Auswahloptionen.
   */
  public void setVerfuegbareLabel(String label) {
    verfuegbareLabel.setText(label);
  }
  
  /**
   * Setzt neue Strings f?r das Label der gew?hlten Optionen.
   * 
   * @param label Neuen String f?r das Label der gew?hlten Optionen.
   */
  public void setAusgewaehlteLabel(String label) {
    ausgewaehlteLabel.setText(label);
  }
  
  /**
   * Setzt neuen Tooltip f?r den Button, um Optionen hinzuzuf?gen.
   * 
   * @param tooltip Neuer Tooltip f?r den Button, um Optionen hinzuzuf?gen.
   */
  public void setEinfuegenTooltip(String tooltip) {
    einfuegenButton.setToolTipText(tooltip);
  }
  
  /**
   * Setzt neuen Tooltip f?r den Button, um Optionen zu entfernen.
   * 
   * @param tooltip Neuer Tooltip f?r den Button, um Optionen zu entfernen.
   */
  public void setEntfernenTooltip(String tooltip) {
    entfernenButton.setToolTipText(tooltip);
  }
  
  /**
   * Setzt neuen Tooltip f?r den Button, um alle Optionen hinzuzuf?gen.
   * 
   * @param tooltip Neuer Tooltip f?r den Button, um alle Optionen hinzuzuf?gen.
   */
  public void setAlleeinfuegenTooltip(String tooltip) {
    alleeinfuegenButton.setToolTipText(tooltip);
  }
  
  /**
   * Setzt neuen Tooltip f?r den Button, um alle Optionen zu entfernen.
   * 
   * @param tooltip Neuer Tooltip f?r den Button, um alle Optionen zu entfernen.
   */
  public void setAlleentfernenTooltip(String tooltip) {
	    alleentfernenButton.setToolTipText(tooltip);
  }

  
  // Komponenten
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * All visible parts are placed in mainPanel, which sits in the CENTER of this panel's
   * BorderLayout.
   */
  PfPanel mainPanel = new PfPanel(gridBagLayout1);
  PfLabel verfuegbareLabel = new PfLabel();
  PfLabel ausgewaehlteLabel = new PfLabel();
  PfButton einfuegenButton = new PfButton();
  PfButton entfernenButton = new PfButton();
  PfButton alleeinfuegenButton = new PfButton();
  PfButton alleentfernenButton = new PfButton();
  PfList verfuegbareEintraege = new PfList();
  PfList ausgewaehlteEintraege = new PfList();
  PfScrollPane jScrollPane1 = new PfScrollPane(verfuegbareEintraege);
  PfScrollPane jScrollPane2 = new PfScrollPane(ausgewaehlteEintraege);

  // Datenobjekte
  List alleObjekte = new ArrayList();
  List verfuegbareObjekte = new ArrayList();
  /**
   * The selected objects are held in a DifferenceList, so setUnchanged can mark a baseline.
   * getSelectedObjects relies on clone.
   */
  DifferenceList ausgewaehlteObjekte = new DifferenceList();
  List nonAccessableObjects = new ArrayList();
  
  // Formatierer zur Darstellung der Objekte in der Liste
  private final Object2StringFormatter formatter;

  // Hilfsobjekt
  private Konfig konfig;


  // Interaktionsnamen-Suffixes f?r die Steuerelemente der Komponente
  private final static String SUFFIX_EINFUEGEN       = "Einfuegen";
  /**
   * These suffixes are appended to the interaction name in setIfName and must stay unique among
   * the children.
   */
  private final static String SUFFIX_ALLEEINFUEGEN   = "AlleEinfuegen";
  private final static String SUFFIX_ENTFERNEN       = "Entfernen";
  private final static String SUFFIX_ALLEENTFERNEN   = "AlleEntfernen";
  private final static String SUFFIX_VERFUEGBARE     = "Verfuegbare";
  private final static String SUFFIX_AUSGEWAEHLTE    = "Ausgewaehlte";

  
  /** CVS-Informationen */
  public static final String RCS_REVISION = "$Revision: 307081 $";
}
