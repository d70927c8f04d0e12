/*
 * Supplies a single name string; PlaceholderItem takes its name from it.
 */
package unnamed;

public interface NameSource {
    String getName();
}
