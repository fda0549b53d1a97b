/*
 * Gives the tests one shared in-memory database, plus helpers to rebuild it, run SQL against it
 * and read rows back as text. reset points the JDBC configuration values at this database and
 * recreates the schema, so it has to run before the code under test connects. execute and query
 * each open their own short-lived connection and still see the same data. fact only builds INSERT
 * text, which callers pass to execute.
 */
package com.gardelio.timecard;

import com.gardelio.timecard.loader.enumeration.ConfigurationProperty;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * An in-memory H2 database in Oracle mode, holding the schema of
 * sql/timecard_schema.sql, that ConfigurationProperty points at.
 */
public class TestDatabase
{
	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes;
	 * without it, data written through one helper's connection would be gone before the next
	 * helper connected. MODE=Oracle lets Oracle-style SQL such as VARCHAR2 columns and DATE
	 * literals run.
	 */
	public static final String	URL		= "jdbc:h2:mem:timecard;MODE=Oracle;DB_CLOSE_DELAY=-1";

	/**
	 * The configuration values are set first, so code that reads them later connects here with the
	 * same credentials the helpers use.
	 */
	public static void reset() throws Exception
	{
		ConfigurationProperty.JDBCURL.setValue(URL);
		ConfigurationProperty.JDBCDriverClass.setValue("org.h2.Driver");
		ConfigurationProperty.JDBCUsername.setValue("sa");
		ConfigurationProperty.JDBCPassword.setValue("sa");
		// DROP ALL OBJECTS must come first: it removes rows and tables left by earlier tests, and
		// CREATE SCHEMA would fail if the schema still existed. The script path is resolved
		// against the working directory.
		execute("DROP ALL OBJECTS", "CREATE SCHEMA timecard", "RUNSCRIPT FROM 'sql/timecard_schema.sql'");
	}

	/**
	 * Runs the statements in the given order on one statement object. The first one that fails
	 * throws, and the rest are not run.
	 */
	public static void execute(String... arrayOfStringSQL) throws Exception
	{
		try (Connection connection = DriverManager.getConnection(URL, "sa", "sa");
				Statement statement = connection.createStatement())
		{
			for (String stringSQL : arrayOfStringSQL)
			{
				statement.execute(stringSQL);
			}
		}
	}

	/** @return each row of the query as its columns joined by '|'. */
	public static List<String> query(String stringSQL) throws Exception
	{
		List<String> listOfRow = new ArrayList<String>();
		try (Connection connection = DriverManager.getConnection(URL, "sa", "sa");
				ResultSet resultSet = connection.createStatement().executeQuery(stringSQL))
		{
			while (resultSet.next())
			{
				StringBuilder stringBuilder = new StringBuilder();
				for (int intColumn = 1; intColumn <= resultSet.getMetaData().getColumnCount(); intColumn++)
				{
					// The separator goes only before the second and later columns, so a row ('E1',
					// 'Doe') becomes "E1|Doe". A SQL NULL is appended as the text "null".
					stringBuilder.append(intColumn > 1 ? "|" : "").append(resultSet.getString(intColumn));
				}
				listOfRow.add(stringBuilder.toString());
			}
		}
		return listOfRow;
	}

	/** @return an INSERT of one time card fact of the given date (yyyy-MM-dd). */
	public static String fact(String stringEmployeeID, String stringLastName, String stringEventDate,
			String stringPayType, double doubleHours, String stringLaborCategoryID, String stringDepartmentID)
	{
		// The company is always 'xsi', the first name 'Pat' and the department name "Dept " plus
		// the id. The hours go in as Double.toString output, so 8 becomes the literal 8.0. Callers
		// retarget the company with replace("'xsi'", ...).
		return "INSERT INTO timecard.time_card_fact (company_id, employee_id, first_name, last_name, event_date,"
				+ " pay_type, total_paid_duration, labor_category_id, department_id, department_name) VALUES ('xsi', '"
				+ stringEmployeeID + "', 'Pat', '" + stringLastName + "', DATE '" + stringEventDate + "', '"
				+ stringPayType + "', " + doubleHours + ", '" + stringLaborCategoryID + "', '"
				+ stringDepartmentID + "', 'Dept " + stringDepartmentID + "')";
	}
}
