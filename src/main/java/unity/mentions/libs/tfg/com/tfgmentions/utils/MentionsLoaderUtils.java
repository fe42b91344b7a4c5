package unity.mentions.libs.tfg.com.tfgmentions.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unity.mentions.libs.tfg.com.tfgmentions.models.User;

public class MentionsLoaderUtils {

  private List<User> users;

  public MentionsLoaderUtils(HashMap<String,String> mentions){
    // A null map means no users, so every search returns an empty list.
    if (mentions == null){
      mentions = new HashMap<>();
    }
    loadUsers(mentions);
  }

  /*
     * *****************************************************************************************************************
     * Load users from the given map of public id to nickname.
     */

  private void loadUsers(HashMap<String,String> mentions) {
    // HashMap order is not defined, so the order of suggestions is not fixed.
    users = new ArrayList<>(mentions.size());
    for (Map.Entry<String, String> entry :
            mentions.entrySet()) {
      User user = new User();
      user.setPublicId(entry.getKey());
      user.setNickname(entry.getValue());
      users.add(user);
    }
  }

  /*
   * *****************************************************************************************************************
   * BUSINESS LOGIC: Filter the available users depending on the input query.
   */

  /**
   * Filters the users by comparing the nicknames with current lower case inputString.
   * @param filterTerm String to use for filtering.
   * @return Filtered list of users.
   */
  public List<User> searchUsers(String filterTerm) {

    List<User> results = new ArrayList<>();

    // A blank query returns an empty list without scanning.
    if (StringUtils.isNotBlank(filterTerm)) {
      filterTerm = filterTerm.toLowerCase(Locale.US);

      if (users != null && !users.isEmpty()) {
        for (User user : users) {

          // Case-insensitive prefix match using Locale.US, so results don't depend on the device
          // locale. "jo" matches "John" and "joanna", but not "MaryJo".
          if (user.getNickname().toLowerCase(Locale.US).startsWith(filterTerm)) {
            results.add(user);
          }

        }
      }
    }

    return results;
  }

}
