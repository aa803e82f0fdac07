/*
 * Starts the search screen through its full lifecycle and checks that its edit field and flow
 * layout were bound from the layout.
 */
package com.calvenix.minsheng.ui.activity.search;

import com.calvenix.minsheng.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

public class MSSearchActivityTest extends AppTest {
    @Test
    public void opensWithItsLayoutBound() {
        MSSearchActivity activity = Robolectric.setupActivity(MSSearchActivity.class);
        assertNotNull(activity.msSearchEdit);
        assertNotNull(activity.flowLayout);
    }
}
