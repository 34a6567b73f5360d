package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.DegEnvironment;

import java.util.HashMap;
import java.util.Map;

/** 
 * Basis-Klasse für WerkzeugKonfigurationen, die deren Persistenz nutzt
 */

abstract public class AbstractKonfiguration implements WerkzeugKonfiguration 
{
   private static final String PREF_NAME    = "preferences";
   
   public static final String  RCS_REVISION = "$Revision: 220562 $";

   /**
    * Abzubildender Konfigurationsbereich
    * @return  Abzubildender Konfigurationsbereich
    */
   protected final Map<String, Object> getPreferences()
   {
      // The map is shared through the environment under the key "preferences", so every
      // configuration sees the same entries.
      Object envObject = DegEnvironment.getEnv().getEnvObject(PREF_NAME);
      Map<String, Object> prefsMap = null;
      // Any other object under that key is not a Map, so it is replaced by a new map below.
      if (envObject instanceof Map)
         prefsMap = (Map)envObject;
      
      if (prefsMap == null)
      {
         // This map is created lazily, as the HashMap the preferences editor and store expect.
         prefsMap = new HashMap<String, Object>();
         DegEnvironment.getEnv().addEnvObject(PREF_NAME, prefsMap);
      }
      return prefsMap;
   }
   
   protected final Object getPreference(String key)
   {
      // Reads and writes both pass through getRealKey, so a subclass override changes both sides
      // alike.
      String realKey = getRealKey(key);
      return getPreferenceInternal(realKey);
   }

   protected final void setPreference(String key, Object value)
   {
      String realKey = getRealKey(key);
      setPreferenceInternal(realKey, value);
   }
   
   /**
    * The Internal variants skip getRealKey and use the key as given.
    */
   protected final Object getPreferenceInternal(String key)
   {
      return getPreferences().get(key);
   }

   protected final void setPreferenceInternal(String key, Object value)
   {
      getPreferences().put(key, value);
   }

   /**
    * Jegliche Derivation des übergebenen Keys, wird in dieser Methode durchgeführt
    * @param  attributName Zu ergänzender Key
    * @return Ergänzter KEy
    */
   protected String getRealKey(String attributName)
   {
      // This is a hook for subclasses. By default the key is used unchanged.
      return attributName;
   }
}
