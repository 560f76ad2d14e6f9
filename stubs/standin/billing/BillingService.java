// Stand-in for the store's billing service: no store here, so every purchase answers unpaid.
package standin.billing;

public class BillingService {

	public interface PurchaseListener {
		void onPaid(String pSku);
		void onUnpaid(String pReason);
	}

	/** Set only by test code, to answer a purchase as paid. */
	public static boolean paid;

	public void purchase(String pSku, PurchaseListener pListener) {
		if (paid) {
			pListener.onPaid(pSku);
		} else {
			pListener.onUnpaid("billing unavailable");
		}
	}
}
