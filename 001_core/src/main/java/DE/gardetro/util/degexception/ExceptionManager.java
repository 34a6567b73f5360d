package DE.gardetro.util.degexception;

import DE.gardetro.util.DegEnvironment;
import DE.gardetro.util.Log;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * Sammelt unerwartete Fehler und zeigt sie an. Jede Meldung ist ein Kind der (verborgenen) Wurzel des Modells; ihre
 * Blaetter halten den Fehler und seine Ursachen. Diese Grundform protokolliert die Fehler nur; Kanaele registrieren
 * eine Unterklasse mit Dialog in {@link DegEnvironment} unter dem Namen dieser Klasse.
 */
public class ExceptionManager {
    public static final String RCS_REVISION = "$Revision$";

    private static ExceptionManager standard;

    private final DefaultMutableTreeNode wurzel = new DefaultMutableTreeNode("Fehler");
    private final DefaultTreeModel model = new DefaultTreeModel(wurzel);

    /**
     * @return den in DegEnvironment registrierten Manager, sonst einen einfachen Manager.
     */
    public static ExceptionManager getManager() {
        Object manager = DegEnvironment.getEnv().getEnvObject(ExceptionManager.class.getName());
        if (manager != null) {
            return (ExceptionManager) manager;
        }
        synchronized (ExceptionManager.class) {
            if (standard == null) {
                standard = new ExceptionManager();
            }
            return standard;
        }
    }

    /**
     * Nimmt einen Fehler in das Modell auf und zeigt ihn an.
     *
     * @param t der Fehler.
     */
    public void addAndShow(Throwable t) {
        add(t);
        showDialog();
    }

    /**
     * @return Modell aller gemeldeten Fehler, der neueste zuletzt.
     */
    public TreeModel getModel() {
        return model;
    }

    /**
     * Zeigt den zuletzt gemeldeten Fehler an; hier wird er protokolliert.
     */
    public void showDialog() {
        Throwable letzter = getLetzterFehler();
        if (letzter != null) {
            Log.logger().error(letzter.toString(), letzter);
        }
    }

    /**
     * Beendet die Anwendung.
     */
    public void stopApplication() {
        System.exit(1);
    }

    private synchronized void add(Throwable t) {
        DefaultMutableTreeNode meldung = new DefaultMutableTreeNode(String.valueOf(t));
        for (Throwable ursache = t; ursache != null; ursache = ursache.getCause()) {
            meldung.add(new DefaultMutableTreeNode(ursache, false));
        }
        model.insertNodeInto(meldung, wurzel, wurzel.getChildCount());
    }

    private synchronized Throwable getLetzterFehler() {
        if (wurzel.getChildCount() == 0) {
            return null;
        }
        DefaultMutableTreeNode meldung = (DefaultMutableTreeNode) wurzel.getLastChild();
        return (Throwable) meldung.getFirstLeaf().getUserObject();
    }
}
