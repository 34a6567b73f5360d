package DE.gardetro.jwam.tools.desktop;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.tools.FpObject;
import DE.gardetro.jwam.tools.ToolManager;
import DE.gardetro.jwam.tools.ToolObject;
import DE.gardetro.util.meldung.EingabeMeldung;
import DE.gardetro.util.meldung.MeldungArt;
import DE.gardetro.util.meldung.MeldungProzessorNG;
import DE.gardetro.util.meldung.Reaktion;

import de.jwam.handling.containerconstruction.ThingAddable;
import de.jwam.handling.environment.Environment;
import de.jwam.handling.environment.ThingObserver;
import de.jwam.handling.environment.Workspace;
import de.jwam.handling.thing.Thing;
import de.jwam.handling.thing.dvLocation;
import de.jwam.handling.thing.dvThingDescription;
import de.jwam.handling.thing.evtThingChanged;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.request.RequestHandler;
import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvIdentificator;

import java.awt.Point;
import java.net.URL;

/**
 * Funktionskomponente eines Viewers, der einen Arbeitsbereich (sein erstes Material) mit den
 * Gegenstaenden auf ihren Zellen zeigt. Aenderungen meldet sie ueber materialUpdatedEvent() (der
 * Inhalt hat sich geaendert) und singleThingChangedEvent() (ein Gegenstand hat sich geaendert)
 * und ueber den ThingCoordinator an die anderen Viewer, bei dem sie angemeldet ist, solange sie
 * Material hat und nicht geschlossen ist.
 */
public class FpContainerViewer extends FpObject implements ThingObserver {

    public static final String RCS_REVISION = "$Revision$";

    /**
     * Name eines mit ordnerNeu() angelegten Ordners.
     */
    private static final String NEUER_ORDNER = "Neuer Ordner";

    /**
     * Konfiguration, aufgebaut in getKonfig().
     */
    protected Konfig konfig;

    private final evtThingChanged singleThingChangedEvent = new evtThingChanged();

    public FpContainerViewer(RequestHandler parent) {
        super(parent);
    }

    // ----------------------------------------------------------------------------------------
    // Material und Ereignisse
    // ----------------------------------------------------------------------------------------

    /**
     * Setzt die Materialien (das erste ist der gezeigte Arbeitsbereich) und meldet den Viewer beim
     * ThingCoordinator an.
     */
    @Override
    public void setMaterials(Thing[] materials) {
        super.setMaterials(materials);
        Environment.instance().thingCoordinator().register(this);
    }

    /**
     * Ereignis: ein einzelner Gegenstand hat sich geaendert (Name oder Symbol).
     */
    public evtThingChanged singleThingChangedEvent() {
        return singleThingChangedEvent;
    }

    /**
     * Meldet den Viewer beim ThingCoordinator ab und schliesst das Werkzeug.
     */
    @Override
    public void forceClose() {
        Environment.instance().thingCoordinator().deregister(this);
        super.forceClose();
    }

    /**
     * Zeigt der Viewer den Gegenstand als seinen Arbeitsbereich oder als dessen Inhalt?
     */
    public boolean observes(Thing thing) {
        return thing == workspaceContent() || workspaceContent().contains(thing);
    }

    /**
     * Ein anderer Viewer hat den Gegenstand geaendert: ist es der gezeigte Arbeitsbereich, wird der
     * Inhalt neu gemeldet, sonst der einzelne Gegenstand.
     */
    public void thingUpdated(Thing thing) {
        if (thing == workspaceContent()) {
            materialUpdatedEvent().announce();
        } else {
            singleThingChangedEvent.announce(thing.thingDescription());
        }
    }

    // ----------------------------------------------------------------------------------------
    // Auskuenfte
    // ----------------------------------------------------------------------------------------

    /**
     * Liefert den gezeigten Arbeitsbereich.
     */
    public Workspace workspaceContent() {
        return (Workspace) materials()[0];
    }

    public String getWorkspaceName() {
        return workspaceContent().thingDescription().name();
    }

    /**
     * Liefert den Gegenstand des Arbeitsbereichs mit der Kennung, oder null (auch fuer id null).
     */
    public Thing thingFromID(dvIdentificator id) {
        for (Thing thing : workspaceContent().contents()) {
            if (thing.id().equals(id)) {
                return thing;
            }
        }
        return null;
    }

