/*
 * Container window for the trash. It takes its texts from PapierkorbRes instead of ContainerRes,
 * and its folder menu uses the Papierkorb key while keeping the Leeren item, a separator and
 * Schliessen.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwammc.core.pf.PfMenu;
import DE.gardetro.jwammc.core.pf.PfMenuItem;

public class GuiPapierkorbViewer extends GuiContainerViewer{

	public static final String RCS_REVISION = "$Revision: 376063 $";


    @Override
    protected void addParamSources(Konfig konfig)
	{
		konfig.addParamSource("DE.gardetro.jwammc.core.tools.PapierkorbRes");
	}
    
    
	@Override
	protected PfMenu erzeugeOrdnerMenu()
	{
		// Identical to the parent's menu except for the menu key.
		PfMenu ordnerMenu = new PfMenu("Papierkorb", getKonfig());
		ordnerMenu.add(new PfMenuItem("Leeren", getKonfig()));
		ordnerMenu.addSeparator();
		ordnerMenu.add(new PfMenuItem("Schliessen", getKonfig()));
		return ordnerMenu;
	}
}
