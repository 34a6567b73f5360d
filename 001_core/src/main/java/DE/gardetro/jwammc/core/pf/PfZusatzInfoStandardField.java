/*
 * Domain value field used as a plain additional-info input; refresh and setContainer do nothing,
 * and factory and value handling come from PfDomainValueField.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfFillInZusatzinfo;

public class PfZusatzInfoStandardField extends PfDomainValueField implements IfFillInZusatzinfo {

    public PfZusatzInfoStandardField() {
        super();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setContainer(Object container) {
    }

    public static final String RCS_REVISION = "$Revision: 279082 $";

}
