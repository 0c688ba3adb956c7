// Stand-in for Google Play services' ad request: the ad service can't be had here, so a request
// carries nothing and is never sent.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
