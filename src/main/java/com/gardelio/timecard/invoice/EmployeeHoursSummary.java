/*
 * Holds one employee's identity plus two separate hours-and-rate pairs, one for profit work and
 * one for non-profit work. InvoiceLaborCategoryGroup multiplies each pair to price and total a
 * labor category. The class only stores values: setters accept any double, including zero or
 * negatives, without checks.
 */
package com.gardelio.timecard.invoice;

class EmployeeHoursSummary
{
	private String 	stringEmployeeID;
	private String	stringFirstName;
	private String	stringLastName;
	private double	doubleProfitHourlyRate;
	private double	doubleNonProfitHourlyRate;
	/**
	 * Each kind of hours pairs only with the rate of the same kind: profit hours times the profit
	 * rate, and non-profit hours times the non-profit rate.
	 */
	private double	doubleProfitHours;
	private double	doubleNonProfitHours;
	
	
	public void setEmployeeID(String stringEmployeeIDNew)
	{
		stringEmployeeID = stringEmployeeIDNew;
	}
	
	
	public String getEmployeeID()
	{
		return stringEmployeeID;
	}
	
	
	public void setFirstName(String stringFirstNameNew)
	{
		stringFirstName = stringFirstNameNew;
	}
	
	
	public String getFirstName()
	{
		return stringFirstName;
	}
	
	
	public void setLastName(String stringLastNameNew)
	{
		stringLastName = stringLastNameNew;
	}
	
	
	public String getLastName()
	{
		return stringLastName;
	}
	
	
	public void setProfitHourlyRate(double doubleProfitHourlyRateNew)
	{
		doubleProfitHourlyRate = doubleProfitHourlyRateNew;
	}
	
	
	public double getProfitHourlyRate()
	{
		return doubleProfitHourlyRate;
	}
	
	
	public void setNonProfitHourlyRate(double doubleNonProfitHourlyRateNew)
	{
		doubleNonProfitHourlyRate = doubleNonProfitHourlyRateNew;
	}
	
	
	public double getNonProfitHourlyRate()
	{
		return doubleNonProfitHourlyRate;
	}
	
	
	public void setProfitHours(double doubleProfitHours)
	{
		this.doubleProfitHours = doubleProfitHours;
	}
	
	
	public double getProfitHours()
	{
		return doubleProfitHours;
	}
	
	
	public void setNonProfitHours(double doubleNonProfitHours)
	{
		this.doubleNonProfitHours = doubleNonProfitHours;
	}
	
	
	public double getNonProfitHours()
	{
		return doubleNonProfitHours;
	}
	
	
	/**
	 * Leaves the ID and names null and all four numbers at 0.0, so an entry added without being
	 * filled contributes nothing to group totals.
	 */
	public EmployeeHoursSummary()
	{
		
	}
	
	
	/**
	 * Each argument goes through its setter, in the same order as the fields, so any rule later
	 * added to a setter also applies to objects built here.
	 */
	public EmployeeHoursSummary(	String stringEmployeeIDNew, String stringFirstNameNew,
									String stringLastNameNew, double doubleProfitHourlyRateNew,
									double doubleNonProfitHourlyRateNew, double doubleProfitHoursNew,
									double doubleNonProfitHoursNew)
	{
		setEmployeeID(stringEmployeeIDNew);
		setFirstName(stringFirstNameNew);
		setLastName(stringLastNameNew);
		setProfitHourlyRate(doubleProfitHourlyRateNew);
		setNonProfitHourlyRate(doubleNonProfitHourlyRateNew);
		setProfitHours(doubleProfitHoursNew);
		setNonProfitHours(doubleNonProfitHoursNew);		
	}
		
	
}
