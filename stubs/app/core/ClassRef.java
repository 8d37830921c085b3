// Stand-in for the Kotlin stdlib reflection type that ReflectionKt passes through (a Java class reference (ClassReference)), under the name
// app.core's files use: only the type.
package app.core;

public interface ClassRef {
}
