/*
 * Wraps one JFileChooser that keeps its directory, filter, mode and selection across calls. Dialog
 * results are handed to a Reaktion callback instead of being returned. The byte-array saveAs runs
 * the whole save flow: the chooser with a configured approve text, a yes/no question when the file
 * exists, writing the bytes, and one call to the callback with true or false. Texts come from a
 * lazily loaded configuration and the window icon from a second one.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IFileChooser;
import DE.gardetro.util.gui.ImageFactory;
import DE.gardetro.util.meldung.Meldung;
import DE.gardetro.util.meldung.MeldungProzessorNG;
import DE.gardetro.util.meldung.Reaktion;

import de.jwam.lang.contract.Contract;

import java.awt.BorderLayout;
import java.awt.Image;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

public class JFileChooserWrapper implements IFileChooser {

	public JFileChooserWrapper(String currentDirectoryPath) {
        // currentDirectoryPath is passed to JFileChooser, which uses its default directory when
        // the path is null.
        fileChooser = new JFileChooser(currentDirectoryPath);
        JDialog dialog = new JDialog();
        dialog.getContentPane().add(fileChooser, BorderLayout.CENTER);
        setDelegationObject(dialog);

        Image degImg = ImageFactory.instance().imageNotNull(degIconProperties.getParam("Image.DEGIcon"));
        dialog.setIconImage( degImg );
	}
	
	public void showDialog(IComponent parent, String title, String approveButtonText, Reaktion<Integer> reaktion) {
		getFileChooser().setDialogTitle(title);
		// The modal dialog blocks, then its result, such as JFileChooser.APPROVE_OPTION, goes to
		// reaktion, which must not be null.
		reaktion.ausfuehren(this.fileChooser.showDialog(getDelegationObject(parent), approveButtonText));
	}

    public void saveAs(File file, IComponent parent, String title, String approveButtonText, Reaktion<Integer> reaktion) {
    	// The file is only preselected and nothing is written; the caller's reaktion decides what
    	// happens next.
    	getFileChooser().setSelectedFile(file);
    	showDialog(parent, title, approveButtonText, reaktion);
    }

    public void saveAs(String fileName, byte[] content, IComponent parent, Reaktion<Boolean> reaktion) {
    	// NullObjekt statt null
    	final Reaktion<Boolean> notNullReaktion = reaktion != null ? reaktion : new NullReaktion(); 
    	
		JFileChooser fc = getFileChooser();
		// The mode stays FILES_ONLY on this chooser for later dialogs.
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY); // nur Files
		fc.setSelectedFile(new File(fileName));

		int result = fc.showDialog(getDelegationObject(parent), getKonfig().getParam("ApproveOption.Text"));

		// Cancel, close and error all report false.
		if (result != JFileChooser.APPROVE_OPTION) {
			notNullReaktion.ausfuehren(false);
			return;
		}

		final File selectedFile = fc.getSelectedFile();

    	if (!selectedFile.exists()) {
    		saveImpl(selectedFile, content, notNullReaktion);
		} else {
			// The answer arrives in the callback. Only the first entry of Meldung.JA_NEIN
			// overwrites the file, and any other answer reports false.
			MeldungProzessorNG.frageJaNein(
					getKonfig().getParam("Frage.DateiExistiert.Fortfahren"),
					new Reaktion<String>() {
						@Override
						public void ausfuehren(String aResult) {
							if (aResult.equals(Meldung.JA_NEIN[0]))
								saveImpl(selectedFile, content, notNullReaktion);
							else
								notNullReaktion.ausfuehren(false);
						}
					});
		}
    }

    private static final class NullReaktion implements Reaktion<Boolean> {
		@Override
		public void ausfuehren(Boolean result) {
		}
	}
    
	public File getSelectedFile() {
		return getFileChooser().getSelectedFile();
	}

	public File[] getSelectedFiles() {
		return getFileChooser().getSelectedFiles();
	}

	public void setFileFilter(FileFilter filter) {
		getFileChooser().setFileFilter(filter);
	}
	
	public String getFileName() {
		// Requires a selected file, since getName is called on it.
		return getSelectedFile().getName();
	}
	
	public String[] getFileNames() {
		// With multi-selection on, the result has one name per selected file; otherwise it holds
		// the single selected file's name.
		if (isMultiSelectionEnabled())
		{
			File[] selectedFiles = getSelectedFiles();
			String[] fileNames = new String[selectedFiles.length];
			int index = 0;
			for(File file : selectedFiles)
			{
				fileNames[index++] = file.getName();
			}
			return fileNames;
		}
		else
			return new String[] {getFileName()};
	}

	public void setAcceptAllFileFilterUsed(boolean b) {
		getFileChooser().setAcceptAllFileFilterUsed(b);
	}

	public void setFileSelectionMode(int mode) {
		getFileChooser().setFileSelectionMode(mode);
	}

	public void setMultiSelectionEnabled(boolean b) {
		getFileChooser().setMultiSelectionEnabled(b);
	}

	public boolean isMultiSelectionEnabled() {
		return getFileChooser().isMultiSelectionEnabled();
	}

	public void setSelectedFile(File file) {
		getFileChooser().setSelectedFile(file);		
	}
	
	public void setCurrentDirectory(File dir) {
		getFileChooser().setCurrentDirectory(dir);		
	}
	
	public File getCurrentDirectory() {
		return getFileChooser().getCurrentDirectory();
	}

	public void setDialogTitle(String dialogTitle) {
		getFileChooser().setDialogTitle(dialogTitle);
	}
	public String getDialogTitle() {
		return getFileChooser().getDialogTitle();
	}

	private void saveImpl(File file, byte[] content, Reaktion<Boolean> reaktion) {
		// Once the contract passes, the callback runs exactly once, in the outer finally, after a
		// successful write or a logged exception.
		Contract.requireNotNull(reaktion, "reaktion");
		
		boolean result = false;
		try {
			final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

			try {
				// The inner finally closes the stream even when writing fails, and result turns
				// true only if both write and close succeed.
				bos.write(content);
			} finally {
				bos.close();
			}
			
			result = true;
		} catch (Exception e) {
			Logger.getLogger(getClass().getName()).error("Fehler beim Speichern der Datei " + file, e);
		} finally {
			reaktion.ausfuehren(result);
		}
	}

	private JComponent getDelegationObject(IComponent component) {
		// A non-null parent must be a JComponentWrapper; null gives the dialog no parent.
		if(component != null)
			return ((JComponentWrapper) component).getDelegationObject();
		else
			return null;
	}
	
	private javax.swing.JDialog getDelegationObject() {
		return delegationObject;
	}
	private void setDelegationObject(javax.swing.JDialog delegationObject) {
		this.delegationObject = delegationObject;
	}

	private javax.swing.JFileChooser getFileChooser() {
		return fileChooser;
	}

	private javax.swing.JDialog delegationObject;
    private final JFileChooser fileChooser;
    private final Konfig degIconProperties = KonfigFactory.getKonfig("DE/gardetro/jwam/gui/PfRes");

	private Konfig getKonfig() {
		// Loaded on first use and then reused.
		if (konfig == null) {
			konfig = KonfigFactory.getKonfig("DE.gardetro.jwammc.core.pf.FileChooser");
		}
		return konfig;
	}

	private Konfig konfig;

	public static final String RCS_REVISION = "$Revision: 240252 $";
}
