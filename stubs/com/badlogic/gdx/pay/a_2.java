// Stand-in for gdx-pay's Information (a() is getLocalPricing, f is UNAVAILABLE).
package com.badlogic.gdx.pay;

public class a_2 {
	public static final a_2 f = new a_2(null);
	private final String localPricing;

	a_2(String localPricing) { this.localPricing = localPricing; }

	public String a() { return localPricing; }
}
