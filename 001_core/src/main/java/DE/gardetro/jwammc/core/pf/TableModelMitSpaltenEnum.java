package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwam.util.FieldChangeSendingTableModel;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

/**
 * Der <code>TableModelMitSpaltenEnum</code> ist als TableModel für eine Tabelle zu verwenden, deren Spalten
 * über ein Enum beschrieben werden.
 */
public abstract class TableModelMitSpaltenEnum<Z, S extends Enum<S>> extends FieldChangeSendingTableModel<Z> {
    /**
     * Konstruktor.
     * @param spaltenTyp Klasse des Enum, welches die Spaltenbeschreibungen enthält.
     */
    protected TableModelMitSpaltenEnum(Class<S> spaltenTyp) {
        this.spaltenTyp = spaltenTyp;
    }


    /**
     * Liefert den Typ bzw. die Klasse für eine Spalte.
     * @param spaltenindex Index der Spalte.
     * @return Klasse für die Spalte.
     */
    @Override
    public final Class<?> getColumnClass(int spaltenindex) {
        // The index is a position in getSpalten(), which may be sorted by getSpaltenReihenfolge()
        // or reduced by createSpalten(), so it is not the enum ordinal. An index outside the array
        // throws ArrayIndexOutOfBoundsException.
        return getColumnClass(getSpalten()[spaltenindex]);
    }


    /**
     * Liefert die Klasse für eine Spalte.
     * @param spalte Spalte.
     * @return Klasse für die Spalte.
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class<?> getColumnClass(S spalte) {
        return Object.class;
    }


    /**
     * Prüft, ob die Zelle editierbar ist.
     * @param zeilenindex Index der Zeile.
     * @param spaltenindex Index der Spalte.
     * @return True, wenn die Zelle editierbar ist.
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    @Override
    public final boolean isCellEditable(int zeilenindex, int spaltenindex) {
        // A negative row, a null list or a row past the end gives false, so the typed overload
        // only ever sees an existing row. The column index is not range-checked here.
        if ( (zeilenindex < 0)
                || (getListe() == null)
                || (zeilenindex > getListe().size()-1)) {
            return false;
        }
        // Only the row is translated to its object; the column goes through the same position
        // mapping as getColumnClass.
        return isCellEditable(getListe().get(zeilenindex), getSpalten()[spaltenindex]);
    }


    /**
     * Prüft, ob die Zelle editierbar ist.
     * @param zeile Zeile.
     * @param spalte Spalte.
     * @return True, wenn die Zelle editierbar ist.
     */
    public boolean isCellEditable(Z zeile, S spalte) {
        return false;
    }


    /**
     * Liest den Wert aus der Zelle.
     * @param zeile Zeile.
     * @param spaltenIndex Index der Spalte.
     * @return Wert aus der Zelle.
     */
    public final Object getValueAt(Z zeile, int spaltenIndex) {
        // Maps the column position to its enum constant the same way getColumnClass(int) does.
        return getValueAt(zeile, getSpalten()[spaltenIndex]);
    }


    /**
     * Liest den Wert aus der Zelle.
     * @param zeile Zeile.
     * @param spalte Spalte.
     * @return Wert aus der Zelle.
     */
    public abstract Object getValueAt(Z zeile, S spalte);


    /**
     * Setzt den Wert in die Zelle.
     * @param wert Wert, der in die Zelle gesetzt werden soll.
     * @param zeile Zeile.
     * @param spaltenindex Index der Spalte.
     * @return Ergebnis von {@link #setValueAt(Object, Object, Enum)}.
     */
    public final boolean setValueAt(Object wert, Z zeile, int spaltenindex) {
        return setValueAt(wert, zeile, getSpalten()[spaltenindex]);
    }


