/*
 * Wraps a PfTextArea inside a PfScrollPane and exposes the pair as a single fill-in text field.
 * The scroll pane's delegation object is registered as this component's own, so the scrolled
 * container is what parents lay out. Calls are routed to one of two places. Sizing, editability,
 * focus, font, enablement and border go to the text area's delegation object, and visible amounts
 * and scrollbar focusability go to the scroll pane's. Value, command, listener and name calls go
 * to the PfTextArea wrapper itself. Validation, repainting and visibility touch both widgets.
 */
package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interfaces.FieldChangeListener;
import DE.gardetro.jwammc.core.interfaces.IScrollPane;
import DE.gardetro.jwammc.core.interfaces.ITextArea;

import de.jwam.lang.domainvalue.DomainValue;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdTextChange;
import de.jwamx.technology.iafpf.interaction.ifFillInText;

import java.awt.AWTKeyStroke;
import java.awt.Font;
import java.awt.event.FocusListener;
import java.util.Set;

/**
 * Diese Klasse kapselt eine TextArea in einem ScrollPane.
 */
public class PfScrollableTextArea extends PfComponent implements ifFillInText {
	/**
	 * Built around textArea; its delegation object doubles as this component's own, which
	 * getScrollPaneDelegationObject reads back.
	 */
	private final PfScrollPane scrollPane;
	/**
	 * Receives all value, command, listener and name calls; calls meant for the underlying widget
	 * reach its delegation object through getTextAreaDelegationObject.
	 */
	private final PfTextArea textArea;

	
	/**
	 * The Version-Number.
	 */
	private static final long serialVersionUID = 42L;

	public static final String RCS_REVISION = "$Revision: 354713 $";

	/**
	 * Erzeugt ein neues <code>PfScrollableTextArea</code>
	 */

	public PfScrollableTextArea() {
		// The text area must exist first because the scroll pane is constructed around it.
		textArea = new PfTextArea();
		scrollPane = new PfScrollPane(textArea);
		// Registering the scroll pane's delegation object makes the scrolled container the widget
		// seen by parents; the IScrollPane cast in getScrollPaneDelegationObject relies on this
		// step.
		setDelegationObject(scrollPane.getDelegationObject());
	}

	/**
	 * Konstruktor.
	 * 
	 * @param text
	 * @param rows
	 * @param columns
	 */
	public PfScrollableTextArea(String text, int rows, int columns) {
		// Same construction order as the default constructor, with the initial text and the row
		// and column counts handed to the text area.
		textArea = new PfTextArea(text, rows, columns);
		scrollPane = new PfScrollPane(textArea);
		setDelegationObject(scrollPane.getDelegationObject());
	}

	/**
	 * Rows, columns and wrapping belong to the inner text area, while the visible amounts and
	 * scrollbar focusability below are set on the scroll pane.
	 */
	public void setColumns(int columns) {
		getTextAreaDelegationObject().setColumns(columns);
	}

	public void setRows(int rows) {
		getTextAreaDelegationObject().setRows(rows);
	}

	public void setLineWrap(boolean wrap) {
		getTextAreaDelegationObject().setLineWrap(wrap);
	}

	public void setHorizontalVisibleAmount(int extent) {
		getScrollPaneDelegationObject().setHorizontalVisibleAmount(extent);
	}

	public void setVerticalVisibleAmount(int extent) {
		getScrollPaneDelegationObject().setVerticalVisibleAmount(extent);
	}

	public void setHorizontalSrcrollbarFocusable(boolean focusable) {
		getScrollPaneDelegationObject().setHorizontalSrcrollbarFocusable(
				focusable);
	}

	public void setVerticalSrcrollbarFocusable(boolean focusable) {
		getScrollPaneDelegationObject().setVerticalSrcrollbarFocusable(
				focusable);
	}

