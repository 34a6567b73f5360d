package DE.gardetro.jwammc.core.interfaces;

public interface IOptionPane {
    
    public static final String RCS_REVISION = "$Revision: 200822 $"; //$NON-NLS-1$

    /**
     * showConfirmDialog returns the option the user chose.
     */
    public void showMessageDialog(Object obj, String title, int type);
    
    public int showConfirmDialog(Object message, String title, int optionType,
            int messageType);
}
