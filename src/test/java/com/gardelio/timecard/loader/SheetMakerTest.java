/*
 * Loads section rows for 2019.06 from two seeded departments and checks that both the plain
 * workbook and the pivot workbook copy them into a sheet with the name the caller chose. The same
 * row set is passed to both calls, so the second call must still read every row.
 */
package com.gardelio.timecard.loader;

import static org.junit.Assert.assertEquals;

import com.gardelio.timecard.TestDatabase;

import oracle.jdbc.rowset.OracleCachedRowSet;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class SheetMakerTest
{
	/**
	 * Header names are compared in upper case, so the case of the column labels does not matter. A
	 * last row index of 2 means the header plus exactly two sections, D100 and D200.
	 */
	private static void assertSections(Sheet sheet)
	{
		assertEquals("INVOICE_SECTION_ID", sheet.getRow(0).getCell(0).toString().toUpperCase());
		assertEquals("INVOICE_SECTION_NAME", sheet.getRow(0).getCell(1).toString().toUpperCase());
		assertEquals("D100", sheet.getRow(1).getCell(0).toString());
		assertEquals("Dept D200", sheet.getRow(2).getCell(1).toString());
		assertEquals(2, sheet.getLastRowNum());
	}

	@Test
	public void createsWorkbookAndPivotWorkbookFromRowSet() throws Exception
	{
		TestDatabase.reset();
		TestDatabase.execute(TestDatabase.fact("E1", "Doe", "2019-06-03", "Work", 8, "LC1", "D100"),
				TestDatabase.fact("E3", "Lee", "2019-06-03", "Work", 2, "LC1", "D200"),
				"INSERT INTO timecard.labor_category VALUES ('LC1', 'Analyst', 100, 80)");
		OracleCachedRowSet oracleCachedRowSet = new DAOTimeCard().getSections("2019.06");

		SheetMaker sheetMaker = new SheetMaker();
		assertSections(sheetMaker.createWorkbook("Sections", oracleCachedRowSet).getSheet("Sections"));

		XSSFWorkbook xssfWorkbook = sheetMaker.createPivotWorkbook("Sections", oracleCachedRowSet);
		// The pivot sheet is expected first, with the data sheet under the caller's name after it.
		assertEquals("BrainJack Pivot Table", xssfWorkbook.getSheetName(0));
		assertSections(xssfWorkbook.getSheet("Sections"));
	}
}
