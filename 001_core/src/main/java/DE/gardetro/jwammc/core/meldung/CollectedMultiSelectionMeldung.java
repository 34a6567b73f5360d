/*
 * Carries the data of a multi-selection dialog: the available objects, which each search replaces,
 * the initially chosen objects, and whether selection is allowed at all.
 */
package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.MeldungArt;

import java.util.List;

/**
 * Meldung für eine Mehrfachauswahl mit Suche
 */
public class CollectedMultiSelectionMeldung extends Meldung
{
   public CollectedMultiSelectionMeldung(List<Object> verfuegbareObjekte,
                                         List<Object> ausgewaehlteObjekte)
   {
      // Defaults to selection enabled.
      this(verfuegbareObjekte, ausgewaehlteObjekte, true);
   }

   public CollectedMultiSelectionMeldung(List<Object> verfuegbareObjekte,
                                         List<Object> ausgewaehlteObjekte,
                                         boolean selektionEnabled)
   {
      // Without selection only the cancel option is offered. With selection, OK and cancel are
      // offered, and the processor treats the first entry as confirmation.
      super("", MeldungArt.STANDARD, "Auswahl", selektionEnabled ? Meldung.OK_ABBRECHEN : Meldung.ABBRECHEN);
      this.verfuegbareObjekte = verfuegbareObjekte;
      this.ausgewaehlteObjekte = ausgewaehlteObjekte;
      this.selektionEnabled = selektionEnabled;
   }

   public List<Object> getVerfuegbareObjekte()
   {
      return verfuegbareObjekte;
   }

   public void setVerfuegbareObjekte(List<Object> verf)
   {
      this.verfuegbareObjekte = verf;
   }

   public boolean isSelektionEnabled()
   {
      return selektionEnabled;
   }

   public List<Object> getAusgewaehlteObjekte()
   {
      return ausgewaehlteObjekte;
   }

   /**
    * Replaced through setVerfuegbareObjekte after every search in the dialog.
    */
   private List<Object>           verfuegbareObjekte;

   private List<Object>           ausgewaehlteObjekte;

   private final boolean                    selektionEnabled;

   public final static String      RCS_REVISION = "$Revision: 505408 $";
}
