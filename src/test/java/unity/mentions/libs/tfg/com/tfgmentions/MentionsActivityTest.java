/*
 * Checks that the activity Unity's part runs in, started through create, start and resume, sets up
 * content with exactly one child, whose class is FrameLayout itself and not a subclass.
 */
package unity.mentions.libs.tfg.com.tfgmentions;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unity.mentions.libs.tfg.com.tfgmentions.activities.Mentions;

@RunWith(RobolectricTestRunner.class)
public class MentionsActivityTest {

  @Test
  public void showsItsLayout() {
    Mentions activity = Robolectric.buildActivity(Mentions.class).setup().get();
    ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
    assertEquals(1, content.getChildCount());
    assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
  }
}
