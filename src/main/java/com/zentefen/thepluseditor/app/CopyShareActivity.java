/*
 * Receives the converted message in the "message" extra and shows it in an editable field. The
 * user can copy the field to the clipboard, or share it as plain text through the Google+ share
 * intent when Google Play services are available. A banner ad loads in onCreate, and its resume,
 * pause and destroy calls follow the activity's own lifecycle.
 */
package com.zentefen.thepluseditor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusShare;

public class CopyShareActivity extends Activity implements View.OnClickListener {
  private final static String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
  private EditText _messageEdit;
  private AdView _adview;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_copy_share);



    // With no extras the field starts empty; otherwise it takes whatever is stored under
    // "message".
    Bundle extras = getIntent().getExtras();
    String message = "";
    if (extras != null) {
      message = extras.getString("message");
    }
    _messageEdit = (EditText) findViewById(R.id.messageEdit);
    _messageEdit.setText(message);

    setupButtons();

    _adview = (AdView) findViewById(R.id.adView);

    AdRequest adRequest = new AdRequest.Builder()
        .build();
    _adview.loadAd(adRequest);
  }

  private void setupButtons() {
    Button copy = (Button) findViewById(R.id.copyButton);
    View.OnClickListener copyListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Reads the field at click time, so any edits made after the screen opened are copied too.
        ClipData clip = ClipData.newPlainText("Message", _messageEdit.getText());
        clipboard.setPrimaryClip(clip);
      }
    };
    copy.setOnClickListener(copyListener);

    Button shareButton = (Button) findViewById(R.id.shareButton);
    // The activity itself handles this button; it is the only view registered with that listener
    // here.
    shareButton.setOnClickListener(this);

  }

  /**
   * If the services check returns SUCCESS, the share intent is built from the field's current text
   * and started. Any other code is passed to the services library, which supplies the dialog shown
   * to the user.
   */
  @Override
  public void onClick(View view) {
      // Check if Google Play Services is available.
      int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
      if (result == ConnectionResult.SUCCESS) {
        // It is available. Call the intent builder and start the activity.
        Intent shareIntent = new PlusShare.Builder(this)
            .setType("text/plain")
            .setText(_messageEdit.getText())
            .getIntent();
        startActivityForResult(shareIntent, 0);

      } else {
        // Otherwise prompt the user to update their Google Play services.
        Dialog errorDialog =
            GooglePlayServicesUtil.getErrorDialog(result, this, 0);
        errorDialog.show();
      }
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
    // The ad is paused before the superclass call and destroyed before it in onDestroy. This is
    // the reverse of onResume, where it resumes after the superclass call.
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

}
