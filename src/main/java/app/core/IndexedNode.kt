package app.core

/**
 * Item that keeps its own index and an associated [TreeNode].
 */
public interface IndexedNode {

    /**
     * The index of this item.
     */
    public var index: Int

    /**
     * The [TreeNode] associated with this item.
     */
    public var node: TreeNode<*>?
}
