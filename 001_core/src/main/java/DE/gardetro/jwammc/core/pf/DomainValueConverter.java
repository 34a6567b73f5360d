/*
 * Converts between domain values and their text. parse and isValid delegate to a
 * DomainValue.Factory, while format uses toString. The factory is either given directly or found
 * lazily through reflection from the domain-value class on first use.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.IConverter;

import de.jwam.lang.domainvalue.DomainValue;

import java.lang.reflect.Method;

public class DomainValueConverter <T extends DomainValue>
   implements IConverter<T, String>{

  public static final String RCS_REVISION = "$Revision: 276459 $";

  public DomainValueConverter (Class<T> clazz){
      assert clazz != null : "Class nicht null";

      this.domainValueClass = clazz;
  }
  
  public DomainValueConverter (DomainValue.Factory factory){
    this.factory = factory;
  }

  public T parse (String presentation){
      // A null presentation gives null; the cast to T is unchecked.
      return presentation != null ? (T)getFactory ().value(presentation) : null;
  }

  public String format (T value){
      // A null value formats as the empty string.
      return value != null ? value.toString() : "";
  }

  public boolean isValid (String presentation){
      // A null presentation is never valid.
      return presentation != null ? getFactory ().isValid (presentation) : false;
  }

  /** Ermittelt die Factory ueber die statische Methode instance() der inneren Klasse Factory. */
  private void buildFactory() {
      DomainValue.Factory result = null;
      try {
          // For a class a.B, the nested class a.B$Factory is loaded and its static no-argument
          // instance() is called; any reflection failure is rethrown wrapped in RuntimeException.
          Class<DomainValue.Factory> cls  = (Class<DomainValue.Factory>) Class.forName(getDomainValueClass().getName()+"$Factory");
          Method method = cls.getMethod("instance", (Class[]) null);
          result = (DomainValue.Factory) method.invoke(null, (Object[]) null);
      } catch (Exception ex) {
          throw new RuntimeException(ex);
      }
      assert result != null : "factory != null";
      this.factory = result;
  }

  private DomainValue.Factory getFactory () {
    // The factory is built once on first use and kept for all later calls.
    if (factory == null)
      buildFactory ();
    return factory;
  }
  
  private Class <T> getDomainValueClass () {
    return domainValueClass;
  }

  private DomainValue.Factory factory;
  private Class <T> domainValueClass;

}
