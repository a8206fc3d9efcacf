package app.factory;

/**
 * The cache part of a Session. It holds nothing yet.
 */
public final class Cache {
}
