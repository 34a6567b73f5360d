package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.HasRowLabel;

import de.jwam.lang.contract.Contract;

/**
 * Builder Klasse, um ein PfScrollPane mit einer PfListTable samt
 * Zeilenkopf aufzubauen und die Konfiguration dabei zu prüfen.
 */
public class PfScrollPaneWithTableRowHeaderBuilder {

    /**
     * @param table ummantelte Table
     * @return Builder
     */
    public PfScrollPaneWithTableRowHeaderBuilder withTable(PfListTable table) {
        // Each setter overwrites the previous value; the last call wins.
        c.table = table;
        return this;
    }

    /**
     * @param rowHeaderRenderer Renderer für den Zeilenkopf
     * @return Builder
     */
    public PfScrollPaneWithTableRowHeaderBuilder withRowHeaderRenderer(CellRenderer rowHeaderRenderer) {
        c.rowHeaderRenderer = rowHeaderRenderer;
        return this;
    }

    /**
     * Ohne Angabe wird PfListTable.DEFAULT_ROW_HEADER_WIDTH verwendet.
     * @param rowHeaderWidth Breite des Zeilenkopfs
     * @return Builder
     */
    public PfScrollPaneWithTableRowHeaderBuilder withRowHeaderWidth(Integer rowHeaderWidth) {
        // Null falls back to PfListTable.DEFAULT_ROW_HEADER_WIDTH in build.
        c.rowHeaderWidth = rowHeaderWidth;
        return this;
    }

    /**
     * @param columnsVisible Anzahl der zu sehenden Spalten
     * @return Builder
     */
    public PfScrollPaneWithTableRowHeaderBuilder withHorizontalVisibleAmount(Integer columnsVisible) {
        c.columnsVisible = columnsVisible;
        return this;
    }

    /**
     * @param rowsVisible Anzahl der zu sehenden Zeilen
     * @return Builder
     */
    public PfScrollPaneWithTableRowHeaderBuilder withVerticalVisibleAmount(Integer rowsVisible) {
        c.rowsVisible = rowsVisible;
        return this;
    }

    /**
     * @param showScrollBarsImWeb Flag, ob im Web Scrollbars angezeigt werden
     * @return Builder
     */
    public PfScrollPaneWithTableRowHeaderBuilder withScrollBarsInWeb(boolean showScrollBarsImWeb) {
        c.scrollBarsInWeb = showScrollBarsImWeb;
        return this;
    }

    /**
     * @return das fertig konfigurierte ScrollPane mit der PfListTable
     */
    public PfScrollPane build() {
        // The checks run before the table is touched, so a failed check leaves it unchanged.
        pruefeKonsistenz();

        // The row header is configured on the table before it is wrapped.
        c.table.setRowHeaderRenderer(c.rowHeaderRenderer);

        c.table.setRowHeaderWidth(c.rowHeaderWidth == null ? PfListTable.DEFAULT_ROW_HEADER_WIDTH
                : c.rowHeaderWidth.intValue());

        PfScrollPane scrollPane = new PfScrollPane(c.table, c.scrollBarsInWeb);

        // Null leaves the scroll pane's own default.
        if (c.columnsVisible != null) {
            scrollPane.setHorizontalVisibleAmount(c.columnsVisible);
        }
        if (c.rowsVisible != null) {
            scrollPane.setVerticalVisibleAmount(c.rowsVisible);
        }

        return scrollPane;
    }

    private void pruefeKonsistenz() {
        Contract.requireNotNull(c.table, "table");
        // The table's wrapped model must implement HasRowLabel.
        Contract.require(c.table.getWrappedModel() instanceof HasRowLabel, "model");
        Contract.requireNotNull(c.rowHeaderRenderer, "rowHeaderRenderer");
    }

    private static class Config {

        PfListTable table;

        CellRenderer rowHeaderRenderer;

        Integer rowHeaderWidth;

        Integer columnsVisible;

        Integer rowsVisible;

        /**
         * Defaults to false, unlike the one-argument PfScrollPane constructor, which uses true.
         */
        boolean scrollBarsInWeb = false;

    }

    /**
     * One Config per builder; its values persist across build calls.
     */
    private final Config c = new Config();

    public static final String RCS_REVISION = "$Revision: 333214 $";

}
