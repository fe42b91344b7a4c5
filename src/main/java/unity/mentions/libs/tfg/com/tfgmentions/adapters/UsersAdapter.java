/*
 * Binds User items into RecyclerView rows that show each nickname, and colours the first
 * case-insensitive match of the current search query inside it. Callers store the query with
 * setCurrentQuery; each onBindViewHolder then writes the nickname into the row's TextView and
 * calls highlightSearchQueryInUserName on that view's own text, so the span lands on what is
 * displayed. The query and the colour span are shared by all rows.
 */
package unity.mentions.libs.tfg.com.tfgmentions.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import unity.mentions.libs.tfg.com.tfgmentions.R;
import unity.mentions.libs.tfg.com.tfgmentions.models.User;
import unity.mentions.libs.tfg.com.tfgmentions.utils.ViewUtils;

public class UsersAdapter extends RecyclerArrayAdapter<User, UsersAdapter.UserViewHolder> {

    private final Context context;
    /**
     * Built once from mentions_default_color in the constructor and reused for every highlighted
     * row.
     */
    private final ForegroundColorSpan colorSpan;
    private String currentQuery;

    public UsersAdapter(Context context) {
        this.context = context;

        int color = ContextCompat.getColor(context, R.color.mentions_default_color);
        colorSpan = new ForegroundColorSpan(color);
    }

    /**
     * A null or blank query is ignored, so the previously stored lower-cased query stays in effect
     * for later binds.
     */
    public void setCurrentQuery(String currentQuery) {
        if (StringUtils.isNotBlank(currentQuery)) {
            this.currentQuery = currentQuery.toLowerCase(Locale.US);
        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final User user = getItem(position);
        if (user != null && StringUtils.isNotBlank(user.getNickname())) {
            // The SPANNABLE buffer type makes getText return a Spannable, which the highlight step
            // casts to and marks in place.
            holder.name.setText(user.getNickname(), TextView.BufferType.SPANNABLE);
            highlightSearchQueryInUserName(holder.name.getText());
        } else {
            // A recycled row would otherwise keep the previous user's name and highlight.
            holder.name.setText("");
        }
    }

    private void highlightSearchQueryInUserName(CharSequence userName) {
        if (StringUtils.isNotBlank(currentQuery)) {
            String query = userName.toString().toLowerCase(Locale.US);
            int index = query.indexOf(currentQuery);
            // For example, nickname "JohnDoe" with query "doe" lower-cases to "johndoe", matches
            // at index 4, and characters 4 to 7 get coloured.
            if (index != -1) {
                // highlight the portion of the query
                ((Spannable) userName).setSpan(colorSpan, index, index + currentQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        UserViewHolder(View itemView) {
            super(itemView);
            name = (TextView) ViewUtils.findViewById(itemView, R.id.user_full_name);
        }
    }
}
