/*
 * Lets the user name a home-screen shortcut that runs a stored schedule or task with a given delay
 * and duration, and returns the shortcut description to the caller. onCreate loads the action by
 * the "action_id" extra and prefills the name field with it. Three buttons replace the name with
 * the action name, the formatted delay or the formatted duration. onOkClick builds an intent for
 * RunQuickRunShortcut carrying delay, duration and a content URI for the action, and returns it
 * with the name and an icon as the shortcut extras.
 */
package org.fennevel.taskbomb.activities;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import org.fennevel.taskbomb.R;

import roboguice.activity.RoboActivity;

import unnamed.TaskListItem;
import com.google.inject.Inject;
import unnamed.ItemRepository;
import unnamed.SchedulesContract;
import unnamed.PackListItem;
import unnamed.SnoozeableAction;
import unnamed.Task;
import unnamed.TaskTable;
import unnamed.TimeSpan;

public class NameQuickRunShortcut extends RoboActivity {
    
    @Inject private ItemRepository actionRepository;
    
    private EditText nameField;
    private TimeSpan delayValue;
    private TimeSpan durationValue;
    private SnoozeableAction action;
    private int delay;
    private int duration;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        Intent src = getIntent();
        // The launching intent must carry extras, since getExtras returns null otherwise; missing
        // int keys read as 0.
        long actionId = src.getExtras().getLong("action_id");
        delay = src.getExtras().getInt("delay");
        duration = src.getExtras().getInt("duration");
        
        action = actionRepository.getItem(actionId);
        
        // For a missing action the activity finishes without a layout, so nameField stays unset.
        if( action == null ) {
            Toast toast = Toast.makeText(this, "Action doesn't exist. Was it deleted?", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        }
        else {
            // These are used only to format the name-button texts; the raw ints go into the
            // shortcut intent.
            delayValue = new TimeSpan(delay);
            durationValue = new TimeSpan(duration);

            setContentView(R.layout.name_shortcut);
            nameField = (EditText)findViewById(R.id.name);
            nameField.setText( action.name );
        }
    }
    
    public void onOkClick(View source) {
        
        Intent shortcutIntent = new Intent(this, RunQuickRunShortcut.class);
        shortcutIntent.setAction("org.fennevel.taskbomb.RUN_ACTION");
        shortcutIntent.putExtra("delay", delay);
        shortcutIntent.putExtra("duration", duration);
        
        Intent intent = new Intent();
        
        // Schedules (3) get a URI from SchedulesContract and a resource icon; tasks (4) get a URI
        // from TaskTable and a bitmap built from the task's summary, title and category. Any other
        // type adds neither data nor icon. For example, withAppendedId with id 7 appends /7 to the
        // base URI.
        switch( action.getType() ) {
        case 3: // schedule
            shortcutIntent.setData(ContentUris.withAppendedId(SchedulesContract.contentUri, action.id));
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, PackListItem.getIconResId()));
            break;
        case 4: // task
            shortcutIntent.setData(ContentUris.withAppendedId(TaskTable.TASKS_URI, action.id));
            Task t = (Task)action;
            // The drawable is cast to BitmapDrawable, so buildIcon has to return one for the bitmap
            // to be read.
            BitmapDrawable bd = (BitmapDrawable) TaskListItem.buildIcon(this, t.summary, t.title, t.category);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bd.getBitmap());
            break;
        }
        
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // The name is whatever the field holds when OK is pressed, which may be empty.
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, nameField.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onCancelClick(View source) {
        setResult(RESULT_CANCELED);
        finish();
    }
    
    public void onActionClick(View source) {
        nameField.setText(action.name);
    }
    
    public void onDelayClick(View source) {
        nameField.setText(delayValue.toString());
    }
    
    public void onDurationClick(View source) {
        nameField.setText(durationValue.toString());
    }
    
}
