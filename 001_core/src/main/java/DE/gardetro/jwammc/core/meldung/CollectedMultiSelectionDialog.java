/*
 * Builds the body of a selection dialog: a search area with either a fuzzy field or a from/to
 * range, above a multi-selection panel. Each field change revalidates that field's text, colours
 * it red or black and recomputes whether the search button is enabled. The search button asks the
 * CollectedMultiSelectionProzessor for new available objects, stores them there and reloads the
 * panel while keeping the current selection. On OK the processor reads the chosen objects back
 * through getAusgewaehlteObjekte.
 */
package DE.gardetro.jwammc.core.meldung;

import DE.gardetro.jwammc.core.pf.PfButton;
import DE.gardetro.jwammc.core.pf.PfLabel;
import DE.gardetro.jwammc.core.pf.PfMultiSelectionPanel;
import DE.gardetro.jwammc.core.pf.PfPanel;
import DE.gardetro.jwammc.core.pf.PfTextField;
import DE.gardetro.jwammc.core.pf.PfTitledBorder;

import de.jwamx.technology.iafpf.command.cmdObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

/**
 * Dialog zur Mehrfachauswahl mit unscharfer Suche bzw. Bereichssuche
 */

public class CollectedMultiSelectionDialog extends MeldungDialog 
{
        /**
     * Konstruktor
     * @param prozessor  Prozessor
     * @param parentComponent getSource() von ActionEvent. Darf null sein.
     */

    public CollectedMultiSelectionDialog(CollectedMultiSelectionProzessor prozessor, Object parentComponent) 
    {
        super(prozessor, parentComponent);
    }

    /**
     * Builds the search area first so it sits at NORTH, above the multi-selection panel at SOUTH.
     * Both are enabled only when the Meldung allows selection.
     */
    protected PfPanel createZusatzPanel()
    {
        this.intervalPanel = createIntervalPanel();
        
        this.contentPane   = new PfPanel(new BorderLayout());
        this.multiSelectionPanel = new PfMultiSelectionPanel(getProzessor().getFormatter());        
        this.multiSelectionPanel.setPreferredScrollpaneSize(new Dimension(350,350));
        this.multiSelectionPanel.setEnabled         (getProzessor().getMeldung().isSelektionEnabled());
        this.multiSelectionPanel.setBorder          (new PfTitledBorder("Davon"));
        this.multiSelectionPanel.setIfName          ("multiSelectionPanel");
        // Labels and tooltips come from configuration parameters read through getKonfig().
        this.multiSelectionPanel.setVerfuegbareLabel(getKonfig().getParam("Label.Verfuegbare"));
        this.multiSelectionPanel.setAusgewaehlteLabel(getKonfig().getParam("Label.Ausgewaehlte"));
        this.multiSelectionPanel.setEinfuegenTooltip (getKonfig().getParam("EinfuegenButton.ToolTip"));
        this.multiSelectionPanel.setEntfernenTooltip (getKonfig().getParam("EntfernenButton.ToolTip"));
        this.multiSelectionPanel.setAlleeinfuegenTooltip (getKonfig().getParam("AlleEinfuegenButton.ToolTip"));
        this.multiSelectionPanel.setAlleentfernenTooltip (getKonfig().getParam("AlleEntfernenButton.ToolTip"));
        
        // Fills the list with the processor's available objects, then marks its initial selection,
        // which the processor has already stripped of duplicates.
        this.multiSelectionPanel.set(getProzessor().getVerfuegbareObjekte());
        this.multiSelectionPanel.setSelectedObjects(getProzessor().getAusgewaehlteObjekte());

        this.contentPane.add(intervalPanel, BorderLayout.NORTH);
        this.contentPane.add(multiSelectionPanel, BorderLayout.SOUTH);
        
         
        return contentPane;
    }

