package DE.gardetro.jwammc.core.pf;

import DE.gardetro.jwam.gui.interaction.IfDrag;
import DE.gardetro.jwam.gui.interaction.IfTree;
import DE.gardetro.jwam.util.CmdDragDrop;
import DE.gardetro.jwam.util.DragDropInfo;
import DE.gardetro.jwammc.core.interfaces.ComponentFactory;
import DE.gardetro.jwammc.core.interfaces.DragListener;
import DE.gardetro.jwammc.core.interfaces.ITree;

import de.jwam.lang.contract.Contract;
import de.jwamx.technology.iafpf.command.cmdActivate;
import de.jwamx.technology.iafpf.command.cmdObject;
import de.jwamx.technology.iafpf.command.cmdSelect;
import de.jwamx.technology.iafpf.interaction.ifActivator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree backed by an ITree delegate. Selections run the select command and mouse clicks run the
 * activate command, but only while the tree is not quiet. Several IfTree operations are not
 * supported and always throw.
 */
public class PfTree extends PfComponent implements IfTree, ifActivator, IfDrag, DragListener {

    private TreeModel model;
    private cmdSelect selectCommand;
    private cmdObject activateCommand;
    private CmdDragDrop startDragCommand;
    private CmdDragDrop cancelDragCommand;
    private CmdDragDrop dropFromCommand;

    public static final String RCS_REVISION = "$Revision: 344119 $";

