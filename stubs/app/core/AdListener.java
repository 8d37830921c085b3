// Stand-in for the ads SDK's obfuscated ad listener type that EmptyCollector's set holds: type only.
package app.core;

public interface AdListener {
}
