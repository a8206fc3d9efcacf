/*
 * Declares an empty final class with no fields or methods.
 */
package app.certs;

final class EmptyHolder {}
