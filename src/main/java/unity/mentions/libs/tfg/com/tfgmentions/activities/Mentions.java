/*
 * Hosts a screen that inflates the activity_mentions layout when created, and keeps a
 * MentionableInputField reference alongside a public entry point taking a layout view.
 */
package unity.mentions.libs.tfg.com.tfgmentions.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import unity.mentions.libs.tfg.com.tfgmentions.R;
import unity.mentions.libs.tfg.com.tfgmentions.utils.MentionableInputField;

public class Mentions extends AppCompatActivity {

    private MentionableInputField inputField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the AppCompat setup is done before the layout is inflated.
        setContentView(R.layout.activity_mentions);
    }

    public void initMentionableInputField(View layoutView){
    }

}
