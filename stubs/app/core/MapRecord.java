// Stand-in for the ads SDK's obfuscated base of records kept as a HashMap: only the members KeyValueRecord uses.
package app.core;

import java.util.HashMap;

public abstract class MapRecord<K, V> {
    public abstract HashMap<K, V> toMap();

    public abstract void load(String raw);

    public static HashMap parseMap(String raw) {
        return null;
    }
}
