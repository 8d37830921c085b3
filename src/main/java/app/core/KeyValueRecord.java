/*
 * A five-field record that converts to and from a map keyed 0 to 4: category 0, updatedAt 1,
 * source 2, region 3, language 4. Strings default to "E" and updatedAt to -1, both at construction
 * and for any key missing from a parsed map.
 */
package app.core;

import java.util.HashMap;

public final class KeyValueRecord extends MapRecord<Integer, Object> {
    public String category = "E";
    public long updatedAt = -1;
    public String source = "E";
    public String region = "E";
    public String language = "E";

    public KeyValueRecord() {
    }

    /**
     * Fills the fields through load; if the raw string parses to null, the defaults remain.
     */
    public KeyValueRecord(String data) {
        load(data);
    }

    @Override
    public final HashMap<Integer, Object> toMap() {
        HashMap<Integer, Object> map = new HashMap<>();
        map.put(0, this.category);
        map.put(4, this.language);
        map.put(3, this.region);
        map.put(2, this.source);
        map.put(1, this.updatedAt);
        return map;
    }

    @Override
    public final void load(String raw) {
        HashMap source = MapRecord.parseMap(raw);
        if (source != null) {
            this.category = source.get(Integer.valueOf(0)) == null ? "E" : (String) source.get(Integer.valueOf(0));
            // A value present at key 1 must be a Long, or the cast throws ClassCastException.
            this.updatedAt = source.get(Integer.valueOf(1)) == null ? -1L : ((Long) source.get(Integer.valueOf(1))).longValue();
            this.source = source.get(Integer.valueOf(2)) == null ? "E" : (String) source.get(Integer.valueOf(2));
            this.region = source.get(Integer.valueOf(3)) == null ? "E" : (String) source.get(Integer.valueOf(3));
            String str = "E";
            if (source.get(Integer.valueOf(4)) != null) {
                str = (String) source.get(Integer.valueOf(4));
            }
            this.language = str;
        }
    }
}
