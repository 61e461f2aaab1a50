/*
 * Text editor for a text sticker. It loads the text, alignment and sticker id from the starting
 * intent, lets the user change the alignment with buttons or a radio group, and returns the same
 * three extras with RESULT_OK when the done item is chosen. Up and back close the screen with no
 * result. The alignment is kept as an Alignment value and turned back into an int with getValue
 * when the result is built.
 */
package com.nordetix.nocrop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Selection;
import android.text.Spannable;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.nordetix.events.TextReporter;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.activity.BaseActivity;
import com.nordetix.fontphoto.util.SpannableTextUtil;
import com.nordetix.nocrop.fonts.Alignment;

public class TextStickerActivity extends BaseActivity
  implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
  private EditText editText;
  /**
   * Holds the current alignment. The click and radio handlers set it directly, and applyGravity
   * sets it from an int.
   */
  private Alignment gravity = Alignment.LEFT;
  private RadioGroup gravityGroup;
  private int stickerId;

  private int getGravityValue()
  {
    return this.gravity.getValue();
  }

  /**
   * Used for the initial value. It updates both the text gravity and the checked radio button. An
   * Alignment that is not LEFT, RIGHT or CENTER leaves both views unchanged.
   */
  private void applyGravity(int gravityValue)
  {
    this.gravity = Alignment.fromValue(gravityValue);
    switch (this.gravity)
    {
    default:
      return;
    case LEFT:
      this.editText.setGravity(Gravity.LEFT);
      this.gravityGroup.check(R.id.radio_gravity_left);
      return;
    case RIGHT:
      this.editText.setGravity(Gravity.RIGHT);
      this.gravityGroup.check(R.id.radio_gravity_right);
      return;
    // CENTER falls out of the switch to the statements after it.
    case CENTER:
    }
    this.editText.setGravity(Gravity.CENTER_HORIZONTAL);
    this.gravityGroup.check(R.id.radio_gravity_center);
  }

  /**
   * Hides the keyboard first, then finishes with a fade-out exit animation and no enter animation.
   */
  private void finishEditing()
  {
    hideKeyboard();
    finish();
    applyExitTransition();
  }

  /**
   * toggleSoftInput flips the keyboard's visibility rather than only hiding it.
   */
  private void hideKeyboard()
  {
    ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  private void applyExitTransition()
  {
    overridePendingTransition(0, R.anim.anim_fade_out);
  }

  /**
   * The buttons change the gravity without updating the radio group, so the two controls can show
   * different alignments.
   */
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.gravity_left:
      this.editText.setGravity(Gravity.LEFT);
      this.gravity = Alignment.LEFT;
      return;
    case R.id.gravity_center:
      this.editText.setGravity(Gravity.CENTER_HORIZONTAL);
      this.gravity = Alignment.CENTER;
      return;
    case R.id.gravity_right:
    }
    this.editText.setGravity(Gravity.RIGHT);
    this.gravity = Alignment.RIGHT;
  }

  @Override
  public void onBackPressed()
  {
    finish();
    applyExitTransition();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().setSoftInputMode(16);
    setContentView(R.layout.activity_text_sticker);
    // Has to run after setContentView, because it looks up views in that layout.
    loadTextFromIntent();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, view, menuInfo);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuItem doneItem = menu.add(getString(R.string.done_));
    doneItem.setIcon(R.drawable.menu_done);
    doneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  /**
   * Same mapping as onClick, driven by the radio group's checked id.
   */
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    switch (checkedId)
    {
    default:
      return;
    case R.id.radio_gravity_left:
      this.editText.setGravity(Gravity.LEFT);
      this.gravity = Alignment.LEFT;
      return;
    case R.id.radio_gravity_center:
      this.editText.setGravity(Gravity.CENTER_HORIZONTAL);
      this.gravity = Alignment.CENTER;
      return;
    case R.id.radio_gravity_right:
    }
    this.editText.setGravity(Gravity.RIGHT);
    this.gravity = Alignment.RIGHT;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Up cancels the edit, so no result is set.
    if (item.getItemId() == android.R.id.home)
    {
      finishEditing();
      return super.onOptionsItemSelected(item);
    }
    // The only item this activity adds is the done item, so every other selection counts as
    // confirmation.
    TextReporter.done(getApplicationContext());
    Intent intent = new Intent();
    intent.putExtra("text", this.editText.getText().toString());
    intent.putExtra("gravity", getGravityValue());
    // The id is sent back unchanged so the caller can tell which sticker was edited.
    intent.putExtra("id", this.stickerId);
    setResult(RESULT_OK, intent);
    finishEditing();
    return true;
  }

  private void loadTextFromIntent()
  {
    Intent intent = getIntent();
    String text = intent.getStringExtra("text");
    // If the intent has no gravity extra, the value 3 is passed to Alignment.fromValue.
    int gravityValue = intent.getIntExtra("gravity", 3);
    // -1 when the caller did not supply an id.
    this.stickerId = intent.getIntExtra("id",-1);
    this.editText = ((EditText)findViewById(R.id.content_text));
    this.editText.setText(text);
    CharSequence content = this.editText.getText();
    // Moves the cursor to the end of the loaded text.
    if ((content instanceof Spannable))
      Selection.setSelection((Spannable)content, content.length());
    ViewGroup gravityButtons = (ViewGroup)findViewById(R.id.gravity_btns);
    View leftButton = gravityButtons.findViewById(R.id.gravity_left);
    View centerButton = gravityButtons.findViewById(R.id.gravity_center);
    View rightButton = gravityButtons.findViewById(R.id.gravity_right);
    leftButton.setOnClickListener(this);
    centerButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);
    this.gravityGroup = ((RadioGroup)findViewById(R.id.gravity_group));
    applyGravity(gravityValue);
    // The listener is attached after applyGravity, so the initial check does not trigger
    // onCheckedChanged.
    this.gravityGroup.setOnCheckedChangeListener(this);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayUseLogoEnabled(false);
    actionBar.setTitle(SpannableTextUtil.getColoredTypefaceText(getApplicationContext(), R.string.edit_text));
  }
}
