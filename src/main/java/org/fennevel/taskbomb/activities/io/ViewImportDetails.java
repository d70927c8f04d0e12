/*
 * Parses a JSON backup passed as EXTRA_TEXT, shows what it contains, and imports it when the user
 * presses the import button. The list is one flat sequence of entries: a summary section, then
 * sections for dependencies, task definitions and schedules, each added only when non-empty and
 * led by a header row. While the list is built, the positions of header rows and dependency rows
 * are recorded in two sets that the static getters expose. A header view above the list shows the
 * file name and export date. Unparseable input shows a toast and closes the screen.
 */
package org.fennevel.taskbomb.activities.io;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeSet;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.TaskBombListActivity;
import org.fennevel.taskbomb.data.DtoObjectsVersion1;

import unnamed.ActivityLabels;
import unnamed.BackupImporter;
import unnamed.ComponentSwitch;
import unnamed.TaskListItem;
import unnamed.ImportDetailsActionItem;
import unnamed.ImportDetailsAdapter;
import unnamed.ImportDetailsEntry;
import unnamed.ImportDetailsHeader;
import com.google.inject.Inject;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import unnamed.NamedValue;
import unnamed.PackListItem;

public class ViewImportDetails extends TaskBombListActivity<ImportDetailsAdapter> {
  /**
   * Indices into the entries list of every section header row.
   */
  private final TreeSet<Integer> headerIndices = new TreeSet<Integer>();
  /**
   * Indices into the entries list of every dependency row, the rows that getDependencyItem
   * resolves.
   */
  private final TreeSet<Integer> dependencyIndices = new TreeSet<Integer>();
  @Inject private BackupImporter importer;
  private DtoObjectsVersion1 importData;
  /**
   * Index just past the summary header; that header is always added first at index 0, so this is
   * 1.
   */
  private int summaryEnd;

  public static TreeSet<Integer> getHeaderIndices(ViewImportDetails details) {
    return details.headerIndices;
  }

  public static TreeSet<Integer> getDependencyIndices(ViewImportDetails details) {
    return details.dependencyIndices;
  }

  public static int getSummaryEnd(ViewImportDetails details) {
    return details.summaryEnd;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.setupContentView(savedInstanceState, R.layout.sample_details);

    String file = getIntent().getStringExtra("org.fennevel.EXTRA_FILENAME");
    String dataText = getIntent().getStringExtra(Intent.EXTRA_TEXT);

    // Gson throws JsonParseException on malformed text and returns null for null or empty input;
    // both cases end in the null branch below.
    try {
      importData = new Gson().fromJson(dataText, DtoObjectsVersion1.class);
    } catch (JsonParseException e) {
      importData = null;
    }
    if (importData == null) {
      Toast.makeText(this, "Couldn't import from file:\n" + file, Toast.LENGTH_LONG).show();
      finish();
    } else {
      int dependenciesCount = importData.dependencies.size();
      int taskDefinitionsCount = importData.taskDefinitions.size();
      int schedulesCount = importData.schedules.size();
      int alarmsCount = importData.alarms.size();
      int bootShutdownCount = importData.bootShutdownActions.size();

      ArrayList<NamedValue> entries = new ArrayList<NamedValue>();

      // do the summary
      int header = entries.size();
      headerIndices.add(header);
      entries.add(new ImportDetailsHeader(this, "Summary"));
      summaryEnd = entries.size();

      // isEmpty is recomputed before each call, so only the first non-zero count has no leading
      // comma. Counts of 0 tasks, 2 schedules and 1 alarm give "2 schedules" then ", 1 alarm",
      // before capitalization. If every count is zero the summary row is empty.
      String summary = "";
      boolean isEmpty = summary.equals("");
      summary += formatCount(taskDefinitionsCount, "task", !isEmpty);
      isEmpty = summary.equals("");
      summary += formatCount(schedulesCount, "schedule", !isEmpty);
      isEmpty = summary.equals("");
      summary += formatCount(alarmsCount, "alarm", !isEmpty);
      isEmpty = summary.equals("");
      summary += formatCount(bootShutdownCount, "boot/shutdown action", !isEmpty);
      entries.add(new NamedValue(summary));

      // dependencies
      if (dependenciesCount > 0) {
        header = entries.size();
        headerIndices.add(header);
        entries.add(new ImportDetailsHeader(this, "Dependencies (press to install)"));
        for (DtoObjectsVersion1.Dependency dependency : importData.dependencies) {
          Drawable icon = ActivityLabels.getAppIcon(this, dependency.pkg);
          if (icon == null) icon = getResources().getDrawable(R.drawable.market_icon);
          // Writes the default into the parsed object, which is the same object later passed to
          // importBackup.
          if (dependency.name == null) dependency.name = "Unknown app";

          // Recorded before the add, so the index is the position this row takes.
          dependencyIndices.add(entries.size());
          entries.add(new ImportDetailsActionItem(this, icon, dependency.name, dependency.pkg));
        }
      }

      // task definitions
      if (taskDefinitionsCount > 0) {
        header = entries.size();
        headerIndices.add(header);
        entries.add(new ImportDetailsHeader(this, "Task definitions"));
        for (DtoObjectsVersion1.TaskDefinitionDto taskDefinitionDto : importData.taskDefinitions) {
          Drawable icon = TaskListItem.buildIcon(this,
                  taskDefinitionDto.act,
                  taskDefinitionDto.dat,
                  taskDefinitionDto.cmp);
          // cmp holds a flattened component name, with package and class joined by a slash. Only
          // its package is shown, and a missing cmp shows the no-activity string instead.
          String subText = taskDefinitionDto.cmp != null ?
              ComponentName.unflattenFromString(taskDefinitionDto.cmp).getPackageName() :
              getString(R.string.no_activity);
          entries.add(new ImportDetailsEntry(this, icon, taskDefinitionDto.name, subText));
        }
      }

      // schedules
      if (schedulesCount > 0) {
        header = entries.size();
        headerIndices.add(header);
        entries.add(new ImportDetailsHeader(this, "Schedules"));
        for (DtoObjectsVersion1.ScheduleDto scheduleDto : importData.schedules) {
          // Counts this schedule's items by scanning every schedule item for a matching sId, so
          // the work grows as schedules times items. An item whose on equals 1 counts as enabled,
          // giving text such as "2 of 3 enabled".
          int total = 0;
          int enabled = 0;
          for (DtoObjectsVersion1.ScheduleItemDto scheduleItemDto : importData.scheduleItems) {
            if (scheduleItemDto.sId == scheduleDto.id) {
              total++;
              if (scheduleItemDto.on == 1) {
                enabled++;
              }
            }
          }
          String subtext = enabled + " of " + total + " enabled";
          entries.add(new ImportDetailsEntry(this, PackListItem.loadPackIcon(this), scheduleDto.name, subtext));
        }
      }

      // Added before setListAdapter, the order older ListView versions require. The header view is
      // not selectable and shifts list positions by one.
      addHeader(file);

      ImportDetailsAdapter listAdapter = new ImportDetailsAdapter(this, entries);
      setListAdapter(listAdapter);
    }
  }

