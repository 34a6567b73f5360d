package DE.gardetro.jwammc.core.interfaces;

public interface IOptionPane {
    
    public static final String RCS_REVISION = "$Revision: 200822 $"; //$NON-NLS-1$

    /**
     * Both methods return void, so the chosen option is not handed back here.
     */
    public void showMessageDialog(Object obj, String title, int type);
    
    public void showConfirmDialog(Object message, String title, int optionType,
            int messageType);
}
