package org.fennevel.taskbomb.activities.io;

import java.util.ArrayList;

import org.fennevel.taskbomb.data.Jsonable;

/**
 * JSON form of the sample list; the empty list is there so it is never null when the JSON has no
 * samples.
 */
public class SampleIndex implements Jsonable {
	public ArrayList<SampleIndex$Sample> samples = new ArrayList<SampleIndex$Sample>();

	SampleIndex() {}
}
