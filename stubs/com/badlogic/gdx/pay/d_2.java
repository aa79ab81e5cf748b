// Stand-in for gdx-pay's OfferType.
package com.badlogic.gdx.pay;

public enum d_2 {
	ENTITLEMENT
}
