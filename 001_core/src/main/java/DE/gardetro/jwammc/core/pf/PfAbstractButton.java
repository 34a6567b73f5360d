/*
 * Button wrapper that hands display to an IAbstractButton and turns its action events into a run
 * of the attached command. Each constructor registers this object as the delegate's action
 * listener. The text is either given directly or, for a variant name, read from a Konfig under the
 * keys variant.Text, variant.Mnemonic and variant.ToolTip. The berechtigt flag caps setEnabled, so
 * a button marked as not authorized stays disabled. Without a Konfig set, the default named
 * configuration is loaded on first use.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.allg.Konfig;
import DE.gardetro.allg.KonfigFactory;
import DE.gardetro.jwam.gui.interaction.IfActivator;
import DE.gardetro.jwam.gui.interaction.IfTextDisplay;
import DE.gardetro.jwammc.core.interfaces.IAbstractButton;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

/*
 * AbstractButtons, Delegationsobjekt/gekapselte Komponente: IAbstractButton
 */
public abstract class PfAbstractButton extends PfComponent implements ActionListener, IfActivator,
        IfTextDisplay {

    /**
     * Starts true, so setEnabled works normally until setBerechtigt(false) is called.
     */
    private boolean berechtigt = true;
    /**
     * While this is null, action events are ignored.
     */
    private cmdObject _activateCommand;
    private URL imageUrl;

    private Konfig konfig;
    
    private static final long serialVersionUID = 42L;
    public static final String RCS_REVISION = "$Revision: 406283 $";

    protected PfAbstractButton(final IAbstractButton component) {
        super();
        setDelegationObject(component);
        // Without this registration actionPerformed is never called and attached commands never
        // run.
        getDelegationObject().addActionListener(this);
    }

    /**
     * @param component
     * @param text
     */
    protected PfAbstractButton(final IAbstractButton component, final String text) {
        this(component);

        setText(text);
        // The display text also serves as the interaction name.
        setIfName(text);
    }

    protected PfAbstractButton(final IAbstractButton component, final String variante, final Konfig konfig) {
        this(component);
        
        // This must happen before setValue, which reads the variant keys through getKonfig; with
        // null, getKonfig falls back to the default configuration.
        setKonfig(konfig);        
        setValue(variante);
        
        setIfName(variante);
    }

    public String getTextDisplayName() {
        throw new UnsupportedOperationException();
    }

    public void setTextDisplayName(String name) {
        throw new UnsupportedOperationException();
    }

    public void setHorizontalTextPosition(int textPosition) {
        getDelegationObject().setHorizontalTextPosition(textPosition);
    }

    public void setText(String text) {
        getDelegationObject().setText(text);
    }

    public String getText() {
        return getDelegationObject().getText();
    }

    public void setMnemonic(char mnemonic) {
        getDelegationObject().setMnemonic(mnemonic);
    }

    /**
     * The URL is kept here because getIcon returns this stored value and does not ask the
     * delegate.
     */
    public void setIcon(URL url) {
        this.imageUrl = url;
        getDelegationObject().setIcon(url);
    }

    public URL getIcon() {
        return this.imageUrl;
    }

    public void attachActivateCommand(cmdObject cmd) {
        this._activateCommand = cmd;
    }

    public void detachActivateCommand() {
        this._activateCommand = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // Only ACTION_PERFORMED events run the command, and only when one is attached. The button
        // is set as commander before run. After that, if a field name exists and the hook allows
        // it, the field change command is synchronized with Boolean.TRUE as the value.
        if (e.getID() == ActionEvent.ACTION_PERFORMED && this._activateCommand != null) {
            this._activateCommand.setCommander(this);
            this._activateCommand.run();
            if (getFeldName() != null && synchronizeFieldChangeListenerOnActionPerformed())
                synchronizeFieldChangeCommand(null, Boolean.TRUE, null);
        }
    }

    /**
     * Sinngemäß wie setEnabled(), aber mit garantiertem false wenn boolscher
     * Ausdruck berechtigt==false.
     * 
     * @param berechtigt
     */
    public void setBerechtigt(boolean berechtigt) {
        this.berechtigt = berechtigt;

        // Disables at once only when currently enabled; setBerechtigt(true) does not re-enable, so
        // setEnabled(true) must follow.
        if (!berechtigt && isEnabled()) {
            setEnabled(false);
        }
    }

    public void setEnabled(boolean abled) {
        // For example, with berechtigt false, setEnabled(true) passes false to the superclass.
        abled = abled && this.berechtigt;
        super.setEnabled(abled);
    }

    /**
     * The cast selects the cmdObject overload, so this call does not recurse into itself.
     */
    public void attachActivateCommand(cmdActivate cmdActivate1) {
        attachActivateCommand((cmdObject) cmdActivate1);
    }

    public String getActivatorName() {
        throw new UnsupportedOperationException();
    }

    public void setActivatorName(String name) {
        throw new UnsupportedOperationException();
    }

    /**
     * Variante eines Buttons setzen.
     * 
     * @param itemName Variante als Prefix, dahinter wird ".Text"
     * angehaengt, damit der Konfig-Wert ausgelesen werden kann.
     * 
     * Bsp.: 
     * #Definieren eines Buttons 
     * AIdentification.Ok.Text=Ok
     * AIdentification.Ok.Mnemonic=O
     *  
     * PfButton okAButt = new PfButton();
     * okAButt.setKonfig(...);
     * okAButt.setValue("AIdentification.Ok"); ===> textToUse=Ok
     */
    public void setValue(String itemName) {
        // getKonfig loads the default when none is set, so this requirement fails only if that
        // also gives null.
        Contract.require(getKonfig() != null,
            "setValue() nur m\u00f6glich, wenn konfig != null");
        
        updateTextFromKonfig(itemName);
        updateMnemonicFromKonfig(itemName);
        updateTooltipFromKonfig(itemName);
    }
    
    protected void updateTextFromKonfig(String itemName) {
        // For example, itemName "AIdentification.Ok" reads the key "AIdentification.Ok.Text".
        this.setText(getKonfig().getParam(itemName+".Text"));
    }

    protected void updateMnemonicFromKonfig(String itemName) {
        // Only the first character is used, and an empty value leaves the mnemonic as it is.
        final String mnemonic = getKonfig().getParam(itemName+".Mnemonic");
        if (mnemonic.length() > 0) {
            setMnemonic(mnemonic.charAt(0));
        }
    }

    protected void updateTooltipFromKonfig(String itemName) {
        // An empty value leaves the current tooltip in place.
        final String toolTip = getKonfig().getParam(itemName+".ToolTip");
        if (toolTip.length() > 0) {
            setToolTipText(toolTip);
        }        
    }

    /**
     * Legt fest, ob waehrend eines actionPerformed()-Ereignisses der
     * Feldaenderungs-Command synchronisiert wird. Standard-Implementierung
     * liefert true.
     */
    protected boolean synchronizeFieldChangeListenerOnActionPerformed() {
        // Subclasses return false to skip the field change synchronization after a command has
        // run.
        return true;
    }

    protected IAbstractButton getDelegationObject() {
        return (IAbstractButton) super.getDelegationObject();
    }

    /**
     * @return Returns the konfig result value
     */
    public Konfig getKonfig() {
        // Loaded lazily, so a button without setKonfig still finds the default configuration.
        if (this.konfig == null) {
            konfig = getDefaultKonfig();
        }
        
        return this.konfig;
    }

    public void setKonfig(Konfig konfig) {
        this.konfig = konfig;
        // A given Konfig also gets the default button configuration name as a parameter source;
        // null clears it, so the next getKonfig loads the default again.
        if (this.konfig != null) {
            this.konfig.addParamSource( getDefaultKonfigName() );
        }
    }  
    
    protected static Konfig getDefaultKonfig() {
        return KonfigFactory.getKonfig( getDefaultKonfigName() );
    }
    
    /**
     * This name is used both for loading the default Konfig and as the extra source added in
     * setKonfig.
     */
    protected static String getDefaultKonfigName() {
        return "DE.gardetro.util.gui.Button";    }    

}
