package com.zentefen.thepluseditor.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Rich text editor: the three check boxes add or remove bold, italic and strikethrough spans on
 * the current selection, and the convert button turns those spans into marker text.
 */
public class EditorActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher, CustomEditText.OnSelectionChangedListener {
  private final static String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";

  private CheckBox _boldButton;
  private CheckBox _italicButton;
  private CheckBox _strikeButton;
  private EditText _messageEdit;

  enum EditOption {
    BOLD,
    ITALIC,
    STRIKETHROUGH,
    NORMAL
  }

  /**
   * Must differ from every Typeface style value, because spanForTypeface turns any other value
   * into a StyleSpan of that style.
   */
  public static final int STRIKETHROUGH_TYPEFACE = 1001; // Personal identifier different from style span
  private static final String TAG = "Editor";  // Log tag
  /**
   * Request code for SymbolsActivity; onActivityResult compares against it.
   */
  public int GET_SYMBOL = 100;  // For callback identifier

  private AdView _adview;
  private boolean _settingButtonState = false; // Set while the boxes only follow the text

  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_editor);

    _boldButton = (CheckBox) findViewById(R.id.boldButton);
    assert _boldButton != null;
    _boldButton.setOnCheckedChangeListener(this);
    _italicButton = (CheckBox) findViewById(R.id.italicButton);
    assert _italicButton != null;
    _italicButton.setOnCheckedChangeListener(this);
    _strikeButton = (CheckBox) findViewById(R.id.striketroughButton);
    assert _strikeButton != null;
    _strikeButton.setOnCheckedChangeListener(this);

    _messageEdit = (EditText) findViewById(R.id.editText);
    ((CustomEditText) _messageEdit).setOnSelectionChangedListener(this);
    _messageEdit.setOnClickListener(this);
    _messageEdit.addTextChangedListener(this);

    Button convertButton = (Button) findViewById(R.id.convertButton);
    convertButton.setOnClickListener(this);

    ImageButton symbolsButton = (ImageButton) findViewById(R.id.symbolsButton);
    symbolsButton.setOnClickListener(this);

    Button backButton = (Button) findViewById(R.id.backButton);
    backButton.setOnClickListener(this);

    _adview = (AdView) findViewById(R.id.adView);

    // Create an ad request.
    AdRequest adRequest = new AdRequest.Builder()
        .build();
    // Start loading the ad in the background.
    _adview.loadAd(adRequest);

    _adview.setVisibility(View.VISIBLE);
  }

  /**
   *
   * Called when one of the style checkbox gets selected or deselected.
   *
   * @param checked A flag indicating whether the checkbox is being checked or unchecked.
   */
  protected void addStyleSpan(boolean checked, int typeFace) {
    // Adds or removes one style on the selection, either by reshaping matching spans or by adding
    // a new one.
    Log.v(TAG, "Start add style.");
    Editable str = _messageEdit.getText();
    int selectionStart = _messageEdit.getSelectionStart();
    int selectionEnd = _messageEdit.getSelectionEnd();
    // Only the result for the last matching span is kept, so that span alone decides whether a new
    // span is added below.
    boolean extendedExistedSpan = false; // Flag that stops adding new style span

    // Iterate through each char style span to see if any work needs to be done
    for (CharacterStyle oldSpan : getStyleSpansOnSelection()) {
      if (oldSpan instanceof StyleSpan) {  // Span is an std style
        StyleSpan oldStyleSpan = (StyleSpan)oldSpan;
        if (oldStyleSpan.getStyle() == typeFace) { // Span responds to same selection style
          extendedExistedSpan = setSpanForSelection(checked, typeFace, oldSpan);
        }
      } else if (oldSpan instanceof StrikethroughSpan) { // Span is an strikethrough
        if (typeFace == STRIKETHROUGH_TYPEFACE) { // Span responds to same selection style
          extendedExistedSpan = setSpanForSelection(checked, typeFace, oldSpan);
        }
      }
    }

    // New spans are INCLUSIVE_INCLUSIVE, so text typed at either edge, even into an empty
    // selection, picks up the style.
    if (!extendedExistedSpan && checked) { // If span not extended and style selected add a new style span
      str.setSpan(Utilities.spanForTypeface(typeFace), selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
    Log.v(TAG, "End add style.");
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    if (_settingButtonState) { // The boxes follow the text here; the text stays as it is
      return;
    }
    // The box already holds this state, so this call does not fire the listener again.
    compoundButton.setChecked(checked);

    int typeface = Typeface.NORMAL;
    if (compoundButton.getId() == R.id.boldButton) {
      typeface = Typeface.BOLD;
    } else if (compoundButton.getId() == R.id.italicButton) {
      typeface = Typeface.ITALIC;
    } else if (compoundButton.getId() == R.id.striketroughButton) {
      typeface = STRIKETHROUGH_TYPEFACE;
    }
    addStyleSpan(checked, typeface);

  }

  /**
   * Sets each box to checked when any matching span overlaps or touches the selection.
   */
  public void setButtonState() {
    boolean boldChecked = false;
    boolean italicChecked = false;
    boolean strikeThroughChecked = false;
    for (CharacterStyle span : getStyleSpansOnSelection()) {
      if (span instanceof StyleSpan) {
        StyleSpan styleSpan = (StyleSpan) span;
        if (styleSpan.getStyle() == Typeface.BOLD) {
          boldChecked = true;
        }
        if (styleSpan.getStyle() == Typeface.ITALIC) {
          italicChecked = true;
        }
      } else if (span instanceof StrikethroughSpan) {
        strikeThroughChecked = true;
      }
    }
    _settingButtonState = true;
    _boldButton.setChecked(boldChecked);
    _italicButton.setChecked(italicChecked);
    _strikeButton.setChecked(strikeThroughChecked);
    _settingButtonState = false;
  }


  /**
   * A collapsed cursor also yields spans that only touch it, so a cursor just after styled text
   * counts as styled.
   */
  protected ArrayList<CharacterStyle> getStyleSpansOnSelection() {
    int start = _messageEdit.getSelectionStart();
    int end = _messageEdit.getSelectionEnd();

    return Utilities.getStyleSpansForRange(start, end, _messageEdit.getText());
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    Editable str = _messageEdit.getText();
    Log.v(TAG, "Before text changed: " + charSequence);
    Log.v(TAG, "Before text changed: " + str);
    for (CharacterStyle s : Utilities.getStyleSpansForAllText(str)) {
      Log.v(TAG, "Span: " + s.getClass().getSimpleName() + " Start: " + str.getSpanStart(s) + " End: " + str.getSpanEnd(s));
    }
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    Editable str = _messageEdit.getText();

    Log.v(TAG, "After text changed: " + editable);
    Log.v(TAG, "After text changed: " + str);
    for (CharacterStyle s : Utilities.getStyleSpansForAllText(str)) {
      Log.v(TAG, "Span: " + s.getClass().getSimpleName() + " Start: " + str.getSpanStart(s) + " End: " + str.getSpanEnd(s));
      int startSpan = str.getSpanStart(s);
      int endSpan = str.getSpanEnd(s);
      // Drops spans that now cover no characters, but only while the cursor is collapsed.
      if ((startSpan == endSpan) &&  (_messageEdit.getSelectionStart() == _messageEdit.getSelectionEnd())) {
        str.removeSpan(s);
      }
    }
    // Refreshes the boxes after every edit.
    setButtonState();
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.editText) {
      setButtonState();
    } else if (view.getId() == R.id.convertButton) {
      showConvertScreen();
    } else if (view.getId() == R.id.symbolsButton) {
      Intent intent = new Intent(this, SymbolsActivity.class);
      // SymbolsActivity returns the chosen string under the "symbol" extra.
      startActivityForResult(intent, GET_SYMBOL);
    } else if (view.getId() == R.id.backButton) {
      finish();
    }
  }

  @Override
  public void selectionChanged(int selStart, int selEnd) {
    setButtonState();
  }

  @Override
  /**
   * Put returned symbol in message box and return.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  if (requestCode == GET_SYMBOL) {
    if (resultCode == RESULT_OK){
        Editable text = _messageEdit.getText();
        String symbol = data.getExtras().getString("symbol");
        // The symbol is appended at the end of the text, not inserted at the cursor.
        text.append(symbol);
    }
  }
}

  /**
   *
   * Helper method that takes care of moving a style span around, splitting it, deleting it or extending it.
   * This latter case represents that the span responds to the same style but that was deselected.
   *
   * @param checked boolean flag that shows the user intention, add a span or delete a span.
   * @param typeFace Style identifier
   * @param oldSpan existing span
   * @return true if the existing span was adjusted and no new span needs to be added
   */
  private boolean setSpanForSelection(boolean checked, int typeFace, CharacterStyle oldSpan) {
    Editable str = _messageEdit.getText();
    int selectionStart = _messageEdit.getSelectionStart();
    int selectionEnd = _messageEdit.getSelectionEnd();
    boolean extendedExistedSpan = true;
    int oldStart = str.getSpanStart(oldSpan);
    int oldEnd = str.getSpanEnd(oldSpan);
    // Example: span 4..6 with selection 2..8 becomes 2..8 when checked; when unchecked it is
    // removed and false is returned.
    if ((oldStart >= selectionStart) && (oldEnd <= selectionEnd)) {  // Case 1:  Selection encompasses the old span
      // delete the old span
      str.removeSpan(oldSpan);

      if (checked) { // Span was extended to fill same space as selection
        // Reshaped spans are INCLUSIVE_EXCLUSIVE, so text typed right after their end is not
        // styled.
        str.setSpan(Utilities.spanForTypeface(typeFace), selectionStart, selectionEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      } else {
        // False makes the caller skip adding a span, because checked is false.
        extendedExistedSpan = false;
      }
    }
    else if ((oldStart < selectionStart) && (oldEnd > selectionEnd) && !checked) { // Case 2: The old style is broader than the selections
      // Deleting selection in the middle, so old span needs to be split
      str.removeSpan(oldSpan);
      // restore previous selection as one span, and as a second span
      str.setSpan(Utilities.spanForTypeface(typeFace), oldStart, selectionStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      str.setSpan(Utilities.spanForTypeface(typeFace), selectionEnd, oldEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    else if ((oldStart >= selectionStart) && (oldEnd >= selectionEnd)){ // Case 3: selection is at the end of the old style
     // delete the old span
      str.removeSpan(oldSpan);
      if (checked) {
        str.setSpan(Utilities.spanForTypeface(typeFace), selectionStart, oldEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      } else {
        str.setSpan(Utilities.spanForTypeface(typeFace), selectionEnd, oldEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
    else if ((oldStart <= selectionStart) && (oldEnd <= selectionEnd)){ // Case 4: selection is at the beginning of the old style

      // delete the old span
      str.removeSpan(oldSpan);
      if (checked) {
        str.setSpan(Utilities.spanForTypeface(typeFace), oldStart, selectionEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      } else {
        str.setSpan(Utilities.spanForTypeface(typeFace), oldStart, selectionStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }

    } else if ((oldStart < selectionEnd) && (selectionStart == oldEnd)) { // Special case of selections created by double tapping
      // delete the old span

        str.removeSpan(oldSpan);
        str.setSpan(Utilities.spanForTypeface(typeFace), oldStart, selectionEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    } else  {
      extendedExistedSpan = false;
    }
    return extendedExistedSpan;
  }


  @Override
  public void onResume() {
    super.onResume();
    if (_adview != null) {
      _adview.resume();
    }
  }

  @Override
  public void onPause() {
    if (_adview != null) {
      _adview.pause();
    }
    super.onPause();
  }

  /** Called before the activity is destroyed. */
  @Override
  public void onDestroy() {
    if (_adview != null) {
      _adview.destroy();
    }
    super.onDestroy();
  }

  private void showConvertScreen() {
    Intent intent = new Intent(this, CopyShareActivity.class);
    // The extra holds the marker text built from the spans, not the styled text itself.
    intent.putExtra("message", Utilities.convertToGooglePlusFormat(_messageEdit.getText()));
    startActivity(intent);
  }
}
