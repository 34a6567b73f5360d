package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfMultiSelection;
import DE.gardetro.jwammc.core.meldung.MultiSelectionMeldung;
import DE.gardetro.jwammc.core.meldung.MultiSelectionProzessor;
import DE.gardetro.util.DifferenceList;
import DE.gardetro.util.gui.BenanntesObject2NameFormatter;
import DE.gardetro.util.gui.Object2StringFormatter;
import DE.gardetro.util.meldung.Reaktion;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * PF-Implementierung des GUI-Mehrfachauswahl-Feldes
 * 
 */
public class PfComboBoxAndMultiSelectionField extends PfPanel implements IfMultiSelection
{

	private static final long serialVersionUID = 42L;

	private PfComboBox comboBox;
	private PfButton button;

	private List verfuegbareObjekte;
	private List comboBoxObjekte;
	private List aktuelleAuswahl;

	private Object2StringFormatter formatter = null;

	/**
	 * Konstruktor, der ein neues Button-Objekt fuer den Ausklappdialog
	 * erzeugt.
	 */
	public PfComboBoxAndMultiSelectionField()
	{
		this(null, null);
	}
	
	/**
	 * Konstruktor mit Uebernahme eines eventuell bereits bestehenden
	 * Buttons fuer den Ausklappdialog.
	 *
	 * <p>Falls nicht gewuenscht wird kann statt eines <b>bestehenden</b>
	 * Buttons auch <code>null</code> uebergeben werden. Es wird dann ein
	 * neuer Button erzeugt.</p>
	 * 
	 * @param selectionButton der Button, der fuer den Ausklappdialog
	 * verwedet werden soll oder <code>null</code> fuer die Erzeugung
	 * eines neuen Buttons
	 * @param ifName der Name des Interfaces
	 */
	public PfComboBoxAndMultiSelectionField(PfButton selectionButton, String ifName)
	{
		this(selectionButton, ifName, null);
	}
	
	/**
	 * Konstruktor mit Uebernahme eines eventuell bereits bestehenden
	 * Buttons fuer den Ausklappdialog.
	 *
	 * <p>Falls nicht gewuenscht wird kann statt eines <b>bestehenden</b>
	 * Buttons auch <code>null</code> uebergeben werden. Es wird dann ein
	 * neuer Button erzeugt.</p>
	 *
	 * @param selectionButton der Button, der fuer den Ausklappdialog
	 * verwedet werden soll oder <code>null</code> fuer die Erzeugung
	 * eines neuen Buttons
	 * @param ifName der Name des Interfaces
	 * @param listFormatter unter dem Namen abgelegtes Object2StringFormatter
	 * Interface oder <code>null</code> (fuer die Verwendung des default Formatters)
	 */
	public PfComboBoxAndMultiSelectionField(PfButton selectionButton, String ifName, Object2StringFormatter listFormatter)
	{
		// The 1-pixel horizontal gap separates the button (EAST) from the combo box (CENTER).
		super(new BorderLayout(1, 0));

		setIfName(ifName);
		setFormatter(listFormatter);

		initGui(selectionButton);
	}

	public void attachSelectCommand(cmdObject cmd)
	{
		// Attaching replaces any previously attached command; only one select command is held.
		Contract.requireNotNull(cmd, this, "cmd");
		this.selectCommand = cmd;
	}

	public void detachSelectCommand()
	{
		this.selectCommand = null;
	}

	public void attachSelectCompletedCommand(cmdObject cmd)
	{
		throw new UnsupportedOperationException();
	}

	public void detachSelectCompletedCommand()
	{
		throw new UnsupportedOperationException();
	}

	public List getSelectedObjects()
	{
		// A copy is returned so callers cannot change the internal selection. Vector and
		// DifferenceList keep their class in the copy.
		return copyList(aktuelleAuswahl);
	}

	public String getSelectionName()
	{
		throw new UnsupportedOperationException();		
	}

