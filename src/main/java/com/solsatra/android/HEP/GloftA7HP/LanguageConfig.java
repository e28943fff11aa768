/*
 * Holds locale-related strings through plain getters and setters that store whatever they are
 * given, null included, without any checks. The language field starts as "EN" and every other
 * field starts as null.
 */
package com.solsatra.android.HEP.GloftA7HP;

final class LanguageConfig {
	
	/**
	 * Stored in upper case, and getLanguage returns it unchanged, so a caller comparing against
	 * lower-case codes has to fold case itself.
	 */
	private String language = "EN";

	private String country = null;
	private String region = null;
	private String script = null;
	private String variant = null;

	private String currency = null;
	private String timezone = null;

	private String dialect = null;

	private String encoding = null;

	private String displayName = null;

	private String label = null;


	/**
	 * This setter is private, so the language can only be changed from inside this class; there is
	 * no public setter for it.
	 */
	private void setLanguage(String _language) {
		language = _language;
	}

	/**
	 * This getter is also private: outside code can set the variant through setVariant but cannot
	 * read it back.
	 */
	private String getVariant(){
		return this.variant;
	}

	public final String getLanguage() {
		return language;
	}
	public final void setCountry(String _country) {
		country = _country;
	}

	public final String getCountry() {
		return country;
	}
	public final void setRegion(String _region){
		region = _region;
	}

	public final String getRegion() {
		return region;
	}
	public final void setScript(String _script){
		script = _script;
	}

	public final String getScript() {
		return script;
	}
	public final void setVariant(String _variant){
		variant = _variant;
	}

	public final String getCurrency() {
		return currency;
	}
	public final void setCurrency(String _currency){
		currency = _currency;
	}

	public final String getTimezone() {
		return timezone;
	}
	public final  void setTimezone(String _timezone){
		timezone = _timezone;
	}

	public final String getDialect() {
		return dialect;
	}
	public final void setDialect(String _dialect){
		dialect = _dialect;
	}

	public final String getEncoding() {
		return encoding;
	}
	public final void setEncoding(String _encoding){
		encoding = _encoding;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String _label){
		label = _label;
	}
}
