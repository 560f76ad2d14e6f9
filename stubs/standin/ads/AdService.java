// Stand-in for the ads service (full-screen and banner ads): no ad network here, so it only keeps
// what it was asked to show, for a run to read back.
package standin.ads;

public class AdService {

	public int fullScreenAdsShown;
	public boolean bannerShown;

	public void showFullScreenAd() {
		fullScreenAdsShown++;
	}

	public void showBanner() {
		bannerShown = true;
	}

	public void hideBanner() {
		bannerShown = false;
	}
}