    /**
     * Konstruktor für einen neuen Baum ohne Überwachung.
     */
    public PfTree() {
        super();
        setDelegationObject(ComponentFactory.getInstance().createTree());
        // Fires on every selection change, programmatic ones included. elementSelected relies on
        // the quiet flag to tell the two apart.
        getDelegationObject().addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent e) {
                elementSelected();
            }

        });
        // Reacts to every click, single or double and on any spot, with no check of click count or
        // target.
        getDelegationObject().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                elementClicked();
            }

        });
    }

    /**
     * Die Methode ersetzt den im Baum verwendeten TreeModel durch ein neues.
     * Während des Austauschs ist der Baum quiet, sodaß kein Select-Kommando
     * ausgelöst wird.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param newModel TreeModel
     * Neuer TreeModel, der verwendet werden soll.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void setModel(final TreeModel newModel) {
        // Quiet keeps the select command from running while the model swap and the selection
        // restore change the selection.
        setQuiet(true);
        setTreeModel(newModel, true);
        setQuiet(false);
    }

    /**
     * Die Methode liefert das letzte vom User selektierte Element im Baum.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @return Object
     * Letzte ausgewählte Komponente.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public Object getLastSelectedPathComponent() {
        // Can be null; getSelectedObject treats null as no selection.
        return getDelegationObject().getLastSelectedPathComponent();
    }

    /**
     * Die Methode erlaubt die Verwendung eines eigenen TreeCellRenderers.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param renderer TreeCellRenderer
     * Neuer CellRenderer des Baumes.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void setCellRenderer(final TreeCellRenderer renderer) {
        // The delegate receives the renderer's own delegation object, not the wrapper.
        getDelegationObject().setCellRenderer(renderer.getDelegationObjekt());
    }

    /**
     * Die Methode attacht ein cmdSelect an den Baum, das bei der Auswahl einer
     * Komponente vom User gestartet wird.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param cmd cmdSelect
     * Komponente, die aufgerufen wird, wenn eine Komponente ausgewählt wird.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void attachSelectCommand(final cmdSelect cmd) {
        // Null is rejected. A new attach replaces the previous command, so only one select command
        // is ever active.
        Contract.requireNotNull(cmd, "cmd");

        selectCommand = cmd;
    }

    /**
     * Die Methode detacht ein cmdSelect wieder vom Baum und sorgt so dafür,
     * daß das Kommando nicht mehr bei der Auswahl einer Komponente vom User
     * gestartet wird. 
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void detachSelectCommand() {
        selectCommand = null;
    }

    /**
     * Die Methode ermöglicht das Expandieren (Aufklappen) von Pfaden innerhalb
     * des Baumes.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param path TreePath
     * Pfad, der aufgeklappt werden soll.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void expandPath(final TreePath path) {
        getDelegationObject().expandPath(path);
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     *
     * @param node DefaultMutableTreeNode
     * Knoten in dem Baum.
     */
    public String getExpansionState(final DefaultMutableTreeNode node) {
        throw new UnsupportedOperationException();
    }

    /**
     * Die Methode liefert den Lead-Selection-Pfad des Baumes.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @return TreePath
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public TreePath getNewLeadSelectionPath() {
        return getDelegationObject().getLeadSelectionPath();
    }

    /**
     * Die Methode berechnet die Anzahl aller sichtbaren Knoten in dem Baum. Alle
     * verdeckten Knoten werden nicht mitgezählt.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @return int
     * Anzahl aller sichtbaren Knoten
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public int getRowCount() {
        return getDelegationObject().getRowCount();
    }

    /**
     * Die Methode liefert zu einem Index den zugehörigen Pfad.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param row int
     * Reihe in der Row-Anordnung (siehe getRowCount())
     *
     * @return TreePath 
     * TreePath an der Stelle row
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public TreePath getPathForRow(final int row) {
        // Rows count only visible nodes, so the same row maps to a different path after expanding
        // or collapsing.
        return getDelegationObject().getPathForRow(row);
    }

    /**
     * Die Methode liefert das UserObject des zuletzt ausgewählten Knotens
     * im Baum oder null, wenn nichts ausgewählt ist.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public Object getSelectedObject() {
        // The cast requires the model's nodes to be DefaultMutableTreeNode; other node types throw
        // ClassCastException.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getLastSelectedPathComponent();
        return node == null ? null : node.getUserObject();
    }

    /**
     * Die Methode liefert ein Array mit den ausgewählten Reihen.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     * <br/>
     *
     * @return int[]
     * Array mit Row-Selections
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public int[] getSelectionRows() {
        return getDelegationObject().getSelectionRows();
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     */
    public String getSelectionName() {
        throw new UnsupportedOperationException();
    }

    /**
     * Die Methode liefert den im Baum enthaltenen TreeModel.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @return TreeModel
     * Der im Baum enthaltene TreeModel.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public TreeModel getTreeModel() {
        return model;
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     *
     * @param newChild MutableTreeNode
     * @param parent MutableTreeNode
     */
    public void insertNodeInto(final javax.swing.tree.MutableTreeNode newChild, final javax.swing.tree.MutableTreeNode parent) {
        throw new UnsupportedOperationException();
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     *
     * @param newChild MutableTreeNode
     * @param parent MutableTreeNode
     * @param index int
     */
    public void insertNodeInto(final javax.swing.tree.MutableTreeNode newChild, final javax.swing.tree.MutableTreeNode parent, final int index) {
        throw new UnsupportedOperationException();
    }

    /**
     * Die Methode liefert true zurück, wenn eine Komponente ausgewählt wurde.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @return boolean
     * Wert, der definiert, ob etwas selektiert ist.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public boolean isSelected() {
        // A selected node whose userObject is null counts as not selected.
        return getSelectedObject() != null;
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     *
     * @param node MutableTreeNode
     */
    public void nodeChanged(final javax.swing.tree.MutableTreeNode node) {
        throw new UnsupportedOperationException();
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     *
     * @param node MutableTreeNode
     */
    public void nodeStructureChanged(final javax.swing.tree.MutableTreeNode node) {
        throw new UnsupportedOperationException();
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     *
     * @param node MutableTreeNode
     */
    public void removeNodeFromParent(final javax.swing.tree.MutableTreeNode node) {
        throw new UnsupportedOperationException();
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     *
     * @param node DefaultMutableTreeNode
     * @param state String
     */
    public void restoreExpansionState(final DefaultMutableTreeNode node, final String state) {
        throw new UnsupportedOperationException();
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     *
     * @param object Object
     */
    public void select(final Object object) {
        throw new UnsupportedOperationException();
    }

    /**
     * Die Methode übergibt einen neuen Namen (übergeben in name) als ID für
     * den Baum.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param name String
     * Name, der als ID gesetzt werden soll.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void setSelectionName(final String name) {
        // Shares the IfName with setActivatorName, so whichever is called last sets the name.
        setIfName(name);
    }

    /**
     * Die Methode wählt den Knoten aus, der durch den Pfad path spezifiziert wird.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param path TreePath
     * Selektierter Pfad.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void setSelectionPath(final javax.swing.tree.TreePath path) {
        // Quiet setzen, damit das Select-Kommando nicht ausgelöst wird
        setQuiet(true);
        // Quiet covers only the delegate call, so a programmatic selection never starts the select
        // command.
        getDelegationObject().setSelectionPath(path);
        setQuiet(false);
    }

    /**
     * Die Methode wählt den Knoten aus, der durch die Row row (Reihe in der
     * RowModel) spezifiziert wird.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param row int
     * Reihe im RowModel.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void setSelectionRow(final int row) {
        // Quiet setzen, damit das Select-Kommando nicht ausgelöst wird
        setQuiet(true);
        getDelegationObject().setSelectionRow(row);
        setQuiet(false);
    }

    /**
     * Die Methode teilt dem Handler (z.B. Baum) mit, daß die Baumstruktur
     * vollständig geändert wurde. Bereits selektierte Knoten bleiben ausgewählt.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param model TreeModel
     * Neuer TreeModel.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void setTreeModel(final TreeModel model) {
        // Quiet setzen, damit das Select-Kommando nicht ausgelöst wird
        setQuiet(true);
        // Same effect as setModel: the old expansion and selection are restored without running
        // the select command.
        setTreeModel(model, true);
        setQuiet(false);
    }

    /**
     * Die Methode definiert, ob der Wurzelknoten angzeigt wird oder nicht.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param rootVisible boolean
     * Wert der angibt, ob der Root angezeigt werden soll.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void setRootVisible(final boolean rootVisible) {
        getDelegationObject().setRootVisible(rootVisible);
    }

    /**
     * Die Methode legt fest, ob Handles für die Wurzelknoten angezeigt werden.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param newValue boolean
     * boolean-Wert, nach dem gesetzt werden soll.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void setShowsRootHandles(final boolean newValue) {
        getDelegationObject().setShowsRootHandles(newValue);
    }

    /**
     * Hilfsmethode zum Setzen des TreeModels im Baum. Dabei werden die zuvor
     * aufgeklappten Knoten wieder aufgeklappt und die vorherige Auswahl
     * wiederhergestellt.
     *
     * @param newModel TreeModel
     * Neuer TreeModel für den Baum.
     *
     * @param keepSelection boolean
     * Flag, das angibt, ob die alten Selektierungen beibehalten werden sollen
     * <i>true</i>, oder nicht <i>false</i>
     */
    private void setTreeModel(final TreeModel newModel, final boolean keepSelection) {
        // Both public callers pass keepSelection = true. With false, the model is simply replaced.
        List<DefaultMutableTreeNode> expandedNodes = null;
        Object selectedObject = null;
        if (keepSelection) {
            // Captured before the model changes, because afterwards the rows describe the new
            // model.
            selectedObject = getLastSelectedPathComponent();
            expandedNodes = getExpandedNodes();
            // A node without a userObject can never match in isEqualNode, so dropping it only
            // shortens the search.
            if (expandedNodes.size() > 0 && expandedNodes.get(0).getUserObject() == null) {
                // Erster Knoten ohne UserObject wird nicht wieder aufgeklappt
                expandedNodes.remove(0);
            }
        }
        getDelegationObject().setModel(newModel);
        model = newModel;
        if (!keepSelection) {
            return;
        }
        // With keepSelection, newModel must be non-null and its root must be a
        // DefaultMutableTreeNode. Matching goes by userObject equality, because the new model
        // holds different node instances.
        expandTreeNodes(expandedNodes, (DefaultMutableTreeNode) selectedObject, (DefaultMutableTreeNode) newModel.getRoot());
    }

    /**
     * Klappt im Baum die zuvor aufgeklappten Knoten auf und wählt den zuvor
     * selektierten Knoten aus.
     *
     * @param nodes List<DefaultMutableTreeNode> Liste mit Knoten, die aufgeklappt werden sollen
     * @param selNode DefaultMutableTreeNode Knoten, der markiert werden kann
     * @param root DefaultMutableTreeNode Wurzel des Baumes
     */
    private void expandTreeNodes(final List<DefaultMutableTreeNode> nodes, DefaultMutableTreeNode selNode, final DefaultMutableTreeNode root) {
        // Walks the new tree depth-first, parents before children. A subtree is skipped only when
        // nothing is left to expand and no selection is pending.
        boolean expandToDo = nodes != null && nodes.size() > 0;
        boolean selectToDo = selNode != null;
        if (!expandToDo && !selectToDo) {
            return;
        }
        if (expandToDo) {
            // Each old expanded node is used up by its first match, so when two new nodes are
            // equal to it, only the first one visited is expanded.
            DefaultMutableTreeNode oldNode = findEqualNode(nodes, root);
            if (oldNode != null) {
                nodes.remove(oldNode);
                // Parents are visited before their children, so ancestors are already expanded
                // when a child is expanded.
                TreePath path = createTreePath(root);
                expandPath(path);
            }
        }
        // selNode is cleared only for this node's own subtree. Sibling subtrees visited later
        // still compare against it, so a later equal node selects again.
        if (selectToDo && isEqualNode(selNode, root)) {
            setSelectionPath(createTreePath(root));
            selNode = null;
        }
        // Every child must be a DefaultMutableTreeNode for the cast in the loop.
        Enumeration treeEnum = root.children();
        while (treeEnum.hasMoreElements()) {
            expandTreeNodes(nodes, selNode, (DefaultMutableTreeNode) treeEnum.nextElement());
        }
    }

    /**
     * Findet ein Element in der Liste, welches mit <i>node</i> gleich ist.
     *
     * @param nodes List<DefaultMutableTreeNode> Liste, in der gesucht werden soll
     * @param node DefaultMutableTreeNode Knoten, welches in <i>nodes</i> gesucht werden soll
     *
     * @return DefaultMutableTreeNode Das Element in der Liste oder null, wenn nicht gefunden
     */
    private DefaultMutableTreeNode findEqualNode(final List<DefaultMutableTreeNode> nodes, final DefaultMutableTreeNode node) {
        for (DefaultMutableTreeNode curNode : nodes) {
            if (isEqualNode(curNode, node)) {
                return curNode;
            }
        }
        return null;
    }

    /**
     * Prüft, ob die UserObjects der Knoten <i>oldNode</i> und <i>newNode</i> gleich sind.
     *
     * @param oldNode DefaultMutableTreeNode Altes Knoten
     * @param newNode DefaultMutableTreeNode Neues Knoten im neuen TreeModel
     *
     * @return boolean <i>true</i> Wenn beide gleich sind, sonst <i>false</i>
     *
     */
    private boolean isEqualNode(final DefaultMutableTreeNode oldNode, final DefaultMutableTreeNode newNode) {
        // Null nodes or null userObjects never match, so such nodes are neither expanded again nor
        // reselected.
        if (oldNode == null || newNode == null || oldNode.getUserObject() == null || newNode.getUserObject() == null) {
            return false;
        }
        if (oldNode.getUserObject().equals(newNode.getUserObject())) {
            return true;
        }
        return false;
    }

    /**
     * Erstellt einen zu <i>node</i> passenden TreePath.
     *
     * @param node TreeNode Knoten, für den der TreePath generiert werden soll.
     *
     * @return TreePath
     */
    private TreePath createTreePath(final TreeNode node) {
        // The list is built from the root down: for C under B under root A it grows [C], then [B,
        // C], then [A, B, C].
        List<Object> treeElements = new ArrayList<>();
        TreeNode curNode = node;
        // do-while so the node itself is always included; a root alone gives a one-element path. A
        // null node throws.
        do {
            treeElements.add(0, curNode);
            curNode = curNode.getParent();
        } while (curNode != null);
        return new TreePath(treeElements.toArray());
    }

    /**
     * Erzeugt eine Liste mit Tree-Pfaden der vom User selektierten Elemente.
     *
     * @return List<TreePath> Liste mit Pfaden oder null, wenn nichts selektiert ist.
     */
    private List<TreePath> getSelectionPaths() {
        // Null and an empty array both mean no selection. Rows are mapped through the current
        // visible layout, and the order follows selectionRows.
        int[] selectionRows = getSelectionRows();
        if (selectionRows == null || selectionRows.length == 0) {
            return null;
        }
        List<TreePath> selectionPaths = new ArrayList<>();
        for (int i = 0; i < selectionRows.length; i++) {
            selectionPaths.add(getPathForRow(selectionRows[i]));
        }
        return selectionPaths;
    }

    /* ActivatorInterface **************************************************************************/

    /**
     * Die Methode attacht ein Kommando mit Parametern an den Baum. Dieses
     * Kommando wird bei Aktivierung eines Elementes ausgeführt.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param cmd cmdActivate
     * Kommando, mit Parametern die ausgeführt wird sobald eine Komponente
     * aktiviert wird.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    @Override
    public void attachActivateCommand(final cmdActivate cmd) {
        // Both overloads write the same field, so attaching either one replaces the other.
        Contract.requireNotNull(cmd, "cmd");

        activateCommand = cmd;
    }

    /**
     * Die Methode attacht ein Kommando an den Baum. Dieses Kommando wird
     * bei Aktivierung eines Elementes ausgeführt.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param cmd cmdObject
     * Kommando, das ausgeführt wird sobald eine Komponente aktiviert wird.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    @Override
    public void attachActivateCommand(final cmdObject cmd) {
        Contract.requireNotNull(cmd, "cmd");

        activateCommand = cmd;
    }

    /**
     * Die Methode detacht ein Commando wieder vom Baum und sorgt so
     * dafür, daß kein Kommando mehr bei Aktivierung ausgeführt wird.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    @Override
    public void detachActivateCommand() {
        activateCommand = null;
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     */
    public String getActivatorName() {
        throw new UnsupportedOperationException();
    }

    /**
     * Die Methode setzt einen neuen Namen als ID für den Baum.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @param name String
     * Name, der als ID gesetzt werden soll.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public void setActivatorName(final String name) {
        setIfName(name);
    }

    /* IfTree nachträglich ***********************************************************************/
    /**
     * Die Methode liefert die im Baum expandierten (aufgeklappten) Knoten.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @return List
     * Auf Pfaden basierende Liste von expandierten Knoten.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public List<DefaultMutableTreeNode> getExpandedNodes() {
        List<DefaultMutableTreeNode> expandedNodes = new ArrayList<>();
        // Only visible rows are checked, so a node that is expanded but sits under a collapsed
        // ancestor is not returned and is not restored by setTreeModel.
        for (int i = 0; i < getDelegationObject().getRowCount(); i++) {
            TreePath path = getDelegationObject().getPathForRow(i);
            if (getDelegationObject().isExpanded(path)) {
                // The cast requires DefaultMutableTreeNode nodes, as elsewhere in this class.
                expandedNodes.add((DefaultMutableTreeNode) path.getLastPathComponent());
            }
        }
        return expandedNodes;
    }

    /**
     * Die Methode liefert die Liste aller selektierten Objekte, bzw.
     * UserObjects des Baumes.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @return List
     * Liste mit den selektierten UserObjects.
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public List getSelectedObjects() {
        // May contain null entries for nodes without a userObject, unlike isSelected.
        List selectionList = new ArrayList();
        List<TreePath> selections = getSelectionPaths();
        if (selections != null) {
            for (TreePath next : selections) {
                DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) next.getLastPathComponent();
                selectionList.add(selectedNode.getUserObject());
            }
        }
        return selectionList;
    }

    /**
     * Die Methode liefert die Liste aller ausgew&auml;hlten Knoten.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @return List
     * Liste mit den ausgew&auml;hlten Knoten
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public List<DefaultMutableTreeNode> getSelectedNodes() {
        List<DefaultMutableTreeNode> selectionList = new ArrayList<>();
        List<TreePath> selections = getSelectionPaths();
        if (selections != null) {
            for (TreePath next : selections) {
                DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) next.getLastPathComponent();
                selectionList.add(selectedNode);
            }
        }
        return selectionList;
    }

    /**
     * Die Methode liefert die Anzahl der Elemente, die zur Zeit in diesem
     * Baum selektiert sind.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     *
     * @return int
     * Anzahl der selektierten Elemente
     * <br/>
     *
     * <b>Nachbedingungen:</b><br/>
     *     - keine
     */
    public int getSelectionCount() {
        // No selection, whether null or an empty array, counts as 0.
        return (getSelectionRows() == null) ? 0 : getSelectionRows().length;
    }

    /**
     * Wird nicht unterstützt; wirft immer eine UnsupportedOperationException.
     *
     * @param path TreePath
     */
    public void scrollPathToVisible(final TreePath path) {
        throw new UnsupportedOperationException();
    }

    /**
     * Attaches a CmdDragDrop and registers this tree as drag listener.
     */
    @Override
    public void attachStartDragCommand(final CmdDragDrop cmd) {
        // The tree registers as drag listener on every call, even when a command is already
        // attached. Null is accepted; startDrag then does nothing.
        startDragCommand = cmd;
        getDelegationObject().addDragListener(this);
    }

    /**
     * Entfernt das Start-Drag-Kommando und meldet den Baum als DragListener ab.
     */
    @Override
    public void detachStartDragCommand() {
        // Returns early while the field is null, so after attaching null the listener stays
        // registered.
        if (startDragCommand == null) {
            return;
        }

        getDelegationObject().removeDragListener(this);
        startDragCommand = null;
    }

    /**
     * 
     * @param cmd
     * Operation to execute when an object was dropped onto the tree.
     */
    @Override
    public void attachDropFromCommand(final CmdDragDrop cmd) {
        // Null is accepted; dragDrop then does nothing.
        dropFromCommand = cmd;
    }

    @Override
    public void detachDropFromCommand() {
        dropFromCommand = null;
    }

    /**
     * Is used to define a command that should be executed when a drag operation
     * is cancelled.
     */
    public void attachCancelDragCommand(final CmdDragDrop cmd) {
        // Null is accepted; cancelDrag then does nothing.
        cancelDragCommand = cmd;
    }

    @Override
    public void detachCancelDragCommand() {
        cancelDragCommand = null;
    }

    /**
     * implements DragListener interface
     * Executes the previously attached commands
     */
    @Override
    public void startDrag(final DragDropInfo info) {
        // Each drag command receives this tree and the DragDropInfo unchanged.
        if (startDragCommand != null) {
            startDragCommand.execute(this, info);
        }
    }

    @Override
    public void dragDrop(final DragDropInfo info) {
        if (dropFromCommand != null) {
            dropFromCommand.execute(this, info);
        }
    }

    @Override
    public void cancelDrag(final DragDropInfo info) {
        if (cancelDragCommand != null) {
            cancelDragCommand.execute(this, info);
        }
    }

    /**
     * Die Methode reagiert, wenn ein Pfad im Baum selektiert wurde.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     */
    private void elementSelected() {
        // The commander is set before run so the command can reach this tree. Quiet filters out
        // programmatic selections.
        if (selectCommand != null && !isQuiet()) {
            selectCommand.setCommander(this);
            selectCommand.run();
        }
    }

    /**
     * Die Methode reagiert auf die Aktivierung mittels Mausklick 
     * auf der Baumkomponente. Kommandos werden aber erst dann abgearbeitet,
     * wenn der Tree nicht quiet ist.
     * <br/>
     *
     * <b>Vorbedingungen:</b><br/>
     *     - keine
     */
    private void elementClicked() {
        // Clicks while quiet are ignored, the same way selections are.
        if (activateCommand != null && !isQuiet()) {
            activateCommand.setCommander(this);
            activateCommand.run();
        }
    }

    /**
     * Returns the delegationObject of type ({@link DE.gardetro.jwammc.core.interfaces.ITree}).
     * 
     * @see DE.gardetro.jwammc.core.pf.PfComponent#getDelegationObject()
     */
    @Override
    protected ITree getDelegationObject() {
        // This cast holds because the constructor installs the delegate from createTree().
        return (ITree) super.getDelegationObject();
    }
}
