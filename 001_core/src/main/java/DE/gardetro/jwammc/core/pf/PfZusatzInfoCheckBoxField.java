/*
 * Checkbox form of an additional-info field; refresh, setFactory and setContainer do nothing, so
 * all value handling comes from PfCheckBox.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfFillInZusatzinfo;

import de.jwam.lang.domainvalue.DomainValue;

public class PfZusatzInfoCheckBoxField extends PfCheckBox implements IfFillInZusatzinfo {

    public PfZusatzInfoCheckBoxField() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setFactory(DomainValue.Factory factory) {
    }

    @Override
    public void setContainer(Object container) {
    }

    public static final String RCS_REVISION = "$Revision: 279082 $";

}