    /**
     * Lays out a GridBag grid: the fuzzy field in row 0, the "oder" label in row 1, from and to in
     * row 2, and the search button under the to field in row 3.
     */
    private PfPanel createIntervalPanel()
    {
    	PfPanel  intervalPanel         = new PfPanel(new GridBagLayout());
        intervalPanel.setBorder(new PfTitledBorder("Bereich"));
        intervalPanel.setEnabled   (getProzessor().getMeldung().isSelektionEnabled());
        
        PfLabel  unscharfLabel    	   = null;
        PfLabel  vonLabel 	           = null;
        PfLabel  bisLabel              = null;
        PfLabel  oderLabel             = null;
                
        unscharfLabel = new PfLabel("Unscharf:");
        vonLabel      = new PfLabel("Von:");
        bisLabel      = new PfLabel("Bis:");
        oderLabel     = new PfLabel("oder");
        
        unscharfTextField = new PfTextField();
        unscharfTextField.setColumns(25);
        // Each field revalidates on every value change, so the button state always follows the
        // current input.
        unscharfTextField.attachValueChangeCommand(new cmdObject()
        		{
        			protected  void doExecute()
        			{
        				validateUnscharfTextField();
        			}
        		}
        );
          
        vonTextField = new PfTextField();
        vonTextField.attachValueChangeCommand(new cmdObject()
        		{
        			protected  void doExecute()
        			{
        				validateVonBisTextField(vonTextField);
        			}
        		}
        );        
        vonTextField.setColumns(25);
        
        bisTextField = new PfTextField();
        bisTextField.setColumns(25);
        bisTextField.attachValueChangeCommand(new cmdObject()
        		{
        			protected  void doExecute()
        			{
        				validateVonBisTextField(bisTextField);
        			}
        		}
           );
                
        suchenButton = new PfButton("Suchen");
        // Starts disabled; it is turned on only by enableSucheButton, once the entered fields form
        // a valid combination.
        suchenButton.setEnabled(false);
        suchenButton.attachActivateCommand(new cmdObject()
        {
        	protected  void doExecute()
        	{
        		// A non-null fuzzy value selects the fuzzy search; otherwise the from and to
        		// values go to the range search.
        		if (getUnscharfTextField().value()!= null)
        		{
        			getProzessor().setVerfuegbareObjekte(getProzessor().sucheUnscharf(getUnscharfTextField().value()));
        		}
        		else
        		{
        			getProzessor().setVerfuegbareObjekte(getProzessor().sucheVonBis(getVonTextField().value(), getBisTextField().value()));
        		}
                // The current selection is captured before the list is refilled and reapplied
                // afterwards, so choices made before a new search are kept.
                List<Object> bisJetztAusgewaehlt = multiSelectionPanel.getSelectedObjects();
                multiSelectionPanel.set(getProzessor().getVerfuegbareObjekte());
                multiSelectionPanel.setSelectedObjects(bisJetztAusgewaehlt);
        	}
        }
        );
                           
        intervalPanel.add(unscharfLabel,            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,       new Insets(12, 12, 5, 12), 0, 0));
        intervalPanel.add(unscharfTextField,        new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12,  0, 5, 12), 0, 0));
        intervalPanel.add(oderLabel, 		        new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,  0, 5, 12), 0, 0));
        intervalPanel.add(vonLabel,       			new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 12, 5, 12), 0, 0));
        intervalPanel.add(vonTextField, 			new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL , new Insets(0, 0, 5, 12), 0, 0));    	                
        intervalPanel.add(bisLabel, 				new GridBagConstraints(3, 2, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE , new Insets(0, 12, 5, 12), 0, 0));    	                
        intervalPanel.add(bisTextField, 	        new GridBagConstraints(4, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL , new Insets(0, 0, 5, 12), 0, 0));    	                
        intervalPanel.add(suchenButton, 	        new GridBagConstraints(4, 3, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE , new Insets(2, 0, 5, 12), 0, 0));    	                
        
    	return intervalPanel;
    }
    
    
	/**
	 * An invalid fuzzy text turns red and disables the button at once. A valid one turns black,
	 * but enableSucheButton still decides, because the range fields may block the search.
	 */
	private void validateUnscharfTextField()
    {
    	if (isUnscharfGueltig())
    	{
    		unscharfTextField.setForeground(Color.black);
    		enableSucheButton();
    	}
    	else
    	{
    		unscharfTextField.setForeground(Color.red);
    		suchenButton.setEnabled(false);            	
    	}
    }
	
	/**
	 * Works like the fuzzy check for a from or to field. Only the passed field is coloured, while
	 * the button check covers both range fields.
	 */
	private void validateVonBisTextField(PfTextField textField)
    {			
    	if (isVonBisGueltig(textField))
    	{
    		textField.setForeground(Color.black);
    		enableSucheButton();
    	}
    	else
    	{
    		textField.setForeground(Color.red);
    		suchenButton.setEnabled(false);            	
    	}
    }
	
	private void enableSucheButton()
	{
		// Enabled only when the filled fields form one of the four allowed combinations and every
		// field is valid. The fuzzy field is never combined with from or to.
		suchenButton.setEnabled((isUnscharfeSuche() || isIntervalVonSuche() || isIntervalBisSuche() || isIntervalVonBisSuche())
				&& isUnscharfGueltig() && isVonBisGueltig(vonTextField) && isVonBisGueltig(bisTextField));
	}

	/**
	 * Rejects any fuzzy text containing a letter, a space or one of the punctuation characters in
	 * the pattern, so "12*" passes while "12a" fails.
	 */
	private boolean isUnscharfGueltig()
	{
		return (unscharfTextField.getText().length() >= 0) && (!unscharfTextField.getText().matches(".*[ !§$%&/(=()_a-zA-Z].*"));
	}

	/**
	 * A range bound is valid when empty or exactly twelve digits starting with 0 or 1:
	 * "012345678901" passes, while "212345678901" and "01234" fail.
	 */
	private boolean isVonBisGueltig(PfTextField textField)
	{
		return ((textField.getText().length() == 0)) || (textField.getText().matches("[01][0-9]{11}"));
	}
	
	/**
	 * These four predicates are mutually exclusive, by which fields are non-empty. For example,
	 * filling the fuzzy field and the from field matches none of them, so the button stays off.
	 */
	private boolean isUnscharfeSuche()
	{
		return ((unscharfTextField.getText().length() > 0) && (vonTextField.getText().length() == 0) && (bisTextField.getText().length() == 0));
	}
	
	private boolean isIntervalVonSuche()
	{
		return ((unscharfTextField.getText().length() == 0) && (bisTextField.getText().length() == 0) && (vonTextField.getText().length() > 0));
	}
	
	private boolean isIntervalBisSuche()
	{
		return ((unscharfTextField.getText().length() == 0) && (vonTextField.getText().length() == 0) && (bisTextField.getText().length() > 0));
	}
	
	private boolean isIntervalVonBisSuche()
	{
		return ((unscharfTextField.getText().length() == 0) && (vonTextField.getText().length() > 0) && (bisTextField.getText().length() > 0));
	}
	
	/**
	 * Returns the objects currently selected in the multi-selection panel; the processor reads
	 * them when OK is chosen.
	 */
	public List<Object> getAusgewaehlteObjekte()
    {
        return multiSelectionPanel.getSelectedObjects();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Attribute
    // //////////////////////////////////////////////////////////////////////////////////////////////////////

    private PfTextField                unscharfTextField;
    private PfTextField                vonTextField;
    private PfTextField                bisTextField;
	private PfPanel                    contentPane;
	private PfPanel                    intervalPanel;
    private PfMultiSelectionPanel      multiSelectionPanel;
    private PfButton                   suchenButton;
    
    public static final String RCS_REVISION = "$Revision: 505408 $";

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // Lesezugriffe
    // ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public CollectedMultiSelectionProzessor getProzessor()
    {
        return (CollectedMultiSelectionProzessor) super.getProzessor();
    }

    private PfTextField getUnscharfTextField()
    {
    	return unscharfTextField;
    }
    
    private PfTextField getVonTextField()
    {
    	return vonTextField;
    }
    
    private PfTextField getBisTextField()
    {
    	return bisTextField;
    }

}
