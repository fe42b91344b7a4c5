package unity.mentions.libs.tfg.com.tfgmentions.unityWrapper;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.percolate.mentions.Mentionable;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unity.mentions.libs.tfg.com.tfgmentions.utils.MentionableInputField;

/*
 * MentionableInputField Unity Plugin Manager.
 * A custom dialog for sending messages with mentions to other users.
 */

public class MentionableInputFieldPlugin {

  // Unique object name for identifying this instance in Unity
  private String unityPluginObjectName;
  // Main Dialog for Inputting mentions
  private MentionableInputField inputField;
  // UnityActivity in order to show the mentions dialog
  private Activity unityActivity;

  // Start new and inmediately opens up a Diialog with called Unity's Plugin Manager Object Name
  // and a HashMap of mentionable usernames
  public MentionableInputFieldPlugin(String unityId,
                                     HashMap<String, String> mentions,
                                     HashMap<String, String> messageConfigurations){
    unityPluginObjectName = unityId;
    unityActivity = UnityPlayer.currentActivity;

    // Inside the anonymous Runnable "this" would be the Runnable, so the plugin is captured here
    // to hand to the input field.
    final MentionableInputFieldPlugin plugin = this;

    // MUST run on The Main Thread!
    unityActivity.runOnUiThread(new Runnable() {
      public void run() {
        // The field is built later on the UI thread, so the constructor returns before the dialog
        // exists and inputField is null until this runs.
        inputField = new MentionableInputField(unityActivity, plugin, mentions, messageConfigurations);
        inputField.GetEscapeButton().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The escape button is a cancel, so Unity gets OnCanceled before the dialog is
            // dismissed.
            Close(true);
          }
        });
      }
    });
  }

  // Remove The published mentions Dialog from the view
  private void Close(){
    Log.i("TFGMention", "MentionableInputFieldPlugin Close.");
    // MUST run on The Main Thread!
    unityActivity.runOnUiThread(new Runnable() {
      public void run() {
        inputField.removeMentionableInputFieldView();
        // After dismissal both references are dropped, so this instance cannot show the dialog
        // again.
        unityActivity = null;
        inputField = null;
      }
    });
  }

  /**
   * Pass true on cancel paths so Unity gets OnCanceled with an empty string; pass false after a
   * send, so OnMessageSent is the only final event.
   */
  public void Close(boolean sendOnCanceled){
    if (sendOnCanceled){
      SendUnityMessage("OnCanceled");
    }
    Close();
  }

  // Send The current full message bound to the current InputField as well as the current
  // mentions in the message to the Unity instance. This is called each time a character
  // changes in the main view.
  // Receives the OnMessageChanged callback in Unity
  public void OnMessageChanged(String message, List<Mentionable> currentMentions){
    JSONObject messageData = new JSONObject();
    try {
      messageData.put("message", message);
      messageData.put("mentions", ProcessMentions(currentMentions));
    } catch (JSONException e) {
      Log.e("TFGMention", "Couldnt serialize json at OnMessageChanged: " + e);
    }
    // If serialization fails, the keys already put are still sent.
    SendUnityMessage("OnMessageChanged", messageData);
  }

  // Send The current full message bound to the current InputField as well as the current
  // mentions in the message to the Unity instance. This is called when the user presses the
  // send button.
  // Receives the OnMessageSent callback in Unity
  public void SendMessage(String message, List<Mentionable> currentMentions){
    JSONObject messageData = new JSONObject();
    try {
      messageData.put("message", message);
      messageData.put("mentions", ProcessMentions(currentMentions));
    } catch (JSONException e) {
      Log.e("TFGMention", "Couldnt serialize json at SendMessage: " + e);
    }
    SendUnityMessage("OnMessageSent", messageData);
    // Sending ends the session without OnCanceled.
    Close(false);
  }

  // Process a List of Mentionables into a JSONObject
  // @param currentMentions - A list containing all current mentions in the message string.
  private JSONObject ProcessMentions(List<Mentionable> currentMentions){
    JSONObject jsonMentions = new JSONObject();
    if (currentMentions != null) {
      try {
        for (Mentionable mention :
                currentMentions) {
          // Keys are public ids, so two mentions of the same user collapse into one entry, e.g.
          // {"id1":"nick"}. A null list gives "{}". If a put fails, the entries made so far are
          // returned.
          jsonMentions.put(mention.getMentionPublicId(), mention.getMentionName());
        }
      } catch (JSONException e) {
        Log.e("TFGMention", "Couldnt serialize json at ProcessMentions: " + e);
      }
    }
    return jsonMentions;
  }

  // Send a message to the Unity Handler with specified Method Name and
  // no associated data
  private void SendUnityMessage(String methodName){
    UnityPlayer.UnitySendMessage(unityPluginObjectName, methodName, "");
  }

  // Send a message to the Unity Handler with specified Method Name and
  // an associated JSONObject. To retrieve data easily de-serialize in unity
  // into a class (That has the message/mentions attributes) and deserialize
  // the JSON String to that class using the JsonUtility class.
  private void SendUnityMessage(String methodName, JSONObject jsonObject){
    // Payload shape is {"message":"...","mentions":{publicId:name}}.
    UnityPlayer.UnitySendMessage(unityPluginObjectName, methodName, jsonObject.toString());
  }
}
