/*
 * Holds one item and uses its toString as its own.
 */
package unnamed;

public abstract class Wrapper<I> {
    public I item;

    @Override
    public String toString() {
        return item.toString();
    }
}
