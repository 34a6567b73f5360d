/*
 * Declares no methods; it only carries the revision string constant.
 */
package DE.gardetro.jwammc.core.meldung;

public interface WerkzeugKonfiguration
{
	String	RCS_REVISION	= "$Revision: 220562 $" ;
}
