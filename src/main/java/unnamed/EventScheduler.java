package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 *  Collects the scheduled events of a schedule within a time range and the actions linked to a schedule.
 */
@Singleton
public class EventScheduler 
{
	@Inject
	ScheduleSource scheduleSource;
	
	@Inject
	TaskDefinitionSource taskDefinitionSource;
	
	@Inject
	ScheduleItemSource scheduleItemSource;
    
	private final Provider<ScheduleInstance> instancePool;
	private final Provider<TaskInstance> taskPool;

	@Inject
	public EventScheduler(Provider<ScheduleInstance> instancePool, Provider<TaskInstance> taskPool) 
	{
		this.instancePool = instancePool;
		this.taskPool = taskPool;
	}
	
	/**
	 * Reuses a provider-supplied instance and overwrites its schedule and time bounds, so every
	 * returned event carries the values passed here.
	 */
	private ScheduleInstance obtainInstance(Schedule schedule, long startTime, long stopTime)
	{
		ScheduleInstance instance = instancePool.get();
		instance.schedule = schedule;
		instance.startTime = startTime;
		instance.stopTime = stopTime;
		return instance;
	}
	
	/**
	 * Fills a provider-supplied task instance with the task and its time bounds.
	 */
	private TaskInstance obtainTask(Task task, long startTime, long stopTime)
	{
		TaskInstance instance = taskPool.get();
		instance.task = task;
		instance.startTime = startTime;
		instance.stopTime = stopTime;
		return instance;
	}

	/**
	 * Adds the items referenced by the action of the given task to the given set, unless
	 * the action is already contained. Action type 3 is a schedule, type 4 a task.
	 */
	private void collectDependencies(Task task, HashSet<SnoozeableAction> list)
	{
    	// Stops once the action is already in the set, so an action reached twice is expanded only
    	// once.
    	if (list.contains(task.action))
    		return;
    	
		switch (task.action.getType())
		{
		case 3:
			getLinkedItems(task.action.id, list);
			break;
			
		case 4:
			list.add(taskDefinitionSource.getTaskDefinition(task.action.id));
		}
	}
	
	/**
	 * Returns true if the given schedule item is in range and should be added to a schedule event table, false otherwise.
	 * @param startTime Computed start time of the schedule.
	 * @param stopTime Computed stop time of the schedule.
	 * @param rangeStart Start of the time range we're looking into.
	 * @param rangeEnd End of the time range we're looking into.
	 */
	private boolean isInRange(ScheduleItem s, long startTime, long stopTime, long rangeStart, long rangeEnd)
	{
		// A start after the stop is always rejected. An anchor of kind 1 is accepted at any start
		// time; otherwise the start must lie within the range, both ends inclusive.
		return startTime <= stopTime && (s.startAnchor.anchor == 1 || 
						startTime >= rangeStart && startTime <= rangeEnd);
	}
	
	/**
	 * Collects and returns the sorted events of the given schedule that fall into the given range.
	 */
	public ArrayList<ScheduledEvent> getOccurrences(long rootId, long rangeStart, long rangeEnd)
	{
        // Only items attached to the given action id are considered. The result is built fresh on
        // each call.
        List<ScheduleItem> items = scheduleItemSource.getEnabledItemsForSchedule(rootId);
        ArrayList<ScheduledEvent> instances = new ArrayList<ScheduledEvent>();
        
        for (ScheduleItem s : items)
        {
            long startTime = s.getStartTime(rangeStart, rangeEnd);
            long stopTime = s.getStopTime(rangeStart, rangeEnd);
            
            if (isInRange(s, startTime, stopTime, rangeStart, rangeEnd))
            {
                // Only type 3 (schedule) and type 4 (task) produce events; other types add
                // nothing.
                switch (s.schedule.getType())
                {
                case 3:
                    instances.add(obtainInstance((Schedule) s.schedule, startTime, stopTime));
                    break;
                    
                case 4:
                	instances.add(obtainTask((Task) s.schedule, startTime, stopTime));
                	break;
                }
            }

            /* Iterate over repeated instances, if applicable */
                            
            if (s.duration != null)
            {
                long repeatInterval = s.duration.toMillis();
                
                // A zero interval would never advance the loop below, so it is skipped.
                if (repeatInterval != 0L)
                {
                    // The first repeat is one interval after the computed start. For example,
                    // start 100, interval 50 and range end 260 give repeats at 150, 200 and 250.
                    long repeatedStartTime = startTime + repeatInterval;

                	// The range end is exclusive for repeats, unlike the inclusive check for the
                	// first occurrence.
                	while (repeatedStartTime < rangeEnd)
                	{
                    	if (repeatedStartTime >= rangeStart)
                    	{
                	        // The repeated stop is derived from the repeat start and is limited by
                	        // the range end.
                	        long repeatedStopTime = s.getStopTimeFromDuration(repeatedStartTime, rangeEnd);

                            switch (s.schedule.getType())
                            {
                            case 3:
                                instances.add(obtainInstance((Schedule) s.schedule, repeatedStartTime, repeatedStopTime));
                                break;
                                
                            case 4:
                            	instances.add(obtainTask((Task) s.schedule, repeatedStartTime, repeatedStopTime));
                            	break;
                            }
                    	}

                    	repeatedStartTime += repeatInterval;
                	}
                }
            } 
        }
        
        // Sorts by the natural ordering of ScheduledEvent, so events from all items end up
        // interleaved.
        Collections.sort(instances);

        return instances;
	}
	
	/**
	 * Returns the occurrences for the given instance, shifted to its intended start time if one is set.
	 */
    public ArrayList<ScheduledEvent> getInstanceOccurrences(ScheduleInstance instance)
    {
    	ArrayList<ScheduledEvent> result;
    	
		// A zero intended start means none is set, so the instance's own bounds are used.
		if (instance.intendedStartTime == 0L)
			result = getOccurrences(instance.schedule.id, instance.startTime, instance.stopTime);

		else
	    	result = getOccurrences(instance.schedule.id, instance.intendedStartTime, 
	    	        instance.stopTime - instance.startTime + instance.intendedStartTime);

		return result;
    }
    
    /**
	 * Collects and returns a set of all actions linked to the given schedule.
	 */
	public HashSet<SnoozeableAction> getLinkedItems(long rootId)
	{
		return getLinkedItems(rootId, new HashSet<SnoozeableAction>());
	}

	/**
	 * Adds the given schedule and the actions linked to it to the given set. Schedules already in
	 * the set are not expanded again, so schedules that contain each other end.
	 */
	private HashSet<SnoozeableAction> getLinkedItems(long rootId, HashSet<SnoozeableAction> list)
	{
        list.add(scheduleSource.getSchedule(rootId));
        
        List<ScheduleItem> items = scheduleItemSource.getItemsForSchedule(rootId);
        
        for (ScheduleItem s : items)
        {
        	// Skips items whose target is already collected.
        	if (list.contains(s.schedule))
        		continue;
        	
        	if (s.schedule instanceof Schedule)
        	{
        		getLinkedItems(((Schedule) s.schedule).id, list);
        		continue;
        	}
        	
        	if (s.schedule instanceof Task)
        	{
        		Task t = (Task) s.schedule;
        		list.add(t);
        		
				// Only tasks with an action pull in the items that action depends on.
				if (t.hasAction())
					collectDependencies(t, list);
        	}
        }
        
        return list;
	}
}
