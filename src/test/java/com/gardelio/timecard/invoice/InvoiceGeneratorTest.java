/*
 * Builds an invoice for one billing period from seeded time card facts, reads the bytes back with
 * POI and evaluates its formulas to check tabs, lines and totals. The first test seeds facts that
 * differ in department, month, pay type and labor category, so each expected tab, line and total
 * follows from which facts the generator keeps. The second test checks the error raised when no
 * billing period has been set. rowOf and cellsOf find content by its text, so only a few checks
 * depend on fixed cell positions.
 */
package com.gardelio.timecard.invoice;

import static org.junit.Assert.assertEquals;

import com.gardelio.timecard.TestDatabase;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class InvoiceGeneratorTest
{
	/**
	 * Returns the first row, in sheet order, whose cell in the given column prints as the text.
	 * Rows without that cell are skipped. If nothing matches, the test fails here rather than
	 * getting null back.
	 */
	private static Row rowOf(Sheet sheet, int intColumn, String stringText)
	{
		for (Row row : sheet)
		{
			if (row.getCell(intColumn) != null && stringText.equals(row.getCell(intColumn).toString()))
			{
				return row;
			}
		}
		throw new AssertionError("No row with " + stringText);
	}

	/**
	 * Returns the printed text of the listed columns, in the order they are listed. A missing cell
	 * raises NullPointerException.
	 */
	private static List<String> cellsOf(Row row, int... arrayOfIntColumn)
	{
		List<String> listOfCell = new ArrayList<String>();
		for (int intColumn : arrayOfIntColumn)
		{
			listOfCell.add(row.getCell(intColumn).toString());
		}
		return listOfCell;
	}

	@Test
	public void generatesTabPerSectionWithProfitAndNonProfitLinesAndTotals() throws Exception
	{
		TestDatabase.reset();
		// E1's July fact lies outside 2019.06, E4's category LCX has no labor_category row, and E3
		// is alone in D200. LC1 carries two rates, 100 and 80, and LC2 carries 50 and 40.
		TestDatabase.execute(
				TestDatabase.fact("E1", "Doe", "2019-06-03", "Work", 8, "LC1", "D100"),
				TestDatabase.fact("E1", "Doe", "2019-06-04", "Weather-Government Closure", 4, "LC1", "D100"),
				TestDatabase.fact("E1", "Doe", "2019-06-05", "Vacation", 8, "LC1", "D100"),
				TestDatabase.fact("E1", "Doe", "2019-07-01", "Work", 8, "LC1", "D100"),
				TestDatabase.fact("E2", "Roe", "2019-06-03", "Work", 5, "LC2", "D100"),
				TestDatabase.fact("E3", "Lee", "2019-06-03", "Work", 2, "LC1", "D200"),
				TestDatabase.fact("E4", "Kim", "2019-06-03", "Work", 9, "LCX", "D300"),
				"INSERT INTO timecard.labor_category VALUES ('LC1', 'Analyst', 100, 80), ('LC2', 'Clerk', 50, 40)",
				"INSERT INTO timecard.invoice_metadata (invoice_metadata_id, billing_period_id, invoice_number,"
						+ " logo_location) VALUES ('1', '2019.06', 'INV-1', 'file:data/logo.jpg')");

		InvoiceGenerator invoiceGenerator = new InvoiceGenerator();
		invoiceGenerator.setBillingPeriodID("2019.06");
		XSSFWorkbook xssfWorkbook = new XSSFWorkbook(new ByteArrayInputStream(invoiceGenerator.generateInvoice()));
		FormulaEvaluator formulaEvaluator = xssfWorkbook.getCreationHelper().createFormulaEvaluator();

		// Only D100 and D200 are expected as tabs, with D200 second. D300, whose only fact uses
		// the unknown category LCX, gets no tab.
		assertEquals(2, xssfWorkbook.getNumberOfSheets());
		assertEquals("D200", xssfWorkbook.getSheetName(1));
		Sheet sheet = xssfWorkbook.getSheet("D100");
		assertEquals("INV-1", sheet.getRow(2).getCell(6).getStringCellValue());

		int intRowIndex = rowOf(sheet, 0, "LC1 - Analyst").getRowNum();
		// Under the LC1 header, the work line is expected at 8 hours and rate 100. The
		// Weather-Government Closure line follows at 4 hours and LC1's second rate, 80. Next comes
		// the LC2 header, so neither the vacation fact nor the July fact produces a line between
		// them.
		assertEquals(Arrays.asList("Doe, Pat (E1)", "8.0", "100.0"), cellsOf(sheet.getRow(intRowIndex + 1), 2, 4, 5));
		assertEquals(Arrays.asList("Doe, Pat (E1) Government Billable Hours Minus Profit", "4.0", "80.0"),
				cellsOf(sheet.getRow(intRowIndex + 2), 2, 4, 5));
		assertEquals("LC2 - Clerk", sheet.getRow(intRowIndex + 3).getCell(0).toString());

		Row rowTotals = rowOf(sheet, 3, "Total Quantity of Items:");
		// The expected totals are 8+4+5 = 17 hours and 800+320+250 = 1370. E3's 2 hours belong to
		// the D200 tab and are not counted.
		assertEquals(8 + 4 + 5, formulaEvaluator.evaluate(rowTotals.getCell(4)).getNumberValue(), 0.001);
		assertEquals(8 * 100 + 4 * 80 + 5 * 50, formulaEvaluator.evaluate(rowTotals.getCell(6)).getNumberValue(), 0.001);
		// The cell in row 6, column 6 is expected to show the same grand total as the totals row.
		assertEquals(8 * 100 + 4 * 80 + 5 * 50, formulaEvaluator.evaluate(sheet.getRow(6).getCell(6)).getNumberValue(), 0.001);
	}

	@Test
	public void generateInvoiceWithoutBillingPeriodFails()
	{
		try
		{
			// The generator is created without setBillingPeriodID, so it must throw before
			// producing any bytes.
			new InvoiceGenerator().generateInvoice();
			throw new AssertionError("No exception");
		}
		catch (Exception exception)
		{
			assertEquals("Billing period has not been set. Set this first.", exception.getMessage());
		}
	}
}
