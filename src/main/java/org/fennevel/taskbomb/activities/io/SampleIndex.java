/*
 * JSON shape of the sample index: a list of entries, each with a name, a description and n.
 */
package org.fennevel.taskbomb.activities.io;

import java.util.ArrayList;

import org.fennevel.taskbomb.data.Jsonable;

public class SampleIndex implements Jsonable {
	public ArrayList<Sample> samples = new ArrayList<Sample>();

	SampleIndex() {}

	public static class Sample implements Jsonable {
		public String name;
		public String desc;
		public int n;
	}
}
