/*
 * Picks at most one startup prompt per checkAndShow call, keeping its state in the private
 * "user_conditions" preferences. The premium dialog comes first, when the app is unlicensed, the
 * network is up and three days have passed since last_go_pro. Otherwise the news dialog shows when
 * a listed news version lies above the stored version and at or below the current version code.
 * The news checkbox is kept in a field that NewsOkListener reads later through saveNewsIfChecked.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.Dashboard;

@Singleton
public class StartupNavigator
{
    private final ActionStore actionStore;
    private CheckBox checkBox;

    @Inject
    public StartupNavigator(
        Provider<Context> context,
        ActionStore actionStore)
    {
        this.actionStore = actionStore;
        // The provider is read during construction, so a Context must be available when this
        // singleton is first injected.
        checkPrompts(context.get());
    }

    private void checkPrompts(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(
            "user_conditions",
            Context.MODE_PRIVATE
        );
        // When the last sequence for scheduled_action is 0, the current version code is saved as
        // the last news version, so no news shows until a later version passes a listed one.
        if(isScheduledActionUnset())
        {
            // Nothing scheduled yet: mark the current news as already seen
            saveNewsVersion(context, preferences);
        }
    }

    private boolean isScheduledActionUnset()
    {
        return actionStore.getLastSequence("scheduled_action") == 0;
    }

    /**
     * 3 × 86,400,000 = 259,200,000 ms, which fits in an int.
     */
    public final int intervalMillis = (int)(3 * DateUtils.DAY_IN_MILLIS);

    private final int[] newsVersions = new int[] {57, 61};

    public void checkAndShow(Context context, SharedPreferences preferences)
    {
        if(shouldShowGoPro(context, preferences))
        {
            showGoPremiumDialog(context, preferences);
        }
        else if (shouldShowNews(context, preferences))
        {
            showNewsDialog(context, preferences);
        }
    }

    private boolean shouldShowGoPro(Context context, SharedPreferences preferences)
    {
        // These early returns leave last_go_pro untouched.
        if(ComponentSwitch.isProLicensed(context) || !ComponentSwitch.isNetworkAvailable(context))
        {
            return false;
        }

        long last_go_pro = preferences.getLong(
            "last_go_pro",
            0
        );
        // A missing timestamp reads as 0; saving the current time here delays the first prompt by
        // at least three days.
        if (last_go_pro == 0)
        {
            saveGoProTime(preferences);
            return false;
        }

        // With last_go_pro = T, the prompt shows only once the clock passes T + 259,200,000.
        if((last_go_pro + intervalMillis) < System.currentTimeMillis())
        {
            return true;
        }

        return false;
    }

    /**
     * The range is open at min and closed at max: with min 57 and max 61, 57 is out and 61 is in.
     */
    private boolean isInRange(int value, int min, int max)
    {
        return ((value > min) && (value <= max));
    }

    private boolean shouldShowNews(Context context, SharedPreferences preferences)
    {
        int last_version = getLastNewsVersion(preferences);
        int current_version = ComponentSwitch.getVersionCode(
            context, Dashboard.class
        );

        // An unchanged or lower version code, such as after a downgrade, shows nothing.
        if (current_version <= last_version)
        {
            return false;
        }

        // For example, last 56 and current 58 shows news because 57 falls in (56, 58]; last 57 and
        // current 60 does not, because neither 57 nor 61 falls in (57, 60].
        for(int version : newsVersions)
        {
            if(isInRange(version, last_version, current_version))
            {
                return true;
            }
        }

        return false;
    }

    private int getLastNewsVersion(SharedPreferences preferences)
    {
        return preferences.getInt("last_dont_show_news_version", 0);
    }

    private void showNewsDialog(Context context, SharedPreferences preferences)
    {
    	LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.news, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("News")
            .setIcon(R.drawable.clock_ball)
            .setView(view)
            .setPositiveButton("OK", new NewsOkListener(this, context, preferences));

        final AlertDialog dialog = builder.create();
        dialog.show();
        // Each news dialog replaces the stored reference, which saveNewsIfChecked reads after this
        // method returns.
        checkBox = (CheckBox)dialog.findViewById(R.id.check_box);
    }

    final void saveNewsIfChecked(
        Context context, SharedPreferences preferences)
    {
        // Nothing is saved if no news dialog has set the checkbox.
        if(checkBox == null)
        {
            return;
        }
        if(checkBox.isChecked())
        {
            saveNewsVersion(context, preferences);
        }
    }

    private void showGoPremiumDialog(Context context, SharedPreferences preferences)
    {
    	LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.go_premium_dialog, null);

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle("Go premium!")
            .setIcon(R.drawable.clock_ball)
            .setView(view)
            .setPositiveButton(
                "Learn more",
                new GoProLearnMoreListener(this, context)
            )
            .setNegativeButton(
                "Maybe later",
                new GoProLaterListener(this, preferences)
            );
        final AlertDialog dialog = b.create();
        // Not cancelable, so Back does not close it and one of the two buttons must be tapped.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void saveNewsVersion(Context context, SharedPreferences preferences)
    {
        final int currentVersion = ComponentSwitch.getVersionCode(
    			context, Dashboard.class
    		);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("last_dont_show_news_version", currentVersion);
        editor.commit();
    }

    final void saveGoProTime(SharedPreferences preferences)
    {
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes synchronously; its result is ignored.
        editor.putLong("last_go_pro", System.currentTimeMillis());
        editor.commit();
    }

}
