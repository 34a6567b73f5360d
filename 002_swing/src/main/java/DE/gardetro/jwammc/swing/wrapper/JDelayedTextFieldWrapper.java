/*
 * Debounces a text field's document, action and focus-lost events. The wrapper registers itself on
 * the Swing field, and each incoming event restarts one non-repeating javax.swing.Timer whose only
 * action forwards that event. A burst of events therefore reaches listeners once, carrying the
 * last event. Events of different kinds also replace each other, so a focus loss right after
 * typing may suppress the pending document event. The do methods do the forwarding.
 */
package DE.gardetro.jwammc.swing.wrapper;

import de.jwam.lang.contract.Contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventListener;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text field wrapper that forwards document, action and focus-lost events to its listeners only after a short delay.
 */
public class JDelayedTextFieldWrapper extends JTextFieldWrapper implements DocumentListener, ActionListener, FocusListener {
  public static final String RCS_REVISION = "$Revision: 200822 $";

  /**
   * Each call registers this wrapper on the document again, so two added listeners can make every
   * edit arrive twice. The second resetTimer replaces the first action, so listeners are still
   * called once.
   */
  public void addDocumentListener(DocumentListener listener) {
    getDelegationObject().getDocument().addDocumentListener(this);
    addEventListener(DocumentListener.class, listener);
  }

  public void removeDocumentListener(DocumentListener listener) {
    getDelegationObject().getDocument().removeDocumentListener(this);
    removeEventListener(DocumentListener.class, listener);
  }

  public void addActionListener(ActionListener l) {
    getDelegationObject().addActionListener(this);
    addEventListener(ActionListener.class, l);
  }

  public void removeActionListener(ActionListener l) {
    getDelegationObject().removeActionListener(this);
    removeEventListener(ActionListener.class, l);
  }

  public void addFocusListener(FocusListener l) {
    getDelegationObject().addFocusListener(this);
    addEventListener(FocusListener.class, l);
  }

  public void removeFocusListener(FocusListener l) {
    getDelegationObject().removeFocusListener(this);
    removeEventListener(FocusListener.class, l);
  }

  public void insertUpdate(final DocumentEvent e) {
    // The anonymous action holds this exact event, so the delayed call forwards it unchanged.
    resetTimer(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        doInsertUpdate(e);
      }
    });
  }

  /**
   * Runs when the timer fires, on the event dispatch thread as javax.swing.Timer guarantees, and
   * calls each registered DocumentListener.
   */
  protected void doInsertUpdate(DocumentEvent e) {
    for (DocumentListener l : getListeners(DocumentListener.class)) {
      l.insertUpdate(e);
    }
  }

  public void changedUpdate(final DocumentEvent e) {
    resetTimer(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        doChangedUpdate(e);
      }
    });
  }

  protected void doChangedUpdate(DocumentEvent e) {
    for (DocumentListener l : getListeners(DocumentListener.class)) {
      l.changedUpdate(e);
    }
  }

  public void removeUpdate(final DocumentEvent e) {
    resetTimer(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        doRemoveUpdate(e);
      }
    });
  }

  protected void doRemoveUpdate(DocumentEvent e) {
    for (DocumentListener l : getListeners(DocumentListener.class)) {
      l.removeUpdate(e);
    }
  }

  public void actionPerformed(final ActionEvent e) {
    resetTimer(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        doActivate(e);
      }
    });
  }

  protected void doActivate(ActionEvent e) {
    for (ActionListener l : getListeners(ActionListener.class)) {
      l.actionPerformed(e);
    }
  }

  /**
   * Focus gains are not forwarded.
   */
  public void focusGained(final FocusEvent e) {
  }

  public void focusLost(final FocusEvent e) {
    resetTimer(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        doFocusLost(e);
      }
    });
  }

  protected void doFocusLost(FocusEvent e) {
    for (FocusListener l : getListeners(FocusListener.class)) {
      l.focusLost(e);
    }
  }

  // replaces any pending action with the given one and restarts the delay
  protected synchronized void resetTimer(ActionListener action) {
    // Reuses the existing timer. It stops the timer and drops every queued action so that only the
    // newest action fires after the restarted delay.
    if (getTimer() != null) {
      getTimer().stop();
      EventListener[] evts = getTimer().getListeners(ActionListener.class);
      for (int i = 0; i < evts.length; i++) {
        getTimer().removeActionListener((ActionListener)evts[i]);
      }
      getTimer().addActionListener(action);
      getTimer().restart();
      return;
    }
    // The first event creates the timer; setRepeats(false) makes each restart fire once.
    setTimer(new Timer(DELAY_TIME, action));
    getTimer().setRepeats(false);
    getTimer().restart();
  }

  private Timer getTimer() {
    return timer;
  }

  private void setTimer(final Timer timer) {
    Contract.require(timer != null, this, "timer is not null");
    this.timer = timer;
  }

  /**
   * Delay in milliseconds. Each event restarts the full delay, so listeners hear nothing until 100
   * ms pass without a new event.
   */
  private final int DELAY_TIME = 100;
  private Timer timer;
}
