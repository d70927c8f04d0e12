/*
 * Shows a dialog-styled list offering Task and Schedule as kinds of action to create, each with a
 * label and an icon. The adapter both fills the list and handles item clicks, and it reads the
 * labels and icons through the static accessors. Whatever result comes back to this activity is
 * passed on to its own caller, and the activity then closes.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import org.fennevel.taskbomb.R;

import roboguice.activity.RoboListActivity;

import unnamed.Action;
import unnamed.ActionStore;
import com.google.inject.Inject;
import unnamed.ItemRepository;
import unnamed.SelectNewActionTypeAdapter;

public class SelectNewActionType extends RoboListActivity {

	@Inject ItemRepository actionRepository;

	/**
	 * labels and icons are parallel arrays: index 0 pairs the Task label with the dynamite icon,
	 * and index 1 pairs the Schedule label with the pack icon.
	 */
	private String[] labels;
	private Drawable[] icons;

	public static String[] getLabels(SelectNewActionType activity) { return activity.labels; }

	public static Drawable[] getIcons(SelectNewActionType activity) { return activity.icons; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_dialog);

		((TextView) findViewById(R.id.title))
				.setText(R.string.create_new_action);

		labels = new String[] { getString(R.string.Task),
				getString(R.string.Schedule)

		};
		
		icons = new Drawable[]{getResources().getDrawable(R.drawable.dynamite), 
				getResources().getDrawable(R.drawable.pack_of_dynamite)};

		SelectNewActionTypeAdapter adapter = new SelectNewActionTypeAdapter(this, this, R.layout.activity_list_item_2,
				android.R.id.text1, labels);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(adapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked. On success the new action is loaded by its "id" and
		// returned both as a typed data URI and as the "action_stub" extra.
		if (resultCode == RESULT_OK) {
			long id = data.getExtras().getLong("id");
			
			Action action = actionRepository.getAction(id);
			Intent createdAction = new Intent();
			createdAction.setData(ActionStore.uriForType(id, action.getType()));
			createdAction.putExtra("action_stub", action);
			setResult(resultCode, createdAction);
		}else
			setResult(resultCode);
				
		finish();

	}
	
}
