// Stand-in for gdx-pay's Offer (a(type) is setType, a(identifier) is setIdentifier).
package com.badlogic.gdx.pay;

public class c_2 {
	d_2 type;
	String identifier;

	public c_2 a(d_2 type) {
		this.type = type;
		return this;
	}

	public c_2 a(String identifier) {
		this.identifier = identifier;
		return this;
	}
}
