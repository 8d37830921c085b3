// Stand-in for the Kotlin stdlib reflection type that ReflectionKt passes through (a Kotlin package reference (KDeclarationContainer)), under the name
// app.core's files use: only the type.
package app.core;

public interface KPackage {
}
