// Stand-in for Google Play services' share builder: it builds a plain ACTION_SEND intent that
// carries the text, which any sharing app on the device can take.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;

public class PlusShare {

    public static class Builder {
        private final Intent _intent = new Intent(Intent.ACTION_SEND);

        /**
         * The activity is ignored in this stub, while the real builder keeps it to address the
         * share.
         */
        public Builder(Activity activity) {
        }

        public Builder setType(String type) {
            _intent.setType(type);
            return this;
        }

        public Builder setText(CharSequence text) {
            _intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Intent getIntent() {
            return _intent;
        }
    }
}
