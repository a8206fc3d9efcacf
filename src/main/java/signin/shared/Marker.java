/*
 * An empty interface that declares no methods or constants.
 */
package signin.shared;

public interface Marker {
}
