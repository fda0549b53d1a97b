package com.gardelio.timecard.invoice;

import com.gardelio.timecard.loader.DAOTimeCard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.sql.RowSet;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class InvoiceGenerator {
	/**
	 * Holds the next free row index while a section's details are written.
	 */
	private int intLoopIndex=0;
	private String stringBillingPeriodID=null;	
	private DAOTimeCard daoTimeCard=new DAOTimeCard();
	private Font font=null;
	/**
	 * These lists are returned to callers without copying, so callers see the additions made
	 * during generation and the clearing done per section.
	 */
	private ArrayList<String> arrayListOfTotalQuantityOfItemsAddress=new ArrayList<String>(); 
	private ArrayList<String> arrayListOfTotalInvoiceAmountAddress=new ArrayList<String>();
	
	///////////////////////////////////////////////////////////////////////////////
	// InvoiceGenerator
	public InvoiceGenerator() {
		super();
	}
	///////////////////////////////////////////////////////////////////////////////
	// setBillingPeriodID
	public void setBillingPeriodID(String stringBillingPeriodIDNew) {
		stringBillingPeriodID=stringBillingPeriodIDNew;
	}
	///////////////////////////////////////////////////////////////////////////////
	// getBillingPeriodID
	public String getBillingPeriodID() {
		return stringBillingPeriodID;
	}
	///////////////////////////////////////////////////////////////////////////////
	// setFont
	public void setFont(Font fontNew) {
		font=fontNew;
	}
	///////////////////////////////////////////////////////////////////////////////
	// getFont
	public Font getFont() {
		return font;
	}	
	///////////////////////////////////////////////////////////////////////////////
	// getQuantityOfItemsAddressList
	// - Returns addresses of quantity of items on the spreadsheet.
	public ArrayList<String> getQuantityOfItemsAddressList() {
		return arrayListOfTotalQuantityOfItemsAddress;
	}	
	///////////////////////////////////////////////////////////////////////////////
	// getTotalInvoiceAmountAddressList
	// - Returns addresses of invoice amount on the spreadsheet.
	public ArrayList<String> getTotalInvoiceAmountAddressList() {
		return arrayListOfTotalInvoiceAmountAddress;
	}
	///////////////////////////////////////////////////////////////////////////////
	// getDAOTimeCard
	private DAOTimeCard getDAOTimeCard() {
		return daoTimeCard;
	}
	///////////////////////////////////////////////////////////////////////////////
	// getTruncatedDouble
	public static double getTruncatedDouble(String stringFormat, 
			double doubleNumber) {
		DecimalFormat decimalFormat=new DecimalFormat(stringFormat);
		String stringDouble=decimalFormat.format(doubleNumber);
		// Formats first and then drops the last two characters of the result, so the formatted
		// text must be at least two characters long. For example, pattern "0.0000" turns 3.14159
		// into "3.1416", and dropping two characters gives 3.14. The pattern decides where
		// rounding happens before the cut.
		stringDouble=stringDouble.substring(0,stringDouble.length()-2);
		return Double.parseDouble(stringDouble);				  
	}
	///////////////////////////////////////////////////////////////////////////////
	// createHeaderForDetails
	public void createHeaderForDetails(Sheet sheet) {
		// Setup style.
		CellStyle cellStyle=sheet.getWorkbook().createCellStyle();
		cellStyle.setAlignment(HorizontalAlignment.CENTER);						
		Font font=sheet.getWorkbook().createFont();
		font.setFontHeightInPoints((short)18);
		font.setBold(true);
		
		// Add font that was pre-set for all cells in the workbook.
		font.setFontName(getFont().getFontName());
		font.setFontHeightInPoints(getFont().getFontHeightInPoints());
		cellStyle.setFont(getFont());
		
		// Counts existing rows rather than the last row index. The header section leaves row 7
		// empty (rows 0–6 and 8 exist), so the count is 8 and the super-header goes to row 9,
		// directly after the last header row.
		int intRowOfHeaderForDetailsStart=sheet.getPhysicalNumberOfRows()+1;
		
		// Setup super-header.
		Row rowDetailsSuperHeader=sheet.createRow(intRowOfHeaderForDetailsStart++);
		Cell cellDirectLabor=rowDetailsSuperHeader.createCell(0);
		cellDirectLabor.setCellStyle(cellStyle);
		cellDirectLabor.setCellValue("Direct Labor CLIN 0001");		
	
		// The "Grand Total" label is merged across columns 3–5 of the super-header row.
		Cell cellGrandTotal=rowDetailsSuperHeader.createCell(3); 
		cellGrandTotal.setCellStyle(cellStyle);		
		cellGrandTotal.setCellValue("Grand Total");		
		// Add merged region
		sheet.addMergedRegion(new CellRangeAddress(intRowOfHeaderForDetailsStart-1, 
															    intRowOfHeaderForDetailsStart-1, 
																3, 
																5));
		
		// Setup header for column details of Direct Labor CLIN 0001.
		CellStyle detailsHeaderCellStyle=sheet.getWorkbook().createCellStyle();
		detailsHeaderCellStyle.setAlignment(HorizontalAlignment.CENTER);						
		detailsHeaderCellStyle.setFont(getFont());
		
		Row rowDetailsHeader=sheet.createRow(intRowOfHeaderForDetailsStart++);
		Cell cellCLINDescriptionHeader=rowDetailsHeader.createCell(0);
		cellCLINDescriptionHeader.setCellStyle(detailsHeaderCellStyle);
		cellCLINDescriptionHeader.setCellValue("CLIN/Description");			

		Cell cellEmployeeOrdinalHeader=rowDetailsHeader.createCell(1);
		cellEmployeeOrdinalHeader.setCellStyle(detailsHeaderCellStyle);
		cellEmployeeOrdinalHeader.setCellValue("#");		

		Cell cellEmployeeHeader=rowDetailsHeader.createCell(2); 
		cellEmployeeHeader.setCellStyle(detailsHeaderCellStyle);
		cellEmployeeHeader.setCellValue("Employee");	

		Cell cellEmployeeLaborCategoryCount=rowDetailsHeader.createCell(3); 
		cellEmployeeLaborCategoryCount.setCellStyle(detailsHeaderCellStyle);
		cellEmployeeLaborCategoryCount.setCellValue("Employees Per Category");	

		Cell cellQuantity=rowDetailsHeader.createCell(4); 
		cellQuantity.setCellStyle(detailsHeaderCellStyle);
		cellQuantity.setCellValue("Quantity");					
		
		Cell cellUnitPrice=rowDetailsHeader.createCell(5); 
		cellUnitPrice.setCellStyle(detailsHeaderCellStyle);
		cellUnitPrice.setCellValue("Unit Price");								
		
		Cell cellAmount=rowDetailsHeader.createCell(6); 
		cellAmount.setCellStyle(detailsHeaderCellStyle);
		cellAmount.setCellValue("Amount");																							
	}
	///////////////////////////////////////////////////////////////////////////////
	// getLaborCategoryGroups
	// - Returns a list of data transfer objects (DTO) that contains aggregate
	//   hours for profit and non-profit per employee per labor category.
	// - This list provides the format that needs to be used for drilling down
	//   details (i.e. employee hours and rates used for bill).
	private List<InvoiceLaborCategoryGroup> getLaborCategoryGroups(RowSet rowSet) throws Exception {
		// Labor category group instances to hold profit and non-profit hours
		// and rates for each employee.
		List<InvoiceLaborCategoryGroup> listOfInvoiceLaborCategoryGroup=new ArrayList<InvoiceLaborCategoryGroup>();		
		InvoiceLaborCategoryGroup invoiceLaborCategoryGroup=null;
	
		String stringCurrentLaborCategory="";
		rowSet.beforeFirst();
		while (rowSet.next()) {
			// Groups are built from consecutive rows only, so the row set must be ordered by
			// labor_category. A category that appears again after another one starts a second
			// group. The comparison ignores case.
			if (!rowSet.getString("labor_category").equalsIgnoreCase(stringCurrentLaborCategory)) {
				stringCurrentLaborCategory=rowSet.getString("labor_category");
				// The label must have the form "ID - Name". Without a "-" the [1] index throws. A
				// name that itself contains "-" is cut at that second hyphen.
				String stringLaborCategoryID=stringCurrentLaborCategory.split("-")[0].trim();
				String stringLaborCategoryName=stringCurrentLaborCategory.split("-")[1].trim();				
				
				invoiceLaborCategoryGroup=new InvoiceLaborCategoryGroup();
				invoiceLaborCategoryGroup.setLaborCategoryID(stringLaborCategoryID);
				invoiceLaborCategoryGroup.setLaborCategoryName(stringLaborCategoryName);
				listOfInvoiceLaborCategoryGroup.add(invoiceLaborCategoryGroup);
			}
			
			// Parse employee ID.
			EmployeeHoursSummary employeeHoursSummary=new EmployeeHoursSummary();
			// The employee column must have the form "Last,First (ID)". The ID is the text after
			// "(" with ")" removed. A value without "(" throws here, and one without "," throws at
			// the first-name split.
			String stringEmployeeID=rowSet.getString("employee").split("\\(")[1].trim();
			stringEmployeeID=stringEmployeeID.replace(")","");
	
			// Parse name.
			String stringNameTemp=rowSet.getString("employee").split("\\(")[0].trim();			
			String stringLastName=stringNameTemp.split(",")[0];
			// The first name keeps any leading space after the comma. It is trimmed when written
			// to the sheet.
			String stringFirstName=stringNameTemp.split(",")[1];
			
			// Setup employee summary information.
			employeeHoursSummary.setEmployeeID(stringEmployeeID);
			employeeHoursSummary.setFirstName(stringFirstName);
			employeeHoursSummary.setLastName(stringLastName);
			employeeHoursSummary.setNonProfitHours(rowSet.getDouble("non_profit_quantity"));
			employeeHoursSummary.setProfitHours(rowSet.getDouble("quantity"));
			employeeHoursSummary.setNonProfitHourlyRate(rowSet.getDouble("non_profit_unit_cost"));
			employeeHoursSummary.setProfitHourlyRate(rowSet.getDouble("unit_cost"));
			// A group always gets at least one employee, because groups are only created from a
			// row that is then added to them. The later SUM formulas therefore never have an empty
			// argument list.
			invoiceLaborCategoryGroup.getEmployeeHoursSummary().add(employeeHoursSummary);	
						
		} // End loop on all hours per employee.
		return listOfInvoiceLaborCategoryGroup;
	}
	///////////////////////////////////////////////////////////////////////////////
	// createSectionHeader
	public void createSectionHeader(Workbook workbook, Sheet sheet, 
			DTOInvoiceMetaData dtoInvoiceMetaData) throws Exception {
		// Setup style.
		CellStyle cellStyle=sheet.getWorkbook().createCellStyle();
		cellStyle.setWrapText(true);
		cellStyle.setVerticalAlignment(VerticalAlignment.TOP);				
		
		// Add font that was pre-set for all cells in the workbook.
		cellStyle.setFont(getFont());
		
		// Setup header fields (e.g. "Invoice#") that are bolded.		
		CellStyle cellStyleForBoldedFields=sheet.getWorkbook().createCellStyle();		
		// -Setup font.
		Font font=sheet.getWorkbook().createFont();
		font.setFontHeightInPoints((short)18);
		font.setBold(true);
		
		// Add font that was pre-set for all cells in the workbook.
		font.setFontName(getFont().getFontName());
		
		cellStyleForBoldedFields.setFont(font);
		cellStyleForBoldedFields.setAlignment(HorizontalAlignment.LEFT);		
		DataFormat dataFormat=sheet.getWorkbook().createDataFormat();
				
		// Setup section data for cell total hours summary
		// of labor categories.
		CellStyle cellStyleForInvoiceSectionTotalHours=sheet.getWorkbook().createCellStyle();
		cellStyleForInvoiceSectionTotalHours.setFont(font);
		cellStyleForInvoiceSectionTotalHours.setAlignment(HorizontalAlignment.RIGHT);
		cellStyleForInvoiceSectionTotalHours.setDataFormat(dataFormat.getFormat("###,##0.00"));
				
		// Setup section data for cell total invoice amount summary
		// of labor categories.
		CellStyle cellStyleForInvoiceSectionTotalInvoiceAmount=sheet.getWorkbook().createCellStyle();
		cellStyleForInvoiceSectionTotalInvoiceAmount.setFont(font);
		cellStyleForInvoiceSectionTotalInvoiceAmount.setAlignment(HorizontalAlignment.RIGHT);
		cellStyleForInvoiceSectionTotalInvoiceAmount.setDataFormat(dataFormat.getFormat("$##,###,##0.00"));
				
		// Setup cell style for period.
		CellStyle cellStyleForPeriod=sheet.getWorkbook().createCellStyle();
		cellStyleForPeriod.setFont(getFont());
		cellStyleForPeriod.setAlignment(HorizontalAlignment.RIGHT);

		// Setup cell style for payment terms.
		CellStyle cellStyleForPaymentTerms=sheet.getWorkbook().createCellStyle();
		cellStyleForPaymentTerms.setFont(getFont());
		cellStyleForPaymentTerms.setAlignment(HorizontalAlignment.RIGHT);
	
		// Setup cell style for date of invoice.
		CellStyle cellStyleForDateOfInvoice=sheet.getWorkbook().createCellStyle();
		cellStyleForDateOfInvoice.setFont(getFont());
		cellStyleForDateOfInvoice.setAlignment(HorizontalAlignment.RIGHT);				

		// Setup cell style for invoice number.
		CellStyle cellStyleForInvoiceNumber=sheet.getWorkbook().createCellStyle();
		cellStyleForInvoiceNumber.setFont(font);
		cellStyleForInvoiceNumber.setAlignment(HorizontalAlignment.RIGHT);					
				
		
		// Get logo image from URL.
		URL url=new URL(dtoInvoiceMetaData.getLogoLocation());
		URLConnection urlConnection=url.openConnection();
		
		// Add logo to top of Excel spreadsheet.
		CreationHelper creationHelper=workbook.getCreationHelper();
		InputStream inputStream=urlConnection.getInputStream();
		byte[] bytes=IOUtils.toByteArray(inputStream);
		// The bytes are registered as JPEG whatever the URL returns.
		int pictureIdx=workbook.addPicture(bytes, Workbook.PICTURE_TYPE_JPEG);
		inputStream.close();
		Drawing<?> drawing=sheet.createDrawingPatriarch();
		ClientAnchor anchor=creationHelper.createClientAnchor();
		
		// The logo is anchored at the top-left cell, which is why the header text starts in column
		// 2.
		anchor.setCol1(0);
		anchor.setRow1(0);
		Picture pict=drawing.createPicture(anchor, pictureIdx);
		// Scales the picture relative to its own size: one times as wide and seven times as tall,
		// over the header rows.
		pict.resize(1.0, 7.0);
				
		// Setup cell style for header fields.
		// - The regular font is used.
		CellStyle cellStyleForHeaderFields=sheet.getWorkbook().createCellStyle();
		cellStyleForHeaderFields.setFont(getFont());
		
		// -Setup DUNS number.		
		Row rowHeader01=sheet.createRow(0);		
		Cell cellDUNS=rowHeader01.createCell(2);
		cellDUNS.setCellStyle(cellStyleForHeaderFields);
		cellDUNS.setCellValue("DUNS Number: "+dtoInvoiceMetaData.getDUNSNumber());
		
		// -Setup Period.
		Cell cellFrom=rowHeader01.createCell(5);
		cellFrom.setCellStyle(cellStyleForHeaderFields);
		cellFrom.setCellValue("Period:");
		
		// -Setup Billing Period.
		Cell cellFromValue=rowHeader01.createCell(6);
		cellFromValue.setCellStyle(cellStyleForPeriod);		
		cellFromValue.setCellValue(dtoInvoiceMetaData.getBillingPeriod());
		
		// -Setup Requisition Number.
		Row rowHeader02=sheet.createRow(1);
		Cell cellRequisitionNumber=rowHeader02.createCell(2);
		cellRequisitionNumber.setCellStyle(cellStyleForHeaderFields);		
		cellRequisitionNumber.setCellValue("Requisition Number: "+dtoInvoiceMetaData.getRequisitionNumber());
			
		// -Setup Contract Number.
		Row rowHeader03=sheet.createRow(2);
		Cell cellContractNumber=rowHeader03.createCell(2);
		cellContractNumber.setCellStyle(cellStyleForHeaderFields);
		cellContractNumber.setCellValue("Contract Number: "+dtoInvoiceMetaData.getContractNumber());

		// -Setup Invoice Number.
		Cell cellInvoiceNumber=rowHeader03.createCell(5);
		cellInvoiceNumber.setCellStyle(cellStyleForBoldedFields);
		cellInvoiceNumber.setCellValue("Invoice#");

		// -Setup Invoice Number Value.
		Cell cellInvoiceNumberValue=rowHeader03.createCell(6);
		cellInvoiceNumberValue.setCellStyle(cellStyleForInvoiceNumber);
		cellInvoiceNumberValue.setCellValue(dtoInvoiceMetaData.getInvoiceNumber());
						
		// -Setup Order Number.
		Row rowHeader04=sheet.createRow(3);
		Cell cellOrderNumber=rowHeader04.createCell(2);
		cellOrderNumber.setCellStyle(cellStyleForBoldedFields);
		cellOrderNumber.setCellValue("Order Number: "+dtoInvoiceMetaData.getOrderNumber());
				
		// -Setup Payment Terms.
		Cell cellPaymentTerms=rowHeader04.createCell(5);
		cellPaymentTerms.setCellStyle(cellStyleForHeaderFields);
		cellPaymentTerms.setCellValue("Payment Terms:");
		
		// -Setup Payment Terms Value.
		Cell cellPaymentTermsValue=rowHeader04.createCell(6);
		cellPaymentTermsValue.setCellStyle(cellStyleForPaymentTerms);
		cellPaymentTermsValue.setCellValue(dtoInvoiceMetaData.getPaymentTerms());
		
		// -Setup Task Order Number.
		Row rowHeader05=sheet.createRow(4);
		Cell cellTaskOrderNumber=rowHeader05.createCell(2);
		cellTaskOrderNumber.setCellStyle(cellStyleForHeaderFields);
		cellTaskOrderNumber.setCellValue("Task Order Number: "+dtoInvoiceMetaData.getTaskOrderNumber());		
		
		// -Setup Date of Invoice.
		Cell cellDateOfInvoice=rowHeader05.createCell(5);
		cellDateOfInvoice.setCellStyle(cellStyleForHeaderFields);
		cellDateOfInvoice.setCellValue("Date of Invoice:");

		// -Setup Date of Invoice Value.
		Cell cellDateOfInvoiceValue=rowHeader05.createCell(6);
		cellDateOfInvoiceValue.setCellStyle(cellStyleForDateOfInvoice);
		cellDateOfInvoiceValue.setCellValue(dtoInvoiceMetaData.getDateOfInvoice());
		
		// -Setup Total Quantity of Items.
		Row rowHeader06=sheet.createRow(5);
		Cell cellTotalQuantityOfItems=rowHeader06.createCell(5);
		cellTotalQuantityOfItems.setCellStyle(cellStyleForBoldedFields);
		cellTotalQuantityOfItems.setCellValue("Total Quantity of Items:");		

		// -Setup Total Quantity of Items Value.
		Cell cellTotalQuantityOfItemsValue=rowHeader06.createCell(6);
		cellTotalQuantityOfItemsValue.setCellStyle(cellStyleForInvoiceSectionTotalHours);
		// At this point the value is always 0, because the caller resets it before this method.
		// The cell is overwritten with a SUM formula later.
		cellTotalQuantityOfItemsValue.setCellValue(dtoInvoiceMetaData.getTotalHours());
		
		// -Setup Total Invoice Amount.
		Row rowHeader07=sheet.createRow(6);
		Cell cellTotalInvoiceAmount=rowHeader07.createCell(5);
		cellTotalInvoiceAmount.setCellStyle(cellStyleForBoldedFields);
		cellTotalInvoiceAmount.setCellValue("Total Invoice Amount:");

		// -Setup Total Invoice Amount Value.
		Cell cellTotalInvoiceAmountValue=rowHeader07.createCell(6);
		cellTotalInvoiceAmountValue.setCellStyle(cellStyleForInvoiceSectionTotalInvoiceAmount);
		cellTotalInvoiceAmountValue.setCellValue(dtoInvoiceMetaData.getTotalInvoiceAmount());

		// Print out vendor address.
		Row rowHeader08=sheet.createRow(8);
		Cell cellXtremeAddress=rowHeader08.createCell(0);
		cellXtremeAddress.setCellValue(dtoInvoiceMetaData.getVendorAddress());	
		cellXtremeAddress.setCellStyle(cellStyle);
		
		// Print out "Bill To:"
		Cell cellBillTo=rowHeader08.createCell(2); 		
		cellBillTo.setCellValue("Bill To:\n"+dtoInvoiceMetaData.getStringCustomerBillToAddress());
		cellBillTo.setCellStyle(cellStyle);						
	}
	///////////////////////////////////////////////////////////////////////////////
	// createSectionFooter
	public void createSectionFooter(Sheet sheet, 
			DTOInvoiceMetaData dtoInvoiceMetaData) throws Exception {
		// Setup style for footer.
		CellStyle cellStyle=sheet.getWorkbook().createCellStyle();
		cellStyle.setWrapText(true);
		cellStyle.setVerticalAlignment(VerticalAlignment.TOP);				
		
		// Add font that was pre-set for all cells in the workbook.
		cellStyle.setFont(getFont());
		
		// "Remit To:"
		int intNumberOfReportRows=sheet.getPhysicalNumberOfRows()+3;
	
		// Setup remittance address and contact information. 
		Row rowFooter01=sheet.createRow(intNumberOfReportRows++);
		Cell cellRemitToAddress=rowFooter01.createCell(0); 		
		cellRemitToAddress.setCellStyle(cellStyle);
		cellRemitToAddress.setCellValue("REMIT TO: "+dtoInvoiceMetaData.getRemitToAddress());
		
		// Setup remittance of contact information.
		Cell cellRemitContactInformation=rowFooter01.createCell(2);
		cellRemitContactInformation.setCellStyle(cellStyle);
		cellRemitContactInformation.setCellValue("Remittance of Contact Information\n"+dtoInvoiceMetaData.getRemitContactInformation());
				
		// Setup remittance of method information.
		Row rowFooter02=sheet.createRow(intNumberOfReportRows+2);
		Cell cellRemitMethod=rowFooter02.createCell(0);
		cellRemitMethod.setCellStyle(cellStyle);
		cellRemitMethod.setCellValue(dtoInvoiceMetaData.getRemitMethodInformation());
	}
	///////////////////////////////////////////////////////////////////////////////
	// generateInvoice
	public byte[] generateInvoice() throws Exception {	
		// A billing period is required, because every DAO query below is keyed by it.
		if (getBillingPeriodID()==null) {
			throw new Exception("Billing period has not been set. Set this first.");
			}
		
		System.out.println("Creating workbook for invoice spreadsheet.");
		
		// Setup workbook for spreadsheet that will be used.
		Workbook workbook=new XSSFWorkbook();
		
		// Setup font that will be used on all cells in workbook.
		Font fontTemp=workbook.createFont();
		fontTemp.setFontName("Times New Roman");
		fontTemp.setFontHeightInPoints((short)18);
		// This single font is shared by most styles in the workbook. Any change to it affects all
		// cells that use getFont().
		setFont(fontTemp);
			
		// Setup data formatter.
		DataFormat dataFormat=workbook.createDataFormat();
		
		// Setup profit header cell style.
		CellStyle cellStyleHeader=workbook.createCellStyle();	
		cellStyleHeader.setFont(getFont());
		
		// Setup cell style for hours.
		CellStyle cellStyleHours=workbook.createCellStyle();
		cellStyleHours.setDataFormat(dataFormat.getFormat("###,##0.00"));
		cellStyleHours.setFont(getFont());

		// Setup cell style for hourly rates.
		CellStyle cellStyleRate=workbook.createCellStyle();
		cellStyleRate.setDataFormat(dataFormat.getFormat("##0.00"));
		cellStyleRate.setFont(getFont());
		
		// Setup profit extended cost cell style.
		CellStyle cellStyleExtendedCost=workbook.createCellStyle();
		cellStyleExtendedCost.setDataFormat(dataFormat.getFormat("#,###,##0.00"));
		cellStyleExtendedCost.setFont(getFont());
		
		// Setup non-profit employee name with light blue background. 
		CellStyle cellStyleNonProfitEmployeeName=workbook.createCellStyle();				
		cellStyleNonProfitEmployeeName.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());		
		cellStyleNonProfitEmployeeName.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		cellStyleNonProfitEmployeeName.setFont(getFont());		
			
		// Setup non-profit hours with light blue background. 
		CellStyle cellStyleNonProfitHours=workbook.createCellStyle();				
		cellStyleNonProfitHours.setDataFormat(dataFormat.getFormat("###,##0.00"));
		cellStyleNonProfitHours.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());		
		cellStyleNonProfitHours.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		cellStyleNonProfitHours.setFont(getFont());		

		// Setup non-profit rates with light blue background. 
		CellStyle cellStyleNonProfitRate=workbook.createCellStyle();				
		cellStyleNonProfitRate.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());		
		cellStyleNonProfitRate.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		cellStyleNonProfitRate.setDataFormat(dataFormat.getFormat("##0.00"));
		cellStyleNonProfitRate.setFont(getFont());

		// Setup non-profit cost with light blue background. 
		CellStyle cellStyleNonProfitExtendedCost=workbook.createCellStyle();				
		cellStyleNonProfitExtendedCost.setDataFormat(dataFormat.getFormat("#,###,##0.00"));
		cellStyleNonProfitExtendedCost.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());		
		cellStyleNonProfitExtendedCost.setFillPattern(FillPatternType.SOLID_FOREGROUND);	
		cellStyleNonProfitExtendedCost.setFont(getFont());
		
		// Setup total invoice hours.
		Font fontAggregateValues=workbook.createFont();
		fontAggregateValues.setFontName("Times New Roman");
		fontAggregateValues.setFontHeightInPoints((short)18);
		fontAggregateValues.setBold(true);
		CellStyle cellStyleTotalInvoiceHours=workbook.createCellStyle();		
		cellStyleTotalInvoiceHours.setDataFormat(dataFormat.getFormat("#,###,##0.00"));		
		cellStyleTotalInvoiceHours.setFont(fontAggregateValues);	
		cellStyleTotalInvoiceHours.setAlignment(HorizontalAlignment.RIGHT);			

		// Setup total invoice amount.		
		CellStyle cellStyleTotalInvoiceAmount=workbook.createCellStyle();		
		cellStyleTotalInvoiceAmount.setDataFormat(dataFormat.getFormat("$#,###,##0.00"));		
		cellStyleTotalInvoiceAmount.setFont(fontAggregateValues);	
		cellStyleTotalInvoiceAmount.setAlignment(HorizontalAlignment.RIGHT);			

		// Get list of sections and create a tab for each.
		System.out.println("Getting rowset of sections for invoice spreadsheet.");
		RowSet rowSetSections=getDAOTimeCard().getSections(getBillingPeriodID());
		// The row set was already consumed by the logging loop above and has to be rewound again
		// before the sheet loop.
		rowSetSections.beforeFirst();
		while (rowSetSections.next()) {
			System.out.println("\tInvoice Section: "+rowSetSections.getString(2));
		}
		
		// Get meta-data for spreadsheet.
		// e.g. 
		//	  Vendor Address
		//	  DUNS Number
		//	  Order Number
		//	  Requisition Number
		DTOInvoiceMetaData dtoInvoiceMetaData=getDAOTimeCard().getInvoiceMetaData(getBillingPeriodID());
		System.out.println("DTOInvoiceMetaData: "+dtoInvoiceMetaData);
		
		// Set billing period.
		dtoInvoiceMetaData.setBillingPeriod(getBillingPeriodID());
				
		// Calculate invoice date.
		LocalDate localDateNow=LocalDate.now();
		// The invoice date is written as text with dots, following this pattern, and not as a
		// spreadsheet date.
		DateTimeFormatter dateTimeFormatter=DateTimeFormatter.ofPattern("yyyy.MM.dd");
		String stringCurrentDate=localDateNow.format(dateTimeFormatter);
		System.out.println("Setting Invoice Date: "+stringCurrentDate);
		dtoInvoiceMetaData.setDateOfInvoice(stringCurrentDate);
		
		// Setup cell style for employee ordinal and name cells.
		CellStyle cellStyle=workbook.createCellStyle();		
		cellStyle.setFont(getFont());
		
		// Create an Excel spreadsheet tab for each section.
		rowSetSections.beforeFirst();
		while (rowSetSections.next()) {
			// Clear addresses on cells for rolling up within sections.  These
			// clearings prevent associating and rolling up previous sections.
			arrayListOfTotalQuantityOfItemsAddress.clear();
			arrayListOfTotalInvoiceAmountAddress.clear();

			// Setup section meta data summary values.
			// Initialize total hours.
			dtoInvoiceMetaData.setTotalHours(0);
			dtoInvoiceMetaData.setTotalInvoiceAmount(0);
			System.out.println("\nCreating spreadsheet tab for "+rowSetSections.getString("invoice_section_id")+".");
			
			// Create spreadsheet tab.
			String stringInvoiceSectionID=rowSetSections.getString("invoice_section_id");		
			// Each section becomes one sheet named by its ID. POI rejects two sheets with the same
			// name, so section IDs must be unique within a billing period.
			Sheet sheet=workbook.createSheet(stringInvoiceSectionID);					
			sheet.getPrintSetup().setLandscape(true);
											
			// Create section header (i.e. "Tab").
			createSectionHeader(workbook, 
										sheet, 
										dtoInvoiceMetaData);
		
			// Create header for details in section (e.g. 
			// "Direct Labor CLIN 0001" and "CLIN/Description"
			// and "#" and "Employee" and "Quantity"
			// and "Unit Price" and "Amount".
			createHeaderForDetails(sheet);

			// Get rowset of invoice details of all labor categories
			// for an invoice section.
			intLoopIndex=sheet.getPhysicalNumberOfRows()+1;
			RowSet rowSet=getDAOTimeCard().getInvoiceRowSet(getBillingPeriodID(), 
																			    stringInvoiceSectionID);

			// Each call runs its own query for the section. getLaborCategoryGroups rewinds the row
			// set itself.
			List<InvoiceLaborCategoryGroup> listOfInvoiceLaborCategoryGroup=getLaborCategoryGroups(rowSet);

			// Loop on all labor categories in an invoice section.
			Row rowEmployeeDetail=null;
			// The ordinal keeps counting across all labor categories in a section and is not reset
			// per category. The profit and non-profit rows of one employee show the same number.
			int intEmployeeOrdinal=0;			
			
			// Establish addresses of quantity and extended cost per spreadsheet
			// labor category group.
			// - In the Excel spreadsheet these will be the addresses on the
			//   profit and non-profit lines.
			// - These addresses will be used for summing and rolling up 
			//   these values first per labor category and later on for aggregating
			//   the entire invoice.
			// - These addresses are cleared after summing their values per category.  
			ArrayList<String> arrayListOfQuantityAddress=new ArrayList<String>();
			ArrayList<String> arrayListOfExtendedCostAddress=new ArrayList<String>();			
			for (InvoiceLaborCategoryGroup invoiceLaborCategoryGroup : listOfInvoiceLaborCategoryGroup) {
				// Each category starts with a subtotal row. Its employee rows follow, two per
				// employee: profit first, then non-profit.
				Row rowDetail=sheet.createRow(intLoopIndex++);
				Cell cellLaborCategory=rowDetail.createCell(0);
				String stringLaborCategory=invoiceLaborCategoryGroup.getLaborCategoryID()
						+" - "
						+invoiceLaborCategoryGroup.getLaborCategoryName();
				cellLaborCategory.setCellValue(stringLaborCategory);
				cellLaborCategory.setCellStyle(cellStyleHeader);							
								
				// Set name header of column  
                // "Employee"	
				Cell cellEmployeeHeader=rowDetail.createCell(2);
				cellEmployeeHeader.setCellValue("Employee");
				
				// Apply header style to "Employee" on all labor category headers.
				cellEmployeeHeader.setCellStyle(cellStyleHeader);
				
				// Set number of employees per labor category.
				Cell cellLaborCategoryEmployeeCount=rowDetail.createCell(3);
				// Counts employees, not rows. Each employee adds two rows below.
				cellLaborCategoryEmployeeCount.setCellValue(invoiceLaborCategoryGroup.getEmployeeHoursSummary().size());				
				cellLaborCategoryEmployeeCount.setCellStyle(cellStyleHeader);				
				
				// Create quantity cell of section header, save address
                // for summing any hours at this level.
                // This saving for summing is symmetrical to the one done
                // on the child cell. 
				Cell cellQuantity=rowDetail.createCell(4);
				cellQuantity.setCellStyle(cellStyleExtendedCost);				
				// Only the category-level cells are collected for the invoice totals. The
				// grand-total SUM then adds category subtotals and never the employee cells, so
				// nothing is counted twice.
				getQuantityOfItemsAddressList().add(cellQuantity.getAddress().formatAsString());
				dtoInvoiceMetaData.setTotalHours(dtoInvoiceMetaData.getTotalHours()+
						invoiceLaborCategoryGroup.getTotalHours());				
				
				// Create unit price cell of section header.  Leave it blank
				// because it is a rollup.
				// The unit price is the rate and it applies to the cells
				// at the child level (i.e. one per employee).
				Cell cellUnitPrice=rowDetail.createCell(5);
				// Empty because a rate only applies per employee, not to a category subtotal.
				cellUnitPrice.setCellValue("");

				// Create amount cell of section header, save address
                // for summing any extended cost at this level.
                // This saving for summing is symmetrical to the one done
                // on the child cell.
				Cell cellExtendedAmount=rowDetail.createCell(6); 
				cellExtendedAmount.setCellStyle(cellStyleExtendedCost);
				getTotalInvoiceAmountAddressList().add(cellExtendedAmount.getAddress().formatAsString());
				// The DTO totals are accumulated from the group objects. The visible totals on the
				// sheet come from the formulas built below.
				dtoInvoiceMetaData.setTotalInvoiceAmount(dtoInvoiceMetaData.getTotalInvoiceAmount()+
						invoiceLaborCategoryGroup.getTotalExtendedAmount());					
					
				// Clear addresses of all employees pertaining to old
				// spreadsheet labor category.		
				arrayListOfQuantityAddress.clear();
				arrayListOfExtendedCostAddress.clear();																						
				
				// Loop on all aggregated 
				// (non-profit and profit) hours per employee for
				// a labor category of invoice section.
				// - Create spreadsheet row for profit and non-profit hours.
				String stringExtendedCostCellFormula="";
				for (EmployeeHoursSummary employeeHoursSummary : invoiceLaborCategoryGroup.getEmployeeHoursSummary()) {					
					// Setup profit line for employee.			
					rowEmployeeDetail=sheet.createRow(intLoopIndex++);
					
					// Create blank cell in column 'A'.				
					Cell cellBlank=rowEmployeeDetail.createCell(0);
					cellBlank.setCellValue("");									
				
					// Setup ordinal position of employee.
					intEmployeeOrdinal=intEmployeeOrdinal+1;
					Cell cellEmployeeOrdinal=rowEmployeeDetail.createCell(1);
					cellEmployeeOrdinal.setCellValue(intEmployeeOrdinal);							
					cellEmployeeOrdinal.setCellStyle(cellStyle);				
															
					// Setup employee Name.
					Cell cellEmployeeName=rowEmployeeDetail.createCell(2);
					cellEmployeeName.setCellValue(employeeHoursSummary.getLastName().trim()
						+", "
						+employeeHoursSummary.getFirstName().trim()	
						+" ("
						+employeeHoursSummary.getEmployeeID()
						+")");		
					cellEmployeeName.setCellStyle(cellStyle);										
														
					// Setup blank number of labor category employees cell.
					cellBlank=rowEmployeeDetail.createCell(3);
					cellBlank.setCellValue("");									
					
					// Setup profit hours.
					Cell cellEmployeeHours=rowEmployeeDetail.createCell(4);																					
					cellEmployeeHours.setCellStyle(cellStyleHours);							
					cellEmployeeHours.setCellValue(employeeHoursSummary.getProfitHours());
					
					// Append address of cell for profit hours for summing
					// employees per labor category.
					arrayListOfQuantityAddress.add(cellEmployeeHours.getAddress().formatAsString());
						
					// Setup employee hourly rate billed for profit bill rate.
					Cell cellEmployeeBillRate=rowEmployeeDetail.createCell(5);										
					cellEmployeeBillRate.setCellStyle(cellStyleRate);																
					cellEmployeeBillRate.setCellValue(employeeHoursSummary.getProfitHourlyRate());
					
					// Setup extended cost for profit bill rate.
					Cell cellExtendedCost=rowEmployeeDetail.createCell(6);
					// The cost is computed by the spreadsheet rather than in Java, so edits to
					// hours or rate in the file carry through. Hours in E12 and rate in F12 give
					// "PRODUCT(E12,F12)".
					stringExtendedCostCellFormula="PRODUCT("																
																				+cellEmployeeHours.getAddress().formatAsString()
																				+","
																				+cellEmployeeBillRate.getAddress().formatAsString()
																				+")";
					cellExtendedCost.setCellStyle(cellStyleExtendedCost);							
					cellExtendedCost.setCellFormula(stringExtendedCostCellFormula);

					// Append address of cell for profit extended cost for summing
					// extended cost on all employees per labor category.				
					arrayListOfExtendedCostAddress.add(cellExtendedCost.getAddress().formatAsString());
					
					// Setup Non-profit line for employee.				
					rowEmployeeDetail=sheet.createRow(intLoopIndex++);

					// Create blank cell in column 'A'.				
					cellBlank=rowEmployeeDetail.createCell(0);
					cellBlank.setCellValue("");																							
									
					// Setup Employee ordinal position with light blue background.
					Cell cellEmployeeNonProfitOrdinal=rowEmployeeDetail.createCell(1);
					cellEmployeeNonProfitOrdinal.setCellValue(intEmployeeOrdinal);						
					cellEmployeeNonProfitOrdinal.setCellStyle(cellStyleNonProfitEmployeeName);
									
					// Setup Employee name with light blue background.
					cellEmployeeName=rowEmployeeDetail.createCell(2);
					cellEmployeeName.setCellValue(employeeHoursSummary.getLastName().trim()
							+", "																
							+employeeHoursSummary.getFirstName().trim()
							+" ("
							+employeeHoursSummary.getEmployeeID()+")"
							+" Government Billable Hours Minus Profit");
					cellEmployeeName.setCellStyle(cellStyleNonProfitEmployeeName);
									
					// Merge name with light blue background. 
					sheet.addMergedRegion(new CellRangeAddress(intLoopIndex-1, intLoopIndex-1, 2, 3));
						
					// Setup non profit hours with light blue background. 
					cellEmployeeHours=rowEmployeeDetail.createCell(4);																					
					cellEmployeeHours.setCellValue(employeeHoursSummary.getNonProfitHours());
					cellEmployeeHours.setCellStyle(cellStyleNonProfitHours);																					
									
					// Append address of cell for non-profit hours for summing
					// this total to others per employee at labor category level.
					arrayListOfQuantityAddress.add(cellEmployeeHours.getAddress().formatAsString());						
									
					// Setup non-profit hourly rate and cost.
					cellEmployeeBillRate=rowEmployeeDetail.createCell(5);																
					cellEmployeeBillRate.setCellValue(employeeHoursSummary.getNonProfitHourlyRate());																								
					cellEmployeeBillRate.setCellStyle(cellStyleNonProfitRate);
					
					// Setup non-profit extended cost.
					cellExtendedCost=rowEmployeeDetail.createCell(6);
					
					stringExtendedCostCellFormula="PRODUCT("																
																				+cellEmployeeHours.getAddress().formatAsString()
																				+","
																				+cellEmployeeBillRate.getAddress().formatAsString()
																				+")";
					cellExtendedCost.setCellFormula(stringExtendedCostCellFormula);
									
					cellExtendedCost.setCellStyle(cellStyleNonProfitExtendedCost);
									
					// Append address of cell for non-profit
					// extended cost for summing aggregates
					// within per employees at labor category level.
					arrayListOfExtendedCostAddress.add(cellExtendedCost.getAddress().formatAsString());
				} // End looping on all employees.

				// Setup formula for labor category level of summing all hours.
				StringWriter stringWriterTotalHoursRange=new StringWriter();
				PrintWriter printWriterTotalHoursRange=new PrintWriter(stringWriterTotalHoursRange);				
				 
				printWriterTotalHoursRange.write("SUM(");				
				for (int intIndex=0;intIndex<arrayListOfQuantityAddress.size();intIndex++) {
					printWriterTotalHoursRange.write(arrayListOfQuantityAddress.get(intIndex));
					if (intIndex!=arrayListOfQuantityAddress.size()-1) {
						printWriterTotalHoursRange.write(",");						
					}						
				}								
				printWriterTotalHoursRange.write(")");				 
					 
				printWriterTotalHoursRange.flush();
				printWriterTotalHoursRange.close();				 
				String stringCLINTotalHours=stringWriterTotalHoursRange.getBuffer().toString();
				
				// Now set the formula string for CLIN summing.
				cellQuantity.setCellFormula(stringCLINTotalHours);
					
				// Setup formula for labor category level of summing all extended amounts.
				StringWriter stringWriterExtendedAmountRange=new StringWriter();
				PrintWriter printWriterExtendedAmountRange=new PrintWriter(stringWriterExtendedAmountRange);				
				 
				printWriterExtendedAmountRange.write("SUM(");				
				for (int intIndex=0;intIndex<arrayListOfExtendedCostAddress.size();intIndex++) {
					printWriterExtendedAmountRange.write(arrayListOfExtendedCostAddress.get(intIndex));
					if (intIndex!=arrayListOfExtendedCostAddress.size()-1) {
						printWriterExtendedAmountRange.write(",");						
					}						
				}								
				printWriterExtendedAmountRange.write(")");				 
					 
				printWriterExtendedAmountRange.flush();
				printWriterExtendedAmountRange.close();				 
				String stringCLINExtendedAmount=stringWriterExtendedAmountRange.getBuffer().toString();
				
				// Now set the formula string for CLIN summing for extended amount.
				cellExtendedAmount.setCellFormula(stringCLINExtendedAmount);				
				
			} // End looping on all labor categories.				
				
			// Autosize all columns so that all values are visible.
			for (int intColumnIndex=0;intColumnIndex<rowEmployeeDetail.getLastCellNum();intColumnIndex++) {
				sheet.autoSizeColumn(intColumnIndex);				
			}			
			
			// Setup aggregate row for total invoice amount and hours.
			Row rowInvoiceAggregates=sheet.createRow(intLoopIndex++);
	
			// Build SUM formula over the quantity cells of all labor categories.
			StringWriter stringWriterQuantityRange=new StringWriter();	
			PrintWriter printWriterQuantityRange=new PrintWriter(stringWriterQuantityRange);				
			 
			// Joins the addresses into one comma-separated SUM, for example "SUM(E11,E16)" for two
			// categories.
			printWriterQuantityRange.write("SUM(");				
			for (int intIndex=0;intIndex<getQuantityOfItemsAddressList().size();intIndex++) {
				printWriterQuantityRange.write(getQuantityOfItemsAddressList().get(intIndex));
				if (intIndex!=getQuantityOfItemsAddressList().size()-1) {
					printWriterQuantityRange.write(",");						
				}						
			}								
			printWriterQuantityRange.write(")");				 
				 
			printWriterQuantityRange.flush();
			printWriterQuantityRange.close();				 
			String stringTotalQuantityOfItemsFormula=stringWriterQuantityRange.getBuffer().toString();

			// Update header cell at row 5 column 6 with formula for summing
			// all quantity of items, using the bold total hours style.
			sheet.getRow(5).getCell(6).setCellStyle(cellStyleTotalInvoiceHours);

			// This formula replaces the zero that createSectionHeader wrote from the DTO, because
			// the DTO totals are reset to 0 before the header is built and only accumulated
			// afterwards. The cell at row 5, column 6 must therefore exist, which ties this line
			// to the fixed row and column layout in createSectionHeader.
			sheet.getRow(5).getCell(6).setCellFormula(stringTotalQuantityOfItemsFormula);
			
			// Setup total hours cell.
			Cell cellTotalQuantityOfItemsLabel=rowInvoiceAggregates.createCell(3);			
			cellTotalQuantityOfItemsLabel.setCellStyle(cellStyleTotalInvoiceHours);
			cellTotalQuantityOfItemsLabel.setCellValue("Total Quantity of Items:");
						
			Cell cellTotalQuantityOfItems=rowInvoiceAggregates.createCell(4);
			cellTotalQuantityOfItems.setCellStyle(cellStyleTotalInvoiceHours);
			// The bottom total row uses the same formula as the header cell, so both always show
			// the same figure.
			cellTotalQuantityOfItems.setCellFormula(stringTotalQuantityOfItemsFormula);
				
			// Setup invoice total amount.
			StringWriter stringWriterTotalAmountRange=new StringWriter();	

			// Build SUM formula over the amount cells of all labor categories.
			PrintWriter printWriterTotalAmountRange=new PrintWriter(stringWriterTotalAmountRange);				
			 
			printWriterTotalAmountRange.write("SUM(");				
			for (int intIndex=0;intIndex<getTotalInvoiceAmountAddressList().size();intIndex++) {
				printWriterTotalAmountRange.write(getTotalInvoiceAmountAddressList().get(intIndex));
				if (intIndex!=getTotalInvoiceAmountAddressList().size()-1) {
					printWriterTotalAmountRange.write(",");						
				}						
			}								
			printWriterTotalAmountRange.write(")");				 
				 
			printWriterTotalAmountRange.flush();
			printWriterTotalAmountRange.close();				 
			String stringTotalInvoiceAmountFormula=stringWriterTotalAmountRange.getBuffer().toString();
			
			// Update header cell at row 6 column 6 with formula for summing
			// all amounts, using the bold total amount style.
			sheet.getRow(6).getCell(6).setCellStyle(cellStyleTotalInvoiceAmount);
			// The same applies to row 6, column 6. If that header layout moves, these
			// getRow/getCell lookups must move with it.
			sheet.getRow(6).getCell(6).setCellFormula(stringTotalInvoiceAmountFormula);
			
			// The label sits in column 5 and the formula in column 6, matching the header layout.
			Cell cellTotalInvoiceAmountLabel=rowInvoiceAggregates.createCell(5);
			cellTotalInvoiceAmountLabel.setCellStyle(cellStyleTotalInvoiceAmount);
			cellTotalInvoiceAmountLabel.setCellValue("Total Invoice Amount:");								
			
			Cell cellTotalInvoiceAmount=rowInvoiceAggregates.createCell(6); 
			cellTotalInvoiceAmount.setCellStyle(cellStyleTotalInvoiceAmount);
			cellTotalInvoiceAmount.setCellFormula(stringTotalInvoiceAmountFormula);
										
			// Create section footer for remittance address and contact information.
			createSectionFooter(sheet, dtoInvoiceMetaData);
		}
		
		// Write spreadsheet into an output stream and return
		// it as a byte array.
		ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
		// The whole workbook is built in memory before it is written. Nothing reaches disk in this
		// method.
		workbook.write(byteArrayOutputStream);
		byte[] arrayOfByte=byteArrayOutputStream.toByteArray();	
	
		return arrayOfByte;
	}
	///////////////////////////////////////////////////////////////////////////////
	// - main
	public static void main(String[] arrayOfStringArgument) throws Exception {		
		// Prompt for billing period (e.g. 2018.03).
		Scanner scannerForKeyboard=new Scanner(System.in);
		System.out.print("Enter billing period (yyyy.mm): ");
		// Reads one whitespace-delimited token, so a period containing spaces is cut at the first
		// space.
		String stringBillingPeriodIDNew=scannerForKeyboard.next();
		if ((stringBillingPeriodIDNew==null) || (stringBillingPeriodIDNew.trim().length()==0)) {
			System.out.println("The billing period was not entered. Exiting program.");
			return;
		}
		
		// Generate invoice for given billing period and output
		// it in a spreadsheet with a byte array.
		InvoiceGenerator invoiceGenerator=new InvoiceGenerator();
		invoiceGenerator.setBillingPeriodID(stringBillingPeriodIDNew);
		byte[] arrayOfByte=invoiceGenerator.generateInvoice();
		
		// Create/open a spreadsheet to be used for writing invoice.
		String stringFileName=stringBillingPeriodIDNew+".invoice.xlsx";
		FileOutputStream fileOutputStream=new FileOutputStream(new File(stringFileName));				
		fileOutputStream.write(arrayOfByte);
		fileOutputStream.close();
		scannerForKeyboard.close();
	}
}
