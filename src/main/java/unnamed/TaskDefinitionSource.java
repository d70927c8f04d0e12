/*
 * Read access to task definitions: all of them, one by action id, or those using a given stop
 * action.
 */
package unnamed;

import java.util.ArrayList;

public interface TaskDefinitionSource {

	ArrayList<Task> getTaskDefinitions();

	ArrayList<Task> getDependentTaskDefinitions(
				long stopActionId);

	Task getTaskDefinition(long actionId);

}
