/*
 * Serializable so records can travel in intent extras; its PhoneNumber list must be serializable
 * too.
 */
package p2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A contact with all of its phone numbers; number is the one shown.
 */
public class ContactRecord implements Serializable {
	public String contactId, name, number, photoUri;
	private final ArrayList<PhoneNumber> phoneNumbers = new ArrayList<PhoneNumber>();

	public ArrayList<PhoneNumber> getPhoneNumbers() {
		return phoneNumbers;
	}

	public String joinNumbers(String separator) {
		String joined = "";
		for (PhoneNumber number : phoneNumbers) {
			// Example: numbers 111 and 222 with "~" give "111~222"; an empty list gives "".
			joined += (joined.length() > 0 ? separator : "") + number.number;
		}
		return joined;
	}
}
