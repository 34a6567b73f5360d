/*
 * Font sizes offered by the editor, shown as the plain number; tolerantValueOf matches constant
 * names such as Groesse12, not numbers, and falls back to Groesse14.
 */
package DE.gardetro.jwammc.swing.ext;

enum FontSize {
  Groesse8(8),
  Groesse10(10),
  Groesse12(12),
  Groesse14(14),
  Groesse18(18),
  Groesse24(24),
  Groesse36(36);
  static FontSize defaultValue = Groesse14;
  int size;
  
  FontSize(int size) {
    this.size = size;
  }
  String getActionName() {
    return "font-size-" + size;
  }

  

  public String toString() {
    return String.valueOf(size);
  }

  static FontSize tolerantValueOf(String size) {
    for (FontSize f : FontSize.values()) {
      if (f.name().equals(size)) {
        return f;
      }
    }
    return defaultValue;
  }

}
