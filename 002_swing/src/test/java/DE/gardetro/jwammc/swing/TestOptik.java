package DE.gardetro.jwammc.swing;

import javax.swing.UIDefaults;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Zusaetzliches Look-and-Feel der Tests (Konfig ZusatzLookAndFeels): Metal, aber mit der einfachen
 * Darstellung der Knoepfe, damit ein Wechsel an jedem Knopf zu sehen ist.
 */
public class TestOptik extends MetalLookAndFeel
{
	@Override
	public String getName()
	{
		return "Testoptik";
	}

	@Override
	public String getID()
	{
		return "Testoptik";
	}

	@Override
	protected void initClassDefaults(UIDefaults tabelle)
	{
		super.initClassDefaults(tabelle);
		tabelle.put("ButtonUI", BasicButtonUI.class.getName());
	}
}
