// Stand-in for the Unity engine's UnityPlayer, which can't be had here: it holds the activity
// that Unity runs in, and logs each message sent to Unity (tag "Unity") instead of delivering it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

  public static Activity currentActivity;

  public static void UnitySendMessage(String gameObject, String methodName, String message) {
    Log.i("Unity", gameObject + " " + methodName + " " + message);
  }
}
