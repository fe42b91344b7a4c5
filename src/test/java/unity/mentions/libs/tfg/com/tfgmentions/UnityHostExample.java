/*
 * Runs the plug-in once as Unity would, its activity first and then the plug-in with two users and
 * a 140 character limit, and prints each logged message. It asserts nothing, so it fails only if
 * something on the way throws.
 */
package unity.mentions.libs.tfg.com.tfgmentions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unity.mentions.libs.tfg.com.tfgmentions.activities.Mentions;
import unity.mentions.libs.tfg.com.tfgmentions.unityWrapper.MentionableInputFieldPlugin;

/**
 * The README's example: plays Unity's part (its activity, then the plug-in) under Robolectric and
 * prints what UnitySendMessage received. Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

  @Test
  public void openTheDialog() {
    UnityPlayer.currentActivity = Robolectric.buildActivity(Mentions.class).setup().get();

    HashMap<String, String> users = new HashMap<>();
    users.put("id1", "John");
    users.put("id2", "joanna");
    HashMap<String, String> config = new HashMap<>();
    config.put("characterLimit", "140");
    new MentionableInputFieldPlugin("ChatInput", users, config);
    // Runs the work the plug-in queued on the main looper, so the dialog opens and its first
    // report reaches the log before it is read.
    shadowOf(Looper.getMainLooper()).idle();

    // Each entry is one UnitySendMessage call, logged by the stub as object, method and payload
    // joined by spaces.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
      System.out.println("Unity received: " + item.msg);
    }
  }
}
