/*
 * Plain holder for a user's public id and nickname; both stay null until set, and nothing checks
 * or links the two.
 */
package unity.mentions.libs.tfg.com.tfgmentions.models;

/**
 * A user that can be mentioned: its public id and its nickname.
 */
public class User {

  private String publicId;
  private String nickname;

  public String getPublicId() {
    return publicId;
  }

  public void setPublicId(String publicId) {
    this.publicId = publicId;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }
}
