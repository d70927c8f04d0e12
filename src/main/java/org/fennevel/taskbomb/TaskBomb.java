package org.fennevel.taskbomb;

import java.util.List;

import roboguice.application.RoboApplication;
import unnamed.AppModule;

import com.google.inject.Module;

/**
 * The application: builds the injector from AppModule.
 */
public class TaskBomb extends RoboApplication {
	/** The pro flag: false unless the licence gate answers licensed. */
	public static boolean initialized;

	@Override
	protected void addApplicationModules(List<Module> modules) {
		// AppModule's bindings are what fill the @Inject fields of the activities.
		modules.add(new AppModule());
	}
}
