/*
 * Keeps the rows in its own list and answers getItemCount from it; clear and addAll change that
 * list and then call notifyDataSetChanged, so the RecyclerView rebinds every row, while subclasses
 * bind the rows, reading them through getItem.
 */
package unity.mentions.libs.tfg.com.tfgmentions.adapters;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, which refreshes the list when the items change.
 */
public abstract class RecyclerArrayAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {

  private final List<T> items = new ArrayList<>();

  /**
   * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus 1.
   */
  public T getItem(int position) {
    return items.get(position);
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  public void addAll(Collection<? extends T> newItems) {
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
