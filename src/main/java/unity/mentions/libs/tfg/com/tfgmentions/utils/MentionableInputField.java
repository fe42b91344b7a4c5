/*
 * Shows a dialog pinned to the bottom of the activity that holds a text field and a send button,
 * and reports everything typed to the plugin. The constructor reads the configuration, builds the
 * views, hooks up the Mentions library and then shows the dialog, so it must run on the UI thread.
 * As the user types, the library passes query text to onQueryReceived, which filters the users
 * loaded by MentionsLoaderUtils into the suggestion list, and tapping a suggestion inserts a
 * mention. Each edit forwards the text and inserted mentions to the plugin. Send, Done, Back and
 * escape all end in plugin.SendMessage or plugin.Close.
 */
package unity.mentions.libs.tfg.com.tfgmentions.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.percolate.mentions.Mentionable;
import com.percolate.mentions.Mentions;
import com.percolate.mentions.QueryListener;
import com.percolate.mentions.SuggestionsListener;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unity.mentions.libs.tfg.com.tfgmentions.R;
import unity.mentions.libs.tfg.com.tfgmentions.adapters.RecyclerItemClickListener;
import unity.mentions.libs.tfg.com.tfgmentions.adapters.UsersAdapter;
import unity.mentions.libs.tfg.com.tfgmentions.models.Mention;
import unity.mentions.libs.tfg.com.tfgmentions.models.User;
import unity.mentions.libs.tfg.com.tfgmentions.unityWrapper.MentionableInputFieldPlugin;

/**
 * Custom Mentionable input field. It implements its own custom View with a
 * Dialog anchored to the bottom of the current view.
 */
