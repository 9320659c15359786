package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Allows instantiation, reading and writing of document tree nodes.
 * 
 * @see NodeFactory#readNode
 * @see TreeNode#writeTo
 */
public final class NodeFactory {

	/**
	 * The singleton factory.
	 */
	private static NodeFactory instance;


	/**
	 * Returns the singleton NodeFactory.
	 * @return a NodeFactory instance.
	 */
	public static final NodeFactory getInstance() {
		// Created lazily on the first call.
		if (instance == null) {
			instance = new NodeFactory();
		}
		return instance;
	}

	/**
	 * Creates a new Document, sets up its root node and assigns the
	 * document a new timestamp.
	 * @param format the value stored as the document's title.
	 */
	public final OutlineDocument createDocument(String format) {
		OutlineDocument document = new OutlineDocument();
		// Each new document starts at revision 1, stamped with the current time.
		document.timestamp           = System.currentTimeMillis();
		document.description         = "New Document";
		document.revision            = 1;
		document.title               = format;
		document.root                = createRootNode(document);
		return document;
	}

	// Different types of nodes.
	public static final int TEXT_NODE            = 0;
	public static final int GOAL_NODE            = 1;
	public static final int ACTION_NODE          = 2;
	public static final int QUESTION_NODE        = 3;
	public static final int ANSWER_NODE          = 4;
	public static final int NODE_WRAPPER         = 5;
	public static final int ROOT_NODE            = 6;
	public static final int PROJECT_NODE         = 7;
	public static final int HELP_NODE            = 100;

	/**
	 * Instantiates and returns a new node of the given type.
	 * @param type one of the defined node identifiers.
	 */
	public static TreeNode createNode(int type) {
		// No-arg constructors leave the id and fields to be filled by readFrom.
		switch (type) {
			case HELP_NODE:
				return new HelpItem();
			case PROJECT_NODE:
				return new ProjectNode();
			case ROOT_NODE:
				return new RootNode();
			case NODE_WRAPPER:
				return new NodeWrapper();
			case TEXT_NODE:
				return new TextNode();
			case GOAL_NODE:
				return new GoalNode();
			case ACTION_NODE:
				return new ActionNode();
			case QUESTION_NODE:
				return new QuestionNode();
			case ANSWER_NODE:
				return new AnswerNode();
			default:
				// An unknown id, e.g. from a corrupt stream, raises an unchecked exception rather
				// than IOException.
				throw new RuntimeException(new StringBuffer().append("Invalid node type id ").append(type).toString());
		}
	}

	/**
	 * Instantiates a new node from the given stream position. This method
	 * assumes that the stream is positioned at the start of a node.
	 * @param in a DataInputStream
	 * @return the instantiated node
	 */
	public final TreeNode readNode(DataInputStream in) throws IOException {
		// Mirrors writeNode: an int kind, then the node's own writeTo data.
		int type                     = in.readInt();
		TreeNode node                = createNode(type);
		node.readFrom(in);
		return node;
	}

	/**
	 * Writes the given node to the given stream. This method is helper
	 * to avoid instantiating a NodeFactory when writing the tree.
	 * @param node the first node
	 * @param out a DataOutputStream
	 */
	public static void writeNode(TreeNode node, DataOutputStream out) throws IOException {
		out.writeInt(node.getKind());
		node.writeTo(out);
	}

	/**
	 * Constructs a document's root, a RootNode, and assigns it the
	 * document's next id.
	 * @param doc the Document to create the root for.
	 * @return a TextNode
	 * @see OutlineDocument
	 * @see TextNode
	 */
	private static TextNode createRootNode(OutlineDocument doc) {
		// Each create method takes one id from doc.nextId(), so every call advances the document's
		// counter.
		return new RootNode(doc.nextId());
	}

	/**
	 * Constructs a Goal node and assigns it the document's next id.
	 * @param doc the Document to create the node for.
	 * @return a GoalNode
	 * @see OutlineDocument
	 * @see GoalNode
	 */
	public static GoalNode createGoalNode(OutlineDocument doc) {
		return new GoalNode(doc.nextId());
	}

	/**
	 * Constructs a Task node and assigns it the document's next id.
	 * @param doc the Document to create the node for.
	 * @return an ActionNode
	 * @see OutlineDocument
	 * @see ActionNode
	 */
	public static ActionNode createTaskNode(OutlineDocument doc) {
		return new ActionNode(doc.nextId());
	}

	/**
	 * Constructs a Project node and assigns it the document's next id.
	 * @param doc the Document to create the node for.
	 * @return a ProjectNode 
	 */
	public static ProjectNode createProjectNode(OutlineDocument doc) {
		return new ProjectNode(doc.nextId());
	}
}
