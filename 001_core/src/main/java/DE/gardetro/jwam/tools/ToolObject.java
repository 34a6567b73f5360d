package DE.gardetro.jwam.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;

import de.jwam.handling.thing.Thing;
import de.jwam.handling.thing.dvLocation;
import de.jwam.handling.thing.dvThingDescription;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.basicconstruction.ToolComponentManager;
import de.jwam.handling.toolconstruction.request.RequestHandler;
import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvIdentificator;
import de.jwam.technology.guimanagement.GUIContext;

/**
 * Basisklasse der Werkzeuge. Ein Werkzeug wird ausgeruestet (equip: Funktion, Kontext und
 * Interaktion entstehen in doEquip) und dann gestartet (start: Material an die Funktion, Kontext
 * anzeigen, beim ToolComponentManager anmelden). Auf Bitte seiner Funktion schliesst es sich.
 */
public abstract class ToolObject implements Tool, RequestHandler {

    public static final String RCS_REVISION = "$Revision$";

    private final dvIdentificator id = dvIdentificator.Factory.valueOf();
    private final String name;
    private Konfig konfig;
    private FpObject functionality;
    private GUIContext context;
    private IpObject interaction;
    private Thing material;
    private Tool parentTool;
    private boolean equipped = false;

    /**
     * Werkzeug, das den einfachen Namen seiner Klasse traegt.
     */
    public ToolObject() {
        name = getClass().getSimpleName();
    }

    public ToolObject(String name) {
        Contract.requireNotNull(name, "name");
        this.name = name;
    }

    // ----------------------------------------------------------------------------------------
    // Hooks der Unterklassen
    // ----------------------------------------------------------------------------------------

    /**
     * Darf das Werkzeug ohne Material gestartet werden?
     */
    public abstract boolean canStartWithoutMaterial();

    /**
     * Klasse der Funktionskomponente (fuer die Werkzeugbeschreibung).
     */
    protected abstract Class functionalityType();

    /**
     * Erzeugt Funktion, Kontext und Interaktion (in dieser Reihenfolge).
     */
    protected abstract void doEquip();

    /**
     * Ruestet das Werkzeug als Subwerkzeug von parentTool aus; ohne eigene Fassung wie doEquip().
     */
    protected void doEquip(Tool parentTool) {
        doEquip();
    }

    /**
     * Wird beim Start vor der Uebergabe des Materials aufgerufen; hier ohne Wirkung.
     */
    protected void doStart() {
    }

    /**
     * Meldet die Parameterquellen von getKonfig() an; hier keine.
     */
    protected void addParamSources(Konfig konfig) {
    }

    // ----------------------------------------------------------------------------------------
    // Lebenszyklus
    // ----------------------------------------------------------------------------------------

    public void equip() {
        doEquip();
        equipped = true;
    }

    /**
     * Ruestet das Werkzeug als Subwerkzeug des Werkzeugs parent aus.
     */
    public void equip(Tool parent) {
        Contract.requireNotNull(parent, "parent");
        parentTool = parent;
        doEquip(parent);
        equipped = true;
    }

    /**
     * Startet das ausgeruestete Werkzeug: ohne Material nur, wenn canStartWithoutMaterial().
     * Nach doStart() erhaelt die Funktion das Material und meldet es, der Kontext wird angezeigt und
     * das Werkzeug beim ToolComponentManager angemeldet, bis es geschlossen wird.
     */
    public void start() {
        Contract.require(isEquipped(), "isEquipped()");
        Contract.require(hasMaterial() || canStartWithoutMaterial(), "hasMaterial() || canStartWithoutMaterial()");
        doStart();
        functionality.setMaterials(hasMaterial() ? new Thing[] {material} : new Thing[0]);
        context.show();
        ToolComponentManager.instance().add(this);
    }

    /**
     * Schliesst das Werkzeug: Interaktion und Kontext werden geschlossen, das Werkzeug beim
     * ToolComponentManager abgemeldet.
     */
    public void handleCloseRequest() {
        if (interaction != null) {
            interaction.close();
        }
        if (context != null) {
            context.close();
        }
        ToolComponentManager.instance().remove(this);
    }

    // ----------------------------------------------------------------------------------------
    // Bestandteile
    // ----------------------------------------------------------------------------------------

    /**
     * Liefert die Konfiguration des Werkzeugs; beim ersten Aufruf aus addParamSources aufgebaut.
     */
    protected Konfig getKonfig() {
        if (konfig == null) {
            konfig = KonfigFactory.getKonfig();
            addParamSources(konfig);
        }
        return konfig;
    }

    /**
     * Setzt das Material, mit dem das Werkzeug gestartet wird. Der Ort des Materials (darf null sein)
     * wird nicht ausgewertet.
     */
    public void setMaterial(Thing material, dvLocation location) {
        Contract.requireNotNull(material, "material");
        this.material = material;
    }

    public boolean hasMaterial() {
        return material != null;
    }

    public void setFunctionality(FpObject functionality) {
        Contract.requireNotNull(functionality, "functionality");
        this.functionality = functionality;
    }

    /**
     * Liefert die Funktionskomponente oder null vor der Ausruestung.
     */
    public FpObject functionality() {
        return functionality;
    }

    public void setContext(GUIContext context) {
        Contract.requireNotNull(context, "context");
        this.context = context;
    }

    public boolean hasContext() {
        return context != null;
    }

    public GUIContext context() {
        Contract.require(hasContext(), "hasContext()");
        return context;
    }

    public void setInteraction(IpObject interaction) {
        Contract.requireNotNull(interaction, "interaction");
        this.interaction = interaction;
    }

    public boolean isEquipped() {
        return equipped;
    }

    /**
     * Liefert das Werkzeug, als dessen Subwerkzeug dieses ausgeruestet wurde, oder null.
     */
    public Tool parentTool() {
        return parentTool;
    }

    public dvIdentificator id() {
        return id;
    }

    public String name() {
        return name;
    }

    /**
     * Als Gegenstand wird ein Werkzeug durch seine Werkzeugbeschreibung beschrieben.
     */
    public dvThingDescription thingDescription() {
        return toolDescription();
    }
}
