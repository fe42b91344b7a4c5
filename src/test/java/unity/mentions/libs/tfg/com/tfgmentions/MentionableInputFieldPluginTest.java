/*
 * Drives the mentions dialog end to end under Robolectric. Every test first calls open, which
 * installs a started activity as UnityPlayer.currentActivity, builds the plug-in, runs the main
 * looper and captures the shown dialog and its field. Typing goes through the field's
 * InputConnection, taps are raw touch events on the suggestion list, and checks read what reached
 * Unity from the stub's log under tag Unity. Each step that may post work is followed by idle, so
 * assertions see its results.
 */
package unity.mentions.libs.tfg.com.tfgmentions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unity.mentions.libs.tfg.com.tfgmentions.activities.Mentions;
import unity.mentions.libs.tfg.com.tfgmentions.unityWrapper.MentionableInputFieldPlugin;
import unity.mentions.libs.tfg.com.tfgmentions.utils.MentionableInputField;

/** The dialog's jobs, driven as a player drives the dialog that Unity opens through the plug-in. */
@RunWith(RobolectricTestRunner.class)
public class MentionableInputFieldPluginTest {

  /**
   * Both are replaced by each call to open, so a test that loops reopens and works on the newest
   * dialog.
   */
  private MentionableInputField dialog;
  private EditText field;

