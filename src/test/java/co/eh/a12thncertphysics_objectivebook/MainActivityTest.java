/*
 * Checks that the launcher lists 15 chapters and that tapping one starts MainActivity2 with that
 * row's title as PdfFileName.
 */
package co.eh.a12thncertphysics_objectivebook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingATitleOpensTheReaderWithThatTitle() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = launcher.findViewById(R.id.chapter_list);
        assertEquals(15, list.getCount());

        // Launch.tap counts rows from 1, so this clicks position 9, the tenth title.
        Intent intent = Launch.tap(launcher, 10);

        assertEquals(MainActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("तरंग – प्रकाशिकी", intent.getStringExtra("PdfFileName"));
    }
}
