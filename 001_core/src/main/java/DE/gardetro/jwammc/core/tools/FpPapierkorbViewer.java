/*
 * Things deposited through ablegen are handed to the parent viewer's ablegen and then taken out
 * again with removeThing, opening is refused for every thing, and the texts come from the
 * PapierkorbRes parameter source.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;

import de.jwam.handling.toolconstruction.request.RequestHandler;
import de.jwam.lang.domainvalue.dvIdentificator;


 public class FpPapierkorbViewer extends FpContainerViewer{

	public static final String RCS_REVISION = "$Revision: 279082 $";


    public FpPapierkorbViewer(RequestHandler parent){
	super(parent);
    }

	@Override
	public void ablegen(dvIdentificator thingID)
	{
		// The parent's deposit runs first, so removeThing only acts on the thing once that call
		// has returned.
		super.ablegen(thingID);	
		removeThing(thingID);
	}


	@Override
	public boolean isOeffnenErlaubt(dvIdentificator thingID){
		 return false;
	 }

    @Override
    protected void addParamSources(Konfig konfig)
	{
		konfig.addParamSource("DE.gardetro.jwammc.core.tools.PapierkorbRes");
	}

}
