// Stand-in for the Google Mobile Ads SDK's ad request, which is not rebuilt here: it carries
// nothing and is only handed to the AdView stand-in.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
