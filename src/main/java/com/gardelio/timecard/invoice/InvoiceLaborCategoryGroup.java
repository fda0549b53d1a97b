/*
 * Groups the employee summaries billed under one labor category and computes the category's hour
 * and amount totals from them each time they are asked for, with nothing cached. Entries are added
 * to the list returned by getEmployeeHoursSummary, because there is no separate add method.
 */
package com.gardelio.timecard.invoice;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class InvoiceLaborCategoryGroup
{
	private String								stringLaborCategoryID;
	private String								stringLaborCategoryName;
	private List<EmployeeHoursSummary>	listOfEmployeeHoursSummary	= new ArrayList<EmployeeHoursSummary>();

	
	public void setLaborCategoryID(String stringLaborCategoryIDNew)
	{
		stringLaborCategoryID = stringLaborCategoryIDNew;
	}
	
	/*
	 * Formats the number with the given pattern, then drops
	 * the last two characters of the formatted text before
	 * parsing it back into a double.
	 */
	public double getTruncatedDouble(String stringFormat, double doubleNumber)
	{
		final DecimalFormat 		decimalFormat				= new DecimalFormat(stringFormat);
		final String				stringDouble		= decimalFormat.format(doubleNumber);
				   // With pattern ########0.0000, 12.345678 formats as 12.3457, and dropping two
				   // characters gives 12.34; the value is rounded at four places and then cut to
				   // two, so the pattern must leave at least two characters to drop.
				   final String				stringTruncatedDecimals		= stringDouble.substring(0, stringDouble.length()-2);
		return	  Double.parseDouble(stringTruncatedDecimals);
	}
	
	
	public double getTotalExtendedAmount()
	{
		double doubleSum = 0;
		for(EmployeeHoursSummary employeeHoursSummary : getEmployeeHoursSummary())
		{
			// The non-profit and profit products each go through
			// InvoiceGenerator.getTruncatedDouble separately before being added, so the total is a
			// sum of the reduced line amounts, not a reduced raw sum; an empty list returns 0.
			doubleSum += InvoiceGenerator.getTruncatedDouble(
						"########0.0000", 
						employeeHoursSummary.getNonProfitHours()*employeeHoursSummary.getNonProfitHourlyRate());
			
			doubleSum += InvoiceGenerator.getTruncatedDouble(
						"########0.0000", 
						employeeHoursSummary.getProfitHours()*employeeHoursSummary.getProfitHourlyRate());			
		}
		return doubleSum;
	}
	
	
	public double getTotalHours()
	{
		double doubleSum = 0;
		for(EmployeeHoursSummary employeeHoursSummary : getEmployeeHoursSummary())
		{
			// Both kinds of hours are added with no rounding; for example, 10 profit hours and 5
			// non-profit hours contribute 15.
			doubleSum += employeeHoursSummary.getNonProfitHours();						
			doubleSum += employeeHoursSummary.getProfitHours();
		}
		return doubleSum;
	}
	
	
	public String getLaborCategoryID()
	{
		return stringLaborCategoryID;
	}
	
	
	public void setLaborCategoryName(String stringLaborCategoryNameNew)
	{
		stringLaborCategoryName = stringLaborCategoryNameNew;
	}
	
	
	public String getLaborCategoryName()
	{
		return stringLaborCategoryName;
	}
	
	
	/**
	 * Returns the live list, which is how entries get added; both totals read it again on every
	 * call.
	 */
	public List<EmployeeHoursSummary> getEmployeeHoursSummary()
	{
		return listOfEmployeeHoursSummary;
	}
	
	
}
