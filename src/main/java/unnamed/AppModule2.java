package unnamed;

import roboguice.config.AbstractAndroidModule;

public class AppModule2 extends AbstractAndroidModule {
	
	/**
	 * Binds the app's interfaces to their implementations.
	 */
	@Override
	public void configure() {
		// Every binding but DelayCallback is scoped by eB.a; DelayCallback gets an unscoped
		// binding.
		bind(ActionStore2.class).to(ProviderActionStore.class).in(eB.a);
		bind(ItemRepository.class).to(ActionStore.class).in(eB.a);
		bind(DelayCallback.class).to(CountdownLauncher.class);
		bind(ScheduleItemSource.class).to(ScheduleItemStore.class).in(eB.a);
		bind(SchedulerBase.class).to(AndroidScheduler.class).in(eB.a);
		bind(Clock.class).to(SystemClock.class).in(eB.a);
		bind(AlarmStore2.class).to(SqliteAlarmStore.class).in(eB.a);
		bind(NameSource.class).to(NameStore.class).in(eB.a);
		bind(ActionScheduler.class).to(ScheduledPopAction.class).in(eB.a);
		// The notifier is bound here as the id tracking list, so attach and detach post and cancel
		// notifications.
		bind(IdTrackingList.class).to(ActionNotifier.class).in(eB.a);
		bind(AlarmSource.class).to(AlarmStore.class).in(eB.a);
		bind(HandlerPoster.class).to(HandlerPosterImpl.class).in(eB.a);
		bind(ScheduleSource.class).to(ScheduleStore.class).in(eB.a);
		bind(TaskDefinitionSource.class).to(TaskRepository.class).in(eB.a);
		bind(BootShutdownStore.class).to(BootShutdownActionStore.class).in(eB.a);
		bind(AppComponent.class).to(AppComponentImpl.class).in(eB.a);
	}
}
