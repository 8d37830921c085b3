/*
 * Declares an empty, non-final class with no fields or methods.
 */
package app.core;

public class EmptyBase2 {
}
