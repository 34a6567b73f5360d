/*
 * Maps classes to IConverter instances and builds and caches a converter the first time a class is
 * requested. Lookups go through one lazily created shared instance. The cache is a plain HashMap
 * keyed by Class.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.jwammc.core.pf.DomainValueConverter;
import DE.gardetro.jwammc.core.pf.EnumConverter;
import DE.gardetro.jwammc.core.pf.PrimitiveConverter;
import DE.gardetro.util.degexception.DegRTException;

import de.jwam.lang.domainvalue.DomainValue;

import java.util.HashMap;
import java.util.Map;

public class ConverterFactory {

	public static final String RCS_REVISION = "$Revision: 276459 $"; //$NON-NLS-1$

    private static ConverterFactory instance;

    public static ConverterFactory getInstance() {
        if (instance == null) {
            instance = new ConverterFactory();
        }
        return instance;
    }

    public static IConverter getConverter(Class clazz) {
        return getInstance().converter(clazz);
    }

    /**
     * Returns either a cached or a newly built converter, or buildConverter throws; it never
     * returns null for a class it cannot handle.
     */
    public IConverter converter(Class clazz) {
        IConverter conv = getConverters().get(clazz);
        if (conv == null)
        {
            buildConverter(clazz);
        }
        return getConverters().get(clazz);
    }

    @SuppressWarnings("unchecked")
    private void buildConverter(Class clazz) {
        // The checks run in this order, so any class whose name starts with java.lang, including
        // an enum such as java.lang.Thread.State, gets a PrimitiveConverter; only other enums
        // reach EnumConverter.
        if (clazz.getName().startsWith("java.lang")) {
            getConverters().put(clazz, new PrimitiveConverter(clazz));
        } else
        if (DomainValue.class.isAssignableFrom(clazz)) {
            getConverters().put(clazz, new DomainValueConverter(clazz));
        } else
        if (clazz.isEnum()) {
            getConverters().put(clazz, new EnumConverter());
        } else {
            throw new DegRTException("Keinen Converter f\u00fcr "+clazz); //$NON-NLS-1$
        }
    }

    /**
     * Returns the live map, so an entry a caller puts here is used by converter without being
     * built.
     */
    public Map<Class,IConverter> getConverters() {
        return converters;
    }

    private final Map<Class,IConverter> converters = new HashMap<Class,IConverter>();
}
