// Stand-in for protobuf-lite's list type with a capacity copy (ProtobufList, as shaded in the SDK): only ensureCapacity().
package app.core;

public interface ResizableList {
    ResizableList ensureCapacity(int capacity);
}
