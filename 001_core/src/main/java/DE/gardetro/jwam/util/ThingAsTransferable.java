/*
 * Wraps one Thing so it can be passed through the AWT data-transfer API inside the same JVM, under
 * a single JVM-local object flavor. The static getThing takes any Transferable and returns its
 * Thing, or null when the flavor is not offered or retrieval fails.
 */
package DE.gardetro.jwam.util;

import de.jwam.handling.thing.Thing;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transferable für einen Thing innerhalb derselben JVM; der Thing wird nicht kopiert.
 */
public class ThingAsTransferable implements Transferable {
    public static final String RCS_REVISION = "$Revision$";

    /**
     * Built once when the class loads; isDataFlavorSupported relies on DataFlavor equality with
     * this instance.
     */
    private static final DataFlavor THING_FLAVOR = createFlavor();

    private final Thing thing;

    public ThingAsTransferable(Thing thing) {
        this.thing = thing;
    }

    /**
     * Liefert den Thing des Transferables, null wenn es keinen enthält.
     */
    public static Thing getThing(Transferable transferable) {
        // Checking the flavor first lets foreign transferables return null without going through
        // an exception.
        if (transferable == null || !transferable.isDataFlavorSupported(THING_FLAVOR)) {
            return null;
        }
        try {
            return (Thing) transferable.getTransferData(THING_FLAVOR);
        } catch (UnsupportedFlavorException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private static DataFlavor createFlavor() {
        try {
            // The JVM-local MIME type hands over the object reference itself, with no
            // serialization; Thing's own class loader resolves the representation class.
            return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + Thing.class.getName(), "Thing",
                    Thing.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked, so a failure here surfaces as a class-initialization error.
            throw new IllegalStateException(e);
        }
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { THING_FLAVOR };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return THING_FLAVOR.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // Returns the same reference given to the constructor.
        return thing;
    }
}
