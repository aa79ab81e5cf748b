// Stand-in for gdx-pay's PurchaseManagerConfig (a(offer) is addOffer).
package com.badlogic.gdx.pay;

import java.util.ArrayList;
import java.util.List;

public class f {
	final List<c_2> offers = new ArrayList<c_2>();

	public f a(c_2 offer) {
		offers.add(offer);
		return this;
	}
}
