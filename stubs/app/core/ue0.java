// Stand-in for the Kotlin stdlib reflection type that ReflectionKt passes through (a type reference object (TypeReference)), under the name
// app.core's files use: only the type.
package app.core;

public interface ue0 {
}
