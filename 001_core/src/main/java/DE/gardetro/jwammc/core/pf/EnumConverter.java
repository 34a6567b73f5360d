/*
 * Converts values to text only: format gives toString, or the empty string for null, while parse
 * and isValid throw UnsupportedOperationException.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.IConverter;

public class EnumConverter <T>
   implements IConverter<T, String>{

  public static final String RCS_REVISION = "$Revision: 276459 $";
  public boolean isValid(String value) {
    throw new UnsupportedOperationException();
  }

  public T parse(String value) {
    throw new UnsupportedOperationException();
  }

  public String format(T value) {
    return value != null ? value.toString() : "";
  }

}
