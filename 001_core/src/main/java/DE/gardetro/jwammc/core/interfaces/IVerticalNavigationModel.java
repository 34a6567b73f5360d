package DE.gardetro.jwammc.core.interfaces;

/**
 * Das Interface IVerticalNavigationModel beinhaltet alle Funktionen, die man benötigt, um das
 * selektierte Objekt innerhalb eines Models nach oben bzw. nach unten verschieben zu können.
 */

public interface IVerticalNavigationModel<T> {

    /**
     * Bestimmt, ob das selektierte Objekt nach oben oder nach unten verschoben werden soll.
     */
    enum VerticalNavigation {
        /**
         * Absolute targets use an absolute change of 0 or more; relative moves get -1 from the
         * one-argument constructor, which marks them as relative. MOVE_TO_BOTTOM asks for
         * Integer.MAX_VALUE and relies on the clamp to land on maxPosition.
         */
        MOVE_TO_TOP(0, 0), MOVE_ONE_UP(-1), MOVE_ONE_DOWN(1), MOVE_TO_BOTTOM(0, Integer.MAX_VALUE);
        
        private int                        absolutePositionChange;

        private int                        relativePositionChange;

        VerticalNavigation(int relativePositionChange) {
            this(relativePositionChange, -1);
        }

        VerticalNavigation(int relativePositionChange, int absolutePositionChange) {
            this.relativePositionChange = relativePositionChange;
            this.absolutePositionChange = absolutePositionChange;
        }

        public int getNewPosition(int oldPosition, int maxPosition) {
            int newPosition;

            // A non-negative absolute change wins over any relative change.
            if (absolutePositionChange >= 0) {
                newPosition = absolutePositionChange;
            }
            else {
                newPosition = oldPosition + relativePositionChange;
            }
            // The result is clamped to 0..maxPosition. Example: old 0 with MOVE_ONE_UP gives -1,
            // then 0; MOVE_TO_BOTTOM with max 4 gives 4. The min is applied last, so a negative
            // maxPosition is returned as is.
            return Math.min(Math.max(newPosition, 0), maxPosition);
        }
    }

    /**
     * Verschiebt das selektierte Objekt in die angegebene Richtung.
     * 
     * @param nav Richtung, in die das Objekt verschoben werden soll
     * @return Erfolgreiches Bewegen?
     */
    
    public boolean moveSelectedObject(VerticalNavigation nav);

    /**
     * Gibt das selektierte Objekt zurück.
     * 
     * @return das selektierte Objekt
     */

    public T getSelectedObject();

    /**
     * Revisionsnummer.
     */
    public static final String RCS_REVISION = "$Revision: 220562 $";
}
