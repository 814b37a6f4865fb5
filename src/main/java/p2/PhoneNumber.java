/*
 * One phone number string, serializable so ContactRecord's list can be.
 */
package p2;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
	public String number;

	public PhoneNumber(String number) {
		this.number = number;
	}
}
