/*
 * Robolectric tests that start MainActivity from the package's launch intent and check its action
 * bar title, chapter list, chapter text views, text-size buttons and options menu. Every test gets
 * a fresh activity from launch(), drives views with performClick or performItemClick, and reads
 * back TextView text, dialogs or started intents. Filtering goes through typeAndWait, which pumps
 * the main looper because the adapter delivers filter results asynchronously. The size test reads
 * the static MainActivity.size_of_items before clicking, so it checks movement relative to that
 * value rather than fixed sizes.
 */
package norbevex.ganeshgita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity as the launcher does, from the manifest's MAIN/LAUNCHER entry. */
    private static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("norbevex.ganeshgita");
        // setup() drives the activity through create, start, resume and visible, so its views and
        // options menu exist when the caller gets it.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        // The cast requires the id to belong to a TextView or subclass; any other view throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The adapter filters on a background thread and posts its result to the main looper. */
    private static void typeAndWait(MainActivity activity, String typed, int expectedCount) throws Exception {
        ((EditText) activity.findViewById(R.id.edittext)).setText(typed);
        ListView list = activity.findViewById(R.id.dattaartilist);
        // Polls at most 500 times with 10 ms sleeps, about five seconds, and stops once the count
        // matches; the sleep gives the filter thread time and idle() runs the result it posted.
        for (int i = 0; i < 500 && list.getAdapter().getCount() != expectedCount; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the count never matched, this fails with the last count seen rather than hanging.
        assertEquals(expectedCount, list.getAdapter().getCount());
    }

    @Test
    public void launchShowsTitleBarChapterListAndChapterOne() {
        MainActivity activity = launch();
        ActionBar bar = activity.getSupportActionBar();
        // Equality means DISPLAY_SHOW_CUSTOM is the only option set, so the title comes from the
        // custom view alone.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions());
        assertEquals("श्री गणेश गीता", ((TextView) bar.getCustomView()).getText().toString());

        ListView list = activity.findViewById(R.id.dattaartilist);
        // Eleven chapters, labelled with Devanagari digits rather than ASCII ones.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("१", list.getAdapter().getItem(0));

        assertEquals("अध्याय १", text(activity, R.id.title));
        assertEquals(activity.getString(R.string.GaneshGitaAdhyay1), text(activity, R.id.display));
        assertEquals(activity.getString(R.string.GaneshGitaAdhyay1_1), text(activity, R.id.display1));
        // display1 holds a second text that only chapter 1 shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.display1).getVisibility());
    }

    @Test
    public void typingFiltersChapterListAndTappedLabelDecides() throws Exception {
        MainActivity activity = launch();
        // Typing the chapter-one digit leaves three labels, and the second is the label for ten.
        typeAndWait(activity, "१", 3);
        ListView list = activity.findViewById(R.id.dattaartilist);
        assertEquals("१०", list.getAdapter().getItem(1));
        // Position 2 of the filtered list is chapter 11, not chapter 3.
        list.performItemClick(null, 2, 2);
        assertEquals("अध्याय ११", text(activity, R.id.title));
        assertEquals(activity.getString(R.string.GaneshGitaAdhyay11), text(activity, R.id.display));
        // Text matching no label must empty the list, proving the filter reaches zero instead of
        // keeping the previous result.
        typeAndWait(activity, "x", 0);
    }

    @Test
    public void tappingEachChapterShowsItsTitleAndText() {
        MainActivity activity = launch();
        ListView list = activity.findViewById(R.id.dattaartilist);
        // From chapter 11 down, so chapter 1 comes after display1 has been hidden.
        for (int position = 10; position >= 0; position--) {
            String label = (String) list.getAdapter().getItem(position);
            list.performItemClick(null, position, position);
            // The resource name comes from position + 1, e.g. position 10 gives
            // GaneshGitaAdhyay11; a missing name yields 0 and getString then throws.
            int chapter = activity.getResources().getIdentifier(
                    "GaneshGitaAdhyay" + (position + 1), "string", activity.getPackageName());
            assertEquals("अध्याय " + label, text(activity, R.id.title));
            assertEquals(activity.getString(chapter), text(activity, R.id.display));
            // Only position 0, chapter 1, makes display1 visible again.
            assertEquals(position == 0 ? View.VISIBLE : View.GONE,
                    activity.findViewById(R.id.display1).getVisibility());
        }
        // The loop ends on chapter 1, so display1 must again show that chapter's second text.
        assertEquals(activity.getString(R.string.GaneshGitaAdhyay1_1), text(activity, R.id.display1));
    }

    @Test
    public void sizeButtonsMoveBothTextsBySp() {
        MainActivity activity = launch();
        TextView display = activity.findViewById(R.id.display);
        TextView display1 = activity.findViewById(R.id.display1);
        float start = MainActivity.size_of_items;

        // getTextSize reports pixels, so an expected size is its sp value times this one-sp
        // factor; with start 20, one increase expects 21 × factor.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                activity.getResources().getDisplayMetrics());

        activity.findViewById(R.id.increasesize).performClick();
        assertEquals((start + 1) * sp, display.getTextSize(), 0.01f);
        assertEquals((start + 1) * sp, display1.getTextSize(), 0.01f);

        // Two decreases from start + 1 must land on start − 1, showing each click moves exactly
        // one sp.
        activity.findViewById(R.id.descreasesize).performClick();
        activity.findViewById(R.id.descreasesize).performClick();
        assertEquals((start - 1) * sp, display.getTextSize(), 0.01f);
        assertEquals((start - 1) * sp, display1.getTextSize(), 0.01f);
    }

    /** The options menu as the action bar holds it after the activity has created it. */
    private static Menu optionsMenu(MainActivity activity) {
        // The appcompat action bar is a Toolbar under this id, and its menu holds the items the
        // activity inflated.
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void optionsMenuHoldsAboutFeedbackAndMoreApps() {
        Menu menu = optionsMenu(launch());
        assertEquals(3, menu.size());
        assertEquals("About", menu.findItem(R.id.info).getTitle().toString());
        assertEquals("Feedback", menu.findItem(R.id.feedback).getTitle().toString());
        assertEquals("More apps", menu.findItem(R.id.moreapps).getTitle().toString());
    }

    @Test
    public void aboutOpensDialogThatOkCloses() {
        MainActivity activity = launch();
        optionsMenu(activity).performIdentifierAction(R.id.info, 0);
        // getLatestDialog returns the most recent dialog shown, which here is the one opened by
        // the About item.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.atitle));
        assertNotNull(dialog.findViewById(R.id.atext));
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void assertMenuItemOpens(int item, String address) {
        MainActivity activity = launch();
        optionsMenu(activity).performIdentifierAction(item, 0);
        // getNextStartedActivity returns null when nothing was started, so a menu item that starts
        // no activity fails on the next line.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The whole data string is compared, so any change to the address fails the test.
        assertEquals(address, started.getDataString());
    }

    @Test
    public void feedbackOpensTheForm() {
        assertMenuItemOpens(R.id.feedback, "https://forms.gle/FEEDBACK_FORM_ID");
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        assertMenuItemOpens(R.id.moreapps, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
    }
}
