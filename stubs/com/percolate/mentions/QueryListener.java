// Replacement for the mentions library, which no registry here serves: receives the letters typed
// after "@".
package com.percolate.mentions;

public interface QueryListener {

  void onQueryReceived(String query);
}
