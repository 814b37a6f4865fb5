/*
 * A two-method contract; filter receives the raw query text.
 */
package k;

/**
 * What the contact list is told: filter(text) narrows it to the text, f() is unused.
 */
public interface ContactFilter {
	void filter(String text);

	void f();
}
