/*
 * Holds one label string that is fixed at construction.
 */
package unnamed;

public class NamedValue {

    public final String label;

    public NamedValue(String label) {
        this.label = label;
    }
}
