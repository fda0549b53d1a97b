package com.gardelio.timecard.loader;

import com.gardelio.timecard.loader.enumeration.PayType;

/**
 * One time-card line after parsing. It keeps its source file, line number and raw text so the
 * entry can be traced back. The setters do no validation, and any field may be null.
 */
public class TimeCardRecord 
{

    private String fileName;
    private long lineNumber;
    private String lineOfText;
    private String companyID;
    private String employeeID;
    private String firstName;
    private String lastName;
    private String eventDate;
    private PayType payType;
    /**
     * Regular, unpaid and total paid durations are stored as given. Nothing here checks or works
     * out how they relate.
     */
    private double regularDuration;
    private double unpaidDuration;
    private double totalPaidDuration;
    private String projectID;
    private String projectName;
    private String laborCategoryID;
    private String departmentID;
    private String departmentName;
    private double hourlyRate;
    
    /**
     * Store name of file from which this record was loaded.
     * @param fileNameNew
     */
    public void setFileName(String fileNameNew) {
        fileName = fileNameNew;
    }
    
    /**
     * @return the name of the file from which this record was loaded. 
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Store the line number within the file from which this record was loaded.
     * @param lineNumberNew
     */
    public void setLineNumber(long lineNumberNew) {
        lineNumber = lineNumberNew;
    }
    
    /**
     * @return the line number within the file from which this record was loaded.
     */
    public long getLineNumber() {
        return lineNumber;
    }

    /**
     * Store the full, unparsed line of text from which this record was 
     * loaded.
     */
    public void setLineOfText(String lineOfTextNew) {
        lineOfText = lineOfTextNew;
    }
    
    /**
     * @return the full, unparsed line of text from which this record was loaded.
     */
    public String getLineOfText() {
        return lineOfText;
    }

    /**
     * Store the company ID.
     */
    public void setCompanyID(String companyIDNew) {
        companyID = companyIDNew;
    }
    
    /**
     * @return the company ID.
     */
    public String getCompanyID() {
        return companyID;
    }
 
    /**
     * Store the employee ID
     * @param employeeIDNew
     */
    public void setEmployeeID(String employeeIDNew) {
        employeeID = employeeIDNew;
    }
    
    /**
     * @return the employee ID
     */
    public String getEmployeeID() {
        return employeeID;
    }
    
    /**
     * Store employee's last name
     * @param lastNameNew
     */
    public void setLastName(String lastNameNew) {
        lastName = lastNameNew;
    }
    
    /**
     * @return the employee's last name
     */
    public String getLastName () {
        return lastName;
    }
    
    /**
     * Store the employee's first name
     * @param firstNameNew
     */
    public void setFirstName(String firstNameNew) {
        firstName = firstNameNew;
    }
    
    /**
     * @return the employee's first name
     */
    public String getFirstName() {
        return firstName;
    }
    
    /**
     * Store the event date as a string as needed
     * @param eventDateNew
     */
    public void setEventDate(String eventDateNew) {
        eventDate = eventDateNew;
    }
    
    /**
     * @return The event date as a string. Note: because this is a String, the
     * date format is not guaranteed.
     */
    public String getEventDate() {
        return eventDate;
    }
    
    /**
     * Store The type of the time entry.
     * @param payTypeNew
     */
    public void setPayType (PayType payTypeNew) {
        payType = payTypeNew;
    }
    
   /**
     * @return The type of the time entry.
     */
    public PayType getPayType() {
        return payType;
    }

   /**
     * Store The regular duration of the entry.
     * @param regularDurationNew
     */
    public void setRegularDuration (double regularDurationNew) {
        regularDuration = regularDurationNew;
    }
    
    /**
     * @return The regular duration of the entry.
     */
    public double getRegularDuration() {
        return regularDuration;
    }

   /**
     * Store The unpaid duration.
     * @param unpaidDurationNew
     */
    public void setUnpaidDuration (double unpaidDurationNew) {
        unpaidDuration = unpaidDurationNew;
    }
    
    /**
     * @return The unpaid duration of the entry.
     */
    public double getUnpaidDuration() {
        return unpaidDuration;
    }
    
   /**
     * Store The total paid time.
     * @param totalPaidDurationNew
     */
    public void setTotalPaidDuration (double totalPaidDurationNew) {
        totalPaidDuration = totalPaidDurationNew;
    }
    
