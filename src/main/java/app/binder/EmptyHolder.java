/*
 * Declares an empty package-private final class with no members.
 */
package app.binder;

final class EmptyHolder {}
