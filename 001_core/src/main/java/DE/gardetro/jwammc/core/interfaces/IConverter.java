/*
 * Converts between a domain VALUE and its PRESENTATION form: parse reads input, format renders a
 * value, and isValid tests a presentation.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IConverter<VALUE, PRESENTATION> {
    
    public final static String RCS_REVISION = "$Revision: 276459 $"; //$NON-NLS-1$

    public VALUE parse(PRESENTATION input);

    public PRESENTATION format(VALUE input);
    
    public boolean isValid(PRESENTATION input);

}
