package model;

/**
 * Marks an object that a JsonConverter turns into JSON.
 */
public interface JsonSource {
}
