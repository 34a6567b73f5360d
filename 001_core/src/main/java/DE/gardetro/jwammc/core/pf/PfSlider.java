package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfSlider;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.ISlider;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Diese Klasse kapselt JSliders. Sie implementiert IfSlider und enweitert die
 * Klasse PfComponent.
 */
public class PfSlider extends PfComponent implements IfSlider, ChangeListener {

	/**
	 * Null means no command is attached, and value changes then trigger nothing.
	 */
	private cmdObject _selectCommand;

	public static final String RCS_REVISION = "$Revision: 333853 $";

	/**
	 * Erzeugt den Slider. Die Klasse hat einen selectCommand, ist jedoch sonst
	 * sehr einfach.
	 * 
	 * @param minValue
	 *          Slider key setzung links
	 * 
	 * @param maxValue
	 *          Slider key setzung rechts
	 * 
	 * @param currentValue
	 *          Slider aktuelle setzung
	 */
	public PfSlider(int minValue, int maxValue, int currentValue) {
		// The factory creates the slider delegate with the given minimum, maximum and current
		// value.
		setDelegationObject(ComponentFactory.getInstance().createSlider(minValue,
				maxValue, currentValue));
		// Registers this object so that every value change of the delegate reaches stateChanged.
		getDelegationObject().addChangeListener(this);
	}

	/* (non-Javadoc)
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider
	 * #setLabelTable(java.util.Dictionary)
	 */
	public void setLabelTable(Dictionary<Integer, PfComponent> labels) {
		// Each PfComponent value is replaced by its delegation object and the keys are kept. The
		// delegate only receives wrapped components.
		Dictionary<Integer, IComponent> wrappedLables = new Hashtable<Integer, IComponent>();
		Enumeration<Integer> keys = labels.keys();
		while (keys.hasMoreElements()) {
			Integer key = keys.nextElement();
			wrappedLables.put(key, labels.get(key).getDelegationObject());
		}
		getDelegationObject().setLabelTable(wrappedLables);
	}

	/* (non-Javadoc)
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#setMajorTickSpacing(int)
	 */
	public void setMajorTickSpacing(int majorTickSpacing) {
		getDelegationObject().setMajorTickSpacing(majorTickSpacing);
	}

	/* (non-Javadoc)
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#setMinorTickSpacing(int)
	 */
	public void setMinorTickSpacing(int minorTickSpacing) {
		getDelegationObject().setMinorTickSpacing(minorTickSpacing);
	}

	/* (non-Javadoc)
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#setSnapToTicks(boolean)
	 */
	public void setSnapToTicks(boolean b) {
		getDelegationObject().setSnapToTicks(b);

	}

	/* (non-Javadoc)
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#setPaintTicks(boolean)
	 */
	public void setPaintTicks(boolean b) {
		getDelegationObject().setPaintTicks(b);

	}

	/**
	 * attached an Activatingcommand.
	 * 
	 * @param cmd
	 *          selectCmd zum auslösen
	 */
	public void attachSelectCommand(cmdObject cmd) {
		_selectCommand = cmd;
	}

	/**
	 * Clearer für den selectcommand
	 */
	public void detachSelectCommand() {
		_selectCommand = null;
	}

	/**
	 * Liefert den aktuellen Wert des Sliders.
	 * 
	 * @return int Value
	 */
	public int getValue() {
		return this.getDelegationObject().getValue();
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Runs only while not quiet. The commander is set before run so the command can read this
		// slider's value.
		if ((_selectCommand != null) && (!isQuiet())) {
			_selectCommand.setCommander(this);
			_selectCommand.run();
		}
	}

	/* (non-Javadoc)
	 * @see DE.gardetro.jwammc.core.pf.PfComponent#getDelegationObject()
	 */
	@Override
	protected ISlider getDelegationObject() {
		// The cast holds because the constructor sets a slider created by the factory.
		return (ISlider) super.getDelegationObject();
	}
}
