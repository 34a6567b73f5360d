package DE.gardetro.jwammc.swing;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwammc.core.interfaces.ILookAndFeelSupport;
import DE.gardetro.jwammc.core.tools.LookAndFeelSetter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

/**
 * Erlaubt es, das Look-And-Feel der Tools des Clients zu setzen. Dabei werden auch benutzerdefinierte Look-And-Feels
 * unterstuetzt.
 * 
 *
 */
public class SwingLookAndFeelSupport implements ILookAndFeelSupport {

	// ****************************** Funktionen ******************************

	/** Auslesen der installierten LookAndFeels.
	 * @return die vorhandenen Look-And-Feels
	 */
	public LookAndFeelInfo[] getLookAndFeelInfos() {
		// Returns the array captured when this instance was built. Look-and-feels installed or
		// removed later are not reflected.
		return LAFS;
	}

	/** Setzen des Look-And-Feels auf alle gerade vorhandenen GUI-Tools.
	 */
	public void setLookAndFeelsOnAllTools() {
		LookAndFeelSetter.setLookAndFeelsOnAllTools();
	}

	/** Laedt die in der Property ZusatzLookAndFeels aufgefuehrten Look-And-Feels. */
	private void loadSomeExtraLaFs() {
		// The property holds class names separated by single spaces. Two spaces in a row give an
		// empty name, which fails to load and is skipped.
		final String extraLookAndFeelList = konfig.getParam("ZusatzLookAndFeels");
		final String[] extraLookAndFeels = extraLookAndFeelList.split(" ");
		for (String lnfClassName : extraLookAndFeels) {
			final LookAndFeel lnf = loadLookAndFeel(lnfClassName);
			// Loading comes first because the display name used for installation is taken from an
			// instance. Classes that are already installed are loaded but not installed twice.
			if (!isAlreadyInstalledLAF(lnfClassName) && lnf != null) {
				UIManager.installLookAndFeel(lnf.getName(), lnfClassName);
			}
		}
	}

	/** Laden eines Look-And-Feels.
	 * @param lnfClassName Name des Look&Feels
	 * @return Look&Feel-Instanz, oder null bei Fehlern
	 */
	private LookAndFeel loadLookAndFeel(final String lnfClassName) {
		try {
			// Ladevorgang macht bei Bedarf Exceptions
            return (LookAndFeel)getClass().getClassLoader().loadClass(lnfClassName).newInstance();
		} catch (final Exception e) {
			// Fehlermeldung ausgeben
			org.apache.log4j.Logger logger = DE.gardetro.util.Log.logger();
			logger.error(e);
		}
		// null marks a failed load. The error has been logged, and the caller skips that name.
		return null;
	}

	/** Bestimmt, ob ein Look-And-Feel schon zur Laufzeit installiert ist oder nicht.
	 * @param className Klassenname des Look-And-Feels
	 * @return ob das Look-And-Feel zur Laufzeit installiert ist oder nicht.
	 */
	private boolean isAlreadyInstalledLAF(String className) {
		final LookAndFeelInfo[] alreadyInstalledLAFs = UIManager.getInstalledLookAndFeels();
		for (LookAndFeelInfo alreadyInstalledLAF : alreadyInstalledLAFs) {
			if (alreadyInstalledLAF.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	/* Installiert einmalig die Extra-LAFs und entfernt dabei das Look-and-Feel Nimbus.
	 * Liefert die installierten Look-and-Feels.
	 */
	private LookAndFeelInfo[] installLookAndFeels() {
		// The flag is static, so the first instance installs the extras and removes Nimbus for the
		// whole process; later instances only read the current list.
		if (!alreadyLoaded) {
			// This runs from a field initializer, so konfig must stay declared above LAFS, or it
			// is still null here.
			loadSomeExtraLaFs();
			// This runs after the extras are loaded, so an extra look-and-feel named "Nimbus" is
			// removed as well. Matching is by display name, not by class name.
			removeNimbusLaF();
			alreadyLoaded = true;
		}
		return UIManager.getInstalledLookAndFeels();
	}

	/**
	 * Entfernt das Look-And-Feel Nimbus aus den installierten Look-And-Feels.
	 */
	private void removeNimbusLaF() {
		LookAndFeelInfo[] installedLaF = UIManager.getInstalledLookAndFeels();
		List<LookAndFeelInfo> installedLaFWhithoutNimbusLaF = new ArrayList<LookAndFeelInfo>();
		for (int counterInstalledLaF = 0; counterInstalledLaF < installedLaF.length; counterInstalledLaF++) {
			if (!installedLaF[counterInstalledLaF].getName().equals("Nimbus")) {
				installedLaFWhithoutNimbusLaF.add(installedLaF[counterInstalledLaF]);
			}
		}
		UIManager.setInstalledLookAndFeels(installedLaFWhithoutNimbusLaF.toArray(new LookAndFeelInfo[0]));
	}

	// ****************************** Attribute ******************************

	/** Konfig-Datei-Zugriff. */
	private Konfig konfig = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.tools.LookAndFeel");

	/** Liste der installierten Look-And-Feels. */
	private LookAndFeelInfo[] LAFS = installLookAndFeels();

	/** Wurden die Extra-Look-And-Feels schon geladen? */
	private static boolean alreadyLoaded = false;

	/** SVN-Revision. */
	public static final String RCS_REVISION = "$Revision: 438116 $";
}
