// Replacement for the mentions library, which no registry here serves. It watches an EditText:
// while the word before the cursor is "@" plus letters, it hands the letters to the QueryListener
// and asks the SuggestionsListener to show suggestions; insertMention replaces that "@letters"
// with the mention's name, and getInsertedMentions returns the mentions still in the text.
package com.percolate.mentions;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mentions implements TextWatcher {

  private static final Pattern QUERY = Pattern.compile("(?:^|\\s)@([\\p{L}\\p{N}_]+)$");

  private final EditText editText;
  private final List<Mentionable> insertedMentions = new ArrayList<>();
  private QueryListener queryListener;
  private SuggestionsListener suggestionsListener;
  // Where the current "@letters" starts, or -1 while there is no query.
  private int queryStart = -1;

  private Mentions(EditText editText) {
    this.editText = editText;
    editText.addTextChangedListener(this);
  }

  public void insertMention(Mentionable mention) {
    Editable text = editText.getText();
    int end = Selection.getSelectionEnd(text);
    int start = queryStart >= 0 ? queryStart : end;
    // Known before the text changes, so the watchers' reports already carry it.
    insertedMentions.add(mention);
    text.replace(start, end, mention.getMentionName());
    Selection.setSelection(text, start + mention.getMentionName().length());
  }

  public List<Mentionable> getInsertedMentions() {
    String text = editText.getText().toString();
    for (Iterator<Mentionable> it = insertedMentions.iterator(); it.hasNext(); ) {
      if (!text.contains(it.next().getMentionName())) {
        it.remove();
      }
    }
    return new ArrayList<>(insertedMentions);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    int cursor = Selection.getSelectionEnd(s);
    Matcher matcher = QUERY.matcher(s.subSequence(0, Math.max(cursor, 0)));
    if (matcher.find()) {
      queryStart = matcher.start(1) - 1;
      if (queryListener != null) {
        queryListener.onQueryReceived(matcher.group(1));
      }
      if (suggestionsListener != null) {
        suggestionsListener.displaySuggestions(true);
      }
    } else {
      queryStart = -1;
      if (suggestionsListener != null) {
        suggestionsListener.displaySuggestions(false);
      }
    }
  }

  public static class Builder {

    private final Mentions mentions;

    public Builder(Context context, EditText editText) {
      mentions = new Mentions(editText);
    }

    public Builder suggestionsListener(SuggestionsListener listener) {
      mentions.suggestionsListener = listener;
      return this;
    }

    public Builder queryListener(QueryListener listener) {
      mentions.queryListener = listener;
      return this;
    }

    public Mentions build() {
      return mentions;
    }
  }
}
