package norbevex.ganeshgita;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity as the launcher does, from the manifest's MAIN/LAUNCHER entry. */
    private static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("norbevex.ganeshgita");
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsTitleBarChapterListAndChapterOne() {
        MainActivity activity = launch();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions());
        assertEquals("श्री गणेश गीता", ((TextView) bar.getCustomView()).getText().toString());

        ListView list = activity.findViewById(R.id.dattaartilist);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("१", list.getAdapter().getItem(0));

        assertEquals("अध्याय १", text(activity, R.id.title));
        assertEquals(activity.getString(R.string.GaneshGitaAdhyay1), text(activity, R.id.display));
        assertEquals(activity.getString(R.string.GaneshGitaAdhyay1_1), text(activity, R.id.display1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.display1).getVisibility());
    }
}
