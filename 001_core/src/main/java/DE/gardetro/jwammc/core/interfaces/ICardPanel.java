/*
 * Container with a show method that picks a card by name.
 */
package DE.gardetro.jwammc.core.interfaces;

public interface ICardPanel extends IContainer
{
    public static final String RCS_REVISION = "$Revision: 23711 $"; //$NON-NLS-1$

    public void show(String name);
}
