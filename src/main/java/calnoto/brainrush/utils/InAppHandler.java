/*
 * Wraps a billing service in a shared singleton that buys only the no-ads item and reports the
 * outcome to a caller-supplied listener.
 */
package calnoto.brainrush.utils;

import standin.billing.BillingService;

/**
 * Buys the in-app items through the store's billing service.
 */
public class InAppHandler {

	private static final String SKU_NO_ADS = "no_ads";

	private static final InAppHandler INSTANCE = new InAppHandler();

	private final BillingService billing = new BillingService();

	private InAppHandler() {
	}

	public static InAppHandler getInstance() {
		return INSTANCE;
	}

	public interface OnInAppListener {
		void onInAppSucceedd(String sku);

		void onInAppFailure(String reason);
	}

	/**
	 * Both outcomes go unchanged to the listener, and nothing is stored here, so any record of the
	 * purchase must be made in the listener.
	 */
	public void purchaseNoAds(final OnInAppListener listener) {
		billing.purchase(SKU_NO_ADS, new BillingService.PurchaseListener() {
			@Override
			public void onPaid(String sku) {
				listener.onInAppSucceedd(sku);
			}

			@Override
			public void onUnpaid(String reason) {
				listener.onInAppFailure(reason);
			}
		});
	}
}
