package org.fennevel.taskbomb.activities.io;

import org.fennevel.taskbomb.data.Jsonable;

/**
 * JSON form of one entry in the sample list; each field is filled from the key of the same name.
 */
public class SampleIndex$Sample implements Jsonable {
	public String name;
	public String desc;
	public int n;
}
