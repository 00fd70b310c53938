package com.mirolia.tutorials3ddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mirolia.tutorials3ddrawing.Activities.ImagesActivity;
import com.mirolia.tutorials3ddrawing.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    static final String PYRAMID = "{\"name\":\"Pyramid\",\"steps\":4,\"level\":\"hard\",\"icon\":\"pyramid/icon.png\","
            + "\"images\":[{\"image\":\"pyramid/1.png\"},{\"image\":\"pyramid/2.png\"},{\"image\":\"pyramid/3.png\"},"
            + "{\"image\":\"pyramid/4.png\"}]}";

    static <T extends Activity> T start(Class<T> type, String lesson) {
        return Robolectric.buildActivity(type, new Intent().putExtra("object", lesson)).setup().get();
    }

    static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.lessonCountTV)).getText().toString();
    }

    @Test
    public void lessonIntroShowsTheNameAndStartOpensTheStepsInItsPlace() throws Exception {
        MainActivity intro = start(MainActivity.class, PYRAMID);
        assertEquals("Pyramid", label(intro));

        intro.findViewById(R.id.startImagView).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new JSONObject(PYRAMID).toString(), next.getStringExtra("object"));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void stepViewerWalksForwardAndBackWithTheArrows() {
        ImagesActivity viewer = start(ImagesActivity.class, PYRAMID);
        View back = viewer.findViewById(R.id.leftImaegView), forward = viewer.findViewById(R.id.rightImaegView);
        assertEquals("Pyramid 1 /4", label(viewer));
        assertEquals(View.INVISIBLE, back.getVisibility());

        forward.performClick();
        assertEquals("Pyramid 2 /4", label(viewer));
        assertEquals(View.VISIBLE, back.getVisibility());
        forward.performClick();
        forward.performClick();
        assertEquals("Pyramid 4 /4", label(viewer));
        assertEquals(View.INVISIBLE, forward.getVisibility());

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