    /**
     * Liegt der Gegenstand mit der Kennung im gezeigten Arbeitsbereich?
     */
    public boolean thingOnDesktop(dvIdentificator id) {
        return thingFromID(id) != null;
    }

    /**
     * Vorbedingung: thingOnDesktop(id).
     */
    public dvThingDescription thingDescription(dvIdentificator id) {
        Contract.require(thingOnDesktop(id), "thingOnDesktop(id)");
        return thingFromID(id).thingDescription();
    }

    /**
     * Liefert die Zelle des Gegenstands. Vorbedingung: thingOnDesktop(id).
     */
    public Point cellPosition(dvIdentificator id) {
        Contract.require(thingOnDesktop(id), "thingOnDesktop(id)");
        return workspaceContent().position(thingFromID(id));
    }

    /**
     * Liefert die erste freie Zelle ab position.
     */
    public Point nextFreePosition(Point position) {
        return workspaceContent().nextFreePosition(position);
    }

    /**
     * Beschreibung des Gegenstands auf der Ablage fuer gezogene Gegenstaende. Diese Umgebung fuehrt
     * keine solche Ablage; gezogene Gegenstaende reisen im Transferable.
     *
     * @throws UnsupportedOperationException immer
     */
    public dvThingDescription thingDescriptionOfDragBoardThing() {
        throw new UnsupportedOperationException("keine Ablage fuer gezogene Gegenstaende");
    }

    /**
     * Kann der Gegenstand entfernt (verschoben oder geloescht) werden? Nur Gegenstaende des
     * gezeigten Arbeitsbereichs, nicht die des Werkzeugschranks und nicht der Papierkorb selbst.
     */
    public boolean isRemovable(dvIdentificator id) {
        Thing thing = thingFromID(id);
        return thing != null && !(workspaceContent() instanceof Werkzeugschrank) && thing != Papierkorb.instance();
    }

    public boolean isOeffnenErlaubt(dvIdentificator id) {
        return true;
    }

    /**
     * Ablegen auf dem Desktop ist erlaubt, wenn der Viewer nicht selbst den Desktop zeigt.
     */
    public boolean isAblegenErlaubt(dvIdentificator id) {
        return workspaceContent() != Environment.instance().workspace();
    }

    /**
     * Nur Ordner koennen umbenannt werden.
     */
    public boolean isUmbenennenErlaubt(dvIdentificator id) {
        return thingFromID(id) instanceof Ordner;
    }

    public boolean isAddable(Thing thing) {
        return workspaceContent().isAddable(thing);
    }

    /**
     * Kann der Gegenstand in den Container addable gelegt werden?
     */
    public boolean isAddableTo(Thing thing, Thing addable) {
        return addable instanceof ThingAddable && ((ThingAddable) addable).isAddable(thing);
    }

    /**
     * Kann aToolThing als Werkzeug auf workThing arbeiten (laut seiner Werkzeugbeschreibung)?
     */
    public boolean canWorkAsToolOn(Thing aToolThing, Thing workThing) {
        return aToolThing instanceof Tool && ((Tool) aToolThing).toolDescription().hasAspectFor(workThing);
    }

    // ----------------------------------------------------------------------------------------
    // Aenderungen
    // ----------------------------------------------------------------------------------------

    /**
     * Legt den Gegenstand auf die Zelle des gezeigten Arbeitsbereichs.
     */
    public void add(Thing thing, Point position) {
        workspaceContent().put(thing, position);
        materialUpdatedEvent().announce();
        Environment.instance().thingCoordinator().updateGrownContainer(workspaceContent(), thing, this);
    }

    /**
     * Legt den Gegenstand in den Container addable.
     */
    public void addThingToContainer(Thing thing, ThingAddable addable) {
        addable.add(thing);
        singleThingChangedEvent.announce(addable.thingDescription());
        Environment.instance().thingCoordinator().updateThing(addable, this);
    }

    /**
     * Legt den Gegenstand auf den Desktop; liegt er dort schon, bleibt alles, wie es ist.
     */
    public void addThingToDesktop(Thing thing) {
        Contract.requireNotNull(thing, "thing");
        Workspace desktop = Environment.instance().workspace();
        if (desktop.isAddable(thing)) {
            desktop.add(thing);
            if (desktop == workspaceContent()) {
                materialUpdatedEvent().announce();
            }
            Environment.instance().thingCoordinator().updateGrownContainer(desktop, thing, this);
        }
    }

