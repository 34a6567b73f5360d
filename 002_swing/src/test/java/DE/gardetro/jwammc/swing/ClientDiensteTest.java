/*
 * Checks three client services in one test: text copied through ClipBoardSupport must appear in
 * the system clipboard, and the client info must report the toolkit's screen size. Where no
 * browser can be started, opening a URI must log exactly one WARN event that names the URI. A
 * temporary log4j appender on Log.logger() captures the events around that single call.
 */
package DE.gardetro.jwammc.swing;

import static DE.gardetro.jwammc.swing.SwingTestHilfe.registriereSwing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.pf.ClipBoardSupport;
import DE.gardetro.util.Log;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * Zwischenablage, Browser und Bildschirm des Clients.
 */
public class ClientDiensteTest
{
	@Test
	public void zwischenablageBrowserUndBildschirm() throws Exception
	{
		registriereSwing();
		new ClipBoardSupport().copyContentToClipBoard("Kopierter Text");
		assertEquals("Kopierter Text", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), ComponentFactory.getInstance().getClientInfo().getScreenSize());

		// Nie einen echten Browser starten: nur dort pruefen, wo es keinen gibt (Xvfb).
		assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		// Every event the logger passes to the appender is stored here, so the assertions can
		// count them and check their level and text.
		List<LoggingEvent> protokoll = new ArrayList<LoggingEvent>();
		AppenderSkeleton sammler = new AppenderSkeleton()
		{
			@Override
			protected void append(LoggingEvent ereignis)
			{
				protokoll.add(ereignis);
			}

			public void close()
			{
			}

			public boolean requiresLayout()
			{
				return false;
			}
		};
		// The appender is removed in finally, so a failing call does not leave it attached to the
		// shared logger for later tests.
		Log.logger().addAppender(sammler);
		try
		{
			ComponentFactory.getInstance().createBrowserSupport().openInBrowser(URI.create("http://localhost/hilfe"));
		}
		finally
		{
			Log.logger().removeAppender(sammler);
		}
		// Exactly one event is expected, so an extra log line from the browser call would also
		// fail the test.
		assertEquals(1, protokoll.size());
		assertEquals(Level.WARN, protokoll.get(0).getLevel());
		assertTrue(protokoll.get(0).getRenderedMessage().contains("http://localhost/hilfe"));
	}
}
