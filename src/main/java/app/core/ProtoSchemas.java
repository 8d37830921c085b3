/*
 * Holds two schema singletons. The lite one is always created. The full one is built by reflection
 * from com.google.protobuf.ExtensionSchemaFull during class initialization. If that class is
 * missing or cannot be constructed, FULL_SCHEMA is null and getFullSchema throws
 * IllegalStateException, while the lite schema stays usable.
 */
package app.core;

public final class ProtoSchemas {

    public static final com.google.android.gms.internal.measurement.b4<?> LITE_SCHEMA = new com.google.android.gms.internal.measurement.a4();

    public static final com.google.android.gms.internal.measurement.b4<?> FULL_SCHEMA = loadFullSchema();

    public static com.google.android.gms.internal.measurement.b4<?> getLiteSchema() {
        return LITE_SCHEMA;
    }

    public static com.google.android.gms.internal.measurement.b4<?> getFullSchema() {
        com.google.android.gms.internal.measurement.b4<?> schema = FULL_SCHEMA;
        if (schema != null) {
            return schema;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }

    public static com.google.android.gms.internal.measurement.b4<?> loadFullSchema() {
        try {
            Class<?> schemaClass = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (com.google.android.gms.internal.measurement.b4) schemaClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
