package org.fennevel.taskbomb.data;

/**
 * A JSON representation that carries a version number for schema changes.
 */
public abstract class VersionedJsonable implements Jsonable {
	
	/**
	 * Readers compare this number with the version they expect to detect older schema layouts.
	 */
	public int version;
	
	public VersionedJsonable(int version){
		this.version = version;
	}

}
