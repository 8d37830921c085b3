// Stand-in for the source type that ValueEntry records: only the type it uses.
package app.core;

public interface EntrySource {
}
