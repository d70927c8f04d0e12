/*
 * Guice module, loaded through RoboGuice, that maps each app interface to the class injected
 * wherever that interface is requested.
 */
package unnamed;

import com.google.inject.Scopes;
import roboguice.config.AbstractAndroidModule;

public class AppModule extends AbstractAndroidModule {
	
	/**
	 * Binds the app's interfaces to their implementations.
	 */
	@Override
	public void configure() {
		// Every binding but DelayCallback is scoped by Scopes.SINGLETON; DelayCallback gets an unscoped
		// binding.
		bind(RunStore.class).to(ProviderActionStore.class).in(Scopes.SINGLETON);
		// Each interface may be bound only once; a second binding for the same type makes Guice
		// fail when the injector is created.
		bind(ItemRepository.class).to(ActionStore.class).in(Scopes.SINGLETON);
		// Unscoped, so each injection of DelayCallback receives a new CountdownLauncher instead of
		// a shared one.
		bind(DelayCallback.class).to(CountdownLauncher.class);
		bind(ScheduleItemSource.class).to(ScheduleItemStore.class).in(Scopes.SINGLETON);
		// Anything injecting SchedulerBase gets the one shared AndroidScheduler, so state it holds
		// is seen by all users.
		bind(SchedulerBase.class).to(AndroidScheduler.class).in(Scopes.SINGLETON);
		bind(Clock.class).to(SystemClock.class).in(Scopes.SINGLETON);
		bind(AlarmWriter.class).to(SqliteAlarmStore.class).in(Scopes.SINGLETON);
		bind(NameSource.class).to(NoActionLabel.class).in(Scopes.SINGLETON);
		bind(ActionScheduler.class).to(ScheduledPopAction.class).in(Scopes.SINGLETON);
		bind(IdTrackingList.class).to(ActionNotifier.class).in(Scopes.SINGLETON);
		bind(AlarmSource.class).to(AlarmStore.class).in(Scopes.SINGLETON);
		bind(HandlerPoster.class).to(HandlerPosterImpl.class).in(Scopes.SINGLETON);
		bind(ScheduleSource.class).to(ScheduleStore.class).in(Scopes.SINGLETON);
		bind(TaskDefinitionSource.class).to(TaskRepository.class).in(Scopes.SINGLETON);
		bind(BootShutdownStore.class).to(BootShutdownActionStore.class).in(Scopes.SINGLETON);
	}
}
