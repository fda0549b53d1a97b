/*
 * Turns a cached rowset into an in-memory Excel workbook, with a header row of column names
 * followed by one row per record and every cell written as text. The field intRowIndex is state
 * shared between the two steps: createHeaders writes at the current index, and createBody advances
 * it before each data row. Both workbook methods therefore reset it to 0 first. Because of that
 * shared field, one SheetMaker should build only one workbook at a time.
 */
package com.gardelio.timecard.loader;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.jdbc.rowset.OracleCachedRowSet;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class SheetMaker
{
	private int intRowIndex = 0;
	
	public int getRowIndex()
	{
		return intRowIndex;
	}
	
	public void setRowIndex(int intRowIndexNew)
	{
		intRowIndex = intRowIndexNew;
	}
	
	public XSSFWorkbook createWorkbook(String stringSheetName, OracleCachedRowSet oracleCachedRowSetTemp)
			throws Exception
	{
		XSSFWorkbook 		xssfWorkbook 		= new XSSFWorkbook();			
		Sheet				sheet				= xssfWorkbook.createSheet(stringSheetName);
		CreationHelper 		creationHelper		= xssfWorkbook.getCreationHelper();
		
		setRowIndex(0);
		createHeaders(sheet, creationHelper, oracleCachedRowSetTemp);
		createBody(sheet, creationHelper, oracleCachedRowSetTemp);	
		return xssfWorkbook;
	}
	
	public XSSFWorkbook createPivotWorkbook(String stringSheetName, OracleCachedRowSet oracleCachedRowSetTemp)
			throws Exception
	{
		XSSFWorkbook 		xssfWorkbook 		= new XSSFWorkbook();			
		// This extra sheet is created first and left empty, so the data sheet becomes the second
		// sheet in the workbook.
		xssfWorkbook.createSheet("BrainJack Pivot Table");
		Sheet				sheet				= xssfWorkbook.createSheet(stringSheetName);
		CreationHelper 		creationHelper		= xssfWorkbook.getCreationHelper();
		
		setRowIndex(0);
		createHeaders(sheet, creationHelper, oracleCachedRowSetTemp);
		createBody(sheet, creationHelper, oracleCachedRowSetTemp);	
		return xssfWorkbook;
	}
	
	public void createHeaders(Sheet sheet, CreationHelper creationHelper, OracleCachedRowSet oracleCachedRowSetTemp)
			throws SQLException
	{
		Row 				rowColumnHeaders	= sheet.createRow(getRowIndex());		
		
		ResultSetMetaData 	resultSetMetaData 	= oracleCachedRowSetTemp.getMetaData();		
		oracleCachedRowSetTemp.beforeFirst();
		
		// For each column, write its name into a header cell.
		for(int intColumnIndex = 1; intColumnIndex <= 
				resultSetMetaData.getColumnCount(); 
				intColumnIndex++)
		{
			String 	stringColumnName 		= resultSetMetaData.getColumnName(intColumnIndex);			
			// JDBC numbers columns from 1 and POI numbers cells from 0, hence the minus one.
			Cell	cellColumnHeader		= rowColumnHeaders.createCell(intColumnIndex-1);
			
			cellColumnHeader.setCellValue(creationHelper.createRichTextString(stringColumnName));
		}	
	}
	
	
	
	public void createBody(Sheet sheet, CreationHelper creationHelper, OracleCachedRowSet oracleCachedRowSetTemp)
			throws SQLException
	{
		ResultSetMetaData 	resultSetMetaData 	= oracleCachedRowSetTemp.getMetaData();		
		oracleCachedRowSetTemp.beforeFirst();
		
		while(oracleCachedRowSetTemp.next())
		{
			// Incrementing before each row keeps row 0 for the headers; with 3 records and 2
			// columns, the data goes into rows 1 to 3 and the index ends at 3.
			setRowIndex(getRowIndex() +1);
								
			Row 				rowData				= sheet.createRow(getRowIndex());
			
			for(int intColumnIndex = 1; 
					intColumnIndex <= resultSetMetaData.getColumnCount(); 
					intColumnIndex++)
			{
				String 	stringCellData 	= oracleCachedRowSetTemp.getString(intColumnIndex);
				Cell	cellData		= rowData.createCell(intColumnIndex-1);
				
				// Every value, numbers and dates included, is read with getString and stored as
				// rich text, so the spreadsheet holds text cells rather than numeric ones.
				cellData.setCellValue(creationHelper.createRichTextString(stringCellData));
			}
		}	
	}
}
