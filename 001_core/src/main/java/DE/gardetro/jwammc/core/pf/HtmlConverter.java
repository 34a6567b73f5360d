package DE.gardetro.jwammc.core.pf;

/**
 * Besitzt Funktionen zur Konvertierung von Zeichenketten in den HTML-Code, der
 * von manchen GUIs benoetigt wird, um einen mehrzeiligen Text in einem Feld
 * anzuzeigen.
 */
public class HtmlConverter {

    public static final String RCS_REVISION = "$Revision: 443913 $";

    static final String HTML_START = "<html><p align=\"center\">";
    static final String HTML_ABSATZ = "<br>";
    static final String HTML_LEER = "&nbsp;";
    static final String HTML_ENDE = "</p></html>";

    static final long serialVersionUID = 6788220742448761360L;

    /**
     * Versteckter Konstruktor, um Instanziierung zu verhindern
     */
    private HtmlConverter() {
    }

    /**
     * Verpackt vorgegebenen Text in HTML-Code.
     * 
     * @param text Zeichenkette, die im HTML-Code angezeigt werden soll
     * @return Mit HTML-Code verpackte Zeichenkette.
     */
    public static String text2html(final String text) {
        return text2html(text, 1);
    }

    /**
     * Verpackt vorgegebenen Text in HTML-Code. Fehlende Zeilen bis
     * minZeilenAnzahl werden mit Leerzeilen aufgefuellt.
     * 
     * @param text Zeichenkette, die im HTML-Code angezeigt werden soll
     * @param minZeilenAnzahl Die Anzahl an Zeilen, die der HTML-Code haben soll
     * @return Mit HTML-Code verpackte Zeichenkette.
     */
    public static String text2html(final String text, int minZeilenAnzahl) {
        StringBuffer result = new StringBuffer();
        result.append(HTML_START);
        // Null text yields only the opening and closing tags, with no padding lines.
        if (text != null) {            
            // The limit -1 keeps trailing empty lines, so "a\n" gives two lines.
            String[] zeilen = text.split("\n", -1);
            int zeileNr = 0; 
            for (; zeileNr < zeilen.length; zeileNr++) {
                if (zeileNr > 0) {
                    result.append(HTML_ABSATZ);
                }
                // Each line is trimmed. A blank line becomes a non-breaking space so it still
                // occupies a line.
                if (zeilen[zeileNr].trim().isEmpty()) {
                    result.append(HTML_LEER);
                } else {
                    result.append(zeilen[zeileNr].trim());
                }
            }
            // Pads up to minZeilenAnzahl lines. Example: "a\nb" with 4 gives
            // a<br>b<br>&nbsp;<br>&nbsp;.
            for (; zeileNr < minZeilenAnzahl; zeileNr++) {
                result.append(HTML_ABSATZ);
                result.append(HTML_LEER);
            }
            
        }
        result.append(HTML_ENDE);
        return result.toString();
    }

}
