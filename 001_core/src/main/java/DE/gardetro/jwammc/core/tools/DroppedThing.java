package DE.gardetro.jwammc.core.tools;

import de.jwam.handling.thing.Thing;

import java.awt.Point;

/**
 * Hilfsklasse, um von einem Tool vergebene Dinge zu haben.
 */
class DroppedThing {

    /**
     * Instantiiert ein neues Objekt.
     * @param thing Material.
     * @param dropPosition Position, die bei der Erzeugung des Objekts mittels Drag&Drop-Operation
     *  beim Droppen übergegeben wurde.
     *  
     */
    DroppedThing(Thing thing, Point dropPosition) {
        // Both values are stored as given, without a null check.
        this.thing = thing;
        this.dropPosition = dropPosition;
    }


    /**
     * Liefert die ID des Materials.
     * @return ID des Materials.
     */
    Object id() {
        // Requires a non-null thing; otherwise this throws NullPointerException.
        return thing.id();
    }


    /**
     * Liefert die Position, die bei der Erzeugung des Objekts mittels Drag&Drop-Operation
     * beim Droppen übergegeben wurde.
     * @return Position, die bei der Erzeugung des Objekts mittels Drag&Drop-Operation
     *  beim Droppen übergegeben wurde.
     */
    Point getDropPosition() {
        // Returns the stored Point itself. Point is mutable, so a caller's changes also change
        // this object.
        return dropPosition;
    }


    /**
     * Liefert das Material zu diesem Drop.
     * @return Hält das durch die Drag&Drop-Operation erzeugte Material.
     */
    Thing getThing() {
        return thing;
    }


    /**
     * Material.
     */
    private Thing thing;


    /**
     * Position, die bei der Erzeugung des Objekts mittels Drag&Drop-Operation beim Droppen übergegeben wurde.
     */
    private Point dropPosition;
}
