// Replacement for the mentions library, which no registry here serves: told whether suggestions
// should show.
package com.percolate.mentions;

public interface SuggestionsListener {

  void displaySuggestions(boolean display);
}
