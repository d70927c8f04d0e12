/*
 * Turns stored data into a DtoObjectsVersion1 snapshot stamped with the current time. A full
 * backup walks alarms, schedules with their items, task definitions and boot/shutdown actions. A
 * partial backup takes only the schedules and task definitions in the given set. Each add method
 * copies one record into a DTO, writing durations and times as integer milliseconds, flags as 1 or
 * 0, and links to other records as exported ids. Task definitions also add a dependency entry when
 * their category parses as a component name.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.ComponentName;
import android.content.Context;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.fennevel.taskbomb.data.DtoObjectsVersion1;

@Singleton
public class BackupExporter {

	private final AlarmSource alarmSource;
	private final ScheduleSource scheduleSource;
	private final ScheduleItemSource scheduleItemSource;
	private final TaskDefinitionSource taskDefinitionSource;
	private final BootShutdownStore bootShutdownStore;
	private final Provider<Context> contextProvider;

	@Inject
	BackupExporter(AlarmSource alarmSource, ScheduleSource scheduleSource,
				ScheduleItemSource scheduleItemSource, TaskDefinitionSource taskDefinitionSource,
				BootShutdownStore bootShutdownStore,
				Provider<Context> contextProvider) {
		this.alarmSource = alarmSource;
		this.scheduleSource = scheduleSource;
		this.scheduleItemSource = scheduleItemSource;
		this.taskDefinitionSource = taskDefinitionSource;
		this.bootShutdownStore = bootShutdownStore;
		this.contextProvider = contextProvider;
	}
	
	public DtoObjectsVersion1 buildBackup() {
		DtoObjectsVersion1 data = new DtoObjectsVersion1();
		
		stampTime(data);

		Collection<Alarm> alarms = alarmSource.getAlarms();
		List<Schedule> schedules = scheduleSource.getSchedules();
		List<Task> taskDefinitions = taskDefinitionSource.getTaskDefinitions();
		List<AlarmRecord> bootShutdownActions = bootShutdownStore.getBootShutdownActions();

		
		// All four sources are read before any DTO is built. Records appear in the DTO lists in
		// the order the sources return them.
		for(Alarm alarm : alarms) {
			addAlarm(alarm, data);
		}
		
		for(Schedule schedule : schedules) {
			addScheduleWithItems(schedule, data);
		}
		
		for(Task task : taskDefinitions) {
			addTaskDefinition(task, data);
		}
		
		for(AlarmRecord bootShutdown : bootShutdownActions) {
			addBootShutdown(bootShutdown, data);
		}
		
		return data;
	}
	
	public DtoObjectsVersion1 buildPartialBackup(Set<SnoozeableAction> items) {
		DtoObjectsVersion1 data = new DtoObjectsVersion1();
		
		stampTime(data);

		// Set members that are neither Schedule nor Task are skipped. Each schedule still brings
		// all of its items along.
		for(SnoozeableAction a : items) {
			if(a instanceof Schedule)
				addScheduleWithItems((Schedule)a, data);
			else if(a instanceof Task)
				addTaskDefinition((Task)a, data);
		}
		
		return data;
	}

	private void stampTime(DtoObjectsVersion1 data) {
		data.time = System.currentTimeMillis();
	}
	
	private void addScheduleWithItems(Schedule schedule, DtoObjectsVersion1 data) {
		addScheduleRecord(schedule, data);
		
		// Each item carries the owning schedule's id as sId, so the importer can attach it to the
		// re-inserted schedule.
		for(ScheduleItem wi : scheduleItemSource.getItemsForSchedule(schedule.id)) {
			addScheduleItem(wi, schedule.id, data);
		}
	}

	private void addAlarm(Alarm alarm, DtoObjectsVersion1 data) {
		DtoObjectsVersion1.AlarmDto dto = new DtoObjectsVersion1.AlarmDto();
		// Only the action id is exported; the importer maps it to the newly inserted row.
		dto.aId = alarm.action.id;
		dto.on = alarm.enabled?1:0;
		dto.t0 = alarm.startTime.totalMillisInt();
		dto.d = alarm.duration.totalMillisInt();
		// Days of week are exported in the bit form returned by getBits.
		dto.days = alarm.daysOfWeek.getBits();
		data.alarms.add(dto);
	}

	private void addScheduleRecord(Schedule a, DtoObjectsVersion1 data) {
		DtoObjectsVersion1.ScheduleDto sc = new DtoObjectsVersion1.ScheduleDto();
		sc.name = a.name;

		sc.id = a.id;
		sc.defD = a.defaultDuration.totalMillisInt();
		sc.snzOn = a.snoozeEnabled?1:0;
		sc.snz = a.snoozeLength;
		data.schedules.add(sc);
	}

	private void addScheduleItem(ScheduleItem wi, long sId, DtoObjectsVersion1 data) {
		DtoObjectsVersion1.ScheduleItemDto wiDto = new DtoObjectsVersion1.ScheduleItemDto();
		wiDto.id = wi.rowId;
		// aId comes from the item's schedule field, while sId is the owning schedule passed in.
		// The importer writes them to action_id and schedule_id respectively.
		wiDto.aId = wi.schedule.id;
		wiDto.on = wi.enabled?1:0;
		wiDto.t0 = wi.startAnchor.totalMillisInt();
		// Each anchor is saved next to its offset, as t0 with t0a and tF with tFa.
		wiDto.t0a = wi.startAnchor.anchor;
		wiDto.tF = wi.stopAnchor.totalMillisInt();
		wiDto.tFa = wi.stopAnchor.anchor;
		wiDto.rep = wi.duration.totalMillisInt();
		wiDto.sId = sId;
		
		data.scheduleItems.add(wiDto );
	}
	

	private void addTaskDefinition(Task task, DtoObjectsVersion1 data) {
		DtoObjectsVersion1.TaskDefinitionDto taskDto = new DtoObjectsVersion1.TaskDefinitionDto();
		taskDto.id = task.id;
		taskDto.name = task.name;
		// Field mapping: title goes to dat, summary to act and category to cmp, which are the
		// column names the importer writes back.
		taskDto.dat = task.title;
		taskDto.act = task.summary;
		taskDto.cmp = task.category;
		// The stop action is exported as its id only; the importer links it once every task and
		// schedule exists.
		taskDto.saId = task.action.id;
		taskDto.defD = task.defaultDuration.totalMillisInt();
		taskDto.saD = task.snoozeDuration.totalMillisInt();
		taskDto.snzOn = task.snoozeEnabled?1:0;
		taskDto.snz = task.snoozeLength;
		data.taskDefinitions.add(taskDto );
		
		addDependency(task, data);
	}
	
	private void addDependency(Task task, DtoObjectsVersion1 data) {
		DtoObjectsVersion1.Dependency dependency = new DtoObjectsVersion1.Dependency();
		// No dependency is added when the category is null or does not unflatten to a
		// ComponentName. When the label lookup returns null, the entry keeps only the package.
		if(task.category != null) {
			ComponentName component = ComponentName.unflattenFromString(task.category);
			if(component != null) {
				dependency.pkg = component.getPackageName();
				String label = ActivityLabels.getActivityLabel(contextProvider.get(), task.category);
				if(label != null)
					dependency.name = label;
				data.dependencies.add(dependency );
			}
		}
	}
	
	private void addBootShutdown(AlarmRecord a, DtoObjectsVersion1 data) {
		DtoObjectsVersion1.BootShutdownActionDto dto = new DtoObjectsVersion1.BootShutdownActionDto();
		dto.aId = a.action.id;
		dto.on = a.enabled?1:0;
		// Stored as the enum ordinal, so reordering the state constants would change what restored
		// backups mean.
		dto.which = a.state.ordinal();
		dto.d = a.duration.totalMillisInt();
		data.bootShutdownActions.add(dto);
	}

}
