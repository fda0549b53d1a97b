/*
 * Runs TimeCardDataLoader on temporary CSV files in each company's layout and compares the stored
 * facts, read back through FACTS as pipe-joined text. setUp rebuilds the database before every
 * test. load sets the company and billing period configuration, writes the lines to a new file,
 * loads it and returns all facts. The tests cover field mapping per layout, skipping other months,
 * replacing one company's period on reload, logging lines it cannot parse, stopping when a
 * database step fails, and main reading a missing setting from standard input.
 */
package com.gardelio.timecard.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gardelio.timecard.TestDatabase;
import com.gardelio.timecard.loader.enumeration.ConfigurationProperty;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TimeCardDataLoaderTest
{
	private static final String	XSI_HEADER	= "Employee Identifier,First Name,Last Name,Event Date,Pay Type,"
			+ "Regular Duration,Unpaid Duration,Total Paid Duration,Project ID,Project Name,"
			+ "Labor Category ID,Labor Category Name,Department ID,Department Name,Hourly Rate";
	private static final String	XSI_LINE	= "E100,Jane,Doe,6/3/2019,Regular Time,8.00,0.50,8.00,P10,Warehouse,"
			+ "LC001,Senior Analyst,D100,Headquarters,45.00";
	/**
	 * Dates go through TO_CHAR so the comparison does not depend on how the driver prints dates.
	 * Ordering by company, date and pay type fixes the row order; for example, Meal sorts before
	 * Work.
	 */
	private static final String	FACTS		= "SELECT company_id, employee_id, first_name, last_name,"
			+ " TO_CHAR(event_date, 'YYYY-MM-DD'), pay_type, regular_duration, unpaid_duration,"
			+ " total_paid_duration, labor_category_id, department_id FROM timecard.time_card_fact"
			+ " ORDER BY company_id, event_date, pay_type";

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception
	{
		TestDatabase.reset();
	}

	/**
	 * Each call creates a new file in the rule's folder, which is deleted after the test. Each
	 * line is written followed by a line separator.
	 */
	private File write(String... arrayOfStringLine) throws Exception
	{
		File file = temporaryFolder.newFile();
		Files.write(file.toPath(), Arrays.asList(arrayOfStringLine));
		return file;
	}

	private List<String> load(String stringCompanyID, String... arrayOfStringLine) throws Exception
	{
		ConfigurationProperty.CompanyID.setValue(stringCompanyID);
		ConfigurationProperty.BillingPeriodID.setValue("2019.06");
		new TimeCardDataLoader(write(arrayOfStringLine)).loadFile();
		return TestDatabase.query(FACTS);
	}

	@Test
	public void loadsXSILine() throws Exception
	{
		// For this layout the expected row maps Regular Time to Work, stores LC001 as LC0001,
		// turns 6/3/2019 into 2019-06-03 and 0.50 into 0.5.
		assertEquals(Arrays.asList("xsi|E100|Jane|Doe|2019-06-03|Work|8.0|0.5|8.0|LC0001|D100"),
				load("xsi", XSI_HEADER, XSI_LINE));
	}

	@Test
	public void loadsAppleOneLineWithQuotedNamesLastNameFirst() throws Exception
	{
		// Here the second column is the last name and its quotes are removed. The "-" unpaid value
		// becomes 0.0, the two-digit year 19 becomes 2019, and LC001 is kept as is.
		assertEquals(Arrays.asList("appleone|A200|Ann|Smith|2019-06-05|Weather-Government Closure|6.0|0.0|6.0|LC001|D100"),
				load("appleone", XSI_HEADER,
						"A200,\"Smith\",\"Ann\",6/5/19,Weather-Government Closure,6,-,6,P20,Help Desk,LC001,Clerk,D100,HQ,20"));
	}

	@Test
	public void loadsCMTLinesIntoPaidOrUnpaidDuration() throws Exception
	{
		// Each line holds a single duration. The 8 hours of Regular Time are expected in both
		// regular and paid duration, while the 0.5 of Meal goes to unpaid duration with paid
		// duration 0.
		assertEquals(Arrays.asList(
				"cmt|C300|Sam|Lee|2019-06-10|Meal|0.0|0.5|0.0|LC0001|D200",
				"cmt|C300|Sam|Lee|2019-06-10|Work|8.0|0.0|8.0|LC0001|D200"),
				load("cmt",
						"Employee ID,Last Name,First Name,Duration,Date,Day,Type,Project ID,Project Name,"
								+ "Labor Category ID,Labor Category Name,Department ID,Department Name",
						"C300,Lee,Sam,8,06/10/19,Monday,Regular Time,P30,Survey,LC001,Senior Analyst,D200,Field",
						"C300,Lee,Sam,0.5,06/10/19,Monday,Meal,P30,Survey,LC001,Senior Analyst,D200,Field"));
	}

	@Test
	public void reloadReplacesOnlyThisCompanysRecordsOfThePeriod() throws Exception
	{
		// Three facts are seeded: an xsi fact from the previous month, an xsi fact from June, and
		// a cmt fact from June.
		TestDatabase.execute(TestDatabase.fact("E100", "Doe", "2019-05-31", "Work", 8, "LC0001", "D100"),
				TestDatabase.fact("E100", "Doe", "2019-06-28", "Work", 8, "LC0001", "D100"),
				TestDatabase.fact("E100", "Doe", "2019-06-28", "Work", 8, "LC0001", "D100").replace("'xsi'", "'cmt'"));

		load("xsi", XSI_HEADER, XSI_LINE);
		load("xsi", XSI_HEADER, XSI_LINE);

		// After two identical loads, the June 28 xsi fact is gone, the other company's June fact
		// and the May fact remain, and June 3 appears once rather than twice.
		assertEquals(Arrays.asList("2019-06-28|cmt", "2019-05-31|xsi", "2019-06-03|xsi"),
				TestDatabase.query("SELECT TO_CHAR(event_date, 'YYYY-MM-DD'), company_id"
						+ " FROM timecard.time_card_fact ORDER BY company_id, event_date"));
	}

	@Test
	public void skipsLineOfAnotherMonth() throws Exception
	{
		// The copied line is dated 7/1/2019, which is outside 2019.06, so only the June line is
		// stored.
		assertEquals(1, load("xsi", XSI_HEADER, XSI_LINE, XSI_LINE.replace("6/3/2019", "7/1/2019")).size());
	}

	@Test
	public void logsLineWithUnrecognizedPayType() throws Exception
	{
		assertTrue(load("xsi", XSI_HEADER, XSI_LINE.replace("Regular Time", "Overtime Premium")).isEmpty());

		List<String> listOfLog = TestDatabase.query("SELECT log_type, message FROM timecard.log");
		assertEquals(1, listOfLog.size());
		assertTrue(listOfLog.get(0), listOfLog.get(0).startsWith("Exception|")
				&& listOfLog.get(0).endsWith(":Line 2:" + XSI_LINE.replace("Regular Time", "Overtime Premium")));
	}

	@Test
	public void failedClearOrSaveStopsTheLoad() throws Exception
	{
		// A unique key and a referencing hold row tie up the existing June fact, so the foreign
		// key rejects deleting it.
		TestDatabase.execute(TestDatabase.fact("E100", "Doe", "2019-06-28", "Work", 8, "LC0001", "D100"),
				"ALTER TABLE timecard.time_card_fact ADD UNIQUE (employee_id, event_date)",
				"CREATE TABLE timecard.hold (employee_id VARCHAR2(50), event_date DATE,"
						+ " FOREIGN KEY (employee_id, event_date) REFERENCES timecard.time_card_fact (employee_id, event_date))",
				"INSERT INTO timecard.hold VALUES ('E100', DATE '2019-06-28')");
		// The load must throw and leave the earlier fact in place.
		assertThrows(SQLException.class, () -> load("xsi", XSI_HEADER, XSI_LINE));
		assertEquals(1, TestDatabase.query(FACTS).size());

		// With the hold table dropped, the delete can go through, and removing the hourly_rate
		// column is expected to make the save step throw instead.
		TestDatabase.execute("DROP TABLE timecard.hold", "ALTER TABLE timecard.time_card_fact DROP COLUMN hourly_rate");
		assertThrows(SQLException.class, () -> load("xsi", XSI_HEADER, XSI_LINE));
	}

	@Test
	public void mainTakesValueMissingFromConfigFileFromStandardInput() throws Exception
	{
		File fileData = write(XSI_HEADER, XSI_LINE);
		// The configuration file gives no data file path, so main is expected to read it from the
		// piped standard input line.
		File fileConfig = write("CompanyID=xsi", "BillingPeriodID=2019.06", "JDBCURL=" + TestDatabase.URL,
				"JDBCDriverClass=org.h2.Driver", "JDBCUsername=sa", "JDBCPassword=sa");
		// System.in is restored in finally so later tests do not read the fake stream, even when
		// main throws.
		InputStream inputStream = System.in;
		try
		{
			System.setIn(new ByteArrayInputStream((fileData.getPath() + "\n").getBytes()));
			TimeCardDataLoader.main(new String[] { fileConfig.getPath() });
		}
		finally
		{
			System.setIn(inputStream);
		}

		assertEquals(fileData.getPath(), ConfigurationProperty.DataFilePath.getValue());
		assertEquals(1, TestDatabase.query(FACTS).size());
	}
}