    /**
     * Setzt den Wert in die Zelle.
     * @param wert Wert, der in die Zelle gesetzt werden soll.
     * @param zeile Zeile.
     * @param spalte Spalte.
     * @return Ergebnis des Setzens.
     */
    public boolean setValueAt(Object wert, Z zeile, S spalte) {
        // Models that report any cell as editable must override this, because the default throws
        // on every write.
        throw new UnsupportedOperationException("setValueAt() muss im TableModel implementiert werden");
    }



    /**
     *  Liefert die Menge der Spalten.
     */
    protected EnumSet<S> createSpalten() {
        // By default every constant of the enum is a column. Without a comparator the columns
        // appear in declaration order.
        return EnumSet.allOf(getSpaltenTyp());
    }


    /**
     * Liefert einen Comparator, der die Reihenfolge der Spalten steuert. Wenn dieser <code>null</code> liefert,
     * werden die Spalten nach der Reihenfolge innerhalb <code>createSpalten()</code> angeordnet.
     * @see #createSpalten()
     */
    protected Comparator<S> getSpaltenReihenfolge() {
        return null;
    }


    /**
     * Liefert das Konfig-Objekt, initialisiert mit den für das TableModel relevanten Parametern.
     * Resourcen:
     *  S.header
     *  S.width
     *  S.Report.header (optional)
     *  S.Report.width
     */
    protected abstract Konfig createKonfig();


    /**
     * Prüft, ob ein übergebenes Objekt zur ersten Zeile der Tabelle gehört.
     * @param row Objekt der Zeile.
     * @return Liefert true, wenn es sich um das erste Objekt handelt, ansonsten false.
     */
    protected boolean isErsteZeile(Z row) {
        if ((row == null) || (getListe() == null) || (getListe().isEmpty())) {
            return false;
        }
        // This compares identity with ==, not equals, so an equal but distinct object does not
        // count as the first row.
        return getListe().get(0) == row;
    }

    /**
     * Prüft, ob ein über den Index identifiziertes Objekt zur ersten Zeile der Tabelle gehört.
     * @param row Index des Objekts der Zeile.
     * @return Liefert true, wenn es sich um das erste Objekt handelt, ansonsten false.
     */
    protected boolean isErsteZeile(int row) {
        // Only the index is checked: 0 gives true even when the list is empty or null.
        return row == 0;
    }

    /**
     * Prüft, ob ein übergebenes Objekt zur letzten Zeile der Tabelle gehört.
     * @param row Objekt der Zeile.
     * @return Liefert true, wenn es sich um das letzte Objekt handelt, ansonsten false.
     */
    protected boolean isLetzteZeile(Z row) {
        if ((row == null) || (getListe() == null) || (getListe().isEmpty())) {
            return false;
        }
        return getListe().get(getListe().size() - 1) == row;
    }


    /**
     * Prüft, ob ein über den Index identifiziertes Objekt zur letzten Zeile der Tabelle gehört.
     * @param row Index des Objekts der Zeile.
     * @return Liefert true, wenn es sich um das letzte Objekt handelt, ansonsten false.
     */
    protected boolean isLetzteZeile(int row) {
        // With an empty list, size() - 1 is -1, and the row >= 0 test then makes every index
        // false.
        return (row >= 0) && (row == getListe().size() - 1);
    }


    /**
     * Prüft, ob ein Enum einer Spaltenbeschreibung zur ersten Spalte der Tabelle gehört.
     * @param spalte Spaltenbeschreibung.
     * @return Liefert true, wenn es sich um das erste Objekt handelt, ansonsten false.
     */
    protected boolean isErsteSpalte(S spalte) {
        if ((spalte == null) || (getSpalten().length == 0)) {
            return false;
        }
        // Enum constants are singletons, so == is enough to compare columns.
        return getSpalten()[0] == spalte;
    }

    /**
     * Prüft, ob ein über den Index identifiziertes Enum einer Spaltenbeschreibung zur ersten Spalte der Tabelle
     * gehört.
     * @param columnIndex Index der Spaltenbeschreibung.
     * @return Liefert true, wenn es sich um das erste Objekt handelt, ansonsten false.
     */
    protected boolean isErsteSpalte(int columnIndex) {
        if (getSpalten().length == 0) {
            return false;
        }
        return columnIndex == 0;
    }

