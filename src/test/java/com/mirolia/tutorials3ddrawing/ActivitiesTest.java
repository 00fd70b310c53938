/*
 * Robolectric tests that drive the lesson flow through real activities and the adapter. The flow
 * is the launcher list, a row tap to the intro, Start to the step viewer, and the arrows within
 * the viewer. Lessons travel between screens as a JSON string in the "object" extra. The helpers
 * build activities with that extra and read texts and the level badge by view id.
 */
package com.mirolia.tutorials3ddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolia.tutorials3ddrawing.Activities.ImagesActivity;
import com.mirolia.tutorials3ddrawing.Activities.MainActivity;
import com.mirolia.tutorials3ddrawing.Adapters.LessonRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    /**
     * A four-image fixture lesson for the intro, viewer and adapter tests. Tests that need a
     * variant put new values into a fresh JSONObject parsed from it.
     */
    static final String PYRAMID = "{\"name\":\"Pyramid\",\"steps\":4,\"level\":\"hard\",\"icon\":\"pyramid/icon.png\","
            + "\"images\":[{\"image\":\"pyramid/1.png\"},{\"image\":\"pyramid/2.png\"},{\"image\":\"pyramid/3.png\"},"
            + "{\"image\":\"pyramid/4.png\"}]}";

    static <T extends Activity> T start(Class<T> type, String lesson) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable when it is returned.
        return Robolectric.buildActivity(type, new Intent().putExtra("object", lesson)).setup().get();
    }

    static String label(Activity activity) {
        // The intro and the step viewer both use lessonCountTV, for the lesson name and for the
        // "name step /total" caption respectively.
        return ((TextView) activity.findViewById(R.id.lessonCountTV)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ImageView badge(View row) {
        return row.findViewById(R.id.levelIV);
    }

    @Test
    public void launcherListsTheShippedLessonsAndATapOpensTheIntro() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest's launch intent rather than named here. This
        // ties the test to whichever activity the app really starts with.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity list = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView rows = list.findViewById(R.id.lessonsRecyclerView);

        String[] names = {"Cube", "Cylinder", "Pyramid"}, steps = {"3 Steps", "3 Steps", "4 Steps"};
        String[] levels = {"easy", "medium", "hard"};
        int[] badges = {R.drawable.easy_level, R.drawable.medium_level, R.drawable.hard_level};
        // Three rows are expected, from the shipped assets/lessons.json in the order Cube,
        // Cylinder, Pyramid.
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            assertEquals(names[i], text(row, R.id.lessonTV));
            // The steps count is shown with a " Steps" suffix, so steps 4 is expected as "4
            // Steps".
            assertEquals(steps[i], text(row, R.id.stepsTV));
            assertEquals(levels[i], text(row, R.id.levelTV));
            // getCreatedFromResId checks that the badge drawable was loaded from the resource
            // matching the row's level.
            assertEquals(badges[i], shadowOf(badge(row).getDrawable()).getCreatedFromResId());
        }

        // Row 1 is Cylinder. Its started intent must target MainActivity and carry a parseable
        // lesson with three images.
        rows.getChildAt(1).performClick();
        Intent intro = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intro.getComponent().getClassName());
        JSONObject lesson = new JSONObject(intro.getStringExtra("object"));
        assertEquals("Cylinder", lesson.getString("name"));
        assertEquals(3, lesson.getJSONArray("images").length());
    }

    @Test
    public void lessonRowSetsNoBadgeForAnUnknownLevelOrAMissingIcon() throws Exception {
        // One copy has a level outside easy, medium and hard, and the other has an icon path not
        // in the assets. Both rows must still show the name, and neither may get a levelIV
        // drawable.
        JSONArray lessons = new JSONArray()
                .put(new JSONObject(PYRAMID).put("level", "expert"))
                .put(new JSONObject(PYRAMID).put("icon", "pyramid/none.png"));
        // A null click listener is enough here because no row is clicked.
        LessonRecyclerView adapter = new LessonRecyclerView(RuntimeEnvironment.getApplication(), lessons, null);
        for (int i = 0; i < lessons.length(); i++) {
            // The holder is inflated against a bare FrameLayout parent with view type 0, and each
            // holder is bound to one index.
            LessonRecyclerView.MenuViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals("Pyramid", text(holder.itemView, R.id.lessonTV));
            assertNull(badge(holder.itemView).getDrawable());
        }
    }

    @Test
    public void lessonIntroShowsTheNameAndStartOpensTheStepsInItsPlace() throws Exception {
        MainActivity intro = start(MainActivity.class, PYRAMID);
        assertEquals("Pyramid", label(intro));

        intro.findViewById(R.id.startImagView).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), next.getComponent().getClassName());
        // The extra is compared with the fixture parsed and printed again by org.json, not with
        // the raw string.
        assertEquals(new JSONObject(PYRAMID).toString(), next.getStringExtra("object"));
        // The intro finishes itself when the viewer opens, so going back from the viewer does not
        // return to it.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void stepViewerWalksForwardAndBackWithTheArrows() {
        ImagesActivity viewer = start(ImagesActivity.class, PYRAMID);
        View back = viewer.findViewById(R.id.leftImaegView), forward = viewer.findViewById(R.id.rightImaegView);
        // The caption shows a 1-based step, so the first of four reads "Pyramid 1 /4". The back
        // arrow is hidden on the first step.
        assertEquals("Pyramid 1 /4", label(viewer));
        assertEquals(View.INVISIBLE, back.getVisibility());

        // Trace: one forward click gives step 2 and shows back. Two more give step 4 of 4, where
        // forward is hidden.
        forward.performClick();
        assertEquals("Pyramid 2 /4", label(viewer));
        assertEquals(View.VISIBLE, back.getVisibility());
        forward.performClick();
        forward.performClick();
        assertEquals("Pyramid 4 /4", label(viewer));
        assertEquals(View.INVISIBLE, forward.getVisibility());

        // From step 4, back gives step 3 and shows forward again. Two more reach step 1, where
        // back is hidden and forward stays visible.
        back.performClick();
        assertEquals("Pyramid 3 /4", label(viewer));
        assertEquals(View.VISIBLE, forward.getVisibility());
        back.performClick();
        back.performClick();
        assertEquals("Pyramid 1 /4", label(viewer));
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, forward.getVisibility());
    }
}
