package DE.gardetro.jwammc.core.guimanagement;

import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.core.pf.PfFrame;
import DE.gardetro.util.DegEnvironment;

import de.jwam.lang.contract.Contract;

/**
 * One frame per DegEnvironment, stored there under its class name. It shows one body component at
 * a time, plus a separate session info component.
 */
public class WebRootFrame extends PfFrame {

	/* ========================================================================================== */
	/* ===== Instance variables ================================================================= */
	/* ========================================================================================== */
	private PfComponent bodyComponent;
	
	/* ========================================================================================== */
	/* ===== Constants ========================================================================== */
	/* ========================================================================================== */
	/** Revision id for revision manager. */
	public static final String RCS_REVISION = "$Revision: 200822 $"; //$NON-NLS-1$

	/* ========================================================================================== */
	/* ===== Constructors ======================================================================= */
	/* ========================================================================================== */
	/**
	 * Konstruktor fuer ein WebRootFrame-Objekt
	 * Die private- Deklaration besagt, dass diese Instanzen nur ueber die statische 
	 * Methode #getInstance() geholt werden duerfen
	 */
	private WebRootFrame() {
		super();
	}

	/* ========================================================================================== */
	/* ===== static instance methods ============================================================ */
	/* ========================================================================================== */
	/**
	 * Liefert ein WebRootFrame-Objekt.
	 * Liegt fuer dieses Objekt keine Instanz vor, wird diese neu erzeugt.
	 * @return WebRootFrame-Objekt
	 */
	public static WebRootFrame getInstance(){
		// The first call creates the frame, makes it visible and stores it in the environment.
		// Later calls return the stored instance.
		WebRootFrame frame = (WebRootFrame) DegEnvironment.getEnv().getEnvObject(WebRootFrame.class.getName());
		if (frame == null) {
			frame = new WebRootFrame();
			frame.setVisible(true);
			DegEnvironment.getEnv().addEnvObject(frame);
		}
		Contract.ensureNotNull(frame, "rootFrame"); //$NON-NLS-1$
		return frame;
	}

	/* ========================================================================================== */
	/* ===== public instance methods ============================================================ */
	/* ========================================================================================== */
	/**
	 * Ersetzt die bisherige mittlere Komponente durch die uebergebene Komponente.
	 */
	public PfComponent add(PfComponent component) {
		// The previous body is removed first, so the "body" area never holds more than one
		// component.
		if (getBodyComponent() != null) {
			remove(getBodyComponent());
		}
		setBodyComponent(component);
		// This overload makes every one-argument add replace the body instead of appending.
		return add(getBodyComponent(), "body"); //$NON-NLS-1$
	}

	public void addSessionInfoComponent(PfComponent root) {
		// The session component uses its own "session" constraint and is not affected by body
		// replacement.
		add(root, "session"); //$NON-NLS-1$
	}

	/* ========================================================================================== */
	/* ===== private instance methods =========================================================== */
	/* ========================================================================================== */
	/**
	 * Liefert die mittlere Komponente als Wrapper um das MC-Kontext-Objekt
	 * @return Wrapperobjekt des MC-Kontext-Objekts
	 */
	private PfComponent getBodyComponent() {
		return this.bodyComponent;
	}

	/**
	 * Setzt die mittlere Komponente als Wrapper um das MC-Kontext-Objekt
	 * @param bodyComponent Wrapperobjekt des MC-Kontext-Objekts
	 */
	private void setBodyComponent(PfComponent bodyComponent) {
		this.bodyComponent = bodyComponent;
	}
}
