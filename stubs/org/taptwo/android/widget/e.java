/*
 * Stand-in for the ViewFlow paging widget library (org.taptwo.android.widget, shrunk name e):
 * told the page ViewFlow has moved to.
 */
package org.taptwo.android.widget;

public interface e {

	/** Called with the index of the page now shown. */
	void a(int page);
}
