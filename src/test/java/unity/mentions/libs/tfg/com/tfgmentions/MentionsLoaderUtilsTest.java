/*
 * Checks MentionsLoaderUtils, built from a map of public id to nickname: searchUsers matches
 * nicknames by prefix without regard to case, and returns an empty list rather than failing for a
 * blank query or a null map.
 */
package unity.mentions.libs.tfg.com.tfgmentions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import unity.mentions.libs.tfg.com.tfgmentions.models.User;
import unity.mentions.libs.tfg.com.tfgmentions.utils.MentionsLoaderUtils;

public class MentionsLoaderUtilsTest {

  @Test
  public void searchesNicknamesByPrefixIgnoringCase() {
    HashMap<String, String> users = new HashMap<>();
    users.put("id1", "John");
    users.put("id2", "joanna");
    users.put("id3", "MaryJo");
    MentionsLoaderUtils loader = new MentionsLoaderUtils(users);

    List<String> ids = new ArrayList<>();
    // "JO" in capitals still finds John and joanna; MaryJo is left out because jo does not begin
    // it.
    for (User user : loader.searchUsers("JO")) {
      ids.add(user.getPublicId());
    }
    assertEquals(2, ids.size());
    assertTrue(ids.contains("id1") && ids.contains("id2"));

    // A query of spaces alone matches no one.
    assertTrue(loader.searchUsers("  ").isEmpty());
    assertTrue(new MentionsLoaderUtils(null).searchUsers("jo").isEmpty());
  }
}
