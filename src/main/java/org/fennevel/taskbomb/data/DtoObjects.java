/*
 * Abstract base that only forwards a version number to VersionedJsonable.
 */
package org.fennevel.taskbomb.data;

public abstract class DtoObjects extends VersionedJsonable {
	public DtoObjects(int version) {
		super(version);
	}
}
