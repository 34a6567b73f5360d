/*
 * Text field that shows and reads DomainValue objects through a DomainValue.Factory, which is also
 * wrapped as the converter of its delegate. Reading parses the trimmed text with the factory. Each
 * value change recolours the text, so that non-empty invalid input appears red. The no-argument
 * constructor leaves no factory, so setFactory must come before setValue, domainValue or
 * recolouring, because these call factory(), whose contract requires one; canHandle just returns
 * false until then.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.IDomainValueField;

import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.DomainValue;

import java.awt.Color;

/**
 * PfDomainValueField zur beliebigen Darstellung von Domainwerten.
 * PfDomainValueField verwendet eine Factory zur Generierung der Werte.
 *
 * @see de.jwam.lang.domainvalue.DomainValue
 * @see de.jwam.lang.domainvalue.DomainValue.Factory
 */
public class PfDomainValueField extends PfTextField
{
	// ~ Instance fields

	private DomainValue.Factory factory;

	// ~ Constructors

	public PfDomainValueField() {
		this(ComponentFactory.getInstance().createDomainValueTextField(),
				null);
	}

	public PfDomainValueField(DomainValue.Factory factory) {
		this(ComponentFactory.getInstance().createDomainValueTextField(
				new DomainValueConverter(factory)), factory);
	}

	private PfDomainValueField(IDomainValueField field, DomainValue.Factory factory) {
		super(field, "");

		addDocumentListener();

		if (factory != null) {
			Contract.require(factory.canCreateFromString(), this, "Factory can create from String");
			setFactory(factory);
		}
	}

	// ~ Methods

	@Override
	public void setDomainValue(DomainValue value) {
		// A null value is allowed only once a factory is set, and it clears the field rather than
		// writing text.
		Contract.require(canHandle(value), this, "can handle domain value");
		if (value == null) {
			clear();
		} else {
			setValue(value.toString());
		}
	}

	@Override
	public DomainValue domainValue() {
		// For example, " 12 " is trimmed to "12"; invalid text gives the factory's undefined value
		// if it has one, or null if it does not.
		DomainValue result = null;
		String text = this.getText().trim();
		if (factory().isValid(text)) {
			result = factory().value(text);
		} else if (factory().hasUndefinedValue()) {
			result = factory().undefinedValue();
		} else {
			result = null;
		}
		return result;
	}

	@Override
	public boolean canHandle(DomainValue value) {
		boolean result = false;
		// Besides instances of the factory's type, null also counts as handled, but only when a
		// factory exists.
		if (hasFactory() && (value == null || factory().type().isInstance(value))) {
			result = true;
		}
		return result;
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		// The colour is recalculated after the superclass stores the text, so it matches the new
		// content.
		valueGeaendert();
	}

	@Override
	protected void synchronizeValueChangeCommand() {
		// The colour is updated before the superclass synchronises its value-change command.
		valueGeaendert();
		super.synchronizeValueChangeCommand();
	}

	public void setFactory(DomainValue.Factory factory) {
		Contract.require(factory != null, this, "factory nor null");
		Contract.require(factory.canCreateFromString(), this, "Factory can create from String");

		this.factory = factory;
		// The delegate's converter is replaced whenever the factory changes, so the displayed
		// conversion and the domainValue parsing use the same factory.
		getDelegationObject().setConverter(new DomainValueConverter<>(factory));
	}

	protected DomainValue.Factory factory() {
		Contract.require(hasFactory(), this, "hasFactory()");

		Contract.ensure(factory != null, this, "result not null");

		return factory;
	}

	protected boolean hasFactory() {
		return factory != null;
	}

	/**
	 * f&auml;rbt den Text rot, wenn er nicht leer und kein g&uuml;ltiger Wert ist.
	 */
	protected void valueGeaendert() {
		String text = this.getText().trim();
		// Empty or all-blank text stays black even though the factory may not accept it.
		if (!text.equals("") && !factory().isValid(text)) {
			setForeground(Color.red);
		} else {
			setForeground(Color.black);
		}
	}

	@Override
	protected IDomainValueField getDelegationObject() {
		return (IDomainValueField) super.getDelegationObject();
	}

	// ~ Static fields

	/**
	 * Revisionsnummer dieser Klasse
	 */
	public static final String RCS_REVISION = "$Revision: 200822 $";
}
