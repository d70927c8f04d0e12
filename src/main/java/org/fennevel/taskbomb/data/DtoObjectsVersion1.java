package org.fennevel.taskbomb.data;

import java.util.ArrayList;

/**
 * Version 1 of the JSON backup: task definitions, schedules with their items, alarms,
 * boot/shutdown actions and the apps they depend on. The lists start empty, so a key missing from
 * the JSON leaves an empty list rather than null.
 */
public class DtoObjectsVersion1 extends DtoObjects {
	public long time;

	/**
	 * Set at declaration, so a new instance always has six empty lists and never null.
	 */
	public ArrayList<TaskDefinitionDto> taskDefinitions = new ArrayList<TaskDefinitionDto>();
	public ArrayList<ScheduleDto> schedules = new ArrayList<ScheduleDto>();
	public ArrayList<ScheduleItemDto> scheduleItems = new ArrayList<ScheduleItemDto>();
	public ArrayList<AlarmDto> alarms = new ArrayList<AlarmDto>();
	public ArrayList<BootShutdownActionDto> bootShutdownActions = new ArrayList<BootShutdownActionDto>();
	public ArrayList<Dependency> dependencies = new ArrayList<Dependency>();

	public DtoObjectsVersion1() {
		// Tags this backup layout as version 1 for DtoObjects.
		super(1);
	}

	public static class TaskDefinitionDto implements Jsonable {
		public long id;
		public String name, act, dat, cmp;
		public long saId;
		public int defD, saD, snzOn, snz;
	}

	public static class ScheduleDto implements Jsonable {
		public long id;
		public String name;
		public int defD, snzOn, snz;
	}

	public static class ScheduleItemDto implements Jsonable {
		public long id, aId, sId;
		public int on, t0, t0a, tF, tFa, rep;
	}

	public static class AlarmDto implements Jsonable {
		public long aId;
		public int on, t0, d, days;
	}

	public static class BootShutdownActionDto implements Jsonable {
		public long aId;
		public int on, which, d;
	}

	/**
	 * One entry per app that the backed-up actions rely on.
	 */
	public static class Dependency implements Jsonable {
		public String pkg, name;
	}
}
