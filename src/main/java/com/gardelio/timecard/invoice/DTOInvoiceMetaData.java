/*
 * Carries the header data for one invoice (identifiers, contract and order numbers, billing
 * period, terms, totals and the multi-line address and remittance blocks) as plain fields with
 * getters and setters. Every field starts with a built-in value, so a newly built object can be
 * read or printed before anything is set. DAOTimeCard.getInvoiceMetaData overwrites most of these
 * values from a database row. Total hours, total amount and the FAR list are not set there, so
 * they keep their starting values unless another caller changes them. Implementing Serializable
 * lets the whole object be written to and read from a Java object stream.
 */
package com.gardelio.timecard.invoice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * DTOInvoiceMetaData<p>
 * 
 * This class is a data transfer objects (DTO) <p>
 * whose only purpose is to encapsulate data about an
 * invoice.<p>
 *
 */
public class DTOInvoiceMetaData implements Serializable
{
	/**
	 * Java serialization compares this fixed identifier when reading; changing it makes instances
	 * serialized before the change unreadable.
	 */
	private static final long	serialVersionUID	= -7514206385608319431L;
	// ===================================================================================================
	// INVOICE METADATA - Invariant data regarding the invoice.
	// ===================================================================================================
	private String					stringLogoLocation					= "http://logo-host.example/uploads/logo.jpg";
	private String					stringInvoiceMetaDataID				= "1";
	private String					stringInvoiceName					= "XSI.HQSections.2019.06";
	private String					stringDUNSNumber					= "000000000";

	private String					stringRequisitionNumber				= "1044806258";
	private String					stringContractNumber				= "ContractNumber1234567890";
	private String					stringOrderNumber					= "19AQMM18F5384";
	private String					stringTaskOrderNumber				= "TaskOrderNumber.1234567890";
	/**
	 * Created empty and never replaced, because there is no setter; the only way to fill it is to
	 * add to the list that getFARs returns.
	 */
	private List<String>			listOfStringFAR						= new ArrayList<String>();

	// ===================================================================================================
	// INVOICE- Invariant data
	// ===================================================================================================
	private String	stringBillingPeriod					= "Undefined";
	/**
	 * Billing period and invoice date above start as the text Undefined and keep it until their
	 * setters are called.
	 */
	private String	stringInvoiceNumber					= "XTR-06-19-1";
	private String	stringPaymentTerms					= "Net 10-15";
	private String	stringDateOfInvoice					= "Undefined";
	/**
	 * getInvoiceMetaData sets neither total, so both keep these starting values unless a caller
	 * uses setTotalHours or setTotalInvoiceAmount.
	 */
	private double	doubleTotalHours					= 3835.25;
	private double  doubleTotalInvoiceAmount			= 1000000.00;
	/**
	 * The address blocks separate their lines with embedded \n characters, so anything that
	 * renders them must honor those breaks to keep one address line per printed row.
	 */
	private String	stringVendorAddress					=  
			  "Example Vendor, Inc."
			+ "\n100 Main Street, Suite 100"
			+ "\nSpringfield, ST 00000-0000"
			+ "\n(555)555-0100"
			;
	private String	stringCustomerBillToAddress			= 			
				"Example Agency"
			+ 	"\nFinancial Operations"
			+ 	"\nOffice of Claims"
			+ 	"\nFinancial Service Center"
			+ 	"\nPost Office Box 00000"
			+ 	"\nSpringfield, ST 00000-0000"
			;
	
	private String	stringRemitToAddress				= 			
				"Example Vendor, Inc."
			+ 	"\nAttn: Jane Doe"
			+  	"\n100 Main Street, Suite 100"
			+ 	"\nSpringfield, ST 00000-0000"
			+ 	"\nbilling@vendor.example"		
			+ 	"\n555-555-0100"
			;
	
	private String	stringRemitContactInformation		= 			
		     	"John Smith, Account Manager, 100 Main Street, Suite 100, Springfield, ST 00000-0000"
			+ 	"\naccounting@vendor.example"
			+ 	"\n555-555-0100"
			;
	private String	stringRemitMethodInformation		= 
			"PLEASE REMIT VIA ACH"
			+ "\nBank: Bank of America"
			+ "\nABA# <ABA_ROUTING_NUMBER>"
			+ "\nAccount# <ACCOUNT_NUMBER>"
			;

	
	
