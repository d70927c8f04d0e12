/*
 * Empty final class that declares no constants or members.
 */
package unnamed;

public final class AttrIds {

}
