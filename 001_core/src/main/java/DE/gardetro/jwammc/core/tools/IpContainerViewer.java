/*
 * Shows the workspace content of a FpContainerViewer as icons in an icon container and routes
 * menu, popup and drag-and-drop input back to that fp. _thingIAFs maps each shown thing ID to its
 * icon form; fp events drive it, with reactOnThingSetChanged adding and removing icons and
 * reactOnSingleThingChanged refreshing one icon. Dragging starts in iconStartDrag, which sets the
 * transferable and the source actions; the drag-over methods then pick a drop action, and the drop
 * methods carry it out through the fp. A move inside this container spans two calls: panelDrop
 * only records the target cell in thingMovedWithinContainer, and iconDragDrop on the source icon
 * later removes the thing and re-adds it there, so panelDrop must run before iconDragDrop for the
 * same gesture.
 */
package DE.gardetro.jwammc.core.tools;

import DE.gardetro.allg.Konfig;
import DE.gardetro.jwam.gui.interaction.IfDrag;
import DE.gardetro.jwam.gui.interaction.IfDrop;
import DE.gardetro.jwam.gui.interaction.IfIconContainer;
import DE.gardetro.jwam.gui.interaction.IfPopupEnabled;
import DE.gardetro.jwam.tools.IpObject;
import DE.gardetro.jwam.util.CmdAusfuehrerActivate;
import DE.gardetro.jwam.util.CmdAusfuehrerDragDrop;
import DE.gardetro.jwam.util.CmdDragDrop;
import DE.gardetro.jwam.util.ThingAsTransferable;
import DE.gardetro.jwammc.core.interfaces.IDesktopIcon;
import DE.gardetro.util.gui.ImageFactory;

import de.jwam.handling.containerconstruction.TableOfContentsIterator;
import de.jwam.handling.containerconstruction.ThingAddable;
import de.jwam.handling.thing.Thing;
import de.jwam.handling.thing.dvThingDescription;
import de.jwam.handling.thing.evtThingChanged;
import de.jwam.handling.toolconstruction.basicconstruction.Tool;
import de.jwam.handling.toolconstruction.observation.EventReaction;
import de.jwam.handling.toolconstruction.observation.evtObject;
import de.jwam.lang.contract.Contract;
import de.jwam.lang.domainvalue.dvIdentificator;
import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.guimanagement.IAFContext;
import de.jwamx.technology.iafpf.interaction.ifActivator;
import de.jwamx.technology.iafpf.interaction.ifInterface;

import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Implementation eines Ordnerviewers.
 */
public class IpContainerViewer extends IpObject {

    // ================================================================================================================
    // Membervariablen
    // ================================================================================================================

    private FpContainerViewer _fp;
    /**
     * Icon container holding one icon per entry of _thingIAFs; the first constructor looks it up
     * under "desktop", the second takes it from the caller.
     */
    private IfIconContainer desktop;
    /**
     * Same "desktop" form seen as a drop target; only the first constructor sets it, so it stays
     * null with the second one, which close checks for.
     */
    private IfDrop dropPanel;
    
    // IAFs der darzustellenden Objekte, mit Objekt-IDs als Schlüssel
    protected Map<dvIdentificator, ifInterface> _thingIAFs;
    // IDs der selektierten Objekte
    protected Set<dvIdentificator> _selectedThings;
    
    // Interaction Form Activators und Commands
    private ifActivator _exit;
    /**
     * Menu activators, each looked up by name and bound to its command in initOrdnerMenuIAFs or
     * initObjektMenuIAFs.
     */
    private ifActivator 		leerenActivator;
    private ifActivator 		schliessenActivator;
    private ifActivator 		ordnerNeuActivator;
    private ifActivator 		oeffnenActivator;
    private ifActivator 		verschiebenPapierkorbActivator;
    private ifActivator 		umbenennenActivator;
    private ifActivator 		ablegenActivator;
    
    /**
     * Shared by the frame activator and the "menuSchliessen" entry, so it must exist before
     * initOrdnerMenuIAFs runs.
     */
    private cmdActivate _exitCommand;
    private cmdActivate leerenCommand;
    private cmdActivate ordnerNeuCommand;
    private cmdActivate oeffnenCommand;
    private cmdActivate verschiebenPapierkorbCommand;
    private cmdActivate umbenennenCommand;
    private cmdActivate ablegenCommand;
    
