// Replacement for the mentions library, which no registry here serves: a mention in the text.
package com.percolate.mentions;

public interface Mentionable {

  String getMentionName();

  String getMentionPublicId();
}
