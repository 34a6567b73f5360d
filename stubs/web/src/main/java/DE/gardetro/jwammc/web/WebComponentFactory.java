package DE.gardetro.jwammc.web;

import DE.gardetro.jwam.gui.ExtendedIAFContext;
import DE.gardetro.jwammc.core.guimanagement.AbstractMCContext;
import DE.gardetro.jwammc.core.guimanagement.NullMCContext;
import DE.gardetro.jwammc.core.guimanagement.TabWebMCContext;
import DE.gardetro.jwammc.core.guimanagement.WebMCContext;
import DE.gardetro.jwammc.core.interfaces.ICloseIcon;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.IForm;
import DE.gardetro.jwammc.core.interfaces.IFrame;
import DE.gardetro.jwammc.core.pf.PfComponent;
import DE.gardetro.jwammc.swing.JComponentFactory;
import DE.gardetro.jwammc.swing.wrapper.JButtonWrapper;
import DE.gardetro.jwammc.swing.wrapper.JFrameWrapper;
import DE.gardetro.jwammc.swing.wrapper.JPanelWrapper;

import java.awt.BorderLayout;

/**
 * Stand-in fuer den Web-Kanal, den dieses Repository nicht enthaelt: legt die Teile des
 * Web-Clients (WebMCContext, TabWebMCContext, WebRootFrame, PfForm, PfCloseIcon) mit Swing aus.
 * Alle uebrigen Komponenten kommen unveraendert aus dem Swing-Kanal.
 */
public class WebComponentFactory extends JComponentFactory {

	/** Revision id for revision manager. */
	public static final String RCS_REVISION = "$Revision$"; //$NON-NLS-1$

	/** Formular als Panel. */
	private static class FormWrapper extends JPanelWrapper implements IForm {
	}

	/** Schliess-Symbol als Knopf. */
	private static class CloseIconWrapper extends JButtonWrapper implements ICloseIcon {
	}

	/** Neuen Web-Kontext anlegen; ohne Root-Element ein leerer Kontext. */
	@Override
	public AbstractMCContext getContext(PfComponent root) {
		if (root == null) {
			return new NullMCContext();
		}
		return new WebMCContext(root);
	}

	/** Neuen Web-Unterkontext anlegen. */
	@Override
	public AbstractMCContext getContext(PfComponent root, String subcontextName, ExtendedIAFContext parentContext) {
		return new WebMCContext(root, subcontextName, parentContext);
	}

	/** Neuen Web-Kontext mit Reitern fuer die Unterkontexte anlegen. */
	@Override
	public AbstractMCContext getTabContext(PfComponent root) {
		return new TabWebMCContext(root);
	}

	/** Neuen Web-Unterkontext mit Reitern anlegen. */
	@Override
	public AbstractMCContext getTabContext(PfComponent root, String subcontextName, ExtendedIAFContext parentContext) {
		return new TabWebMCContext(root, subcontextName, parentContext);
	}

	/** Formulare. */
	@Override
	public IForm createForm() {
		return new FormWrapper();
	}

	/** CloseIcon. */
	@Override
	public ICloseIcon createCloseIcon() {
		return new CloseIconWrapper();
	}

	/**
	 * Rahmen des WebRootFrame: "body" kommt in die Mitte, "session" nach oben, andere Angaben
	 * gehen unveraendert weiter. Nach jedem Einfuegen wird der Rahmen neu gepackt, damit ein
	 * ersetzter Body sichtbar wird.
	 */
	@Override
	public IFrame createFrame() {
		return new JFrameWrapper() {
			@Override
			public IComponent add(IComponent component, Object constraints) {
				Object lage = constraints;
				if ("body".equals(constraints)) { //$NON-NLS-1$
					lage = BorderLayout.CENTER;
				}
				else if ("session".equals(constraints)) { //$NON-NLS-1$
					lage = BorderLayout.NORTH;
				}
				super.add(component, lage);
				pack();
				return component;
			}
		};
	}
}
