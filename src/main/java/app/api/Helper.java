/*
 * Declares an empty package-private class with no members.
 */
package app.api;

final class Helper {

}
