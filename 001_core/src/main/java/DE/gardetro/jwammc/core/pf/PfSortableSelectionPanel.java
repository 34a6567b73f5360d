/*
 * Shows an ordered list of HatPosition objects chosen from a larger pool and lets the user reorder
 * it. The add/remove button hands the whole pool and the current selection to a
 * MultiSelectionProzessor, and it replaces the selection with the list that comes back. Four more
 * buttons move the highlighted entry to the top, up one, down one or to the bottom by rewriting
 * position values. Every move first compacts positions to 0..n-1 so that a position equals a list
 * index, then shifts the neighbours, re-sorts, rebuilds the displayed strings and reselects the
 * moved entry. Many IfSingleSelection operations throw UnsupportedOperationException.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.allg.ResourceLoader;
import DE.gardetro.jwam.gui.interaction.IfSingleSelection;
import DE.gardetro.jwam.gui.interfaces.HatPosition;
import DE.gardetro.jwammc.core.meldung.MultiSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.MultiSelectionProzessor;
import DE.gardetro.util.gui.BenanntesObject2NameFormatter;
import DE.gardetro.util.gui.Object2StringFormatter;
import DE.gardetro.util.meldung.Reaktion;

import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PfSortableSelectionPanel extends PfPanel implements
        IfSingleSelection {
    public static final String RCS_REVISION = "$Revision: 447190 $";

    /**
     * Standardkonstruktor, verwendet einen BenanntesObject2NameFormatter.
     */
    public PfSortableSelectionPanel() {
        this(new BenanntesObject2NameFormatter());
    }

    /**
     * A null formatter falls back to the same BenanntesObject2NameFormatter as the default
     * constructor; jbInit runs last, after the field initializers have built every widget.
     */
    public PfSortableSelectionPanel(Object2StringFormatter nameFormatter) {
        super(new BorderLayout());
        formatter = nameFormatter == null ? new BenanntesObject2NameFormatter()
                : nameFormatter;
        jbInit();
    }

    /**
     * Methode nicht implementiert.
     */
    public void disableEmptySelection() {
        throw new UnsupportedOperationException();
    }

    /**
     * Methode nicht implementiert.
     */
    public void enableEmptySelection() {
        throw new UnsupportedOperationException();
    }

    /**
     * Methode nicht implementiert.
     */
    public void detachSelectCommand() {
        throw new UnsupportedOperationException();
    }

    /**
     * Methode nicht implementiert.
     */
    public void clearSelection() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int selectedIndex() {
        // Indices of the shown list line up with ausgewaehlteObjekte because updateGUI builds it
        // from that list in order, as long as the list holds no null entries, which
        // erzeugeItemList skips.
        return this.ausgewaehlteEintraege.selectedIndex();
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfSingleSelection#select
     */
    @Override
    public void select(int index) {
        this.ausgewaehlteEintraege.select(index);
    }

    /**
     * The object is found with equals among the selected objects only; an object that is not
     * selected is silently ignored.
     */
    public void select(Object object) {
        final int index = this.ausgewaehlteObjekte.indexOf(object);
        if (index >= 0) {
            this.ausgewaehlteEintraege.select(index);
        }
    }

    /**
     * Methode nicht implementiert.
     */
    public void enable(int index) {
        throw new UnsupportedOperationException();
    }

    /**
     * Methode nicht implementiert.
     */
    public void disable(int index) {
        throw new UnsupportedOperationException();
    }

    public int elementCount() {
        return this.ausgewaehlteEintraege.elementCount();
    }

    /**
     * Methode nicht implementiert.
     */
    @Override
    public void attachSelectCommand(cmdSelect cmd) {
        throw new UnsupportedOperationException();
    }

    private void jbInit() {
        // Label text, icons and tool tips are all read from the configuration named after this
        // class (see getKonfig).
        final Konfig konfig = this.getKonfig();
        this.ausgewaehlteLabel.setText(konfig
                .getParam("SortableSelectionPanelLabel")); //$NON-NLS-1$

        this.auswaehlenButton
                .setIcon(ResourceLoader.getResource(konfig
                        .getParam("SortableSelectionPanelAddRemove.Icon"))); //$NON-NLS-1$
        this.topButton.setIcon(ResourceLoader.getResource(konfig
                .getParam("SortableSelectionPanelAuf2.Icon"))); //$NON-NLS-1$
        this.oneUpButton.setIcon(ResourceLoader.getResource(konfig
                .getParam("SortableSelectionPanelAuf.Icon"))); //$NON-NLS-1$
        this.oneDownButton.setIcon(ResourceLoader.getResource(konfig
                .getParam("SortableSelectionPanelAb.Icon"))); //$NON-NLS-1$
        this.buttomButton.setIcon(ResourceLoader.getResource(konfig
                .getParam("SortableSelectionPanelAb2.Icon"))); //$NON-NLS-1$
        this.auswaehlenButton.setToolTipText(konfig
                .getParam("SortableSelectionPanelAddRemove.ToolTip")); //$NON-NLS-1$
        this.topButton.setToolTipText(konfig
                .getParam("SortableSelectionPanelAuf2.ToolTip")); //$NON-NLS-1$
        this.oneUpButton.setToolTipText(konfig
                .getParam("SortableSelectionPanelAuf.ToolTip")); //$NON-NLS-1$
        this.oneDownButton.setToolTipText(konfig
                .getParam("SortableSelectionPanelAb.ToolTip")); //$NON-NLS-1$
        this.buttomButton.setToolTipText(konfig
                .getParam("SortableSelectionPanelAb2.ToolTip")); //$NON-NLS-1$
        // Column 0 holds the label in row 0 and the scroll pane across rows 1 to 5 with weight
        // 1.0, so the scroll pane takes all spare space; column 1 stacks the add/remove, top, up,
        // down and bottom buttons in rows 1 to 5.
        this.scrollPane.setPreferredSize(new Dimension(230, 150));
        this.scrollPane.setBackground(Color.WHITE);
        this.mainPanel.add(this.ausgewaehlteLabel, new GridBagConstraints(0, 0,
                1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

        this.mainPanel.add(this.auswaehlenButton, new GridBagConstraints(1, 1,
                1, 1, 0.0, 0.0, GridBagConstraints.SOUTH,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        this.mainPanel
                .add(this.topButton, new GridBagConstraints(1, 2, 1, 1, 0.0,
                        0.0, GridBagConstraints.NORTH,
                        GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        this.mainPanel.add(this.oneUpButton, new GridBagConstraints(1, 3, 1, 1,
                0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0, 0));
        this.mainPanel.add(this.oneDownButton, new GridBagConstraints(1, 4, 1,
                1, 0.0, 0.0, GridBagConstraints.NORTH,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        this.mainPanel.add(this.buttomButton, new GridBagConstraints(1, 5, 1,
                1, 0.0, 0.0, GridBagConstraints.NORTH,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        this.mainPanel.add(this.scrollPane, new GridBagConstraints(0, 1, 1, 5,
                1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        this.add(this.mainPanel, BorderLayout.CENTER);

        this.auswaehlenButton.attachActivateCommand(new cmdObject() {
            protected void doExecute() {
                // Positions edited in the panel are first copied to the matching entries of
                // alleObjekte, so the message carries the current order.
                PfSortableSelectionPanel.this.aktualisiereAlleObjekte();

                final MultiSelectionMeldung m = new MultiSelectionMeldung(
                        PfSortableSelectionPanel.this.getAlleObjekte(),
                        PfSortableSelectionPanel.this
                                .getAusgewaehlteObjekte(),
                        PfSortableSelectionPanel.this.isEnabled());

                // A non-null result replaces the selection, which setAusgewaehlteObjekte sorts and
                // renumbers; a null result leaves the selection unchanged.
                final Reaktion r = new Reaktion() {
                    @Override
                    public void ausfuehren(final Object s) {
                        if (s != null) {
                            PfSortableSelectionPanel.this
                                    .setAusgewaehlteObjekte((List) s);
                        }
                    }
                };
                final MultiSelectionProzessor prozessor = new MultiSelectionProzessor(
                        m);
                prozessor.verarbeiteMeldung(r, null);
            }
        });
        this.topButton.attachActivateCommand(new cmdObject() {
            protected void doExecute() {
                // Each move button acts only while an entry is highlighted; macheKompakt runs
                // before the move because the move methods assume contiguous positions equal to
                // list indices.
                if (PfSortableSelectionPanel.this.isSelected()) {
                    PfSortableSelectionPanel.this.macheKompakt();
                    PfSortableSelectionPanel.this
                            .moveOnTop((HatPosition) PfSortableSelectionPanel.this
                                    .getSelectedObject());
                }
            }
        });
        this.oneUpButton.attachActivateCommand(new cmdObject() {
            protected void doExecute() {
                if (PfSortableSelectionPanel.this.isSelected()) {
                    PfSortableSelectionPanel.this.macheKompakt();
                    PfSortableSelectionPanel.this
                            .moveOneUp((HatPosition) PfSortableSelectionPanel.this
                                    .getSelectedObject());
                }
            }
        });
        this.oneDownButton.attachActivateCommand(new cmdObject() {
            protected void doExecute() {
                if (PfSortableSelectionPanel.this.isSelected()) {
                    PfSortableSelectionPanel.this.macheKompakt();
                    PfSortableSelectionPanel.this
                            .moveOneDown((HatPosition) PfSortableSelectionPanel.this
                                    .getSelectedObject());
                }
            }
        });
        this.buttomButton.attachActivateCommand(new cmdObject() {
            protected void doExecute() {
                if (PfSortableSelectionPanel.this.isSelected()) {
                    PfSortableSelectionPanel.this.macheKompakt();
                    PfSortableSelectionPanel.this
                            .moveOnBottom((HatPosition) PfSortableSelectionPanel.this
                                    .getSelectedObject());
                }
            }
        });
    }

    /**
     * Rebuilds the displayed strings from ausgewaehlteObjekte in its current order, so callers
     * sort before calling this.
     */
    @SuppressWarnings("unchecked")
	private void updateGUI() {
        this.ausgewaehlteEintraege
                .setListData(erzeugeItemList(this.ausgewaehlteObjekte));
    }

    /**
     * Null entries are skipped, so the result can be shorter than the source list.
     */
    @SuppressWarnings("unchecked")
	private List<String> erzeugeItemList(final List list) {
        final List<String> result = new ArrayList<String>(this.alleObjekte.size());
        for (int i = 0; i < list.size(); i++) {
            final Object item = list.get(i);
            if (item != null) {
                result.add(this.formatter.format(item));
            }
        }
        return result;
    }

    /**
     * Swaps with the neighbour above. For example, moving position 2 sets the entry at 1 to 2 and
     * the moved entry to 1. An entry at 0 is already on top and nothing happens. The new position
     * is then reused as the list index to reselect.
     */
    private void moveOneUp(final HatPosition position) {
        if (position.getPosition().longValue() == 0) {
            return;
        }
        final long neuePosition = position.getPosition() - 1;
        final Iterator<HatPosition> it = this.getAusgewaehlteObjekte().iterator();
        while (it.hasNext()) {
            final HatPosition pos = it.next();
            if (pos.getPosition() == neuePosition) {
                pos.setPosition(pos.getPosition() + 1);
            }
        }
        position.setPosition(neuePosition);
        this.sortiereAusgewaehlteObjekte();
        this.updateGUI();
        this.select((int) neuePosition);
    }

    /**
     * Every entry at or above the old position moves down by one, including the moved entry
     * itself, which is then set to 0. For example, moving 2 in 0,1,2,3 gives 1,2,0,3, which sorts
     * back to 0..3 with the moved entry first.
     */
    private void moveOnTop(final HatPosition position) {
        if (position.getPosition() == 0) {
            return;
        }
        final long altePosition = position.getPosition();
        final Iterator<HatPosition> it = this.getAusgewaehlteObjekte().iterator();
        while (it.hasNext()) {
            final HatPosition pos = it.next();
            if (pos.getPosition() <= altePosition) {
                pos.setPosition(pos.getPosition() + 1);
            }
        }
        position.setPosition(0L);
        this.sortiereAusgewaehlteObjekte();
        this.updateGUI();
        this.select(0);
    }

    /**
     * Mirror of moveOneUp. Moving position 1 gives the entry at 2 the value 1 and the moved entry
     * 2. The last position is a no-op.
     */
    private void moveOneDown(final HatPosition position) {
        if (position.getPosition() == this.getMaxPosition()) {
            return;
        }
        final long neuePosition = position.getPosition() + 1;
        final Iterator<HatPosition> it = this.getAusgewaehlteObjekte().iterator();
        while (it.hasNext()) {
            final HatPosition pos = it.next();
            if (pos.getPosition() == neuePosition) {
                pos.setPosition(pos.getPosition() - 1);
            }
        }
        position.setPosition(neuePosition);
        this.sortiereAusgewaehlteObjekte();
        this.updateGUI();
        this.select((int) neuePosition);
    }

    /**
     * Every entry at or below the old position moves up by one, then the moved entry takes the
     * last index. For example, moving 1 in 0,1,2,3 turns 2 and 3 into 1 and 2 and sets the moved
     * entry to 3.
     */
    private void moveOnBottom(final HatPosition position) {
        if (position.getPosition() == this.getMaxPosition()) {
            return;
        }
        final long altePosition = position.getPosition();
        final Iterator<HatPosition> it = this.getAusgewaehlteObjekte().iterator();
        while (it.hasNext()) {
            final HatPosition pos = it.next();
            if (pos.getPosition() >= altePosition) {
                pos.setPosition(pos.getPosition() - 1);
            }
        }
        position.setPosition((long) this.getMaxPosition());
        this.sortiereAusgewaehlteObjekte();
        this.updateGUI();
        this.select(this.getMaxPosition());
    }

    /**
     * Renumbers in sorted order, because getAusgewaehlteObjekte sorts first. For example,
     * positions 3, 7, 9 become 0, 1, 2.
     */
    private void macheKompakt() {
        long naechstePosition = 0;
        final Iterator<HatPosition> it = this.getAusgewaehlteObjekte().iterator();
        while (it.hasNext()) {
            final HatPosition position = it.next();
            position.setPosition(naechstePosition++);
        }
    }

    /**
     * Last valid index, or -1 when nothing is selected.
     */
    private int getMaxPosition() {
        return this.getAusgewaehlteObjekte().size() - 1;
    }

    private Konfig getKonfig() {
        return KonfigFactory.getKonfig("DE.gardetro.jwammc.core.pf.PfSortableSelectionPanel"); //$NON-NLS-1$
    }

    /**
     * Matching uses equals through contains and indexOf, so only the first equal pool entry
     * receives the position; selected items absent from the pool are skipped.
     */
    private void aktualisiereAlleObjekte() {
        final Iterator<HatPosition> it = this.getAusgewaehlteObjekte().iterator();
        while (it.hasNext()) {
            final HatPosition position = it.next();
            if (this.getAlleObjekte().contains(position)) {
                (this.getAlleObjekte()
                        .get(this.getAlleObjekte().indexOf(position)))
                        .setPosition((position.getPosition()));
            }
        }
    }

    private void sortiereAusgewaehlteObjekte() {
        // Entries without a position sort before all positioned ones, and the rest sort ascending
        // by position; Collections.sort is stable, so equal positions keep their relative order.
        Collections.sort(this.ausgewaehlteObjekte, new Comparator<HatPosition>() {
            @Override
            public int compare(final HatPosition o1, final HatPosition o2) {
                if (o1.getPosition() == null && o2.getPosition() == null) {
                    return 0;
                } else {
                    if (o1.getPosition() == null) {
                        return -1;
                    } else if (o2.getPosition() == null) {
                        return 1;
                    } else {
                        return o1.getPosition().compareTo((o2.getPosition()));
                    }
                }
            }
        });
    }

    public void setPreferredScrollpaneSize(final Dimension dim) {
        this.scrollPane.setPreferredSize(dim);
    }

    /**
     * Methode nicht implementiert.
     */
    public void setSelectionName(String name) {
        throw new UnsupportedOperationException();
    }

    /**
     * Methode nicht implementiert.
     */
    public String getSelectionName() {
        throw new UnsupportedOperationException();
    }

    public boolean isSelected() {
        return this.ausgewaehlteEintraege.isSelected();
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfSingleSelection#getSelectedObject
     */
    @Override
    public Object getSelectedObject() {
        // The shown list's index is applied directly to ausgewaehlteObjekte; the move buttons call
        // this only after isSelected and cast the result to HatPosition.
        return this.ausgewaehlteObjekte.get(this.selectedIndex());
    }

    /**
     * @see DE.gardetro.jwam.gui.interaction.IfSingleSelection#set
     */
    @Override
    public void set(final List items) {
        // Replaces the pool and empties the selection, so the shown list stays empty until
        // setAusgewaehlteObjekte or the add/remove action fills it.
        this.ausgewaehlteObjekte.clear();
        this.alleObjekte.clear();
        this.alleObjekte.addAll(items);
        this.updateGUI();
    }

    /**
     * Methode nicht implementiert.
     */
    public void set(final Map map) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies the items into the internal list, orders them by their existing positions and
     * renumbers them. For example, positions 5, 2, 9 are ordered 2, 5, 9 and become 0, 1, 2.
     */
    public void setAusgewaehlteObjekte(final List<HatPosition> items) {
        this.ausgewaehlteObjekte.clear();
        this.ausgewaehlteObjekte.addAll(items);
        this.sortiereAusgewaehlteObjekte();
        this.macheKompakt();
        this.updateGUI();
    }

    /**
     * Returns the internal list itself after sorting it in place, so changes made by callers act
     * directly on the panel's state.
     */
    public List<HatPosition> getAusgewaehlteObjekte() {
        this.sortiereAusgewaehlteObjekte();
        return this.ausgewaehlteObjekte;
    }

    public List<HatPosition> getAlleObjekte() {
        return this.alleObjekte;
    }

    /**
     * Field initializers run before the constructor body, so jbInit finds every widget built;
     * scrollPane must stay declared after ausgewaehlteEintraege, which it wraps.
     */
    PfPanel mainPanel = new PfPanel(new GridBagLayout());
    PfLabel ausgewaehlteLabel = new PfLabel();
    PfButton auswaehlenButton = new PfButton();
    PfButton topButton = new PfButton();
    PfButton oneUpButton = new PfButton();
    PfButton oneDownButton = new PfButton();
    PfButton buttomButton = new PfButton();
    PfList ausgewaehlteEintraege = new PfList();
    PfScrollPane scrollPane = new PfScrollPane(this.ausgewaehlteEintraege);
    /**
     * alleObjekte is the full pool offered through the add/remove action, and ausgewaehlteObjekte
     * is the ordered selection shown in the list.
     */
    List<HatPosition> alleObjekte = new ArrayList<HatPosition>();
    List<HatPosition> ausgewaehlteObjekte = new ArrayList<HatPosition>();
    private final Object2StringFormatter formatter;
}
