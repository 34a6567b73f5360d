/*
 * Tests the tree model of ExceptionManager and how getManager finds the manager registered in
 * DegEnvironment.
 */
package DE.gardetro.util.degexception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import DE.gardetro.util.DegEnvironment;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.junit.Test;

/**
 * Das Modell des Fehlermanagers: ein Kind der Wurzel je Meldung, dessen Blaetter den Fehler und seine Ursachen
 * halten; der in DegEnvironment registrierte Manager wird geliefert.
 */
public class ExceptionManagerRegelnTest
{
	@Test
	public void eineMeldungJeFehlerMitSeinenUrsachen()
	{
		ExceptionManager manager = new ExceptionManager();
		IllegalStateException ursache = new IllegalStateException("Ursache");
		RuntimeException zweiter = new RuntimeException("zweiter", ursache);
		manager.addAndShow(new IllegalArgumentException("erster"));
		manager.addAndShow(zweiter);

		TreeModel model = manager.getModel();
		Object wurzel = model.getRoot();
		// Each addAndShow adds one child under the root, in call order.
		assertEquals(2, model.getChildCount(wurzel));
		DefaultMutableTreeNode meldung = (DefaultMutableTreeNode) model.getChild(wurzel, 1);
		// The node for the second exception has two leaves: the exception itself first and its
		// cause last.
		assertEquals(2, meldung.getLeafCount());
		assertSame(zweiter, meldung.getFirstLeaf().getUserObject());
		assertSame(ursache, meldung.getLastLeaf().getUserObject());
	}

	@Test
	public void registrierterManagerWirdGeliefert()
	{
		ExceptionManager registriert = new ExceptionManager();
		DegEnvironment.getEnv().addEnvObject(ExceptionManager.class.getName(), registriert);
		try
		{
			assertSame(registriert, ExceptionManager.getManager());
		}
		finally
		{
			// Removed again so that other tests do not get this manager.
			DegEnvironment.getEnv().removeEnvObject(registriert);
		}
		// Without a registered manager, getManager still returns one and the same object on
		// repeated calls.
		assertSame(ExceptionManager.getManager(), ExceptionManager.getManager());
	}
}
