/*
 * Shows the about screen, with one button that opens the editor and one that closes this screen.
 * It also draws a line through the marker word inside the about text, so that the text shows an
 * example of the strikethrough style.
 */
package com.zentefen.thepluseditor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends Activity {

    /**
     * Word searched for in the about text; its length also sets where the span ends.
     */
    private final static String _strikethrough = "Strikethrough";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Button launch = (Button) findViewById(R.id.launchButton);
        launch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithActivityClass(EditorActivity.class);
            }
        });
        Button back = (Button) findViewById(R.id.backButton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //setup strikethrough text
        TextView aboutTextView = (TextView)findViewById(R.id.aboutTextView);
        Integer index = aboutTextView.getText().toString().indexOf(_strikethrough);
        // indexOf gives -1 when the word is absent, so the text is left unstyled in that case.
        if (index > 0)
        {
            SpannableString spString = new SpannableString(aboutTextView.getText());
            // The span runs from index to index plus 13, the length of the word; for example, a
            // match at 20 covers offsets 20 to 33.
            spString.setSpan(new StrikethroughSpan(), index, index + _strikethrough.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The SPANNABLE buffer type makes the view store the span-carrying text as given.
            aboutTextView.setText(spString, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Builds an explicit intent for the given activity class and starts it; the launch button
     * passes the editor class.
     */
    public void startActivityWithActivityClass(Class activityClass)
    {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

}
