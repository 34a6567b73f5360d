/*
 * Collects abstract buttons added one at a time; no removal is declared.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface IButtonGroup
{
    public static final String RCS_REVISION = "$Revision: 200631 $"; //$NON-NLS-1$
    public void add(IAbstractButton b);
}