    /**
     * Prüft, ob ein Enum einer Spaltenbeschreibung zur letzten Spalte der Tabelle gehört.
     * @param spalte Spaltenbeschreibung.
     * @return Liefert true, wenn es sich um das letzte Objekt handelt, ansonsten false.
     */
    protected boolean isLetzteSpalte(S spalte) {
        if ((spalte == null) || (getSpalten().length == 0)) {
            return false;
        }
        return getSpalten()[getSpalten().length - 1] == spalte;
    }


    /**
     * Prüft, ob ein über den Index identifiziertes Enum einer Spaltenbeschreibung zur letzten Spalte der Tabelle
     * gehört.
     * @param columnIndex Index der Spaltenbeschreibung.
     * @return Liefert true, wenn es sich um das letzte Objekt handelt, ansonsten false.
     */
    protected boolean isLetzteSpalte(int columnIndex) {
        if (getSpalten().length == 0) {
            return false;
        }
        // For example, with 5 columns only index 4 gives true.
        return columnIndex == getSpalten().length - 1;
    }


    /**
     * Liefert den Index der angegebenen Spalte.
     * @param spalte Spalte.
     * @return Index der Spalte.
     */
    public int getSpaltenIndex(S spalte) {
        // Gives -1 for null and for any constant that createSpalten() left out.
        for (int i = 0; i < getSpalten().length; i++) {
            if (getSpalten()[i] == spalte) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Liefert die Variante der Information, die im Konfig-Objekt stehen muss.
     * @return Liefert <code>null</code>, wenn keine Variante vorhanden ist, ansonsten eine String, die am
     * Ende der Eigenschaftsbeschreibung steht.
     */
    protected String getDarstellungsVariante() {
        return null;
    }


    /**
     * Ermittelt eine Spaltenbeschreibung der zu jeder Spalte angegebenen X.Header etc.
     * Bspw.:
     * <pre>
     *   PLANNED_DATE.header=Datum
     *   PLANNED_DATE.width=60
     * </pre>
     * Nutzt getDarstellungsVariante(), um die zu benutzenden Eigenschaftsbeschreibungen zu ermitteln.
     * @param spalte Spalte.
     * @param type Typ der Werte, bspw. "header" (Überschrift) oder "width" (Breite).
     * @param exceptionSafe Wenn false, dann wird bei nicht vorhandener Eigenschaft eine Ausnahme ausgeworfen,
     *                      bei true wird einfach <code>null</code> geliefert. 
     * @return Ermittelter Wert; ggf. <code>null</code>.
     */
    protected String getKonfigValue(S spalte, String type, boolean exceptionSafe) {
        // The key is built as constant name, dot, type. For PLANNED_DATE and "header" this gives
        // "PLANNED_DATE.header".
        String konfigKey = spalte.name() + "." + type;
        String variante = getDarstellungsVariante();
        // The variant is appended directly, with no separator, and is used only if that key
        // exists. With variant "X" the lookup tries "PLANNED_DATE.headerX" and falls back to
        // "PLANNED_DATE.header".
        if ((variante != null) && (getKonfig().hasParam(konfigKey + variante))) {
            konfigKey = konfigKey + variante;
        }
        // When exceptionSafe is false, getParam is called even for a missing key; the documented
        // outcome is an exception.
        if (exceptionSafe && !getKonfig().hasParam(konfigKey)) {
            return null;
        }
        return getKonfig().getParam(konfigKey);
    }


    /** 
     * Markiert eine Zelle als geändert, so dass der Renderer sie neu zeichnet.
     * @param zeile Zeile.
     * @param spalte Spalte.
     */
    protected final void fireTableCellUpdated(Z zeile, S spalte) {
        // The row is found with indexOf, which uses equals and takes the first match. The column
        // is found with getSpaltenIndex, which gives -1 for an unknown column.
        fireTableCellUpdated(getListe().indexOf(zeile), getSpaltenIndex(spalte));
    }


    /**
     * Liefert ein Enum-Konstante (hier eine Spaltenbeschreibung) für seinen Namen.
     * @param name Name des Enums.
     * @return Entweder die Konstante, oder <code>null</code>, wenn es diese nicht gibt.
     */
    protected S getEnumValue(String name) {
        try {
            // A name that is not a constant of the enum gives null instead of an
            // IllegalArgumentException.
            return Enum.valueOf(getSpaltenTyp(), name);
        }
        catch (IllegalArgumentException e) {
            return null;
        }
    }


    /**
     * Liefert die Label für die Anzeige des Headers als HTML-Strings, wobei mehrzeilige Header mittig ausgerichtet
     * sind.
     */
    private String[] createSpaltenLabels() {
        // Keys angeben
        String[] result = new String[getSpalten().length];
        for (int i = 0; i < result.length; i++) {
            // Header lookups are not exception-safe, so every column needs a "header" entry.
            result[i] = getKonfigValue(getSpalten()[i], "header");
        }
        // Zeilenanzahl ermitteln
        int zeilenAnzahl = 1;
        for (String curLabel: result) {
            // Finds the line count of the tallest header. For example, "Datum" (1 line) and
            // "Geplantes\nDatum" (2 lines) give 2.
            zeilenAnzahl = Math.max(zeilenAnzahl, curLabel.split("\n").length);
        }
        // Konvertierungen
        for (int i = 0; i < result.length; i++) {
            // Every label gets the same line count, so all headers have the same height.
            result[i] = HtmlConverter.text2html(result[i], zeilenAnzahl);
            
        }
        return result;
    }
    
    
    /**
     * Liefert die Breiten für die Anzeige.
     */
    private int[] createSpaltenBreiten() {
        // Keys angeben
        int[] result = new int[getSpalten().length];
        for (int i = 0; i < result.length; i++) {
            // "width" is required for every column and must be an integer; anything else throws
            // NumberFormatException.
            result[i] = Integer.valueOf(getKonfigValue(getSpalten()[i], "width"));
        }
        return result;
    }


    /**
     * Liefert die Headerbeschriftungen für Berichte.
     */
    private String[] createReportLabels() {
        String[] result = new String[getSpalten().length];
        for (int i = 0; i < result.length; i++) {
            // "Report.header" is optional. If it is missing, the screen header is used with its
            // line breaks flattened.
            result[i] = getKonfigValue(getSpalten()[i], "Report.header", true);
            if (result[i] == null) {
                // Nutzung des Headerbeschriftung
                result[i] = trim(getKonfigValue(getSpalten()[i], "header"));
            }
        }
        return result;
    }
    
    
    /** 
     * Liefert die Breiten für Berichte.
     */
    private double[] createReportBreiten() {
        double[] result = new double[getSpalten().length];
        for (int i = 0; i < result.length; i++) {
            // "Report.width" is required and is parsed as a double, so fractional widths are
            // allowed.
            result[i] = Double.valueOf(getKonfigValue(getSpalten()[i], "Report.width"));
        }
        return result;
    }


    /**
     * Ermittelt eine Eigenschaft.
     */
    private String getKonfigValue(S spalte, String type) {
        return getKonfigValue(spalte, type, false);
    }
    
    
    /**
     * Entfernt Leer- und Zeilenumbruchzeichen.
     * @param text Zu konvertierender Text.
     * @return Konvertiertes Ergebnis.
     */
    private static String trim(String text) {
        if (text == null) {
            return null;
        }
        // Line breaks become spaces before trimming. The two replacements then collapse runs of up
        // to four spaces into one: "A\n  B" becomes "A B".
        return text.replaceAll("\n", " ").trim().replaceAll("   ", " ").replaceAll("  ", " ");
    }
    

    /**
     * Liefert den Spaltentyp.
     * @return Spaltentyp.
     */
    public Class<S> getSpaltenTyp() {
        return spaltenTyp;
    }


    /** 
     *  Liefert die Spaltenbeschreibungen.
     */
    public S[] getSpalten() {
        if (spalten == null) {
            // The columns are built once and cached, so createSpalten() and
            // getSpaltenReihenfolge() take effect only on the first call.
            spalten = toArray(createSpalten());
        }
        return spalten;
    }


    /**
     * Liefert die Labels der Tabellenspalten. Jedes Label wird als HTML angegeben, mehrzeilige Labels
     * werden auf die gleiche Zeilenanzahl gebracht.
     * @return String-Array mit den Labels für die Tabellenüberschriften.
     */
    protected String[] getSpaltenLabel() {
        if (spaltenLabels == null) {
            // Cached after the first call, like the column array.
            spaltenLabels = createSpaltenLabels();
        }
        return spaltenLabels;
    }


    /** 
     *  Liefert die Breiten der Spalten für die Haupttabelle.
     */
    public int[] getSpaltenBreiten() {
        if (spaltenBreiten == null) {
            // Cached after the first call, like the column array.
            spaltenBreiten = createSpaltenBreiten();
        }
        return spaltenBreiten;
    }


    /** 
     * Liefert die Labels der Spalten für die Darstellung im Bericht.
     * @return String-Array mit den Labels für die Darstellung im Bericht.
     */
    public String[] getReportLabels() {
        // Rebuilt on every call, unlike the screen labels.
        return createReportLabels();
    }


    /** 
     * Liefert die Breiten der Spalten für den Bericht.
     */
    public double[] getReportBreiten() {
        // Rebuilt on every call and parsed again each time.
        return createReportBreiten();
    }


    /**
     * Wandelt ein {@link java.util.EnumSet EnumSet} in ein Array des verwendeten Typs. 
     * @param enumset EnumSet mit den Enum-Konstanten, die in das Array kommen sollen.
     * @return Enthält die Reihenfolge der Enum-Konstanten gemäß dem EnumSet.
     */
    @SuppressWarnings("unchecked")
    private S[] toArray(EnumSet<S> enumset) {
        if (enumset == null) {
            return null;
        }
      
        // Kopie als Liste, damit sortiert werden kann.
        List<S> sortedSpalten = new ArrayList<S>(enumset);
    
        Comparator<S> spaltenComparator = getSpaltenReihenfolge();
        if (spaltenComparator != null) {
            // Without a comparator the list keeps the EnumSet iteration order, which is ordinal
            // order.
            Collections.sort(sortedSpalten, spaltenComparator);
        }
    
        // Die Instanziierung des Array muss über Reflection
        // erfolgen, da der Typ zur Laufzeit ansonsten nicht bekannt ist
        return sortedSpalten.toArray(
                (S[]) Array.newInstance(getSpaltenTyp(), sortedSpalten.size()));
     }


    /** 
     * Liefert das Konfig-Objekt.
     */
    protected final Konfig getKonfig() {
        if (konfig == null) {
            // createKonfig() runs only once; every later lookup uses the same object.
            konfig = createKonfig();
        }
        return konfig;
    }


    /**
     * Klasse der in besonderen Spaltenbeschreibungen festgehalten werden.
     */
    private final Class<S> spaltenTyp;


    /**
     * Spaltenbeschreibungen.
     */
    private S[] spalten;


    /**
     * Spaltenlabels.
     */
    private String[] spaltenLabels;


    /**
     * Spaltenbreiten.
     */
    private int[] spaltenBreiten;

    
    /**
     * Konfigurator für Labels, Breiten etc. der Spalten.
     */
    private Konfig konfig;


    /**
     *  Generated serialVersionUID
     */
    private static final long serialVersionUID = 6788220742448761360L;

}
