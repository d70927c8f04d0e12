package unnamed;

import com.google.inject.Inject;
import com.google.inject.Singleton;

@Singleton
public class RunFactory {
    private final ItemRepository actionRepository;

    @Inject
    public RunFactory(ItemRepository actionRepository) {
        this.actionRepository = actionRepository;
    }

    /**
     * Creates a marked run of the task's action, lasting the task's snooze duration.
     *
     * @param task     Task to run
     * @param startMillis Time to start
     * @return Run with snooze duration as length
     */
    public ScheduledEvent createRun(Task task, long startMillis) {
        SnoozeableAction action = actionRepository.getItem(task.action.id);
        return action.createMarkedInterval(startMillis, startMillis + task.snoozeDuration.toMillis());
    }
}
