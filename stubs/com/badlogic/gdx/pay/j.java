// Stand-in for gdx-pay's Transaction.
package com.badlogic.gdx.pay;

/**
 * Holds only an identifier, unlike gdx-pay's Transaction, which also carries order and purchase
 * details.
 */
public class j {
	final String identifier;

	j(String identifier) { this.identifier = identifier; }

	public String toString() { return "Transaction " + identifier; }
}