public class MentionableInputField extends Dialog implements QueryListener,
                                                  SuggestionsListener,
                                                  TextWatcher, View.OnClickListener{

  /**
   * Helper from the Mentions library, bound to commentField; it stays null until initMentionsLib
   * runs, which is why getMentions checks it.
   */
  private Mentions mentions;
  private MentionsLoaderUtils mentionsLoaderUtils;
  private EditText commentField;
  private UsersAdapter usersAdapter;
  private RelativeLayout commentView;
  private Button sendCommentButton;
  /**
   * Receives every outgoing event (changes, send, close) and is called directly, so it must be
   * non-null.
   */
  private MentionableInputFieldPlugin plugin;

  private Activity context;

  private InputFieldConfig config;

  /*
   * *****************************************************************************************************************
   * Constructor
   */

  public MentionableInputField(Activity context, MentionableInputFieldPlugin plugin, HashMap<String,String> mentions, HashMap<String, String> messageConfigurations) {
    super(context); // Bind Dialog To Context
    Log.i("TFGMention", "Input Field Contructor");
    this.context = context;
    this.plugin = plugin;
    // Impose limit in the messageConfigurations key: "characterLimit"
    this.config = configInputField(messageConfigurations);
    // config must already be set here because setupEditText reads config.characterLimit while the
    // views are built.
    initMentionableInputField(mentions);
    // The dialog becomes visible as soon as it is constructed; callers do not call show()
    // themselves.
    show();
  }

  /*
     * *****************************************************************************************************************
     * Initializers
     */

  private InputFieldConfig configInputField(HashMap<String,String> configData){
    // A fresh config has characterLimit 0, which makes setupEditText add no length filter.
    InputFieldConfig config = new InputFieldConfig();

    if (configData != null && !configData.isEmpty() && configData.containsKey("characterLimit")){

      // Once the key is present the default is Integer.MAX_VALUE, so "140" gives 140, while "0",
      // "-5", "abc" or a null value (parseInt throws on null) all give MAX_VALUE; an absent key
      // keeps 0.
      int characterLimit = Integer.MAX_VALUE;
      try {
        int tempCharacterLimit = Integer.parseInt(configData.get("characterLimit"));
        if (tempCharacterLimit > 0){
          characterLimit = tempCharacterLimit;
        }
      } catch (NumberFormatException e) {
        Log.i("TFGMention", "Could not parse character limit " + e);
      }
      config.characterLimit = characterLimit;
    }

    return config;
  }

  private void initMentionableInputField(HashMap<String,String> mentions){
    // Create new view with the contents
    commentView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.comment_view, null,
        false);

    // Configure the dialog to debe bottom and covering the entire screen
    this.getWindow().setGravity(Gravity.BOTTOM);
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.setContentView(commentView);
    this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    // Removes the dimming so the activity behind the dialog stays fully visible.
    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    // No translucent status and navigation bars
    if (Build.VERSION.SDK_INT >= 19) {
      // These flags exist from API 19, hence the version check.
      this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    // Order matters: setupWindowMainView creates commentField and sendCommentButton, which
    // initMentionsLib and setupSendButtonTextWatcher then use; run earlier, they would get null.
    setupWindowMainView();
    initMentionsLib(mentions);
    setupMentionsList();
    setupSendButtonTextWatcher();
  }

  private void setupWindowMainView(){
    // This row holds the field and button and is added into linearLayout2 of the inflated
    // comment_view.
    RelativeLayout rl = new RelativeLayout(this.context);

    int matchParent = RelativeLayout.LayoutParams.MATCH_PARENT;

    RelativeLayout.LayoutParams layoutParamsMatchParent =
            new RelativeLayout.LayoutParams(matchParent, matchParent);

    rl.setLayoutParams(layoutParamsMatchParent);
    rl.setBackgroundColor(Color.WHITE);

    // The button is built first because the field's LEFT_OF rule needs the button's id.
    sendCommentButton = setupSendButton(rl);
    commentField = setupEditText(rl, sendCommentButton);

    rl.addView(commentField);
    rl.addView(sendCommentButton);
    // Padding values are raw pixels, not dp.
    rl.setPadding(16,16,16,16);

    ViewGroup content =
            (ViewGroup) ViewUtils.findViewById(commentView, R.id.linearLayout2);

    content.addView(rl);
  }

  // Create a Unity Mention Edit Text and bind events.
  private EditText setupEditText(ViewGroup parent, Button sendButton){

    // Subclassing lets the field handle Back before the keyboard consumes it.
    EditText unityMention = new EditText(this.context) {
      @Override
      public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back cancels the dialog and is consumed; Search is swallowed by falling through to
        // return true; other keys keep default handling.
        switch (keyCode) {
          case KeyEvent.KEYCODE_BACK:
            plugin.Close(true);
            return true;
          case KeyEvent.KEYCODE_SEARCH:
            break;
          default:
            return super.onKeyPreIme(keyCode, event);
        }
        return true;
      }

      @Override
      public final void onWindowFocusChanged(boolean hasFocus) {
        // Requests the soft keyboard each time the window gains focus, so it opens along with the
        // dialog.
        if (hasFocus) {
          ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
              showSoftInput(this, 0);
        }
      }

    };

    RelativeLayout.LayoutParams unityMentionParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

    unityMentionParams.addRule(RelativeLayout.CENTER_VERTICAL);
    unityMentionParams.addRule(RelativeLayout.LEFT_OF, sendButton.getId());

    unityMention.setLayoutParams(unityMentionParams);

    // The dialog itself is the watcher, so afterTextChanged forwards every edit to the plugin.
    unityMention.addTextChangedListener(this);

    int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;

    unityMention.setInputType(inputType);

    unityMention.setClickable(true);

    unityMention.setImeOptions(EditorInfo.IME_ACTION_DONE);

    // ORing keeps IME_ACTION_DONE while adding the flag that stops the keyboard from taking a
    // fullscreen editor.
    unityMention.setImeOptions(unityMention.getImeOptions() | EditorInfo.IME_FLAG_NO_FULLSCREEN);

    // The watcher is already attached, so this fires afterTextChanged; Unity receives an empty
    // message, and since mentions is still null, an empty mentions object.
    unityMention.setText("");

    unityMention.setHint("");

    // Apply character limit if needed
    if (config.characterLimit > 0) {
      // Existing filters are kept and the length filter is appended rather than replacing them.
      InputFilter[] currentFilters = unityMention.getFilters();
      InputFilter[] newFilters;
      if (currentFilters != null && currentFilters.length > 0) {
        newFilters = new InputFilter[currentFilters.length + 1];
        for (int i=0; i<currentFilters.length; i++) {
          newFilters[i] = currentFilters[i];
        }
        newFilters[currentFilters.length] = new InputFilter.LengthFilter(config.characterLimit);
      } else {
        newFilters = new InputFilter[]{new InputFilter.LengthFilter(config.characterLimit)};
      }
      unityMention.setFilters(newFilters);
    }

    unityMention.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      // Keep the keyboard visible and resize the dialog while the field has focus.
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          // The soft input mode is set on focus, which keeps the keyboard shown and lets the
          // dialog resize above it.
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
      }
    });

    unityMention.setOnEditorActionListener(new EditText.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard takes the same path as the send button; onClick ignores its View
        // argument, so null is passed.
        if (actionId== EditorInfo.IME_ACTION_DONE){
          onClick(null);
          return true;
        }
        return false;
      }
    });

    return unityMention;

  }

  private Button setupSendButton(ViewGroup parent){

    Button button = new Button(context);
    // Looks up the framework "ok" string by name at runtime to label the button.
    int sendText = context.getResources()
            .getIdentifier("ok", "string", "android");
    button.setText(sendText);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);

    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

    button.setLayoutParams(params);

    button.setBackgroundColor(Color.TRANSPARENT);

    button.setOnClickListener(this);

    // A fixed id is set because a plain Button has no id, and the field's LEFT_OF rule must
    // reference it.
    int buttonID = 0x3f050002;
    button.setId(buttonID);

    return button;
  }

  /**
   * Set the text that appear in the input box.
   * @param text Text that will appear in the input box.
   */
  public final void setText(String text) {
    if (commentField != null) {
      commentField.setText(text);
      // Moves the caret to the end; text must be non-null because its length is read.
      commentField.setSelection(text.length());
    }
  }

  private void initMentionsLib(HashMap<String,String> mentions){
    // The library watches commentField and calls back onQueryReceived and displaySuggestions on
    // this dialog.
    this.mentions = new Mentions.Builder(this.context, commentField)
            .suggestionsListener(this)
            .queryListener(this)
            .build();

    // Mentions with available users
   mentionsLoaderUtils = new MentionsLoaderUtils(mentions);
  }

  /**
   * Initialise the list of suggestions, assign the list of available users.
   */
  private void setupMentionsList() {
    // Mentions RecyclerView view, list of suggestions
    RecyclerView usersRecyclerView =
            (RecyclerView) ViewUtils.findViewById(commentView, R.id.mentions_list);

    // Assign properties of the hints RecyclerView
    usersRecyclerView.setLayoutManager(new LinearLayoutManager(context));

    // Set the adapter.
    usersAdapter = new UsersAdapter(this.context);

    // Set the click listener
    usersRecyclerView.setAdapter(usersAdapter);
    usersRecyclerView.setScrollContainer(true);
    usersRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Insert the mention when an item is clicked.
        User user = usersAdapter.getItem(position);
        // Inserts nothing when the adapter has no item at that position.
        if (user != null) {
          Mention mention = new Mention();
          // The nickname and public id become the value and key of the mentions JSON the plugin
          // builds.
          mention.setMentionName(user.getNickname());
          mention.setMentionPublicId(user.getPublicId());
          mentions.insertMention(mention);
        }
      }
    }));
  }

  /**
   * Changes the color of the send button depending on wether the input field is empty.
   */
  private void setupSendButtonTextWatcher(){
    // Send button colors: full when there is text, faded when the field is empty.
    final int orange = ContextCompat.getColor(this.context, R.color.mentions_default_color);
    final int orangeFaded = ContextCompat.getColor(this.context, R.color.orange_faded);
    // The field starts empty, before this watcher sees any change.
    sendCommentButton.setTextColor(orangeFaded);

    commentField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not needed here
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not needed here
      }

      @Override
      public void afterTextChanged(Editable s) {
        // For example, typing "h" turns the button orange, and deleting it fades the button again.
        if (s.length() > 0) {
          sendCommentButton.setTextColor(orange);
        } else {
          sendCommentButton.setTextColor(orangeFaded);
        }
      }
    });
  }


  @Override
  public void onQueryReceived(String query) {
    // searchUsers returns an empty list for a blank query and matches nickname prefixes
    // case-insensitively, so "an" matches "anna" and "Andy" but not "Joan".
    List<User> possibleUsers = mentionsLoaderUtils.searchUsers(query);

    // On a match the adapter contents are replaced, not appended; with no match the list keeps its
    // old items but is hidden behind the empty view.
    if (possibleUsers != null && !possibleUsers.isEmpty()) {
      usersAdapter.clear();
      usersAdapter.setCurrentQuery(query);
      usersAdapter.addAll(possibleUsers);
      // showMentionsList always reveals the container and only switches between the list and the
      // empty view.
      showMentionsList(true);
    } else {
      showMentionsList(false);
    }
  }


  @Override
  public void displaySuggestions(boolean display) {
    // The library shows or hides the whole suggestions container, including the empty view.
    if (display) {
      ViewUtils.showView(commentView, R.id.mentions_list_layout);
    } else {
      ViewUtils.hideView(commentView, R.id.mentions_list_layout);
    }
  }

  private void showMentionsList(boolean show) {
    ViewUtils.showView(commentView, R.id.mentions_list_layout);

    if (show) {
      ViewUtils.showView(commentView, R.id.mentions_list);
      ViewUtils.hideView(commentView, R.id.mentions_empty_view);
    } else {
      ViewUtils.hideView(commentView, R.id.mentions_list);
      ViewUtils.showView(commentView, R.id.mentions_empty_view);
    }
  }

  /**
   * Returns null before initMentionsLib; the plugin's ProcessMentions turns null into an empty
   * object.
   */
  public List<Mentionable> getMentions(){
    if (mentions != null){
      return mentions.getInsertedMentions();
    }
    return null;
  }


  @Override
  public final void onBackPressed() {
    // The system Back handler follows the same cancel path as the escape button and the key
    // handler.
    plugin.Close(true);
  }

  public void removeMentionableInputFieldView(){
    // Called by the plugin on the UI thread after it has sent any cancel or sent message.
    dismiss();
  }

  public Button GetSendButton(){
    return sendCommentButton;
  }

  public Button GetEscapeButton(){
    // The escape button comes from the inflated layout, and the plugin attaches its click handler.
    return (Button) ViewUtils.findViewById(commentView, R.id.input_field_escape_button);
  }

  @Override
  public void onClick(View v) {
    // Blank means empty or whitespace only: "   " closes with OnCanceled, while "hi @anna" goes to
    // SendMessage, which sends OnMessageSent and then closes without OnCanceled.
    if(StringUtils.isNotBlank(commentField.getText())){
      Log.i("TFGMention", commentField.getText().toString());
      plugin.SendMessage(commentField.getText().toString(), getMentions());
    } else {
      Log.i("TFGMention", "Closed mentions input field");
      plugin.Close(true);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
      // Runs for every change, including setText calls and inserted mentions, not only for
      // keystrokes.
      plugin.OnMessageChanged(s.toString(), getMentions());
  }

  // Settings for the input field received from Unity
  class InputFieldConfig{
    /**
     * 0 means no filter is added; when the key is present but the value is invalid, the limit is
     * Integer.MAX_VALUE.
     */
    public int characterLimit;
  }
}
