/*
 * Connects the generic ExceptionManager to the multi-channel client: showDialog opens a new
 * ExceptionDialog stamped with the current time, and stopApplication, which the dialog's close
 * command calls, stops the MultiChannelApplication looked up by class name in the DegEnvironment.
 */
package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwammc.core.MultiChannelApplication;
import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.degexception.ExceptionManager;

import java.util.Date;

public class MultiChannelExceptionManager extends ExceptionManager {
    public static final String RCS_REVISION = "$Revision: 279082 $";

    /**
     * {@inheritDoc}
     */
    public void showDialog() {
        new ExceptionDialog(this, new Date()).showDialog();
    }

    /**
     * {@inheritDoc}
     */
    public void stopApplication() {
        getApplication().stop();
    }

    private MultiChannelApplication getApplication() {
        return (MultiChannelApplication) DegEnvironment.getEnv().getEnvObject(MultiChannelApplication.class.getName());
    }
}
