/*
 * Adapts a JSlider to ISlider. The constructor creates the slider from its minimum, maximum and
 * start values and turns on label and tick painting. The other methods forward to the slider,
 * except setLabelTable, which first converts a dictionary of wrapped label components into the
 * Swing components the slider needs.
 */
package DE.gardetro.jwammc.swing.wrapper;

import DE.gardetro.jwammc.core.interfaces.IComponent;
import DE.gardetro.jwammc.core.interfaces.ISlider;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.event.ChangeListener;

/**
 * Wrapper um einen JSlider.
 * 
 * @version $Revision: 333854 $
 */
public class JSliderWrapper extends JComponentWrapper implements ISlider {

	/**
	 * RCS Revision.
	 */
	public static final String RCS_REVISION = "$Revision: 333854 $";

	/**
	 * Standard-Konstruktor.
	 * 
	 * @param minValue
	 *            Minimal-Wert
	 * @param maxValue
	 *            Maximal-Wert
	 * @param startValue
	 *            Start-Wert
	 */
	public JSliderWrapper(int minValue, int maxValue, int startValue) {
		// JSlider rejects inconsistent bounds with an IllegalArgumentException, for example
		// minValue 10 with maxValue 5.
		setDelegationObject(new JSlider(minValue, maxValue, startValue));
		// Ticks only show once setMajorTickSpacing or setMinorTickSpacing gives a positive
		// spacing, because both spacings start at zero.
		getDelegationObject().setPaintLabels(true);
		getDelegationObject().setPaintTicks(true);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#addChangeListener(javax.swing.event.ChangeListener)
	 */
	public void addChangeListener(ChangeListener listener) {
		getDelegationObject().addChangeListener(listener);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#getValue()
	 */
	public int getValue() {
		return (getDelegationObject().getValue());
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#setLabelTable(java.util.Dictionary)
	 */
	public void setLabelTable(Dictionary<Integer, IComponent> labels) {
		// A new table is built on each call, so the slider holds Swing components rather than the
		// caller's wrappers.
		Dictionary<Integer, JComponent> wrappedLables = new Hashtable<Integer, JComponent>();

		Enumeration<Integer> iteraLables = labels.keys();

		while (iteraLables.hasMoreElements()) {
			Integer actLabel = iteraLables.nextElement();
			// Every value must be a JComponentWrapper. For example, key 50 mapped to a label
			// wrapper becomes key 50 mapped to that wrapper's Swing component.
			JComponentWrapper actWrapper = (JComponentWrapper) labels.get(actLabel);
			wrappedLables.put(actLabel, actWrapper.getDelegationObject());
		}

		// The whole label table is replaced, so labels from an earlier call are dropped.
		getDelegationObject().setLabelTable(wrappedLables);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#setMajorTickSpacing(int)
	 */
	public void setMajorTickSpacing(int actSpacing) {
		getDelegationObject().setMajorTickSpacing(actSpacing);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#setMinorTickSpacing(int)
	 */
	public void setMinorTickSpacing(int actSpacing) {
		getDelegationObject().setMinorTickSpacing(actSpacing);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#setSnapToTicks(boolean)
	 */
	public void setSnapToTicks(boolean snap) {
		getDelegationObject().setSnapToTicks(snap);
	}

	/**
	 * @see DE.gardetro.jwammc.core.interfaces.ISlider#setPaintTicks(boolean)
	 */
	public void setPaintTicks(boolean b) {
		getDelegationObject().setPaintTicks(b);
	}

	/**
	 * Liefert das gewappte Objekt.
	 * 
	 * @return Das gewappte Objekt
	 */
	@Override
	protected JSlider getDelegationObject() {
		return (JSlider) super.getDelegationObject();
	}
}
