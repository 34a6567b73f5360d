/*
 * Base class for borders that hold an IAbstractBorder made elsewhere. Subclasses pass it to the
 * constructor and reach it through the protected getter, and setDelegationObject can replace it.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.IAbstractBorder;

/**
 * Basisklasse fuer Rahmen, die an ein {@link IAbstractBorder} delegieren.
 */

public abstract class PfAbstractBorder {

    private IAbstractBorder delegationObject;

    public static final String RCS_REVISION = "$Revision: 200631 $";

    protected PfAbstractBorder(IAbstractBorder border) {
        setDelegationObject(border);
    }

    protected IAbstractBorder getDelegationObject() {
        return this.delegationObject;
    }

    protected void setDelegationObject(IAbstractBorder delegationObject) {
        this.delegationObject = delegationObject;
    }

}