  /**
   * Returns an empty string for a count of zero. Otherwise it gives the count and noun, adding s
   * above 1 (3 with "task" gives "3 tasks"), passes that through capitalize, and prefixes a comma
   * when asked.
   */
  private String formatCount(int count, String noun, boolean addCommaSpace) {
    String text = "";
    if (count > 0) {
      text = count + " " + noun;
      if (count > 1) text += "s";
      text = ComponentSwitch.capitalize(text);
      if (addCommaSpace) {
        text = ", " + text;
      }
    }
    return text;
  }

  /**
   * Uses the row id rather than position as the entry index, because the header view makes
   * position one higher, so ids must equal entry indices. The row's subtitle is taken as the
   * package name for the store link.
   */
  @Override
  protected void onListItemSelected(int position, long id) {
    String packageName = getDependencyItem((int)id).subtitle;
    ComponentSwitch.openUrl(this, "market://details?id=" + packageName);
  }
  
  private void openWebSearch(int position, long id) {
  	String appName = getDependencyItem((int)id).subtitle;
    // %22 is an encoded double quote, so the subtitle is searched as an exact phrase.
    ComponentSwitch.openUrl(this, "http://google.com/m?q=%22" + appName + "%22");
  }

  /**
   * Returns null for any row that is not a dependency item.
   */
  private ImportDetailsActionItem getDependencyItem(int position) {
    NamedValue item = getListAdapter().getEntry(position);
    return item instanceof ImportDetailsActionItem ?
            (ImportDetailsActionItem) item :
            null;
  }

  private void addHeader(String file) {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View headerView = inflater.inflate(R.layout.sample_details_header, null);
    TextView name = (TextView) headerView.findViewById(R.id.name);
    TextView desc = (TextView) headerView.findViewById(R.id.date);

    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(importData.time);
    // Calendar.MONTH counts from 0, hence the +1; the date prints as month/day/year.
    desc.setText("Exported on " + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH) + "/" + cal.get(Calendar.YEAR));

    // Reverses ExportToFile's naming: text from the last .json on is cut and underscores become
    // spaces, so Work_Home_list.json shows as "Work Home list". A name that starts with .json is
    // left whole, because dot must be above 0.
    int dot = file.lastIndexOf(".json");
    if ( dot > 0) file = file.substring(0, dot);
    name.setText(file.replace("_", " "));

    getListView().addHeaderView(headerView, null, false);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

    if (info.id >= 0) { // header doesn't get a context menu
      // A row that is not a dependency gives null here, and reading entry.label then throws.
      ImportDetailsActionItem entry = getDependencyItem((int)info.id);
      menu.setHeaderTitle(entry.label);

      menu.add(0, 1, 0, "Find on Android Market");
      menu.add(0, 2, 1, "Google \"" + entry.subtitle + "\"");
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    boolean handled = true;

    // Item 1 reuses the press action and item 2 runs the web search, matching the ids added in
    // onCreateContextMenu.
    switch (item.getItemId()) {
      case 1:
        onListItemSelected(info.position, info.id);
        break;
      case 2:
      	openWebSearch(info.position, info.id);
      	break;

      default:
        handled = super.onContextItemSelected(item);
        break;
    }

    return handled;
  }

  /**
   * Disabling the button first keeps a second tap from starting another import. The success toast
   * is shown as soon as importBackup returns, and then the screen closes.
   */
  public void onImportClick(View view) {
  	Button importButton = (Button) findViewById(R.id.import_button);
    importButton.setEnabled(false);
    importer.importBackup(importData);
    Toast.makeText(this, "Import successful", Toast.LENGTH_SHORT).show();
    finish();
  }
}
