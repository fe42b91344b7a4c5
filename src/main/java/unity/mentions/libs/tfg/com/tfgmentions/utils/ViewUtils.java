/*
 * Static helpers over View.findViewById; hiding uses GONE, so the view also gives up its space,
 * and an id not found under parent yields null, on which showView and hideView throw
 * NullPointerException.
 */
package unity.mentions.libs.tfg.com.tfgmentions.utils;

import android.view.View;

/**
 * Looks up, shows and hides the views inside a parent view.
 */
public class ViewUtils {

  public static View findViewById(View parent, int id) {
    return parent.findViewById(id);
  }

  public static void showView(View parent, int id) {
    findViewById(parent, id).setVisibility(View.VISIBLE);
  }

  public static void hideView(View parent, int id) {
    findViewById(parent, id).setVisibility(View.GONE);
  }
}
