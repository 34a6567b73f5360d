/*
 * Progress display driven by a maximum and a current int value, with optional text and a switch
 * for painting the string.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IProgressBar extends IComponent {
    
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$

    public void setText(String text);

    public void setMaxValue(int maxValue);

    public void setCurrentValue(int currentValue);

    public void setStringPainted(boolean painted);

}
