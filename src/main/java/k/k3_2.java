package k;

/**
 * What the contact list is told: c(text) narrows it to the text, f() is unused.
 */
public interface k3_2 {
	void c(String text);

	void f();
}