  /** Plays Unity's part: its activity as currentActivity, then the plug-in. */
  private void open(HashMap<String, String> config) {
    // Clearing the log makes unity() hold only this dialog's messages; the contains checks for
    // OnCanceled and OnMessageSent in the looping tests depend on it.
    ShadowLog.clear();
    // Searching "jo" without regard to case matches John and joanna at the start but not MaryJo,
    // where jo is only inside the name.
    HashMap<String, String> users = new HashMap<>();
    users.put("id1", "John");
    users.put("id2", "joanna");
    users.put("id3", "MaryJo");
    // setup takes the activity through create, start and resume, and it is installed before the
    // plug-in is built.
    UnityPlayer.currentActivity = Robolectric.buildActivity(Mentions.class).setup().get();
    new MentionableInputFieldPlugin("Chat", users, config);
    // Runs whatever is queued on the main looper, so the dialog is shown and known to ShadowDialog
    // before it is fetched.
    idle();
    dialog = (MentionableInputField) ShadowDialog.getLatestDialog();
    // The field is taken by position, the first child of linearLayout2's first child; moving it in
    // the layout breaks these casts.
    ViewGroup row = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.linearLayout2)).getChildAt(0);
    field = (EditText) row.getChildAt(0);
  }

  private void open() {
    open(null);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Types as a keyboard does, at the cursor. */
  private void type(String text) {
    // commitText inserts at the cursor and fires the text watchers as a keyboard would; a
    // newCursorPosition of 1 leaves the cursor after the new text, where the next type call
    // continues.
    field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    idle();
  }

  /** What Unity received: "object method payload" per call. */
  private static List<String> unity() {
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
      messages.add(item.msg);
    }
    return messages;
  }

  private static String last(List<String> messages) {
    // Throws IndexOutOfBoundsException if Unity received nothing.
    return messages.get(messages.size() - 1);
  }

  private int color(int id) {
    return ContextCompat.getColor(dialog.getContext(), id);
  }

  private int visibility(int id) {
    return dialog.findViewById(id).getVisibility();
  }

  @Test
  public void opensDialogWithFieldAndButtons() {
    open();
    assertTrue(dialog.isShowing());
    assertTrue(field.isShown());
    assertEquals("OK", dialog.GetSendButton().getText().toString());
    assertEquals("Cancel", dialog.GetEscapeButton().getText().toString());
    assertEquals(View.GONE, visibility(R.id.mentions_list_layout));
    // Opening alone already reports the empty message once, with an empty mentions object.
    assertEquals("Chat OnMessageChanged {\"message\":\"\",\"mentions\":{}}", last(unity()));
  }

  @Test
  public void eachEditIsReported() {
    open();
    type("Hi");
    assertEquals("Chat OnMessageChanged {\"message\":\"Hi\",\"mentions\":{}}", last(unity()));
  }

  @Test
  public void suggestsUsersByPrefixWithTheQueryHighlighted() {
    open();
    type("Hi @jo");
    RecyclerView list = (RecyclerView) dialog.findViewById(R.id.mentions_list);
    assertEquals(View.VISIBLE, visibility(R.id.mentions_list_layout));
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(View.GONE, visibility(R.id.mentions_empty_view));
    // The query is "jo", so exactly John and joanna are rows; MaryJo is not.
    assertEquals(2, list.getChildCount());
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView name = (TextView) list.getChildAt(i);
      names.add(name.getText().toString());
      Spanned text = (Spanned) name.getText();
      ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
      assertEquals(1, spans.length);
      assertEquals(0, text.getSpanStart(spans[0]));
      // The highlight covers the typed query's length: "jo" is 2 characters, so positions 0 to 2
      // of each name.
      assertEquals(2, text.getSpanEnd(spans[0]));
      assertEquals(color(R.color.mentions_default_color), spans[0].getForegroundColor());
    }
    assertTrue(names.contains("John") && names.contains("joanna"));

    // A new query with no match keeps the suggestions layout up but swaps the list for the empty
    // view.
    type(" @zz");
    assertEquals(View.VISIBLE, visibility(R.id.mentions_list_layout));
    assertEquals(View.GONE, list.getVisibility());
    assertEquals(View.VISIBLE, visibility(R.id.mentions_empty_view));

    // A trailing space ends the query, so the whole suggestions layout hides.
    type(" ");
    assertEquals(View.GONE, visibility(R.id.mentions_list_layout));
  }

  @Test
  public void tappingASuggestionMentionsTheUser() {
    open();
    type("Hi @jo");
    tapUser("joanna");
    // The "@jo" at the cursor is replaced by the name, so "Hi @jo" becomes "Hi joanna", and the
    // cursor sits after the name, so " !" is appended to it.
    assertEquals("Hi joanna", field.getText().toString());
    assertEquals(View.GONE, visibility(R.id.mentions_list_layout));
    type(" !");
    // Mentions are reported as public id to name, here id2 to joanna.
    assertEquals("Chat OnMessageChanged {\"message\":\"Hi joanna !\",\"mentions\":{\"id2\":\"joanna\"}}",
        last(unity()));
  }

  private void tapUser(String nickname) {
    RecyclerView list = (RecyclerView) dialog.findViewById(R.id.mentions_list);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView row = (TextView) list.getChildAt(i);
      if (row.getText().toString().equals(nickname)) {
        // The row's centre in the list's own coordinates, which is what findChildViewUnder
        // receives from the event.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A press and a lift at the same point 50 ms apart, which RecyclerItemClickListener's
        // GestureDetector takes as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return;
      }
    }
    // Reached only when no row shows that exact nickname.
    throw new AssertionError(nickname + " is not suggested");
  }

  @Test
  public void okAndDoneSendTheMessageWithItsMentionsAndClose() {
    // Round 0 sends with the OK button, round 1 with the keyboard's Done action, each on a freshly
    // opened dialog.
    for (int done = 0; done < 2; done++) {
      open();
      type("Hi @jo");
      tapUser("joanna");
      if (done == 1) {
        // The keyboard offers Done only if the field still asks for it beside NO_FULLSCREEN.
        assertEquals(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_FULLSCREEN, field.getImeOptions());
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
      } else {
        dialog.GetSendButton().performClick();
      }
      idle();
      assertEquals("Chat OnMessageSent {\"message\":\"Hi joanna\",\"mentions\":{\"id2\":\"joanna\"}}",
          last(unity()));
      // Relies on open clearing the log, so only this round's messages are searched.
      assertFalse(unity().toString().contains("OnCanceled"));
      assertFalse(dialog.isShowing());
    }
  }

  @Test
  public void blankOkEscapeAndBackCancel() {
    // Paths 0 to 3: whitespace only then OK, the Cancel button, the back key sent to the dialog,
    // and the back key reaching the field before the keyboard.
    for (int path = 0; path < 4; path++) {
      open();
      if (path == 0) {
        // Three spaces count as blank, so OK cancels instead of sending.
        type("   ");
        dialog.GetSendButton().performClick();
      } else if (path == 1) {
        dialog.GetEscapeButton().performClick();
      } else if (path == 2) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      } else {
        // onKeyPreIme is where a back press arrives first while the keyboard is up.
        field.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      }
      idle();
      // The cancel report has an empty payload, so the message ends in the space after the method
      // name.
      assertEquals("path " + path, "Chat OnCanceled ", last(unity()));
      assertFalse(unity().toString().contains("OnMessageSent"));
      assertFalse(dialog.isShowing());
    }
  }

  @Test
  public void characterLimitCapsTheTextOnlyWhenPositive() {
    HashMap<String, String> config = new HashMap<>();
    config.put("characterLimit", "5");
    open(config);
    type("Hello world");
    // With a limit of 5, "Hello world" keeps only its first five characters.
    assertEquals("Hello", field.getText().toString());

    // A new char array is all '\0', so replacing them gives 300 letters a.
    String longText = new String(new char[300]).replace('\0', 'a');
    // A negative limit and one that is not a number both leave the text uncapped; the same config
    // map is reused and reopened each time.
    for (String limit : new String[] {"-5", "abc"}) {
      config.put("characterLimit", limit);
      open(config);
      type(longText);
      assertEquals(longText, field.getText().toString());
    }
  }

  @Test
  public void okTextIsFadedOnlyWhileTheFieldIsEmpty() {
    open();
    TextView ok = dialog.GetSendButton();
    assertEquals(color(R.color.orange_faded), ok.getCurrentTextColor());
    type("a");
    assertEquals(color(R.color.mentions_default_color), ok.getCurrentTextColor());
    // No idle follows, so the colour has to change straight from the text change.
    field.getText().clear();
    assertEquals(color(R.color.orange_faded), ok.getCurrentTextColor());
  }
}
