package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.tools.ToolManager;
import DE.gardetro.jwam.tools.desktop.Ordner;
import DE.gardetro.util.gui.ImageFactory;

import de.jwam.handling.containerconstruction.ThingAddable;
import de.jwam.handling.environment.Environment;
import de.jwam.handling.environment.Workspace;
import de.jwam.handling.thing.Thing;
import de.jwam.handling.thing.dvLocation;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.request.RequestHandler;
import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvIdentificator;

import java.awt.Point;
import java.net.URL;

/**
 * Dies ist ein FP zur Darstellung von Inhalten in Containerdarstellung.
 * Einige Methoden sind für die Besonderheiten dieses FPs angepasst. Die 
 * übrigen Methoden werden von der Basisklasse dieses FPs übernommen.
 * Im Unterschied zur Basisklasse wird auf den ermittelten Workspace
 * zurückgegriffen.
 */
public class FpContainerViewer extends DE.gardetro.jwam.tools.desktop.FpContainerViewer {

    /**
     * Konstruktor.
     * @param parent Parent.
     */
    public FpContainerViewer(RequestHandler parent) {
        super(parent);
    }

    /**
     * Prüft, ob der Gegenstand dem Ordner hinzugefügt werden kann.
     */
    @Override
    public boolean isAddable(Thing thing) {
        // The check is delegated to the workspace, not to the base viewer.
        Contract.requireNotNull(thing, "thing");
        return getWorkspace().isAddable(thing);
    }

    /**
     * Füge den Gegenstand an der übergebenen Position in den Ordner ein.
     * @param position Position, an der der Gegenstand eingefügt werden soll. Ist diese Position
     * schon belegt, wird die nächste freie Position verwendet.
     */
    @Override
    public void add(Thing thing, Point position) {
        Contract.requireNotNull(thing, "thing");
        Contract.requireNotNull(position, "position");

        // An occupied position moves to the next free one, so nothing is placed on top of another
        // thing.
        if (getWorkspace().isOccupied(position)) {
            position = nextFreePosition(position);
        }
        getWorkspace().put(thing, position);
        // The own view is notified first, then the coordinator updates the other views of the
        // workspace.
        materialUpdatedEvent().announce();
        Environment.instance().thingCoordinator().updateGrownContainer(getWorkspace(), thing, this);
    }


    /**
     * Prüft, ob der Gegenstand im angegebenen Container ablegbar ist, dann liefere <code>true</code>, ansonsten
     * <code>false</code>.
     * @param addable Container, der geprüft werden soll.
     * @return Wenn hier abgelegt werden kann, dann <code>true</code>, ansonsten <code>false</code>.
     */
    @Override
    public boolean isAddableTo(Thing thing, Thing addable) {
        Contract.requireNotNull(thing, "thing");
        Contract.requireNotNull(addable, "container");
        // A target that is not ThingAddable is never a valid drop target.
        return (addable instanceof ThingAddable) && ((ThingAddable)addable).isAddable(thing);
    }

    /**
     * Füge das Gegenstand in den übergebenen Container ein.
     * @param addable Container, dem das Gegenstand hinzugefügt werden soll.
     */
    @Override
    public void addThingToContainer(Thing thing, ThingAddable addable) {
        Contract.requireNotNull(thing, "thing");
        Contract.requireNotNull(addable, "container");
        addable.add(thing);
        // The event carries the container's description, because it is the container that changed.
        singleThingChangedEvent().announce(addable.thingDescription());
        Environment.instance().thingCoordinator().updateThing(addable, this);
    }

    /**
     * Ein Gegenstand soll wieder auf dem Desktop abgelegt werden.
     * Die Funktion holt das Material und legt es auf dem Desktop ab.
     * @param id ID des Materials, das auf dem Desktop abgelegt werden soll.
     */
    @Override
    public void ablegen(dvIdentificator id) {
        // The thing is looked up by ID, and that result is placed on the desktop.
        addThingToDesktop(thingFromID(id));
    }