    /**
     * @return The total paid duration of the entry.
     */
    public double getTotalPaidDuration() {
        return totalPaidDuration;
    }
    
   /**
     * Store The Project ID.
     */
    public void setProjectID (String projectIDNew) {
        projectID = projectIDNew;
    }
    
    /**
     * @return The Project ID of the entry.
     */
    public String getProjectID() {
        return projectID;
    }
    
   /**
     * Store The Project Name.
     */
    public void setProjectName (String projectNameNew) {
        projectName = projectNameNew;
    }
    
    /**
     * @return The Project Name of the entry.
     */
    public String getProjectName () {
        return projectName;
    }
 
   /**
     * Store The Labor Category ID.
     */
    public void setLaborCategoryID (String laborCategoryIDNew) {
        laborCategoryID = laborCategoryIDNew;
    }
    
    /**
     * @return The Labor Category ID of the entry.
     */
    public String getLaborCategoryID() {
        return laborCategoryID;
    }

    /**
     * Store the Department ID of the employee.
     */
    public void setDepartmentID(String departmentIDNew) {
        departmentID = departmentIDNew;
    }
    
    /**
     * @return the Department ID of the employee.
     */
    public String getDepartmentID() {
        return departmentID;
    }
    
    /**
     * Store the Department Name of the employee.
     */
    public void setDepartmentName(String departmentNameNew) {
        departmentName = departmentNameNew;
    }
    
    /**
     * @return the Department Name of the employee.
     */
    public String getDepartmentName() {
        return departmentName;
    }

   /**
     * Store the Rate of Pay.
     */
    public void setHourlyRate (double hourlyRateNew) {
        hourlyRate = hourlyRateNew;
    }
    
    /**
     * @return The Hourly Rate of the entry.
     */
    public double getHourlyRate () {
        return hourlyRate;
    }

    /**
     * @return The Billing Period ID of the entry, as "yyyy.MM", taken from
     * the year and month of the event date (M/d/yy or M/d/yyyy).
     */
    public String getBillingPeriodID () {

    	// Full 4-digit year
		String year = getEventDate().split("\\/")[2];
		// The event date must be non-null and have at least three "/"-separated parts. Otherwise
		// this throws NullPointerException or ArrayIndexOutOfBoundsException. Part 0 is the month
		// and part 2 is the year; the day is never read. A two-digit year is always taken as 20xx,
		// so "24" becomes "2024", and any other length is kept as is.
		if (year.length() == 2) {
			year = "20" + year;
		}

		// Two-digit month
		String month = getEventDate().split("\\/")[0];
		// Padding the month gives the same "yyyy.MM" shape that ConfigurationProperty formats its
		// default period with.
		if (month.length() == 1) {
			month = "0" + month;
		}

    	// For example, "3/7/24" gives "2024.03" and "12/31/2023" gives "2023.12".
    	return year + "." + month;
    }
    
	// Constructors
    public TimeCardRecord (
            String fileName,
            long lineNumber,
            String lineOfText,
            String companyID,
            String employeeID,
            String firstName, 
            String lastName,
            String eventDate, 
            PayType payTypeNew,
            double regularDurationNew,
            double unpaidDurationNew,
            double totalPaidDurationNew,
            String projectIDNew,
            String projectNameNew,
            String laborCategoryIDNew,
            String departmentIDNew,
            String departmentNameNew,
            double hourlyRate
            ) {
        // Each argument is stored unchanged. The setters only assign, so their order has no
        // effect.
        setFileName(fileName);
        setLineNumber(lineNumber);
        setLineOfText(lineOfText);
        setCompanyID(companyID);
        setEmployeeID(employeeID);
        setFirstName(firstName);
        setLastName(lastName);
        setEventDate(eventDate);
        setPayType(payTypeNew);
        setRegularDuration(regularDurationNew);
        setUnpaidDuration(unpaidDurationNew);
        setTotalPaidDuration(totalPaidDurationNew);
        setProjectID(projectIDNew);
        setProjectName(projectNameNew);
        setLaborCategoryID(laborCategoryIDNew);
        setDepartmentID(departmentIDNew);
        setDepartmentName(departmentNameNew);
        setHourlyRate(hourlyRate);
        
    }
} // close public class TimeCardRecord
