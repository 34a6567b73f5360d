/*
 * Converter that passes values through unchanged in both directions and reports every value as
 * valid.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.IConverter;

public class PrimitiveConverter implements IConverter {

	public PrimitiveConverter(Class clazz) {
		formatTo = clazz;	
	}
	
	public Object parse(Object source) {
		return source;
	}

	public Object format(Object value) {
		return value;
	}
	
	public boolean isValid(Object value) {
		return true;
	}
	
	private final Class formatTo;

    public static final String RCS_REVISION = "$Revision: 276459 $";
}