    // drag & drop commands
    private CmdDragDrop iconStartDragCommand;
    /**
     * One instance of each icon command is attached to every icon; the handlers tell icons apart
     * through cmd.commander(), which findThing maps back to a thing.
     */
    private CmdDragDrop iconDragDropCommand;
    private CmdDragDrop iconDragOverEnterCommand;
    private CmdDragDrop iconDropDropCommand;
    /**
     * Only the first constructor creates these and attaches them to dropPanel.
     */
    private CmdDragDrop panelDropCommand;
    private CmdDragDrop panelDragOverEnterCommand;
   
    // Objekt, das innerhalb des Desktops verschoben wurde (wird bei dragDrop benötigt)
    private DroppedThing thingMovedWithinContainer;
    
    public static final String RCS_REVISION = "$Revision: 436389 $";
    
    // ================================================================================================================
    // Konstruktionsmethoden
    // ================================================================================================================
    
   /**
    * Konstruktor für den normalen Gebrauch bei DesktopViewern.
    * 
    * @param iafContext Das Frame, in dem die Interaction Form liegt
    * @param fp Die zu beobachtende Funktionale Partition
    */
   protected IpContainerViewer(IAFContext iafContext, FpContainerViewer fp) {
      super(iafContext, fp);
      
      _fp = fp;
      desktop = (IfIconContainer) iafContext.interactionForm(IfIconContainer.class, "desktop");
      // The background image is set only here; the second constructor leaves the given container's
      // background as it is.
      desktop.setBackgroundImage(_fp.getBackgroundImage());

      //reagiere auf Änderungen auf der Fp
      fp.materialUpdatedEvent().register(new EventReaction() {
         public void update(evtObject evt) {
            // Any change to the material's set of things leads to a full resync of the icons
            // against the workspace.
            reactOnThingSetChanged(evt);
         }
      });
      fp.singleThingChangedEvent().register(new EventReaction() {
         public void update(evtObject evt) {
            // The cast assumes this event always carries an evtThingChanged; any other event type
            // would fail here.
            reactOnSingleThingChanged((evtThingChanged) evt);
         }
      });
        
      _exit = findIfActivator("frame", false);

      _exitCommand = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            IpContainerViewer.this.exit();
         }
      };

      // The frame's own close activation goes through exit, so the fp decides whether closing
      // happens.
      _exit.attachActivateCommand(_exitCommand);
      
      _thingIAFs = new HashMap<dvIdentificator, ifInterface>();
      _selectedThings = new HashSet<dvIdentificator>();
      
      // Must come after _exitCommand is assigned, because initOrdnerMenuIAFs attaches that command
      // to the close menu entry.
      initOrdnerMenuIAFs(iafContext);
      initObjektMenuIAFs(iafContext);
      
      // Start-drag and drag-over run directly in doExecute, while the drop-related commands below
      // run through getAusfuehrer.
      iconStartDragCommand = new CmdDragDrop() {
         protected void doExecute() {
            iconStartDrag(this);
         }
      };
      
      iconDragDropCommand = new CmdAusfuehrerDragDrop(getAusfuehrer()) {
         public void ausfuehren() {
            iconDragDrop(this);
         }
      };
      
      iconDragOverEnterCommand = new CmdDragDrop() {
         protected void doExecute() {
            iconDragOverEnter(this);
         }
      };
      
      iconDropDropCommand = new CmdAusfuehrerDragDrop(getAusfuehrer()) {
         public void ausfuehren() {
            iconDropDrop(this);
         }
      };
      
      // Asks for the "desktop" form again, this time as IfDrop, so drops onto free space between
      // icons reach panelDrop.
      dropPanel = (IfDrop) iafContext.interactionForm(IfDrop.class, "desktop");
      panelDropCommand = new CmdAusfuehrerDragDrop(getAusfuehrer()) {
         public void ausfuehren() {
            panelDrop(this);
         }
      };
      dropPanel.attachDropOntoCommand(panelDropCommand);
      
      panelDragOverEnterCommand = new CmdDragDrop() {
         protected void doExecute() {
            panelDragOverEnter(this);
         }
      };
      dropPanel.attachDragOverEnterCommand(panelDragOverEnterCommand);
   }
   

   /**
    * Konstruktor für abweichenden IconContainer, z.B. im Outlook Bar.
    * 
    * @param iafContext Das Frame, in dem die Interaction Form liegt
    * @param fp Die zu beobachtende Funktionale Partition
    * @param container Der IconContainer, in dem die Icons stehen
    */
   protected IpContainerViewer(IAFContext iafContext, FpContainerViewer fp, IfIconContainer container) {
      super(iafContext, fp);
      
      _fp = fp;
      // Takes the container as given, without looking it up or setting a background image; no drop
      // panel or drag commands are created here.
      desktop = container;
 
      //reagiere auf Änderungen auf der Fp
      fp.materialUpdatedEvent().register(new EventReaction() {
         public void update(evtObject evt) {
            reactOnThingSetChanged(evt);
         }
      });
      fp.singleThingChangedEvent().register(new EventReaction() {
         public void update(evtObject evt) {
            reactOnSingleThingChanged((evtThingChanged) evt);
         }
      });
        
      _exit = findIfActivator("frame", false);

      _exitCommand = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            IpContainerViewer.this.exit();
         }
      };

      _exit.attachActivateCommand(_exitCommand);
      
      _thingIAFs = new HashMap<dvIdentificator, ifInterface>();
      _selectedThings = new HashSet<dvIdentificator>();
      
      // Same order rule as in the first constructor: _exitCommand is set before the menus are
      // bound.
      initOrdnerMenuIAFs(iafContext);
      initObjektMenuIAFs(iafContext);
   }

   // ================================================================================================================
   // Reaktionsmethoden
   // ================================================================================================================
    
   /**
    * Setzt den Titel des Frames.
    */
   public void setTitle(String text) {
      getTitleDisplay().setValue(text);
   }

   /**
    * Reaktion auf das Aktualitieren des Materials. Analyisert die aktuelle Lage des Arbeitbereichs (setzt dann die
    * richtigen Icons an die richtige Stelle).
    */
   public void reactOnThingSetChanged(evtObject evt) {
	   Collection<dvIdentificator> addedThings = new LinkedList<dvIdentificator>();
	   // First pass: every workspace entry that has no icon yet gets one at the cell the fp
	   // reports for it.
	   TableOfContentsIterator iterator = new TableOfContentsIterator(_fp.workspaceContent()); 
	   while (iterator.hasNext()) {
	      dvThingDescription descr = (dvThingDescription) iterator.next();
	      if (!_thingIAFs.containsKey(descr.id())) {
	         addIcon(
	        	   descr.id(),
	        	   _fp.cellPosition(descr.id())
	         );
	         addedThings.add(descr.id());
	      }
	   }
	   // Second pass removes icons whose thing is no longer on the desktop; iter2.remove keeps the
	   // map consistent during iteration, and removeIcon itself leaves the map untouched. Example:
	   // icons for {A, B} with workspace {B, C} leads to C added in pass one, and A removed in
	   // pass two once thingOnDesktop(A) is false.
	   Iterator<dvIdentificator> iter2 = _thingIAFs.keySet().iterator();
	   while (iter2.hasNext()) {
	      dvIdentificator thingID = iter2.next();
	      if (!_fp.thingOnDesktop(thingID)) {
	         removeIcon(thingID, _thingIAFs.get(thingID));
	         iter2.remove();
	      }
	   }
	   // The title is refreshed on every set change, so a renamed workspace shows up here.
	   setTitle(_fp.getWorkspaceName());
   }
    
   public void reactOnSingleThingChanged(evtThingChanged evt) {
      // Only the name and image of the existing icon are refreshed; its position and popup menu
      // stay as they were.
      updateIcon(evt.thingDescription().id());
   }
    
   // ================================================================================================================
   // operative Methoden (Command-Ausführer)
   // ================================================================================================================
    
   /**
    * Starte das Schließen des Arbeitsbereichs
    */
   public void exit() {
      _fp.tryToClose();
   }

   /**
    * Starte das Leeren des Arbeitsbereichs
    */
   public void leeren() {
	   // Iterates over a copy of the key set, so changes the fp makes to _thingIAFs while deleting
	   // cannot disturb the loop; each shown thing is passed to loeschen.
	   for (dvIdentificator id : new ArrayList<dvIdentificator>(_thingIAFs.keySet()))
		  _fp.loeschen(id);
   }
    
   /**
    * Bitte die FP um ein neu anzulegendes Objekt.
    */
   public void ordnerNeu() {
      _fp.ordnerNeu();
   }

   /**
    * Starte das Aktivieren der aktuell selektierten Objekte
    */
   public void oeffnen() {
      // Acts on each ID in _selectedThings; with an empty selection nothing happens, and the same
      // holds for ablegen, loeschen and umbenennen.
      for (dvIdentificator thingID : _selectedThings)
         _fp.startThing(thingID);
   }

   /**
    * Starte das Ablegen der aktuell selektierten Objekte auf dem Arbeitsbereich
    */
   public void ablegen() {
      for (dvIdentificator thingID : _selectedThings)
         _fp.ablegen(thingID);
   }

   /**
    * Starte das Löschen der aktuell selektierten Objekte.
    */
   public void loeschen() {
      for (dvIdentificator thingID : _selectedThings)
         _fp.loeschen(thingID);
   }
    
   /**
    * Starte das Umbenennen des aktuell selektierten Objekts.
    */
   public void umbenennen() {
      // Despite the singular wording above, every selected thing is passed to umbenennen in turn.
      for (dvIdentificator thingID : _selectedThings)
         _fp.umbenennen(thingID);
   }
    
   /**
    * Bereite den Drag vor: Transferable, Drag-Icon und erlaubte Quell-Aktionen setzen.
    */
   public void iconStartDrag(CmdDragDrop cmd) {
      Contract.requireNotNull(cmd, "cmd");
      
      // The commanding icon identifies the dragged thing; the transferable wraps that thing so
      // drop handlers can get it back via ThingAsTransferable.getThing.
      Thing thing = findThing((ifInterface) cmd.commander());
	  cmd.setTransferable(new ThingAsTransferable(thing));
     
	  dvThingDescription td = thing.thingDescription();
	  // The drag image is built from the thing's class and icon, as for the icon itself.
	  Image dragIcon = ImageFactory.instance().imageNotNull(td.thingClass(), td.icon());
      cmd.setDragIcon(dragIcon);
	  
	  // Only removable things offer MOVE; others offer COPY instead, so chooseAction can never
	  // pick MOVE for them. Example: a non-removable thing over the panel, where the target allows
	  // COPY_OR_MOVE, ends up as COPY.
	  if (_fp.isRemovable(thing.id()))
		  cmd.setSourceActions(java.awt.dnd.DnDConstants.ACTION_LINK | java.awt.dnd.DnDConstants.ACTION_MOVE);
	  else
		  cmd.setSourceActions(java.awt.dnd.DnDConstants.ACTION_LINK | java.awt.dnd.DnDConstants.ACTION_COPY);
   }

   /**
    * Source-side end of a drag on an icon; it always clears the pending in-container move,
    * whatever the drop action was.
    */
   public void iconDragDrop(CmdDragDrop cmd) {
	  Contract.requireNotNull(cmd, "cmd");
      dvIdentificator thingID = findThingID((ifInterface) cmd.commander());

      // On a MOVE the thing leaves this container; if panelDrop recorded a move inside the
      // container, the thing is re-added at the recorded cell. Example: a drop at x = 2 *
      // DEFAULT_WIDTH + 5 gives column 2, so the thing is removed and added again in column 2.
      if (cmd.getDropAction() == java.awt.dnd.DnDConstants.ACTION_MOVE) {
		 _fp.removeThing(thingID);

		 if (thingMovedWithinContainer != null) {
		    // The recorded move must belong to the dragged icon; a different ID fails this
		    // contract check.
		    Contract.check(thingID.equals(thingMovedWithinContainer.id()));
		    _fp.add(thingMovedWithinContainer.getThing(), thingMovedWithinContainer.getDropPosition());
		 }
	  }
	  thingMovedWithinContainer = null;
   }

   /**
    * Drag over another icon: any transferable that is not a thing gets ACTION_NONE.
    */
   public void iconDragOverEnter(CmdDragDrop cmd) {
	  Contract.requireNotNull(cmd, "cmd");
      Thing dragThing = ThingAsTransferable.getThing(cmd.getTransferable());
      Thing dropThing = findThing((ifInterface) cmd.commander());
	  
	  if (dragThing == null) {
	     cmd.setDropAction(java.awt.dnd.DnDConstants.ACTION_NONE);
		 return;
	  }
	  
	  // The offered action is the best overlap of what the source allows and what the pair of
	  // things supports.
	  int targetActions = calculateTargetActions(dragThing, dropThing);
	  cmd.setDropAction(chooseAction(cmd.getSourceActions(), targetActions));
   }

   /**
    * Drop onto an icon; the branches are tried in order: add into the target container first, then
    * start the dragged thing as a tool on the target, then the target as a tool on the dragged
    * thing.
    */
   public void iconDropDrop(CmdDragDrop cmd) {
	  Contract.requireNotNull(cmd, "cmd");
      Thing dragThing = ThingAsTransferable.getThing(cmd.getTransferable());
      Thing dropThing = findThing((ifInterface) cmd.commander());
	  
	  if (dragThing == null) {
	     cmd.setDropAction(java.awt.dnd.DnDConstants.ACTION_NONE);
		 return;
	  }

	  if (_fp.isAddableTo(dragThing, dropThing) && cmd.supports(java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE)) {
	     // The cast relies on isAddableTo only being true for a drop target that is a
	     // ThingAddable.
	     _fp.addThingToContainer(dragThing, (ThingAddable) dropThing);
		 cmd.setDropAction(chooseAction(cmd.getSourceActions(), java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE));
	  } else if (_fp.canWorkAsToolOn(dragThing, dropThing) && cmd.supports(java.awt.dnd.DnDConstants.ACTION_LINK)) {
	     _fp.startToolWithMaterial((Tool) dragThing, dropThing);
		 cmd.setDropAction(java.awt.dnd.DnDConstants.ACTION_LINK);
	  } else if (_fp.canWorkAsToolOn(dropThing, dragThing) && cmd.supports(java.awt.dnd.DnDConstants.ACTION_LINK)) {
	     _fp.startToolWithMaterial((Tool) dropThing, dragThing);
		 cmd.setDropAction(java.awt.dnd.DnDConstants.ACTION_LINK);
	  }
   }
    
   /**
    * Drag over free space: the action depends only on the dragged thing.
    */
   public void panelDragOverEnter(CmdDragDrop cmd) {
	  Contract.requireNotNull(cmd, "cmd");
      Thing dragThing = ThingAsTransferable.getThing(cmd.getTransferable());
	  
	  if (dragThing == null) {
	     cmd.setDropAction(java.awt.dnd.DnDConstants.ACTION_NONE);
		 return;
	  }
	  
	  int targetActions = calculateTargetActions(dragThing);
      cmd.setDropAction(chooseAction(cmd.getSourceActions(), targetActions));
   }
    
   public void panelDrop(CmdDragDrop cmd) {
	  Contract.requireNotNull(cmd, "cmd");
      Thing dragThing = ThingAsTransferable.getThing(cmd.getTransferable());
      // The drop point is turned into a cell before any branch, because both the move and the add
      // use the cell.
      Point dropPos = cellPosition(cmd.getDropPoint());
	  // Clears any earlier pending move, so a failed or foreign drop cannot reuse an old position.
	  thingMovedWithinContainer = null;
	  
	  if (dragThing == null) {
	      cmd.setDropAction(java.awt.dnd.DnDConstants.ACTION_NONE);
		  return;
	  }
	  
	  // A thing already on this desktop is not moved here; only its target cell is recorded, and
	  // iconDragDrop on the source side does the remove and re-add once it sees ACTION_MOVE.
	  if (_fp.thingOnDesktop(dragThing.id()) && cmd.supports(java.awt.dnd.DnDConstants.ACTION_MOVE)) {
	      thingMovedWithinContainer = new DroppedThing(dragThing, dropPos);
		  cmd.setDropAction(java.awt.dnd.DnDConstants.ACTION_MOVE);
	  } else if (_fp.isAddable(dragThing) && cmd.supports(java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE)) {
	      // A thing from elsewhere is added straight away at the drop cell.
	      _fp.add(dragThing, dropPos);
		  cmd.setDropAction(chooseAction(cmd.getSourceActions(), java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE));
	  } else
	      cmd.setDropAction(java.awt.dnd.DnDConstants.ACTION_NONE);
   }
    
   // ================================================================================================================
   // Close
   // ================================================================================================================
    
   public void close() {
	   // Detaches the drag-and-drop commands from every icon and from the drop panel; the icons
	   // themselves and _thingIAFs are kept.
	   for (ifInterface iaf : _thingIAFs.values()) {
	      if (iaf instanceof IfDrag) {
	    	  ((IfDrag) iaf).detachStartDragCommand();
	    	  ((IfDrag) iaf).detachDropFromCommand();
	      }
	      if (iaf instanceof IfDrop) {
	    	  ((IfDrop) iaf).detachDropOntoCommand();
	    	  ((IfDrop) iaf).detachDragOverEnterCommand();
	      }
	   }
	   // Null with the second constructor, which creates no drop panel.
	   if (dropPanel != null) {
		   dropPanel.detachDragOverEnterCommand();
		   dropPanel.detachDropOntoCommand();
	   }
   }
    
   // ================================================================================================================
   // (private) Hilfsmethoden 
   // ================================================================================================================
 
   /**
    * Einfügen eines Icons, das auf das Objekt mit der übergebenen ID zeigt, an der übergebenen Position.
    * @param thingID
    * @param position
    */
   protected void addIcon(dvIdentificator thingID, Point position) {
      Contract.requireNotNull(thingID, "thingID");
      Contract.requireNotNull(position, "position");
      
      dvThingDescription thingDesc = _fp.thingDescription(thingID);
      // The icon is keyed by thingID.toString(); removeIcon and updateIcon use the same key, so
      // the three must agree.
      ifInterface iaf = desktop.addNewIcon(
         thingID.toString(),
         thingDesc.name(),
         position,
         ImageFactory.instance().getURL(thingDesc.thingClass(), thingDesc.icon())
      );
      // Registering here is what keeps reactOnThingSetChanged from adding the same thing twice.
      _thingIAFs.put(thingID, iaf);
      
      // Each command captures this thing's ID, so popup actions work on their own icon and not on
      // the selection.
      cmdObject activateCmd = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            _fp.startThing(thingID);
         }
      };
      
      cmdObject loeschenCmd = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            _fp.loeschen(thingID);
         }
      }; 

      cmdObject ablegenCmd = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            _fp.ablegen(thingID);
         }
      }; 

      cmdObject umbenennenCmd = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            _fp.umbenennen(thingID);
         }
      }; 

      // The same open command serves both the icon's own activation and the popup "Oeffnen" entry,
      // each only when the fp allows opening.
      if (_fp.isOeffnenErlaubt(thingID))
          ((ifActivator) iaf).attachActivateCommand(activateCmd);

      // Unlike removeIcon, these casts are unconditional: the icon form must implement
      // ifActivator, IfPopupEnabled, IfDrag and IfDrop.
      IfPopupEnabled ifPopup = (IfPopupEnabled) iaf;
      if (_fp.isOeffnenErlaubt(thingID))
         ifPopup.addPopupMenuItem(getKonfig().getParam("Oeffnen.Text")).attachActivateCommand(activateCmd);
      if (_fp.isAblegenErlaubt(thingID))
         ifPopup.addPopupMenuItem(getKonfig().getParam("Ablegen.Text")).attachActivateCommand(ablegenCmd);
      if (_fp.isUmbenennenErlaubt(thingID))
         ifPopup.addPopupMenuItem(getKonfig().getParam("Umbenennen.Text")).attachActivateCommand(umbenennenCmd);
      // Removable things get a separator followed by the delete entry; the popup texts come from
      // the Konfig parameters.
      if (_fp.isRemovable(thingID)) {
       	 ifPopup.addPopupMenuSeparator();
         ifPopup.addPopupMenuItem(getKonfig().getParam("Loeschen.Text")).attachActivateCommand(loeschenCmd);
      }
      ((IfDrag)iaf).attachStartDragCommand(iconStartDragCommand);
      ((IfDrag)iaf).attachDropFromCommand(iconDragDropCommand);
      ((IfDrop)iaf).attachDropOntoCommand(iconDropDropCommand);
      ((IfDrop)iaf).attachDragOverEnterCommand(iconDragOverEnterCommand);
   }

   /**
    * Lösche das Icon, das auf das Objekt mit der übergebene ID verweist.
    * @param thingID
    * @param iaf
    */
   protected void removeIcon(dvIdentificator thingID, ifInterface iaf) {
	  // Only removes the icon and detaches its commands; the caller must drop the entry from
	  // _thingIAFs itself.
	  Contract.requireNotNull(thingID, "thingID");
	  Contract.requireNotNull(iaf, "iaf");
	  
      desktop.removeIcon(thingID.toString());
      ((ifActivator) iaf).detachActivateCommand();
      
      if (iaf instanceof IfDrag) {
    	  ((IfDrag) iaf).detachStartDragCommand();
    	  ((IfDrag) iaf).detachCancelDragCommand();
    	  ((IfDrag) iaf).detachDropFromCommand();
      }
      
      if (iaf instanceof IfDrop) {
    	  ((IfDrop) iaf).detachDropOntoCommand();
    	  ((IfDrop) iaf).detachDragOverEnterCommand();
      }
   }

   /**
    * Aktualisiere das Icon, das auf das Objekt mit der übergebenen ID zeigt.
    * @param updatedThingID
    */
   protected void updateIcon(dvIdentificator updatedThingID) {
	  // The description is read again from the fp, so the icon shows the thing's current name and
	  // image.
	  Contract.requireNotNull(updatedThingID, "updatedThingID");
	  
      dvThingDescription descr = _fp.thingDescription(updatedThingID);
      desktop.updateIcon(
         updatedThingID.toString(),
         descr.name(),
         ImageFactory.instance().getURL(descr.thingClass(), descr.icon())
      );
   }

   /**
    * Finde die Objekt-ID, die zum übergebenen IAF gehört. Sollte die ID nicht gefunden werden, wird null zurückgegeben.
    */
   protected dvIdentificator findThingID(ifInterface iaf) {
	  // Linear scan comparing icon forms by identity; returns null when the form is not in the
	  // map, and the last match wins if several IDs point to the same form.
	  dvIdentificator result = null;
      for (Iterator<dvIdentificator> it = _thingIAFs.keySet().iterator(); it.hasNext();) {
         dvIdentificator thingID = it.next();
         if (_thingIAFs.get(thingID) == iaf)
        	result = thingID;
      }
      return result;
   }
   
   protected Thing findThing(ifInterface iaf) {
	   // Goes from an icon form to its ID and then to the thing through the fp.
	   return _fp.thingFromID(findThingID(iaf));
   }
        
   /**
    * Finde den Namen des zu der übergebenen Objekt-ID gehörigen Objekts.
    */
   protected String nameForID(dvIdentificator thingID) {
      Contract.requireNotNull(thingID, "thingID");
	   
      dvThingDescription thingDesc;
      // Things not on the desktop fall back to the description of the fp's drag-board thing.
      if (_fp.thingOnDesktop(thingID)) {
         thingDesc = _fp.thingDescription(thingID);
      } else {
         thingDesc = _fp.thingDescriptionOfDragBoardThing();
      }
	  Contract.check(thingDesc != null);
	  // The result is never null: a missing description or name fails a contract check here.
	  Contract.ensureNotNull(thingDesc.name(), "things name");
	  return thingDesc.name();
   }
    
   /**
    * Verbindet die Ordner-Menüeinträge (Leeren, Schließen) mit ihren Commands.
    * 
    * @param iafContext Der IAF-Kontext
    */
   protected void initOrdnerMenuIAFs(IAFContext iafContext) {
      leerenCommand = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            IpContainerViewer.this.leeren();
         }    
      };

      leerenActivator = findIfActivator("menuLeeren", false);
      leerenActivator.attachActivateCommand(leerenCommand);

      // Closing from the menu shares _exitCommand with the frame, so both take the same path
      // through exit.
      schliessenActivator = findIfActivator("menuSchliessen", true);
      schliessenActivator.attachActivateCommand(_exitCommand);
   }

   /**
    * Verbindet die Objekt-Menüeinträge mit ihren Commands.
    * 
    * @param iafContext Der IAF-Kontext
    */
   protected void initObjektMenuIAFs(IAFContext iafContext) {
      ordnerNeuCommand = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            IpContainerViewer.this.ordnerNeu();
         }    
      };
      
      oeffnenCommand = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            IpContainerViewer.this.oeffnen();
         }    
      };
      
      // This command is built with an extra false argument, unlike the others; it deletes the
      // current selection through loeschen.
      verschiebenPapierkorbCommand = new CmdAusfuehrerActivate(getAusfuehrer(), false) {
         public void ausfuehren() {
            IpContainerViewer.this.loeschen();
         }    
      };
      
      umbenennenCommand = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            IpContainerViewer.this.umbenennen();
         }    
      };
      
      ablegenCommand = new CmdAusfuehrerActivate(getAusfuehrer()) {
         public void ausfuehren() {
            IpContainerViewer.this.ablegen();
         }    
      };

      // Activators holen und mit den Commands verbinden
      ordnerNeuActivator = findIfActivator("menuOrdnerNeu", false);
      ordnerNeuActivator.attachActivateCommand(ordnerNeuCommand);
      
      oeffnenActivator = findIfActivator("menuOeffnen", false);
      oeffnenActivator.attachActivateCommand(oeffnenCommand);
      
      verschiebenPapierkorbActivator = findIfActivator("menuVerschiebenInPapierkorb", false);
      verschiebenPapierkorbActivator.attachActivateCommand(verschiebenPapierkorbCommand);
      
      umbenennenActivator = findIfActivator("menuUmbenennen", false);
      umbenennenActivator.attachActivateCommand(umbenennenCommand);
      
      ablegenActivator = findIfActivator("menuAblegen", false);
      ablegenActivator.attachActivateCommand(ablegenCommand);
   }
   
   /**
    * Rechnet eine Pixelposition in eine Zellposition (Zelle 128 x 92 Pixel) um.
    */
   protected Point cellPosition(Point pixelPos) {
      Contract.requireNotNull(pixelPos, "pixelPos");
	  // Integer division truncates, so every pixel inside a cell maps to the same cell. Example: x
	  // = 2 * DEFAULT_WIDTH + 5 gives column 2.
	  return new Point(pixelPos.x/IDesktopIcon.DEFAULT_WIDTH, pixelPos.y/IDesktopIcon.DEFAULT_HEIGHT);
   }

   /**
    * Target actions for dropping one thing onto another; the bits combine, so a pair that is both
    * tool-compatible and addable yields LINK | COPY_OR_MOVE.
    */
   private int calculateTargetActions(Thing dragThing, Thing dropThing) {
      Contract.requireNotNull(dragThing, "dragThing");
	  Contract.requireNotNull(dropThing, "dropThing");

	  // Starts at 0, the value of ACTION_NONE, so a pair that fits neither rule offers nothing.
	  int result = 0;
	  if (_fp.canWorkAsToolOn(dragThing, dropThing) ||
		 _fp.canWorkAsToolOn(dropThing, dragThing))
		 result |= java.awt.dnd.DnDConstants.ACTION_LINK;
	  if (_fp.isAddableTo(dragThing, dropThing))
		 result |= java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE;
	  
	  return result;
   }
   
   private int calculateTargetActions(Thing dragThing) {
      Contract.requireNotNull(dragThing, "dragThing");

	  // Over free space, a thing already on this desktop can only be moved; otherwise it can be
	  // copied or moved in if addable, else not dropped at all.
	  if (_fp.thingOnDesktop(dragThing.id()))
		 return (java.awt.dnd.DnDConstants.ACTION_MOVE);
	  else if (_fp.isAddable(dragThing))
		 return (java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE);
	  else
		 return java.awt.dnd.DnDConstants.ACTION_NONE;
   }
   
   /**
    * Liefert die beste Aktion für gegebene Drag und Drop Aktionsbits. Favorisiert wird move, gefolgt von copy. 
    * @param sourceActions
    * @param targetActions
    */
   private int chooseAction(int sourceActions, int targetActions) {
	  // Keeps only the actions both sides allow and picks MOVE before COPY before LINK. Example:
	  // source LINK | MOVE and target COPY_OR_MOVE give MOVE; source LINK | COPY and target LINK
	  // give LINK.
	  int possibleActions = sourceActions & targetActions;
	  if ((possibleActions & java.awt.dnd.DnDConstants.ACTION_MOVE) > 0)
		 return java.awt.dnd.DnDConstants.ACTION_MOVE;
	  if ((possibleActions & java.awt.dnd.DnDConstants.ACTION_COPY) > 0)
		 return java.awt.dnd.DnDConstants.ACTION_COPY;
	  if ((possibleActions & java.awt.dnd.DnDConstants.ACTION_LINK) > 0)
		 return java.awt.dnd.DnDConstants.ACTION_LINK;
	  
	  // Reached when source and target share none of the three actions.
	  return java.awt.dnd.DnDConstants.ACTION_NONE;
   }
   
   // ================================================================================================================
   // Getters für Konfiguration
   // ================================================================================================================

   protected Konfig getKonfig() {
      // Configuration, including the popup texts, is owned by the fp.
      return _fp.getKonfig();
   }

}