	public String getLogoLocation()
	{
		return stringLogoLocation;
	}
	
	
	public void setLogoLocation(String stringLogoLocationNew)
	{
		stringLogoLocation = stringLogoLocationNew;
	}
	
	
	public void setInvoiceMetaDataID(String stringInvoiceMetaDataIDNew)
	{
		stringInvoiceMetaDataID = stringInvoiceMetaDataIDNew;
	}
	
	
	public String getInvoiceMetaDataID()
	{
		return stringInvoiceMetaDataID;
	}
	
	
	public void setInvoiceName(String stringInvoiceNameNew)
	{
		stringInvoiceName = stringInvoiceNameNew;
	}
	
	
	public String getInvoiceName()
	{
		return stringInvoiceName;
	}
	
	
	public void setDUNSNumber(String stringDUNSNumberNew)
	{
		stringDUNSNumber = stringDUNSNumberNew;
	}
	
	
	public String getDUNSNumber()
	{
		return stringDUNSNumber;
	}
	
	
	public void setRequisitionNumber(String stringRequisitionNumberNew)
	{
		stringRequisitionNumber = stringRequisitionNumberNew;
	}
	
	
	public String getRequisitionNumber()
	{
		return stringRequisitionNumber;
	}
	
	
	public void setContractNumber(String stringContractNumberNew)
	{
		stringContractNumber = stringContractNumberNew;
	}
	
	
	public String getContractNumber()
	{
		return stringContractNumber;
	}
	
	
	public void setOrderNumber(String stringOrderNumberNew)
	{
		stringOrderNumber = stringOrderNumberNew;
	}
	
	
	public String getOrderNumber()
	{
		return stringOrderNumber;
	}
	
	
	public void setTaskOrderNumber(String stringTaskOrderNumberNew)
	{
		stringTaskOrderNumber = stringTaskOrderNumberNew;
	}
	
	
	public String getTaskOrderNumber()
	{
		return stringTaskOrderNumber;
	}
	
	
	/**
	 * Returns the field's own list rather than a copy, so a caller's additions change this object
	 * and show up in every later call.
	 */
	public List<String> getFARs()
	{
		return listOfStringFAR;
	}
	
	
	//=====================================================================================
	// Invoice
	//=====================================================================================
	public void setBillingPeriod(String stringBillingPeriodNew)
	{
		// Stores the value as given; getInvoiceMetaData passes the billing-period ID it queried
		// with, not a column from the result row.
		stringBillingPeriod = stringBillingPeriodNew;
	}
	
	
	public String getBillingPeriod()
	{
		return stringBillingPeriod;
	}
	
	
	public void setInvoiceNumber(String stringInvoiceNumberNew)
	{
		stringInvoiceNumber = stringInvoiceNumberNew;
	}
	
	
	public String getInvoiceNumber()
	{
		return stringInvoiceNumber;
	}


	public void setPaymentTerms(String stringPaymentTermsNew)
	{
		stringPaymentTerms = stringPaymentTermsNew;
	}


	public String getPaymentTerms()
	{
		return stringPaymentTerms;
	}
	
	
	public void setDateOfInvoice(String stringDateOfInvoiceNew)
	{
		stringDateOfInvoice = stringDateOfInvoiceNew;
	}
	
	
	public String getDateOfInvoice()
	{
		return stringDateOfInvoice;
	}


	public void setTotalHours(double doubleTotalHoursNew)
	{
		doubleTotalHours = doubleTotalHoursNew;
	}


	public double getTotalHours()
	{
		return doubleTotalHours;
	}
	
	
	public void setTotalInvoiceAmount(double doubleTotalInvoiceAmountNew)
	{
		doubleTotalInvoiceAmount = doubleTotalInvoiceAmountNew;
	}
	
	
	public double getTotalInvoiceAmount()
	{
		return doubleTotalInvoiceAmount;
	}
	
	
	public String getVendorAddress()
	{
		return stringVendorAddress;
	}


	public void setVendorAddress(String stringVendorAddressNew)
	{
		stringVendorAddress = stringVendorAddressNew;
	}

	/**
	 * Unlike its neighbors, this getter keeps the field's string prefix in its name, so callers
	 * use getStringCustomerBillToAddress while the setter is setCustomerBillToAddress.
	 */
	public String getStringCustomerBillToAddress() {
		return stringCustomerBillToAddress;
	}


	public void setCustomerBillToAddress(String stringCustomerBillToAddressNew)
	{
		stringCustomerBillToAddress = stringCustomerBillToAddressNew;
	}
	
	
	public String getRemitToAddress()
	{
		return stringRemitToAddress;
	}


	public void setRemitToAddress(String stringRemitToAddressNew)
	{
		stringRemitToAddress = stringRemitToAddressNew;
	}
	
	
	public String getRemitContactInformation()
	{
		return stringRemitContactInformation;
	}


	public void setRemitContactInformation(String stringRemitContactInformationNew)
	{
		stringRemitContactInformation = stringRemitContactInformationNew;
	}


	public String getRemitMethodInformation()
	{
		return stringRemitMethodInformation;
	}


	public void setRemitMethodInformation(String stringRemitMethodInformationNew)
	{
		stringRemitMethodInformation = stringRemitMethodInformationNew;
	}
	
	
	/**
	 * Joins contract number and invoice name with a colon; with the starting values this gives
	 * ContractNumber1234567890:XSI.HQSections.2019.06, and a null field prints as the word null.
	 */
	public String toString()
	{
		return getContractNumber()+":"+getInvoiceName();		
	}
	
}
