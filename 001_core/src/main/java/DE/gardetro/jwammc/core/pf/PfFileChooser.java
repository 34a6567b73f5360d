package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IFileChooser;
import DE.gardetro.util.meldung.Reaktion;

import de.jwam.lang.contract.Contract;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * jwam FileChooser.<p>
 *
 **/
public class PfFileChooser
{
	// ~ Instance fields

	private IFileChooser delegationObject;

	// ~ Constructors

	public PfFileChooser() {
		// Passes null as the directory, leaving the default to the factory.
		this(null);
	}

	/**
	 * Konstruktor mit Default-Verzeichnis.
	 * <p>
	 * @param dir
	 *            Pfad im Dateisystem, welcher als Default-Verzeichnis gelten soll
	 */
	public PfFileChooser(String dir) {
		// Every method of this class forwards to the delegate created here.
		setDelegationObject(ComponentFactory.getInstance().createFileChooser(dir));
	}

	// ~ Methods

	/**
	 * zeigt den Auswahldialog an.
	 * <p>
	 * @param parent
	 *            Eltern-Komponente des Dialogs
	 * @param title
	 *            Titel des Dialogs
	 * @param buttonText
	 *            Text des Best&auml;tigungs-Buttons
	 * @param inReaktion
	 *            Reaktion-Objekt, das das Ergebnis erh&auml;lt
	 */
	public void showDialog(final PfComponent parent, String title, String buttonText,
			final Reaktion<Integer> inReaktion) {
		// inReaktion is mandatory. parent may be null and then reaches the delegate as null.
		Contract.requireNotNull(inReaktion, "reaktion");

		// The outcome is reported through inReaktion. This method returns nothing.
		getDelegationObject().showDialog(getDelegationObject(parent), title, buttonText, inReaktion);
	}

	/**
	 * saves the file.
	 * <p>
	 * @param file file to store
	 * @param parent parent component
	 * @param title title of save dialog
	 * @param buttonText approve button text
	 * @param inReaktion response of PFFile chooser
	 */
	@Deprecated
	public void saveAs(File file, final PfComponent parent, String title, String buttonText,
			final Reaktion<Integer> inReaktion) {
		// inReaktion is mandatory. file and parent are not checked here.
		Contract.requireNotNull(inReaktion, "reaktion");

		getDelegationObject().saveAs(file, getDelegationObject(parent), title, buttonText,
			inReaktion);
	}

	/**
	 * saves the file
	 *
	 * @param fileName name of the file
	 * @param content content to store
	 * @param parent parent component
	 * @param inReaktion response of PFFile chooser
	 */
	public void saveAs(String fileName, byte[] content, final PfComponent parent,
	        final Reaktion<Boolean> inReaktion) {
		// Only fileName and content are checked. inReaktion and parent may be null.
		Contract.requireNotNull(fileName, "fileName");
		Contract.requireNotNull(content, "content");

		// Success or failure is reported through inReaktion as a Boolean.
		getDelegationObject().saveAs(fileName, content, getDelegationObject(parent), inReaktion);
	}

	/**
	 * holt die selektierte Datei.
	 * <p>
	 * @return the selected file.
	 */
	public File getSelectedFile() {
		return getDelegationObject().getSelectedFile();
	}

	/**
	 * holt die selektierten Dateien.
	 * <p>
	 * @return the selected files.
	 */
	public File[] getSelectedFiles() {
		// Forwards unchanged. The result depends on the delegate and on multi-selection.
		return getDelegationObject().getSelectedFiles();
	}

	/**
	 * setzt das Verzeichnis, in dem der Datei-Chooser sich initial &ouml;ffnet.
	 * <p>
	 * @param file the current directory
	 */
	public void setCurrentDirectory(File file) {
		getDelegationObject().setCurrentDirectory(file);
	}

	/**
	 * holt das Verzeichnis, in dem der Datei-Chooser sich initial &ouml;ffnet.
	 * <p>
	 * @return the current directory
	 */
	public File getCurrentDirectory() {
		return getDelegationObject().getCurrentDirectory();
	}

	/**
	 * holt den Namen der selektierten Datei.
	 *
	 * @return the filename
	 */
	public String getFileName() {
		return getDelegationObject().getFileName();
	}

	/**
	 * holt den Namen der selektierten Dateien.
	 *
	 * @return the filenames
	 */
	public String[] getFileNames() {
		return getDelegationObject().getFileNames();
	}

	/**
	 * bestimmt, ob der All-Accept-File-Filter auch angewendet werden soll. <br>
	 * @param b
	 *            a boolean value, true if AcceptAllFileFilter is used
	 */
	public void setAcceptAllFileFilterUsed(boolean b) {
		getDelegationObject().setAcceptAllFileFilterUsed(b);
	}

	/**
	 * setzt den File-Selektion-Mode. <br>
	 * @param mode der Selektionsmodus
	 */
	public void setFileSelectionMode(int mode) {
		// The mode value is forwarded without checking.
		getDelegationObject().setFileSelectionMode(mode);
	}

	/**
	 * legt fest, ob Multi-Selektionsmodus benutzt werden darf. <br>
	 *
	 * @param inEnabled
	 *            <b>true</b>, falls Multi-Selektionsmodus eingeschaltet werden darf, sonst
	 *            <b>false</b>.
	 */
	public void setMultiSelectionEnabled(boolean inEnabled) {
		getDelegationObject().setMultiSelectionEnabled(inEnabled);
	}

	/**
	 * ermittelt, ob Multi-Selektions-Modus eingeschaltet ist. <br>
	 *
	 * @return <b>true</b>, falls Multi-Selektions-Modus eingeschaltet und die Auswahl mehrerer
	 *         Dateien m&ouml;glich ist, sonst <b>false</b>
	 */
	public boolean isMultiSelectionEnabled() {
		return getDelegationObject().isMultiSelectionEnabled();
	}

	/**
	 * setzt die ausgew&auml;hlte Datei.
	 *
	 * @param inFile
	 *            <code>File</code>
	 */
	public void setSelectedFile(File inFile) {
		getDelegationObject().setSelectedFile(inFile);
	}

	/**
	 * setzt einen File-Filter der Datei-Browser. <br>
	 * @param filter
	 *            a filefilter
	 */
	public void setFileFilter(FileFilter filter) {
		getDelegationObject().setFileFilter(filter);
	}

	/**
	 * Setzt Titel des Dateiauswahldialoges.
	 * <p>
	 * @param dialogTitle
	 *            neuer Wert f&uuml;r Titel des Dialogfenster
	 */
	public void setDialogTitle(String dialogTitle) {
		getDelegationObject().setDialogTitle(dialogTitle);
	}

	/**
	 * Liefert den Titel des Dateiauswahldialoges.
	 * <p>
	 * @return den Titel des Dateiauswahldialoges.
	 */
	public String getDialogTitle() {
		return getDelegationObject().getDialogTitle();
	}

	/**
	 * bestimmt das Delegation Object f&uuml;r die angegebene Komponente.
	 * <p>
	 * @param component a pf component
	 * @return das Delegation Object der Komponente oder null
	 */
	private IComponent getDelegationObject(PfComponent component) {
		// A null parent maps to a null delegate rather than failing.
		if (component != null) {
			return component.getDelegationObject();
		} else {
			return null;
		}
	}

	private IFileChooser getDelegationObject() {
		return this.delegationObject;
	}

	private void setDelegationObject(IFileChooser inDelegationObject) {
		this.delegationObject = inDelegationObject;
	}

	// ~ Static fields

	/**
	 * Revisionsnummer dieser Klasse
	 *
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";

}
