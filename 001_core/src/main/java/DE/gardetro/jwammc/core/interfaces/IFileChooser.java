/*
 * Declares a file chooser whose dialog and save calls return nothing and report their outcome
 * through a Reaktion callback. The callback is typed Integer for showDialog and for the file-based
 * saveAs, and Boolean for the byte-array saveAs. Selection, file filters, current directory, title
 * and multi-selection are set and read through plain setters and getters, with single and plural
 * forms for selected files and file names.
 */
package DE.gardetro.jwammc.core.interfaces;

import DE.gardetro.util.meldung.Reaktion;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public interface IFileChooser {

    public static final String RCS_REVISION = "$Revision: 200822 $"; //$NON-NLS-1$

    public void showDialog(IComponent parent, String approveButtonText,
            String approveButtonToolTipText, Reaktion<Integer> reaktion);

    /**
     * Save As
     */
    public void saveAs(File file, IComponent topLevel, String filename,
            String filterDescription, Reaktion<Integer> reaktion);

    /**
     * Save As
     */
    public void saveAs(String name, byte[] data, IComponent topLevel,
            Reaktion<Boolean> reaktion);

    public File getSelectedFile();

    public String getFileName();

    public String[] getFileNames();

    public void setFileSelectionMode(int mode);

    public void setAcceptAllFileFilterUsed(boolean setting);

    public void setMultiSelectionEnabled(boolean multi);

    public boolean isMultiSelectionEnabled();

    public void setSelectedFile(File file);

    public File[] getSelectedFiles();

    public void setFileFilter(FileFilter filter);

    public void setCurrentDirectory(File dir);

    public File getCurrentDirectory();

    public void setDialogTitle(String title);

    public String getDialogTitle();

}
