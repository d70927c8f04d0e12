/*
 * Marker interface with no methods; implementers gain no behavior.
 */
package org.fennevel.taskbomb.data;

public interface Jsonable {
}
