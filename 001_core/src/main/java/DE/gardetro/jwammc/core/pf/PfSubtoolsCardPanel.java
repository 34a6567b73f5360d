package DE.gardetro.jwammc.core.pf;

import de.jwam.lang.contract.Contract;

/**
 * Ein CardPanel um Subtools zu visualisieren und den
 * Contributions-Mechanismus zwischen RootPane-Komponenten zu verwenden.
 * Es bietet die Merge-Funktionalitaet an, damit das Merging nicht von
 * aussen getriggert werden muss wenn es um die Subtools geht.
 * <p>
 * <em> Vom Nutzinterface sind dies folgende Methoden: </em> <br>
 * <ul>
 * <li> add
 * <li> select
 * </ul>
 * </p>
 */
public class PfSubtoolsCardPanel extends PfCardPanel {
    private RootPane rootPane;

    /**
     * Every add of a RootPane and every select call into this rootPane.
     */
    public PfSubtoolsCardPanel(final RootPane rootPane) {
        super();

        this.rootPane = rootPane;
    }

    /**
     * Fuegt die Komponente hinzu. Ist sie eine RootPane, werden ihre Menueleiste,
     * Toolbar und Statusleiste unter der Kontext-Id in die RootPane gemergt.
     *
     * @see DE.gardetro.jwammc.core.pf.PfCardPanel#add(DE.gardetro.jwammc.core.pf.PfComponent, java.lang.Object)
     * @param component        Komponente die hinzugefuegt werden soll.
     * @param constraints      String mit dem Namen unter welchem die Komponente angemeldet werden soll.
     */
    public PfComponent add(final PfComponent component, final Object constraints) {

        // The constraint must be a String because it is both the card name and the context id
        // under which merged elements are registered.
        Contract.require(constraints instanceof String, "constraints is a String");
        final String contextId = (String) constraints;

        // This CSS class is added to every component, not only to RootPanes.
        component.addCSSClass("SPanel_left");

        // Merging happens under the card name, which lets select later show or hide exactly this
        // card's menu, toolbar and status bar.
        final PfComponent result = super.add(component, constraints);

        if (component instanceof RootPane) {
            rootPane.merge(((RootPane) component).getMenuBarForMerge(), contextId);
            rootPane.merge(((RootPane) component).getToolBarForMerge(), contextId);
            rootPane.mergeStatusBar(((RootPane) component).getStatusBar(), contextId);
        }

        return result;
    }

    /** RCS Revision */
    public static final String RCS_REVISION = "$Revision: 200822 $";

    /**
     * Blendet die gemergten Elemente der bisher selektierten Karte aus, waehlt
     * die neue Karte und blendet deren gemergte Elemente ein.
     *
     * @see DE.gardetro.jwammc.core.pf.PfCardPanel#select(java.lang.Object)
     * @param o IdentifierString des Tabs welches Selektiert werden soll
     */
    public void select(final Object o) {
        Contract.require(o instanceof String, "o is a String");
        final String contextId = (String) o;

        // The old card's merged elements must be hidden before the switch, because
        // getCurrentCardName returns the new name afterwards.
        rootPane.setMergedVisible(getCurrentCardName(), false);
        super.select(contextId);

        // The name is read again after the switch, so the elements shown are those of the card
        // that is actually current.
        rootPane.setMergedVisible(getCurrentCardName(), true);
    }
}
