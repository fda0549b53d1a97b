package com.gardelio.timecard.loader.enumeration;

import java.text.SimpleDateFormat;
import java.util.Date;

public enum ConfigurationProperty {

	//		Enum constant,		Prompt						,Default Value
	CompanyID					("Company ID"				, "ACME"),
	BillingPeriodID				("Billing Period ID"		, ""),
	DataFilePath				("Time Card Data File Path"	, ""),

	/**
	 * An enum constant is a single shared instance, so each value set here is global to the JVM.
	 */
	JDBCURL						("Database URL"				, "jdbc:oracle:thin:@//timecard-db.example:1521/devdb"),
	JDBCDriverClass				("JDBC Driver Class"		, "oracle.jdbc.OracleDriver"),
	JDBCUsername				("Database Account User"	, "timecard"),
	JDBCPassword				("Database Account Password", "CHANGE_ME");

	private String prompt;
	private String defaultValue;
	private String value = null;
	private boolean inConfigurationFile = false;
	
	private SimpleDateFormat simpleDateFormat =
			new SimpleDateFormat("yyyy.MM");

	private SimpleDateFormat getDateFormatter() {
		return simpleDateFormat;
	}
	
	private void setPrompt(String promptNew) {
		prompt = promptNew;
	}
	
	public String getPrompt() {
		return prompt;
	}
	
	private void setDefault(String defaultValueNew) {
		defaultValue = defaultValueNew;
	}

	public String getDefault() {
		return defaultValue;
	}

	/**
	 * Setting BillingPeriodID rebuilds the DataFilePath default from CompanyID's current value,
	 * lowercased and trimmed. CompanyID must therefore be set first. For example, "ACME" with
	 * "2024.03" gives "./data/acme.2024.03.csv".
	 */
	public void setValue(String valueNew) {
		value = valueNew;
		
		// When Billing Period ID is set, infer the default file path
		if (this.name().equalsIgnoreCase("BillingPeriodID")) {

			String defaultDataFilePath = 
					"./data/company_id." + BillingPeriodID.getValue() + ".csv";

			// Substitute the Company ID to determine the
			// default file path
			defaultDataFilePath = 
					defaultDataFilePath.replace("company_id", 
							CompanyID.getValue().toLowerCase().trim());
			
			// Set the default timecard data file path
			DataFilePath.setDefault(defaultDataFilePath);
		}

	}
	
	/**
	 * Only null falls back to the default. An explicitly set empty string is returned as is.
	 */
	public String getValue() {
		if (value != null) {
			
			return value;
		} else {
			return defaultValue;
		}
	}
	
	/**
	 * @return whether this property has been marked as appearing in the
	 * configuration file.
	 */
	public boolean isSetInConfigurationFile() {
		return inConfigurationFile;
	}
	
	/**
	 * Mark this true if it appears in the configuration file.
	 * @param inConfigurationFileNew
	 */
	public void setInConfigurationFile(boolean inConfigurationFileNew) {
		inConfigurationFile = inConfigurationFileNew;
	}
	
	private ConfigurationProperty (String prompt, String defaultValue) {
		setPrompt(prompt);
		// A JVM system property named after the constant, such as -DCompanyID=XYZ, replaces the
		// declared default.
		setDefault(System.getProperty(name(), defaultValue));

    	Date defaultDate = new Date();

		String defaultBillingPeriodID = getDateFormatter().format(defaultDate);

		// For BillingPeriodID and DataFilePath this overrides any system property, because the
		// current month is used instead.
		if (this.name().equalsIgnoreCase("BillingPeriodID")) {
			setDefault(defaultBillingPeriodID);
		}

		if (this.name().equalsIgnoreCase("DataFilePath")) {
			String defaultDataFilePath = 
					"./data/company_id." + defaultBillingPeriodID + ".csv";
			// Until BillingPeriodID is set, this default keeps the literal "company_id"
			// placeholder.
			setDefault(defaultDataFilePath);
		}

		
	}

}