    /**
     * Prüft, ob das Öffnen erlaubt ist. Liefert immer <code>true</code>.
     */
    @Override
    public boolean isOeffnenErlaubt(dvIdentificator bezogenAufID) {
        return true ;
    }

    @Override
    public boolean isAblegenErlaubt(dvIdentificator bezogenAufID) {
        return true;
    }

    @Override
    public boolean isUmbenennenErlaubt(dvIdentificator bezogenAufID) {
        Thing currentThing = thingFromID(bezogenAufID);
        // Only things whose class is exactly Ordner may be renamed; equals does not match
        // subclasses. A missing thing or description gives false.
        if (currentThing != null && currentThing.thingDescription() != null && currentThing.thingDescription().thingClass().equals(Ordner.class)) {
            return true;
        }
        return false;
    }

    /**
     * Implementierung für {@link RequestHandler}. 
     * Liefert (if and only if) <code>true</code>, wenn
     * <ul>
     * <li> <code>aToolThing</code> vom Interface {@link Tool} abgeleitet ist und
     * <li> <code>((Tool)aToolThing).toolDescription().hasAspectFor(workThing)</code>.
     * </ul> 
     * @param aToolThing Tool, das ergründet werden soll, ob es das Objekt workThing bearbeiten kann.
     * @param workThing Material, das mit diesem Tool (aToolThing) bearbeitet werden soll.
     * @return Liefert <code>true</code>, wenn das Tool (aToolThing) das Material bearbeiten kann,
     *  ansonsten <code>false</code>
     */
    @Override
    public boolean canWorkAsToolOn(Thing aToolThing, Thing workThing) {
        Contract.requireNotNull(aToolThing, "tool");
        Contract.requireNotNull(workThing, "material");
        // Things that are not a Tool never qualify, even if their description would match.
        return (aToolThing instanceof Tool) && ((Tool)aToolThing).toolDescription().hasAspectFor(workThing);
    }

    /**
     * Startet das übergebene Tool mit dem übergebenen Material; als Ort wird der
     * Workspace des Containerviewers verwendet.
     * @param tool Tool, das gestartet werden soll. Darf nicht null sein.
     * @param material Material, das bearbeitet werden soll. Darf nicht null sein.
     */
    public void startToolWithMaterial(Tool tool, Thing material) {
        Contract.requireNotNull(tool, "tool");
        Contract.requireNotNull(material, "material");
        // The start location consists of this viewer's workspace ID only.
        dvIdentificator[] workingSpaces = new dvIdentificator[]{getWorkspace().id()};
        dvLocation location = dvLocation.Factory.instance().value(workingSpaces);
        ToolManager.getInstance().startToolWithMaterial(tool, material, location);
    }
    
    /**
     * Liefert den inhaltshaltenden Ordner.
     * @return Ordner mit Objekten.
     */
    protected Workspace getWorkspace() {
        // The first material must be the Workspace; any other type throws ClassCastException.
        return (Workspace)materials()[0];
    }
    
    /**
     * Liefert den Hintergrund.
     * @return Url des Hintergroundimages.
     */
    @Override
    protected URL getBackgroundImage() {
        // "Ordner.Background" is read from the source registered in addParamSources.
        return ImageFactory.instance().getURL(getClass(), getKonfig().getParam("Ordner.Background"));
    }
    
    
    /**
     * Registiert die Parameterquellen für <code>getKonfig()</code>.
     */
    @Override
    protected void addParamSources(Konfig konfig) {
        konfig.addParamSource("DE.gardetro.jwammc.core.tools.ContainerRes");
    }


    /**
     * Liefert das Konfig-Objekt, bei dem die Parameterquellen angemeldet sind (entsprechend 
     * <code>addParamSources()</code>).
     * @return Konfig-Objekt.
     */
    @Override
    protected Konfig getKonfig() {
        if (konfig == null) {
            // The parameter sources are added only once, when the Konfig is first created.
            konfig = KonfigFactory.getKonfig();
            addParamSources(konfig);
        }
        return konfig;
    }

    /**
     * Revision-Konstante.
     */
    public static final String RCS_REVISION = "$Revision: 376063 $";
}
