package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.meldung.IKonfigurationProzessor;
import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.MeldungArt;

import java.util.ArrayList;
import java.util.List;

/**
 * Basis-Prozessor für Konfigurationsdialoge
 */
public abstract class AbstractKonfigurationProzessor<T extends WerkzeugKonfiguration>
   extends MeldungProzessor
   implements IKonfigurationProzessor
{
   // ///////////////////////////////////////////////////////////////////////////
   // Konstruktoren

   /**
    * Konstruktor
    * @param konfiguration   Konfiguration, aus der, die in die Komponenten zu uebernehmenden Attribute entstammen
    */
   protected AbstractKonfigurationProzessor(T konfiguration)
   {
	   // A default Meldung with OK and Abbrechen options is built before the superclass
	   // constructor runs.
	   this(createMeldung(), konfiguration);
	}
   
   /**
    * Konstruktor
    * @param meldung            Meldung, die im Dialog eingesetzt wird
    * @param konfiguration      Konfiguration, in die alle änderbaren Attribute der Komponenten zu uebernehmen sind
    */
   private AbstractKonfigurationProzessor(Meldung meldung, T konfiguration)
   {
	   super(meldung);
      this.konfiguration      = konfiguration;
      // The list starts empty and grows only through addComponent.
      this.konfigurationComponents = new ArrayList<KonfigurationComponent<T>>(0);
   }

   // ///////////////////////////////////////////////////////////////////////////
   // Methoden

   /**
    * Behandelt die Ereignisse, die innerhalb des Dialogs
    * auftreten und alle Konfigurationsangaben dabei beruecksichtigt werden sollen
    * @param actionCommand  Mögliche Aktionskommandos, die ausgefuehrt werden sollen
    */
   public void actionPerformed(String actionCommand)
   {
      // Only the first OK_ABBRECHEN option copies component values into the configuration. A null
      // command or cancel leaves it untouched.
      if((actionCommand != null) && (actionCommand.equals(Meldung.OK_ABBRECHEN[0])))
      {
         enhanceKonfiguration();
      }
      
      // The configuration is enhanced before the superclass handles the command, so it is already
      // updated at that point.
      super.actionPerformed(actionCommand);
   }

   public final void createDialog(Object parentComponent)
   {
      // parentComponent is not used here.
      setDialog(new KonfigurationDialog<T>(this));
   }

   /**
    * Titel der Meldung
    * @return      Informationstext, der als Titel anzuzeigen ist
    */
   public abstract String getMeldungTitel();

   /**
    * Fügt Komponente hinzu
    * @param  component neu hinzugefügte KonfigurationsComponente
    * @return true wenn KonfigurationComponente noch nicht enthalten war
    */
   protected final boolean addComponent(KonfigurationComponent<T> component)
   {
      // Duplicates are detected with equals. A repeated component is neither prepared nor added a
      // second time.
      if(getKonfigurationComponents().contains(component) == true)
         return false;

      // The component is prepared from the configuration before it joins the list, so it shows
      // current values.
      component.prepare(getKonfiguration());
      return getKonfigurationComponents().add(component);
   }

   // ///////////////////////////////////////////////////////////////////////////
   // Implementierung (privat und protected)

   /**
    * Erzeugt Meldung, die im Dialog eingesetzt wird
    * @return Bereits zusammengesetzte Meldung
    */
   protected static Meldung createMeldung()
   {
	   Meldung meldung = new Meldung("", MeldungArt.STANDARD, "");
      meldung.setOptionen(Meldung.OK_ABBRECHEN);
      return meldung;
   }

   /**
    * Überträgt die Angaben aller Komponenten in die Konfiguration
    */
   private void enhanceKonfiguration()
   {
      // Components write into the configuration in the order they were added, so a later one can
      // overwrite what an earlier one set.
      for(KonfigurationComponent<T> comp : getKonfigurationComponents())
      {
         comp.enhance(getKonfiguration());
      }
   }

   /**
    * Liste aller Components, die sich um Konfiguration kuemmern
    * @return  Liste aller Components, die sich um Konfiguration kuemmern
    */
   public final List<KonfigurationComponent<T>> getKonfigurationComponents()
   {
      return konfigurationComponents;
   }
   
   public T getKonfiguration()
   {
      return konfiguration;
   }

   protected KonfigurationDialog<T> getDialog()
   {
      return (KonfigurationDialog<T>) super.getDialog();
   }

   // ///////////////////////////////////////////////////////////////////////////
   // Attribute
   
   private final List<KonfigurationComponent<T>>  konfigurationComponents;
   private final T                                konfiguration;

   public static final String            RCS_REVISION              = "$Revision: 220562 $";
}
