package unnamed;

/** Marker type for the public constructor of ActionListObserver.
 */
public class ConstructorMarker {

}
