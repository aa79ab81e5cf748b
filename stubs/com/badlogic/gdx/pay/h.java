// Stand-in for gdx-pay's PurchaseObserver (obfuscated names as the game implements them).
package com.badlogic.gdx.pay;

public interface h {
	/** handleInstall */
	void a();

	/** handleInstallError */
	void b(Throwable e);

	/** handleRestore */
	void a(j[] transactions);

	/** handleRestoreError */
	void c(Throwable e);

	/** handlePurchase */
	void a(j transaction);

	/** handlePurchaseError */
	void a(Throwable e);

	/** handlePurchaseCanceled */
	void b();
}
