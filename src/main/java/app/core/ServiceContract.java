/*
 * Combines PrimaryContract and SecondaryContract into one type with no members of its own.
 */
package app.core;

public interface ServiceContract extends PrimaryContract, SecondaryContract {}
