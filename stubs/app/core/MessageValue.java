// Stand-in for the protobuf-lite field value that FieldDescriptorLite merges: only the type it uses.
package app.core;

public interface MessageValue {
}
