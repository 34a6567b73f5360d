/*
 * Font families offered by JTextEditor; labels come from its konfig under the constant name plus
 * .Text, and unknown names fall back to SansSerif.
 */
package DE.gardetro.jwammc.swing.ext;

enum FontFamily {
    SansSerif,
    Serif,
    Monospaced;
    static FontFamily defaultValue = SansSerif;

    String getActionName() {
      return "font-family-" + name();
    }
    
    public String toString() {
      return JTextEditor.konfig.getParam(name() + ".Text");
    }

    static FontFamily tolerantValueOf(String family) {
      for (FontFamily f : FontFamily.values()) {
        if (f.name().equals(family)) {
          return f;
        }
      }
      return defaultValue;
    }
  }
