/*
 * Plain holder for the name and public id that the Mentionable interface asks for; both stay null
 * until their setters run, and the getters return whatever was set, unchecked.
 */
package unity.mentions.libs.tfg.com.tfgmentions.models;

import com.percolate.mentions.Mentionable;

/**
 * A mention of a user inserted into the message: the name shown in the text and the user's
 * public id.
 */
public class Mention implements Mentionable {

  private String mentionName;
  private String mentionPublicId;

  @Override
  public String getMentionName() {
    return mentionName;
  }

  public void setMentionName(String mentionName) {
    this.mentionName = mentionName;
  }

  @Override
  public String getMentionPublicId() {
    return mentionPublicId;
  }

  public void setMentionPublicId(String mentionPublicId) {
    this.mentionPublicId = mentionPublicId;
  }
}