	public boolean isSelected()
	{
		// Requires the constructor to have run initGui, which sets aktuelleAuswahl to an empty
		// list.
		return aktuelleAuswahl.isEmpty() == false;
	}

	public void set(List liste)
	{
		Contract.requireNotNull(liste, "liste");

		// Two separate copies are kept. verfuegbareObjekte stays the plain list used for index
		// lookups, while comboBoxObjekte may later get the multi-selection entry appended.
		verfuegbareObjekte = new ArrayList(liste);
		// The previous selection is dropped without running the select command.
		aktuelleAuswahl.clear();

		comboBoxObjekte = new ArrayList(liste);
		comboBox.set(comboBoxObjekte, getFormatter());

		comboBox.clearSelection();
	}

	public void setSelectedObjects(List objects)
	{
		Contract.requireNotNull(objects, "objects");

		aktuelleAuswahl = copyList(objects);

		// An empty list clears the combo box display by selecting index -1.
		if ( objects.size() == 0 ) 
		{
			comboBox.select(-1);
		}

		if ( objects.size() == 1 )
		{
			// Exactly one object is shown by selecting that object directly in the combo box.
			comboBox.select(objects.get(0));
		}

		// More than one object cannot be shown as a single entry. The combo list is rebuilt as the
		// available objects plus the MEHRFACHAUSWAHL entry, and that last entry is selected. With
		// 3 available objects, the entry lands at index 3. Requires set to have been called so
		// that verfuegbareObjekte and comboBoxObjekte exist.
		if ( objects.size() > 1 )
		{
			comboBoxObjekte.clear();
			comboBoxObjekte.addAll(verfuegbareObjekte);
			comboBoxObjekte.add(MEHRFACHAUSWAHL);
			comboBox.set(comboBoxObjekte, getFormatter());
			comboBox.select(comboBoxObjekte.size() - 1);
		}

		// The select command runs on every call, including calls made by the multi-selection
		// dialog.
		runSelectCommand();
	}

	public void clearSelection()
	{
		comboBox.clearSelection();
		aktuelleAuswahl.clear();
	}

	public void setSelectionName(String name)
	{
		throw new UnsupportedOperationException();
	}

	public synchronized void setEnabled(boolean b)
	{
		comboBox.setEnabled(b);
		button.setEnabled(b);

		// The child components are switched first, then the panel itself.
		super.setEnabled(b);
	}

	public void setPreferredComboBoxSize(Dimension dim)
	{
		comboBox.setPreferredSize(dim);
	}
	
	public void setEditable(boolean editable)
	{
	    comboBox.setEditable(editable);
	}

	private void initGui(PfButton selectionButton)
	{
		button = selectionButton;
		if ( button == null )
		{
			button = new PfButton("...");
			// The default button is 30 x 21 pixels.
			button.setPreferredSize(new Dimension(30, 21));
		}

		add(button, BorderLayout.EAST);

		comboBox = new PfComboBox();
		add(comboBox, BorderLayout.CENTER);

		comboBox.attachSelectCommand(new cmdObject()
 		{
 			protected void doExecute()
 			{
  				selectWithComboBox(comboBox.selectedIndex());
 			}
 		});
		
		button.attachActivateCommand(new cmdObject()
 		{
 			protected void doExecute()
 			{
 				openMultiSelectionDialog();
 			}
 		});

		// This gives aktuelleAuswahl its initial empty list. No select command is attached yet, so
		// none runs here.
		setSelectedObjects(new ArrayList());
	}

	/**
	 * Erzeugt eine Kopie einer Liste. Fuer {@link Vector} und
	 * {@link DifferenceList} ist die Kopie eine Instanz derselben Klasse,
	 * in allen anderen Faellen wird eine {@link ArrayList} zurueckgeliefert.
	 *
	 * @param original die Liste, von der die Kopie erzeugt werden soll
	 * @return Kopie der Liste
	 */
	private static List copyList(List original)
	{
		if ( original instanceof Vector )
		{
			return (Vector) ((Vector) original).clone();
		}

		if ( original instanceof DifferenceList )
		{
			return (DifferenceList) ((DifferenceList) original).clone();
		}

		return new ArrayList(original);
	}