	/**
	 * Setzt den Editierbarkeitsflag der TextArea.
	 * 
	 * @param b
	 */
	public void setEditable(boolean b) {
		getTextAreaDelegationObject().setEditable(b);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasFocus() {
		// Focus state, focus listeners and traversal keys are tied to the text area, not the
		// surrounding scroll pane, so listeners see focus changes of the editable field.
		return getTextAreaDelegationObject().hasFocus();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addFocusListener(FocusListener l) {
		getTextAreaDelegationObject().addFocusListener(l);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeFocusListener(FocusListener l) {
		getTextAreaDelegationObject().removeFocusListener(l);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addFocusTraversalKeys(int id,
			Set<? extends AWTKeyStroke> keystrokes) {
		getTextAreaDelegationObject().addFocusTraversalKeys(id, keystrokes);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFocusable(boolean focusable) {
		getTextAreaDelegationObject().setFocusable(focusable);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setRequestFocusEnabled(boolean requestFocusEnabled) {
		getTextAreaDelegationObject().setRequestFocusEnabled(
				requestFocusEnabled);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validate() {
		// Both delegation objects are validated, text area first, so that the content and the
		// container scrolling it are both brought up to date.
		getTextAreaDelegationObject().validate();
		getScrollPaneDelegationObject().validate();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void repaint() {
		getTextAreaDelegationObject().repaint();
		getScrollPaneDelegationObject().repaint();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFont(Font font) {
		getTextAreaDelegationObject().setFont(font);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isEnabled() {
		return getTextAreaDelegationObject().isEnabled();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(boolean enabled) {
		getTextAreaDelegationObject().setEnabled(enabled);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setVisible(boolean b) {
		// Visibility is set on both widgets; isVisible reports true only when both are visible, so
		// a mismatch set elsewhere reads as hidden.
		getScrollPaneDelegationObject().setVisible(b);
		getTextAreaDelegationObject().setVisible(b);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isVisible() {
		return getScrollPaneDelegationObject().isVisible()
				&& getTextAreaDelegationObject().isVisible();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setBorder(PfAbstractBorder border) {
		// The border goes on the inner text area; border must not be null because its delegation
		// object is read.
		getTextAreaDelegationObject().setBorder(border.getDelegationObject());
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillInText
	 */
	@Override
	public String ifName(Class ifType) {
		return textArea.ifName(null);
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillInText#setIfName
	 */
	@Override
	public void setIfName(String ifName) {
		textArea.setIfName(ifName);
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillInText#getFillInName
	 */
	public String getFillInName() {
		return textArea.getFillInName();
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillInText#setFillInName
	 */
	public void setFillInName(String name) {
		textArea.setFillInName(name);
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillInText#attachTextChangeCommand
	 */
	public void attachTextChangeCommand(cmdTextChange cmd) {
		textArea.attachTextChangeCommand(cmd);
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillInText#
	 *      attachTextChangeCompletedCommand
	 */
	public void attachTextChangeCompletedCommand(cmdTextChange cmd) {
		textArea.attachValueChangeCompletedCommand(cmd);
		
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#attachValueChangeCommand
	 */
	public void attachValueChangeCommand(cmdObject cmd) {
		textArea.attachValueChangeCommand(cmd);
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#
	 *      attachValueChangeCompletedCommand
	 */
	public void attachValueChangeCompletedCommand(cmdObject cmd) {
		textArea.attachValueChangeCompletedCommand(cmd);
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#detachValueChangeCommand
	 */
	public void detachValueChangeCommand() {
		textArea.detachValueChangeCommand();
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#
	 *      detachValueChangeCompletedCommand
	 */
	public void detachValueChangeCompletedCommand() {
		textArea.detachValueChangeCompletedCommand();
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillInText#
	 *      detachTextChangeCommand
	 */
	public void detachTextChangeCommand() {
		textArea.detachTextChangeCommand();
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillInText#
	 *      detachTextChangeCompletedCommand
	 */
	public void detachTextChangeCompletedCommand() {
		textArea.detachValueChangeCompletedCommand();
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#setValue
	 */
	public void setValue(String value) {
		// Value, domain value and clearing act on the text area's content; the scroll pane holds
		// no value of its own.
		textArea.setValue(value);
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#value
	 */
	public String value() {
		return textArea.value();
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#canHandle
	 */
	public boolean canHandle(DomainValue value) {
		return textArea.canHandle(value);
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#clear
	 */
	public void clear() {
		textArea.clear();
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#domainValue
	 */
	public DomainValue domainValue() {
		return textArea.domainValue();
	}

	/**
	 * @see de.jwamx.technology.iafpf.interaction.ifFillIn#setDomainValue
	 */
	public void setDomainValue(DomainValue value) {
		textArea.setDomainValue(value);
	}

	@Override
	public void addFieldChangeListener(FieldChangeListener listener) {
		// Field change listeners are registered on the wrapped text area, so they follow edits
		// made there.
		textArea.addFieldChangeListener(listener);
	}

	@Override
	public boolean removeFieldChangeListener(FieldChangeListener listener) {
		return textArea.removeFieldChangeListener(listener);
	}

	/**
	 * The character limit is passed to the text area wrapper.
	 */
	public void setMaxChars(int chars) {
		textArea.setMaxChars(chars);
	}

	/**
	 * The cast in the second accessor holds because both constructors register the scroll pane's
	 * delegation object as this component's.
	 */
	private ITextArea getTextAreaDelegationObject() {
		return textArea.getDelegationObject();
	}

	private IScrollPane getScrollPaneDelegationObject() {
		return (IScrollPane) getDelegationObject();
	}

	/**
	 * The field name is stored on the text area, the object that carries the value.
	 */
	@Override
	public String getFeldName() {
		return textArea.getFeldName();
	}

	@Override
	public void setFeldName(String guiName) {
		textArea.setFeldName(guiName);
	}

}
