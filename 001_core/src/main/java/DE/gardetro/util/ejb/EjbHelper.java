package DE.gardetro.util.ejb;

import javax.naming.Context;

/**
 * Hilfsfunktionen rund um die Namensumgebung des EJB-Servers.
 */
public final class EjbHelper {
    public static final String RCS_REVISION = "$Revision$";

    private static final EjbHelper INSTANCE = new EjbHelper();

    private EjbHelper() {
    }

    public static EjbHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return die Provider-URL der Namensumgebung (Systemeigenschaft <code>java.naming.provider.url</code>) oder ein
     *         Hinweis, dass keine gesetzt ist.
     */
    public String getUsedProviderUrlFromContext() {
        String url = System.getProperty(Context.PROVIDER_URL);
        return url != null ? url : "keine Provider-URL gesetzt";
    }
}
