// Stand-in for gdx-pay's PurchaseManager: the store answers unpaid. Information carries a price, purchases are
// refused through the observer's purchase-error hook and restores find nothing, unless a test has called
// markPurchasedForTest.
package com.badlogic.gdx.pay;

import java.util.ArrayList;
import java.util.List;

public class PurchaseManager {
	private h observer;
	private f config;
	private final List<j> purchased = new ArrayList<j>();

	public boolean installed() { return observer != null; }

	public void install(h observer, f config, boolean autoFetchInformation) {
		this.observer = observer;
		this.config = config;
		observer.a();
	}

	public a_2 getInformation(String identifier) {
		for (c_2 offer : config.offers)
			if (offer.identifier.equals(identifier)) return new a_2("US$ 1.99");
		return a_2.f;
	}

	public void purchase(String identifier) {
		for (j transaction : purchased)
			if (transaction.identifier.equals(identifier)) { observer.a(transaction); return; }
		observer.a(new IllegalStateException("Purchase refused: nothing was paid"));
	}

	public void purchaseRestore() { observer.a(purchased.toArray(new j[0])); }

	/** Only tests call this: the item counts as bought from now on. */
	public void markPurchasedForTest(String identifier) { purchased.add(new j(identifier)); }
}