	private void selectWithComboBox(int index)
	{
		// Operation wird nur ausgefuehrt, wenn als Index nicht der
		// Fall eines gesetzten Mehrfachauswahlobjektes eingetreten
		// ist.
		if ( index < verfuegbareObjekte.size() )
		{
			aktuelleAuswahl.clear();
			// Index -1 means nothing is chosen, so the selection stays empty.
			if ( index > -1 )
			{
				aktuelleAuswahl.add(verfuegbareObjekte.get(index));
			}

			// The combo list is larger than the available list only while the MEHRFACHAUSWAHL
			// entry is appended. That entry is removed once a single entry is picked.
			if ( comboBoxObjekte.size() > verfuegbareObjekte.size() )
			{
				comboBoxObjekte.clear();
				comboBoxObjekte.addAll(verfuegbareObjekte);
				comboBox.set(comboBoxObjekte, getFormatter());
			}
		}

		// The index is selected again after the list may have been replaced. For the
		// MEHRFACHAUSWAHL index, only this happens and the selection stays unchanged.
		comboBox.select(index);

		runSelectCommand();
	}

	private void openMultiSelectionDialog()
	{
		MultiSelectionMeldung m = new MultiSelectionMeldung(verfuegbareObjekte, aktuelleAuswahl, isEnabled());

		Reaktion r = new Reaktion()
 		{
			public void ausfuehren(Object s)
 			{
				// A null result leaves the current selection untouched.
				if ( s != null )
				{
					setSelectedObjects((List) s);
				}
			}
		};

		MultiSelectionProzessor prozessor = new MultiSelectionProzessor(m, getFormatter());
		prozessor.verarbeiteMeldung(r, null);
	}

	private void runSelectCommand()
	{
		if ( selectCommand != null )
		{
			// The commander is set before each run so the command sees this field as its source.
			selectCommand.setCommander(this);
			selectCommand.run();
		}
	}

	/**
	 * Liefert den aktuellen {@link Object2StringFormatter}.
	 * 
	 * @return Formatter
	 */
	public Object2StringFormatter getFormatter()
	{
		// Without a formatter, a new BenanntesObject2NameFormatter is returned on every call. It
		// is not wrapped for the MEHRFACHAUSWAHL entry.
		return formatter == null ? new BenanntesObject2NameFormatter() : formatter;
	}

	/**
	 * Setzt einen neuen {@link Object2StringFormatter}
	 *
	 * @param formatter der Formatter oder <code>null</code> (um den Default-Formatter zu verwenden)
	 */
	public void setFormatter(Object2StringFormatter formatter)
	{
		// A given formatter is wrapped so the MEHRFACHAUSWAHL string is shown as-is instead of
		// being passed to that formatter.
		this.formatter = formatter == null ? null : new MehrfachauswahlFormatterWrapper(formatter);
	}

	private cmdObject selectCommand;

	private static final String MEHRFACHAUSWAHL = "<Mehrfachauswahl>";

	private static final class MehrfachauswahlFormatterWrapper implements Object2StringFormatter
	{
		private final Object2StringFormatter wrapped;

		public MehrfachauswahlFormatterWrapper(Object2StringFormatter wrapped)
		{
			Contract.requireNotNull(wrapped, "Formatter");

			this.wrapped = wrapped;
		}

		public String format(Object o)
		{
			// Any object equal to the MEHRFACHAUSWAHL string is rendered as that string.
			if (PfComboBoxAndMultiSelectionField.MEHRFACHAUSWAHL.equals(o))
			{
				return PfComboBoxAndMultiSelectionField.MEHRFACHAUSWAHL;
			}
			return this.wrapped.format(o);
		}
	}

	/** RCS-Revision des PfComboBoxAndMultiSelectionField */
	public static final String RCS_REVISION = "$Revision: 502204 $";
}