    /**
     * Legt den Gegenstand mit der Kennung auf den Desktop.
     */
    public void ablegen(dvIdentificator id) {
        addThingToDesktop(thingFromID(id));
    }

    /**
     * Nimmt den Gegenstand aus dem gezeigten Arbeitsbereich. Vorbedingung: thingOnDesktop(id).
     */
    public void removeThing(dvIdentificator id) {
        Contract.require(thingOnDesktop(id), "thingOnDesktop(id)");
        workspaceContent().remove(thingFromID(id));
        materialUpdatedEvent().announce();
        Environment.instance().thingCoordinator().updateThing(workspaceContent(), this);
    }

    /**
     * Verschiebt den Gegenstand in den Papierkorb; zeigt der Viewer den Papierkorb, ist der
     * Gegenstand danach fort. Ein nicht entfernbarer Gegenstand (siehe isRemovable) bleibt liegen.
     */
    public void loeschen(dvIdentificator id) {
        if (!isRemovable(id)) {
            return;
        }
        Thing thing = thingFromID(id);
        Papierkorb papierkorb = Papierkorb.instance();
        removeThing(id);
        if (workspaceContent() != papierkorb && papierkorb.isAddable(thing)) {
            papierkorb.add(thing);
            Environment.instance().thingCoordinator().updateGrownContainer(papierkorb, thing, this);
        }
    }

    /**
     * Legt im gezeigten Arbeitsbereich einen neuen Ordner auf der ersten freien Zelle an.
     */
    public void ordnerNeu() {
        add(new Ordner(NEUER_ORDNER), nextFreePosition(new Point(0, 0)));
    }

    /**
     * Startet den Gegenstand: ein Werkzeug, das ohne Material starten kann, startet als neues
     * Exemplar; ein anderer Gegenstand wird im ersten Werkzeug des Werkzeugschranks geoeffnet, das
     * ihn bearbeiten kann. Gibt es das nicht, geschieht nichts.
     */
    public void startThing(dvIdentificator id) {
        Thing thing = thingFromID(id);
        Contract.requireNotNull(thing, "thing");
        if (thing instanceof Tool) {
            if (((ToolObject) thing).canStartWithoutMaterial()) {
                ToolManager.getInstance().startTool((Tool) thing);
            }
            return;
        }
        for (Thing werkzeug : Werkzeugschrank.instance().contents()) {
            if (canWorkAsToolOn(werkzeug, thing)) {
                dvLocation ort = dvLocation.Factory.instance().value(new dvIdentificator[] {workspaceContent().id()});
                ToolManager.getInstance().startToolWithMaterial((Tool) werkzeug, thing, ort);
                return;
            }
        }
    }

    /**
     * Fragt den neuen Namen des Ordners ab und benennt ihn um; ohne Eingabe (Abbrechen oder leer)
     * bleibt der Name.
     */
    public void umbenennen(dvIdentificator id) {
        Contract.require(isUmbenennenErlaubt(id), "isUmbenennenErlaubt(id)");
        final Ordner ordner = (Ordner) thingFromID(id);
        EingabeMeldung meldung = new EingabeMeldung(getKonfig().getParam("Umbenennen.Eingabe"), MeldungArt.FRAGE,
                getKonfig().getParam("Umbenennen.Text"));
        meldung.setEingabeText(ordner.thingDescription().name());
        MeldungProzessorNG.verarbeiteMeldung(meldung, new Reaktion<String>() {
            public void ausfuehren(String name) {
                if (name != null && name.trim().length() > 0) {
                    ordner.setName(name.trim());
                    singleThingChangedEvent.announce(ordner.thingDescription());
                    Environment.instance().thingCoordinator().updateThing(ordner, FpContainerViewer.this);
                }
            }
        });
    }

    // ----------------------------------------------------------------------------------------
    // Konfiguration
    // ----------------------------------------------------------------------------------------

    /**
     * Liefert das Hintergrundbild des Viewers; der Basis-Viewer hat keines (null).
     */
    protected URL getBackgroundImage() {
        return null;
    }

    /**
     * Meldet die Parameterquellen von getKonfig() an; hier keine.
     */
    protected void addParamSources(Konfig konfig) {
    }

    /**
     * Liefert die Konfiguration; beim ersten Aufruf aus addParamSources aufgebaut.
     */
    protected Konfig getKonfig() {
        if (konfig == null) {
            konfig = KonfigFactory.getKonfig();
            addParamSources(konfig);
        }
        return konfig;
    }
}
