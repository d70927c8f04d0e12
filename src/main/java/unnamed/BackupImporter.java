/*
 * Restores a DtoObjectsVersion1 backup by inserting rows through the content resolver. Every
 * restored task definition and schedule gets a fresh row id. A map from exported id to new id lets
 * later records point at the right rows.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

import org.fennevel.taskbomb.data.DtoObjectsVersion1;

@Singleton
public class BackupImporter {

	private final Provider<Context> contextProvider;

	@Inject
	BackupImporter(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}
	
	public void importBackup(DtoObjectsVersion1 data) {
		Context context = contextProvider.get();
		// Maps exported ids to newly inserted row ids; later steps depend on this order: task
		// definitions, then schedules, then the tasks' stop actions, then items, alarms and
		// boot/shutdown actions.
		HashMap<Long, Long> restoreIdList = new HashMap<Long, Long>();
		
		//Restore tasks definitions
		ContentResolver resolver = context.getContentResolver();
		
		for(DtoObjectsVersion1.TaskDefinitionDto taskDto : data.taskDefinitions) {
			// An exported id already in the map is skipped, so a repeated task definition is
			// inserted only once.
			if(restoreIdList.containsKey(taskDto.id)) {
				continue;
			}

			long newId = insertTaskDefinition(taskDto, resolver);

			restoreIdList.put(taskDto.id, newId);
		}
		
		for(DtoObjectsVersion1.ScheduleDto a : data.schedules) {
			// The schedules use the same map, so a schedule whose exported id matches an already
			// restored task definition is skipped too.
			if(restoreIdList.containsKey(a.id)) {
				continue;
			}

			long newId = insertSchedule(a, resolver);
			
			restoreIdList.put(a.id, newId);
		}

		// Stop actions are set once task definitions and schedules are all inserted, so a task can
		// point to a task later in the list or to a schedule; a stop id in neither list unboxes null
		// and throws.
		for(DtoObjectsVersion1.TaskDefinitionDto taskDto : data.taskDefinitions) {
			
			long stopId = taskDto.saId;
			if(stopId > 0) {
				long oldId = taskDto.id;
				setStopAction(restoreIdList.get(oldId), restoreIdList.get(stopId), resolver);
			}
		}
		
		for(DtoObjectsVersion1.ScheduleItemDto w : data.scheduleItems) {
			// Both the schedule id and the action id must be in the map; a missing one unboxes
			// null and throws NullPointerException.
			insertScheduleItem(w, restoreIdList.get(w.sId), restoreIdList.get(w.aId), resolver);
		}

		for(DtoObjectsVersion1.AlarmDto t : data.alarms) {
			// Alarms look up their action id the same way and throw on an id that is not in the
			// map.
			insertAlarm(t, restoreIdList.get(t.aId), resolver);
		}

		for(DtoObjectsVersion1.BootShutdownActionDto t : data.bootShutdownActions) {
			insertBootShutdown(t, restoreIdList.get(t.aId), resolver);
		}
	}

	private void setStopAction(long taskDefId, long stopActionId, ContentResolver r) {
		// Updates the single task row addressed by its id, with no extra selection.
		Uri taskDefUri = ContentUris.withAppendedId(TaskTable.TASKS_URI, taskDefId);
		ContentValues updates = new ContentValues();
		updates.put("stop_action_id", stopActionId);
		r.update(taskDefUri, updates,null,null);
	}

	private long insertTaskDefinition(
			DtoObjectsVersion1.TaskDefinitionDto taskDto, ContentResolver r) {
		// stop_action_id is not set here; setStopAction fills it in once every target exists.
		ContentValues actVals = new ContentValues();
		
		actVals.put("name", taskDto.name);		
		actVals.put("act", taskDto.act);
		actVals.put("dat", taskDto.dat);
		actVals.put("cmp", taskDto.cmp);
		actVals.put("default_duration", taskDto.defD);
		actVals.put("stop_action_duration", taskDto.saD);
		actVals.put("snooze_enabled", taskDto.snzOn);
		actVals.put("snooze_length", taskDto.snz);
		
		// The provider returns the new row's Uri, and parseId reads its trailing number as the new
		// id; for example, a Uri ending in /41 gives 41.
		Uri rowId = r.insert(TaskTable.TASKS_URI, actVals );
		return ContentUris.parseId(rowId);
	}

	private long insertSchedule(DtoObjectsVersion1.ScheduleDto schedule, ContentResolver r) {
		ContentValues recordVals = new ContentValues();
		recordVals.put("name", schedule.name);
		recordVals.put("default_duration", schedule.defD);
		recordVals.put("snooze_enabled", schedule.snzOn);
		recordVals.put("snooze_length", schedule.snz);
		Uri rowId = r.insert(SchedulesContract.contentUri, recordVals );
		return ContentUris.parseId(rowId);
	}

	private void insertScheduleItem(DtoObjectsVersion1.ScheduleItemDto w, long sId,
				long actionId, ContentResolver resolver) {
		ContentValues wVals = new ContentValues();
		wVals.put("action_id", actionId);
		wVals.put("start_offset", w.t0);
		wVals.put("start_anchor", w.t0a);
		wVals.put("stop_offset", w.tF);
		wVals.put("stop_anchor", w.tFa);
		wVals.put("repeat", w.rep);
		wVals.put("enabled", w.on);
		wVals.put("schedule_id", sId);
		// The item's own exported id is not written, so the provider assigns a new row id.
		resolver.insert(ScheduleItemsContract.contentUri, wVals );
	}


	private void insertAlarm(DtoObjectsVersion1.AlarmDto t,
				long actionId, ContentResolver resolver) {
		ContentValues vals = new ContentValues();
		vals.put("action_id", actionId);
		vals.put("start", t.t0);
		vals.put("duration",t.d);
		vals.put("days_of_week", t.days);
		// Alarms are always restored disabled; the exported on flag is not read.
		vals.put("enabled", 0);
		resolver.insert(AlarmsContract.CONTENT_URI, vals);
	}

	private void insertBootShutdown(DtoObjectsVersion1.BootShutdownActionDto t,
				long actionId, ContentResolver resolver) {
		ContentValues vals = new ContentValues();
		vals.put("action_id", actionId);
		// Unlike alarms, boot/shutdown actions keep their exported enabled flag.
		vals.put("enabled", t.on);
		vals.put("duration",t.d);
		vals.put("which", t.which);
		resolver.insert(BootShutdownActionsContract.contentUri, vals);
	}

	
}
