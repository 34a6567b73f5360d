package DE.gardetro.jwam.gui;

import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Leitet jeden Aufruf an einen Proxy an die eingepackte Interaktionsform weiter. getIafImpl()
 * liefert die Interaktionsform selbst.
 */
public class IafInvocationHandler implements InvocationHandler
{
	public static final String RCS_REVISION = "$Revision$";

	private final ifInterface iaf;

	public IafInvocationHandler(ifInterface iaf)
	{
		this.iaf = iaf;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		if (method.getDeclaringClass() == IafWithComponent.class)
		{
			return this.iaf;
		}
		try
		{
			return method.invoke(this.iaf, args);
		}
		catch (InvocationTargetException e)
		{
			// Die Ausnahme der Interaktionsform wird unveraendert weitergegeben.
			throw e.getCause();
		}
	}
}
