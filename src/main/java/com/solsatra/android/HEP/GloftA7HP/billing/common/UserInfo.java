/*
 * A plain holder for the buyer's details, with checks for the fields the card page requires.
 * Setters accept any value, including null, and validity is decided only when a check is called.
 */
package com.solsatra.android.HEP.GloftA7HP.billing.common;

/**
 * The buyer's details as typed on the credit-card pages. A value stays null until a page holding
 * its field is saved.
 */
public class UserInfo
{
	private String firstName;
	private String lastName;
	private String address;
	private String address2;
	private String phoneCountryCode;
	private String zip;
	private String city;
	private String country;
	private String phoneNumber;
	private String email;

	public String getFirstName() { return firstName; }
	public void setFirstName(String s) { firstName = s; }
	public String getLastName() { return lastName; }
	public void setLastName(String s) { lastName = s; }
	public String getAddress() { return address; }
	public void setAddress(String s) { address = s; }
	public String getAddress2() { return address2; }
	public void setAddress2(String s) { address2 = s; }
	public String getPhoneCountryCode() { return phoneCountryCode; }
	public void setPhoneCountryCode(String s) { phoneCountryCode = s; }
	public String getZip() { return zip; }
	public void setZip(String s) { zip = s; }
	public String getCity() { return city; }
	public void setCity(String s) { city = s; }
	public String getCountry() { return country; }
	public void setCountry(String s) { country = s; }
	public String getPhoneNumber() { return phoneNumber; }
	public void setPhoneNumber(String s) { phoneNumber = s; }
	public String getEmail() { return email; }
	public void setEmail(String s) { email = s; }

	/**
	 * Whitespace alone counts as empty, so "  " fails.
	 */
	private static boolean isFilled(String s)
	{
		return s != null && s.trim().length() > 0;
	}

	public boolean isFirstNameValid() { return isFilled(firstName); }
	public boolean isLastNameValid() { return isFilled(lastName); }
	public boolean isAddressValid() { return isFilled(address); }
	public boolean isCityValid() { return isFilled(city); }

	/** Digits only (spaces and dashes between them allowed), 6 to 15 of them. */
	public boolean isPhoneNumberValid()
	{
		// Spaces and dashes are removed before counting, so "06-12 34 56" gives 8 digits and
		// passes; a leading "+" fails.
		return phoneNumber != null && phoneNumber.replaceAll("[ -]", "").matches("[0-9]{6,15}");
	}

	/** One '@' with a name before it and a dotted domain after it, no spaces. */
	public boolean isEmailValid()
	{
		return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");
	}
}
