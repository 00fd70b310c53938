/*
 * Checks that RatingSystem's count, read and written through a Context, is 0 before any set call.
 * A value set through one getInstance() call must be read back through another.
 */
package com.mirolia.tutorials3ddrawing;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingSystemTest {
    @Test
    public void countIsZeroUntilSetThenSharedByEveryInstance() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, RatingSystem.getInstance().getCount(context));
        RatingSystem.getInstance().setCount(context, 7);
        assertEquals(7, RatingSystem.getInstance().getCount(context));
    }
}
