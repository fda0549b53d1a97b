/*
 * Loads a comma-separated time card export into a database table. main resolves settings into
 * ConfigurationProperty values, which every later step reads as shared global state. It then
 * builds a loader for the configured data file and calls loadFile. loadFile skips header lines
 * found by determineReaderMode and turns the other lines into TimeCardRecord objects through
 * parseLine, which picks a per-company parser from the configured company ID. After reading,
 * clearTimeCardRecords runs the delete script for the company and billing period.
 * saveTimeCardRecords then inserts the collected records one by one and logs each failure to a log
 * table instead of stopping.
 */
package com.gardelio.timecard.loader;

import com.gardelio.timecard.loader.enumeration.CMTTokenIndex;
import com.gardelio.timecard.loader.enumeration.ConfigurationProperty;
import com.gardelio.timecard.loader.enumeration.PayType;
import com.gardelio.timecard.loader.enumeration.ReaderMode;
import com.gardelio.timecard.loader.enumeration.TokenIndex;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each instance is bound to one data file that must exist at construction. Every loadFile call
 * refills the record list and the reader field, so the getters reflect the latest load.
 */
public class TimeCardDataLoader {
  /**
   * One logger serves all instances; getLogger and getClassLogger return this same object, and
   * main uses the static form because it has no instance yet.
   */
  private static Logger logger = Logger.getLogger(TimeCardDataLoader.class.getName());

  private File fileForData = null;

  private BufferedReader bufferedReader = null;

  /**
   * Filled by loadFile in file order and read by saveTimeCardRecords; getTimeCardRecords returns
   * this live list itself, not a copy.
   */
  private List<TimeCardRecord> listOfTimeCardRecord = new ArrayList<TimeCardRecord>();

  private ReaderMode readerMode = ReaderMode.ColumnHeader;

  public Logger getLogger() {
    return logger;
  }

  public static Logger getClassLogger() {
    return logger;
  }

  public List<TimeCardRecord> getTimeCardRecords() {
    return listOfTimeCardRecord;
  }

  private void setReader(BufferedReader reader) {
    this.bufferedReader = reader;
  }

  public BufferedReader getReader() {
    return bufferedReader;
  }

  /**
   * Rejects a file that does not exist at call time, putting only the file name in the message; a
   * null argument throws NullPointerException from exists().
   */
  public void setFile(File file) throws Exception {
    if (!file.exists()) {
      throw new Exception("File does not exist: " + file.getName());
    }
    this.fileForData = file;
  }

  public File getFile() {
    return fileForData;
  }

  public void setReaderMode(ReaderMode mode) {
    this.readerMode = mode;
  }

  public ReaderMode getReaderMode() {
    return this.readerMode;
  }

  /**
   * A line counts as a column header only when its employee-ID column holds the expected header
   * caption, ignoring case and surrounding spaces. That column is found with the index enum
   * matching the configured company. Every other line is DataLine, including all lines for an
   * unrecognized company ID. A line with too few tokens throws ArrayIndexOutOfBoundsException,
   * which loadFile catches, skipping the line.
   */
  public ReaderMode determineReaderMode(String[] tokens) {
    ReaderMode readerModeTemp = ReaderMode.DataLine;

    switch (ConfigurationProperty.CompanyID.getValue().toLowerCase().trim()) {
      case "cmt" :
        if (tokens[CMTTokenIndex.EmployeeIdentifier.ordinal()] == null
            || !tokens[CMTTokenIndex.EmployeeIdentifier.ordinal()].trim().equalsIgnoreCase("Employee ID")) {
          break;
        }
        readerModeTemp = ReaderMode.ColumnHeader;
        break;
      case "appleone" :
        if (tokens[TokenIndex.EmployeeIdentifier.ordinal()] == null
            || !tokens[TokenIndex.EmployeeIdentifier.ordinal()].trim().equalsIgnoreCase("Employee Identifier")) {
          break;
        }
        readerModeTemp = ReaderMode.ColumnHeader;
        break;
      case "xsi" :
        if (tokens[TokenIndex.EmployeeIdentifier.ordinal()] == null
            || !tokens[TokenIndex.EmployeeIdentifier.ordinal()].trim().equalsIgnoreCase("Employee Identifier")) {
          break;
        }
        readerModeTemp = ReaderMode.ColumnHeader;
        break;
    }

    return readerModeTemp;
  }

  /**
   * Null, blank or a lone dash counts as 0.0, so an empty duration cell never fails. Other text
   * goes to Double.parseDouble, which ignores surrounding whitespace but throws
   * NumberFormatException for non-numeric text: "7.5" gives 7.5 and "n/a" throws.
   */
  private Double getNumericValue(String text) {
    if (text == null || text.trim().length() == 0 || text.trim().equalsIgnoreCase("-")) {
      return 0.0;
    }
    return Double.parseDouble(text);
  }

  /**
   * For the company IDs handled by parseXSILine and parseCMTLine, every "001" becomes "0001", e.g.
   * "LC001" gives "LC0001". Because the whole string is scanned, an ID already holding "0001" also
   * gains a zero, "0001" becoming "00001". Other companies' IDs pass through unchanged.
   */
  private String getNormalizedLaborCategoryID(String laborCategoryId) {
    if (ConfigurationProperty.CompanyID.getValue().equalsIgnoreCase("xsi")) {
      laborCategoryId = laborCategoryId.replace("001", "0001");
    }
    if (ConfigurationProperty.CompanyID.getValue().equalsIgnoreCase("cmt")) {
      laborCategoryId = laborCategoryId.replace("001", "0001");
    }
    return laborCategoryId;
  }

  /**
   * Rewrites source captions before lookup by PayType.captionToPayType, comparing ignoring case
   * but without trimming, so a caption with stray spaces is not remapped. Afterwards every
   * caption, mapped or not, has "Work/Weather" turned into "Work Weather" and each backslash into
   * a space. A null name throws NullPointerException.
   */
  private String getNormalizedPayTypeName(String eventName) {
    if (eventName.equalsIgnoreCase("Regular Time")) {
      eventName = "Work";
    } else if (eventName.equalsIgnoreCase("Scheduled Vacation")) {
      eventName = "Vacation";
    } else if (eventName.equalsIgnoreCase("Unscheduled Sick")) {
      eventName = "Sick";
    } else if (eventName.equalsIgnoreCase("FMLA - Unscheduled Sick")) {
      eventName = "Sick";
    } else if (eventName.equalsIgnoreCase("FMLA - Scheduled Vacation")) {
      eventName = "Vacation";
    }

    eventName = eventName.replace("Work/Weather", "Work Weather");
    return eventName.replace("\\", " ");
  }

  /**
   * Reads fields from their TokenIndex positions without trimming. Regular and unpaid durations go
   * through getNumericValue, but the total paid duration is parsed directly, so a blank or "-"
   * total throws NumberFormatException and loadFile drops the line. An unknown pay type leaves
   * payType null; the record is still built, and the failure shows later when saveTimeCardRecords
   * reads its caption.
   */
  public TimeCardRecord parseXSILine(String fileName, long lineNumber, String lineOfText, String[] tokens) {
    TimeCardRecord timeCardRecord = null;

    String companyId = ConfigurationProperty.CompanyID.getValue();
    String employeeId = tokens[TokenIndex.EmployeeIdentifier.ordinal()];
    String firstName = tokens[TokenIndex.FirstName.ordinal()];
    String lastName = tokens[TokenIndex.LastName.ordinal()];
    String eventDate = tokens[TokenIndex.EventDate.ordinal()];

    String payTypeName = tokens[TokenIndex.PayType.ordinal()];
    payTypeName = getNormalizedPayTypeName(payTypeName);

    // Map the string name to the enumeration value...
    PayType payType = PayType.captionToPayType(payTypeName);

    String regularDurationText = tokens[TokenIndex.RegularDuration.ordinal()];
    Double regularDuration = getNumericValue(regularDurationText);

    String unpaidDurationText = tokens[TokenIndex.UnpaidDuration.ordinal()];
    Double unpaidDuration = getNumericValue(unpaidDurationText);

    // Get the total paid duration...
    String totalPaidDurationText = tokens[TokenIndex.TotalPaidDuration.ordinal()];
    Double totalPaidDuration = Double.parseDouble(totalPaidDurationText);

    String projectId = tokens[TokenIndex.ProjectID.ordinal()];
    String projectName = tokens[TokenIndex.ProjectName.ordinal()];
    String laborCategoryId = tokens[TokenIndex.LaborCategoryID.ordinal()];
    laborCategoryId = getNormalizedLaborCategoryID(laborCategoryId);

    String departmentId = tokens[TokenIndex.DepartmentID.ordinal()];
    String departmentName = tokens[TokenIndex.DepartmentName.ordinal()];

    Double hourlyRate = 10.00; // fixed hourly rate

    timeCardRecord = new TimeCardRecord(fileName, lineNumber, lineOfText, companyId, employeeId, firstName, lastName,
        eventDate, payType, regularDuration, unpaidDuration, totalPaidDuration, projectId, projectName,
        laborCategoryId, departmentId, departmentName, hourlyRate);

    return timeCardRecord;
  }

  /**
   * Uses the same TokenIndex positions as parseXSILine, but each name is stripped of double quotes
   * and trimmed. Unlike parseXSILine, all three durations go through getNumericValue, so a blank
   * or "-" total loads as 0.0, and the project fields are trimmed.
   */
  public TimeCardRecord parseAppleOneLine(String fileName, long lineNumber, String lineOfText, String[] tokens) {
    TimeCardRecord timeCardRecord = null;

    String companyId = ConfigurationProperty.CompanyID.getValue();
    String employeeId = tokens[TokenIndex.EmployeeIdentifier.ordinal()];

    // AppleOne file presents the first name and last name fields in reverse order (in quotes) than Xsi
    String firstName = tokens[TokenIndex.LastName.ordinal()];
    firstName = firstName.replace("\"", "").trim();

    String lastName = tokens[TokenIndex.FirstName.ordinal()];
    lastName = lastName.replace("\"", "").trim();

    String eventDate = tokens[TokenIndex.EventDate.ordinal()];

    String payTypeName = tokens[TokenIndex.PayType.ordinal()];
    payTypeName = getNormalizedPayTypeName(payTypeName);
    PayType payType = PayType.captionToPayType(payTypeName);

    // An unmatched pay type is only printed to standard output. The record is still returned with
    // a null pay type, so its insert fails in saveTimeCardRecords and is logged there.
    if (payType == null) {
      System.out.println("stringPayTypeNew=\"" + payTypeName + "\"");
    }

    String regularDurationText = tokens[TokenIndex.RegularDuration.ordinal()];
    Double regularDuration = getNumericValue(regularDurationText);

    String unpaidDurationText = tokens[TokenIndex.UnpaidDuration.ordinal()];
    Double unpaidDuration = getNumericValue(unpaidDurationText);

    String totalPaidDurationText = tokens[TokenIndex.TotalPaidDuration.ordinal()];
    Double totalPaidDuration = getNumericValue(totalPaidDurationText);

    String projectId = tokens[TokenIndex.ProjectID.ordinal()].trim();
    String projectName = tokens[TokenIndex.ProjectName.ordinal()].trim();
    String laborCategoryId = tokens[TokenIndex.LaborCategoryID.ordinal()];
    laborCategoryId = getNormalizedLaborCategoryID(laborCategoryId);

    String departmentId = tokens[TokenIndex.DepartmentID.ordinal()];
    String departmentName = tokens[TokenIndex.DepartmentName.ordinal()];

    Double hourlyRate = 10.00; // fixed hourly rate

    timeCardRecord = new TimeCardRecord(fileName, lineNumber, lineOfText, companyId, employeeId, firstName, lastName,
        eventDate, payType, regularDuration, unpaidDuration, totalPaidDuration, projectId, projectName,
        laborCategoryId, departmentId, departmentName, hourlyRate);

    return timeCardRecord;
  }

  /**
   * Fits a layout with one duration column plus an event type, instead of separate regular, unpaid
   * and total columns; the switch below spreads that single duration into the three record fields.
   * Names are unquoted and trimmed. A date not matching MM/dd/yy throws ParseException, which
   * loadFile catches, dropping the line.
   */
  public TimeCardRecord parseCMTLine(String fileName, long lineNumber, String lineOfText, String[] tokens)
      throws Exception {
    TimeCardRecord timeCardRecord = null;

    String companyId = ConfigurationProperty.CompanyID.getValue();
    String employeeId = tokens[CMTTokenIndex.EmployeeIdentifier.ordinal()];

    String lastName = tokens[CMTTokenIndex.LastName.ordinal()].trim();

    lastName = lastName.replace("\"", "").trim();

    String firstName = tokens[CMTTokenIndex.FirstName.ordinal()].trim();
    firstName = firstName.replace("\"", "").trim();

    String eventDurationText = tokens[CMTTokenIndex.EventDuration.ordinal()].trim();
    Double eventDuration = getNumericValue(eventDurationText);

    String eventDate = tokens[CMTTokenIndex.EventDate.ordinal()].trim();

    // CMT files use two digit years
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy");
    // With the "yy" pattern, SimpleDateFormat places a two-digit year within a window of 80 years
    // back and 20 forward from now. Formatting with "yyyy" then writes that expanded year into the
    // stored date.
    Date dateEvent = simpleDateFormat.parse(eventDate);
    SimpleDateFormat simpleDateFormatFourDigitYear = new SimpleDateFormat("MM/dd/yyyy");
    eventDate = simpleDateFormatFourDigitYear.format(dateEvent);

    String eventDayOfWeek = tokens[CMTTokenIndex.EventDayOfWeek.ordinal()].trim();

    String payTypeName = tokens[CMTTokenIndex.EventType.ordinal()];
    payTypeName = getNormalizedPayTypeName(payTypeName);
    PayType payType = PayType.captionToPayType(payTypeName);

    // Only printed; a null payType then makes the switch below throw NullPointerException, and
    // loadFile drops the line.
    if (payType == null) {
      System.out.println("stringPayTypeNew=\"" + payTypeName + "\"");
    }

    String hoursText = tokens[CMTTokenIndex.EventDuration.ordinal()].trim();
    Double hours = getNumericValue(hoursText);

    // All three start at 0.0, so kinds a pay type does not set stay zero, and a pay type not named
    // in the switch leaves all three at zero.
    String regularDurationText = "0.0";
    Double regularDuration = getNumericValue(regularDurationText);

    String unpaidDurationText = "0.0";
    Double unpaidDuration = getNumericValue(unpaidDurationText);

    String totalPaidDurationText = "0.0";
    Double totalPaidDuration = getNumericValue(totalPaidDurationText);

    // Paid kinds copy the hours into both regular and total paid duration: Vacation with 8 hours
    // gives regular 8.0, unpaid 0.0, total paid 8.0. UnpaidTime, MilitaryLeave, Break and Meal put
    // the hours only into unpaid duration, giving 0.0, 8.0, 0.0.
    switch (payType) {
      case Work :
        regularDuration = hours;
        totalPaidDuration = hours;
        break;
      case WeatherGovernmentClosure :
        regularDuration = hours;
        totalPaidDuration = hours;
        break;
      case Vacation :
        regularDuration = hours;
        totalPaidDuration = hours;
        break;
      case Sick :
        regularDuration = hours;
        totalPaidDuration = hours;
        break;
      case WorkWeatherClosure :
        regularDuration = hours;
        totalPaidDuration = hours;
        break;
      case Holiday :
        regularDuration = hours;
        totalPaidDuration = hours;
        break;
      case UnpaidTime :
        unpaidDuration = hours;
        break;
      case MilitaryLeave :
        unpaidDuration = hours;
        break;
      case Bereavement :
        regularDuration = hours;
        totalPaidDuration = hours;
        break;
      case JuryDuty :
        regularDuration = hours;
        totalPaidDuration = hours;
        break;
      case Break :
        unpaidDuration = hours;
        break;
      case Meal :
        unpaidDuration = hours;
        break;
    }

    String projectId = tokens[CMTTokenIndex.ProjectID.ordinal()].trim();
    String projectName = tokens[CMTTokenIndex.ProjectName.ordinal()].trim();
    String laborCategoryId = tokens[CMTTokenIndex.LaborCategoryID.ordinal()];
    laborCategoryId = getNormalizedLaborCategoryID(laborCategoryId);

    String departmentId = tokens[CMTTokenIndex.DepartmentID.ordinal()];
    String departmentName = tokens[CMTTokenIndex.DepartmentName.ordinal()];

    Double hourlyRate = 10.00; // fixed hourly rate

    timeCardRecord = new TimeCardRecord(fileName, lineNumber, lineOfText, companyId, employeeId, firstName, lastName,
        eventDate, payType, regularDuration, unpaidDuration, totalPaidDuration, projectId, projectName,
        laborCategoryId, departmentId, departmentName, hourlyRate);

    return timeCardRecord;
  }

  /**
   * Dispatches on the configured company ID, compared ignoring case but untrimmed. Any other value
   * throws; loadFile catches this on each line, so such a run collects no records.
   */
  public TimeCardRecord parseLine(String fileName, long lineNumber, String lineOfText, String[] tokens)
      throws Exception {
    TimeCardRecord timeCardRecord = null;

    if (ConfigurationProperty.CompanyID.getValue().equalsIgnoreCase("xsi")) {
      timeCardRecord = parseXSILine(fileName, lineNumber, lineOfText, tokens);
    } else if (ConfigurationProperty.CompanyID.getValue().equalsIgnoreCase("appleone")) {
      timeCardRecord = parseAppleOneLine(fileName, lineNumber, lineOfText, tokens);
    } else if (ConfigurationProperty.CompanyID.getValue().equalsIgnoreCase("cmt")) {
      timeCardRecord = parseCMTLine(fileName, lineNumber, lineOfText, tokens);
    } else {
      throw new Exception("Company ID is undefined.");
    }

    return timeCardRecord;
  }

  /**
   * Loads the configured driver class by name before calling DriverManager, so a driver that
   * registers itself in its static initializer is available. The caller owns the returned
   * connection and must close it.
   */
  public Connection getConnection() throws SQLException, ClassNotFoundException {
    Connection connection = null;

    Class.forName(ConfigurationProperty.JDBCDriverClass.getValue());
    connection = DriverManager.getConnection(ConfigurationProperty.JDBCURL.getValue(),
        ConfigurationProperty.JDBCUsername.getValue(), ConfigurationProperty.JDBCPassword.getValue());

    return connection;
  }

  /**
   * Class.getResourceAsStream resolves a name without a leading slash inside this class's package.
   * Every line is appended with a newline, so non-empty text ends in "\n". A missing resource
   * yields a null stream, and the InputStreamReader constructor then throws NullPointerException.
   */
  public String getSQLResource(String resourceName) throws IOException {
    // Get the contents of a resource file containing SQL code...

    InputStream inputStream = getClass().getResourceAsStream(resourceName);
    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

    String sql = "";
    String line = null;

    while ((line = bufferedReader.readLine()) != null) {
      sql += line + "\n";
    }

    return sql;
  }

  /**
   * Runs the delete script on its own connection with two parameters, company ID first and billing
   * period ID second, and returns the count executeUpdate reports.
   */
  private long clearTimeCardRecords() throws Exception {
    long recordsCleared = 0;
    Connection connection = null;
    PreparedStatement preparedStatement = null;

    try {
      String sql = getSQLResource("sql_resource_delete_time_card_data.sql");

      connection = getConnection();

      preparedStatement = connection.prepareStatement(sql);
      preparedStatement.setString(1, ConfigurationProperty.CompanyID.getValue());
      getLogger().log(Level.INFO, "       Company ID: " + ConfigurationProperty.CompanyID.getValue());

      preparedStatement.setString(2, ConfigurationProperty.BillingPeriodID.getValue());
      getLogger().log(Level.INFO, "Billing Period ID: " + ConfigurationProperty.BillingPeriodID.getValue());

      getLogger().log(Level.INFO, "Clearing time card records...");

      recordsCleared += preparedStatement.executeUpdate();

      getLogger().log(Level.INFO, "Records cleared: " + recordsCleared);

      // Closed and nulled on success so the finally block, which also covers the failure path,
      // does not close them twice. Close errors there are only printed, so they cannot replace the
      // rethrown exception.
      preparedStatement.close();
      preparedStatement = null;

      connection.close();
      connection = null;

    } catch (Exception ex) {
      throw ex;

    } finally {
      if (preparedStatement != null) {
        try {
          preparedStatement.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      if (connection != null) {
        try {
          connection.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }

    return recordsCleared;
  }

  /**
   * Sends the exception message with the record's file name, line number and raw text to the
   * logger, and inserts it as an Exception row in timecard.log on the caller's open connection.
   * Its own failures are printed and swallowed, so one bad record cannot stop the save loop. Only
   * its statement is closed here; the connection stays with the caller.
   */
  private long logRecordSaveFailure(Exception exception, Connection connection, TimeCardRecord timeCardRecord) {
    long logRecordsCreated = 0;

    PreparedStatement preparedStatement = null;

    try {
      String message = "Exception: " + exception.getMessage() + " - " + timeCardRecord.getFileName() + ":Line "
          + timeCardRecord.getLineNumber() + ":" + timeCardRecord.getLineOfText();

      getLogger().log(Level.SEVERE, message);

      preparedStatement = connection
          .prepareStatement("INSERT INTO timecard.log (log_type, message) VALUES ('Exception',?)");
      preparedStatement.setString(1, message);

      preparedStatement.executeUpdate();
      preparedStatement.close();
      preparedStatement = null;

    } catch (Exception ex) {
      ex.printStackTrace();

    } finally {

      try {
        if (preparedStatement != null) {
          preparedStatement.close();
        }
      } catch (SQLException ex) {
        ex.printStackTrace();
      }
    }
    return logRecordsCreated;
  }

  /**
   * Inserts records one at a time through a single prepared statement on one connection, rebinding
   * all fifteen parameters per record. A record whose billing period differs from the configured
   * one is logged and skipped without counting as processed. An error on one record goes to
   * logRecordSaveFailure and the loop continues. Returns the summed update counts.
   */
  private long saveTimeCardRecords() throws Exception {
    long recordsCreated = 0;
    Connection connection = null;
    PreparedStatement preparedStatement = null;
    double percentComplete = 0.0;

    try {
      String sql = getSQLResource("sql_resource_create_time_card_fact.sql");

      connection = getConnection();

      preparedStatement = connection.prepareStatement(sql);

      getLogger().log(Level.INFO, "Saving time card records...");

      long recordsProcessed = 0;

      for (TimeCardRecord timeCardRecord : getTimeCardRecords()) {
        if (!timeCardRecord.getBillingPeriodID()
            .equalsIgnoreCase(ConfigurationProperty.BillingPeriodID.getValue())) {
          getLogger().log(Level.INFO,
              "\n\tBilling period of time card record (" + timeCardRecord.getBillingPeriodID()
                  + ") does not match data load (" + ConfigurationProperty.BillingPeriodID.getValue() + ")."
                  + "\n\tSkippng record for " + timeCardRecord.getLastName() + ", " + timeCardRecord.getFirstName()
                  + " (Employee ID: " + timeCardRecord.getEmployeeID() + ", Event Date: "
                  + timeCardRecord.getEventDate() + ")");
          continue;
        }

        try {

          // Counted before binding, so a record whose insert fails counts as processed but not as
          // created.
          recordsProcessed++;

          preparedStatement.setString(1, timeCardRecord.getCompanyID());
          preparedStatement.setString(2, timeCardRecord.getEmployeeID());
          preparedStatement.setString(3, timeCardRecord.getFirstName());
          preparedStatement.setString(4, timeCardRecord.getLastName());
          preparedStatement.setString(5, timeCardRecord.getEventDate());
          // An unrecognized pay type is null here. The resulting NullPointerException lands in the
          // catch below and is logged like any failed insert.
          preparedStatement.setString(6, timeCardRecord.getPayType().getCaption());
          preparedStatement.setDouble(7, timeCardRecord.getRegularDuration());
          preparedStatement.setDouble(8, timeCardRecord.getUnpaidDuration());
          preparedStatement.setDouble(9, timeCardRecord.getTotalPaidDuration());
          preparedStatement.setString(10, timeCardRecord.getProjectID());
          preparedStatement.setString(11, timeCardRecord.getProjectName());
          preparedStatement.setString(12, timeCardRecord.getLaborCategoryID());
          preparedStatement.setString(13, timeCardRecord.getDepartmentID());
          preparedStatement.setString(14, timeCardRecord.getDepartmentName());
          preparedStatement.setDouble(15, timeCardRecord.getHourlyRate());

          recordsCreated += preparedStatement.executeUpdate();

        } catch (Exception ex) {
          logRecordSaveFailure(ex, connection, timeCardRecord);
        }

        // Measured against the whole list, skipped records included: 250 rows created out of 1000
        // collected gives 25.00.
        percentComplete = (double) recordsCreated / getTimeCardRecords().size() * 100;

        // Logged whenever the processed count reaches a multiple of 100, so a run with under 100
        // matching records shows only the final total.
        if (recordsProcessed % 100 == 0)
          getLogger().log(Level.INFO, String.format("Processed: %5d Records Loaded: %7d Complete: %5.2f", recordsProcessed, recordsCreated, percentComplete));
      }

      getLogger().log(Level.INFO, "Records created: " + recordsCreated);

      preparedStatement.close();
      preparedStatement = null;

      connection.close();
      connection = null;

    } catch (Exception ex) {
      throw ex;

    } finally {
      if (preparedStatement != null) {
        try {
          preparedStatement.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      if (connection != null) {
        try {
          connection.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }

    return recordsCreated;
  }

  /**
   * Empties the record list first, so a re-run does not duplicate. Lines are split on commas and
   * classified by determineReaderMode; headers give no record and data lines go through parseLine.
   * Any exception on one line is printed and that line skipped. Exceptions from the clear and save
   * steps propagate to the caller.
   */
  public void loadFile() throws Exception {
    long lineNumber = 0;

    String line = null;

    TimeCardRecord timeCardRecordTemp = null;
    ReaderMode readerModeTemp = null;

    getTimeCardRecords().clear();

    FileReader fileReader = new FileReader(getFile());

    BufferedReader bufferedReader = new BufferedReader(fileReader);
    setReader(bufferedReader);

    while ((line = getReader().readLine()) != null) {

      try {
        // Incremented before any parsing, so the line number stored in each record and in failure
        // logs counts header and rejected lines too, starting at 1.
        lineNumber++;

        // Splits with no quote handling, so a quoted field containing a comma becomes two tokens.
        // String.split drops trailing empty strings: "a,b,," gives two tokens. A row with empty
        // trailing columns can then throw ArrayIndexOutOfBoundsException later, which the catch
        // below turns into a skipped line.
        String[] tokens = line.split(",");

        readerModeTemp = determineReaderMode(tokens);

        switch (readerModeTemp) {
          case DataLine :
            timeCardRecordTemp =
                parseLine(getFile().getName(), lineNumber, line, tokens);
            break;
          case ColumnHeader :
            // Reset so the add below does not re-add the record from the previous data line.
            timeCardRecordTemp = null;
            break;
        }

        if (timeCardRecordTemp != null) {
          getTimeCardRecords().add(timeCardRecordTemp);

          // Logs a sample only when the line number is a multiple of 500 and that line produced a
          // record; a header or failed line at such a number logs nothing.
          if (lineNumber % 500 == 0) {
            getLogger().log(Level.INFO,
                String.format("Line %6d, Mode=%-20s: %-300s", lineNumber, readerModeTemp, timeCardRecordTemp));
          }
        }
        
        
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }

    // Clearing runs first, so the delete script, bound to the configured company and billing
    // period, cannot remove the rows this load inserts.
    clearTimeCardRecords();
    saveTimeCardRecords();
    
    try {
      getReader().close();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Throws at construction if the file does not exist, so loadFile starts from a file that existed
   * then.
   */
  public TimeCardDataLoader(File file) throws Exception {
    setFile(file);
  }

  public TimeCardDataLoader(String filePath) throws Exception {
    this(new File(filePath));
  }

  private static String[] getHistory() {
    String[] history = new String[]{
        "0.0.1 - Initial version. This version only loaded XSI data from a format that listed a week at a time on one line.",
        "0.1.0 - Made it possible to load data from a PayChex export. Only XSI data is loaded.",
        "0.4.0 - Made it possible to load data for AppleOne. Improved handling of labor category information.",
        "0.8.0 - Made it possible to load data for CMT. Improved error reporting.",
        "0.8.1 - Added a detailed debugging message for attempting to load data for an invalid labor category and billing period.",
        "1.1.5 - Simplified loading prompts. Made it possible to derive data file path. Deleting prior records automatically.",
        "1.5.0 - Made it possible to load data through the PayChex API using BrainJack Stargate.",
        "1.6.0 - Made it possible to load data through the QuickBooks API using BrainJack Stargate.",
        "1.7.0 - Made it possible to load data through the APD API using BrainJack Stargate."
    };

    return history;
  }
  
  /**
   * Prints a fixed banner before any configuration is read.
   */
  private static void displayLoaderInfo() {
    System.out.println("BrainJack Time Card Data Loader");
    System.out.println("ver 1.1.5, Copyright 2019");
    System.out.println("-------------------------------");
  }
  
  /**
   * Settings come from a key=value file named by the first argument; with no argument, console
   * prompts supply them. In prompt mode the four JDBC settings silently take their defaults, and
   * every other property is prompted, a blank answer choosing the default. In file mode only
   * properties missing or empty in the file are prompted. Either way the values end up in
   * ConfigurationProperty.
   */
  public static void main(String[] args) throws Exception {

    displayLoaderInfo();
    
    String configFileLocation = null;
    String value = null;

    HashMap<String, String> configProperties = null;

    if (args.length > 0) {
      configFileLocation = args[0];
    }

    if (configFileLocation == null) {
      Scanner scanner = new Scanner(System.in);

      for (ConfigurationProperty configurationProperty : ConfigurationProperty.values()) {
        switch (configurationProperty) {
          case JDBCURL :
            configurationProperty.setValue(configurationProperty.getDefault());
            break;
          case JDBCDriverClass :
            configurationProperty.setValue(configurationProperty.getDefault());
            break;
          case JDBCUsername :
            configurationProperty.setValue(configurationProperty.getDefault());
            break;
          case JDBCPassword :
            configurationProperty.setValue(configurationProperty.getDefault());
            break;
          default :
            System.out.print(configurationProperty.getPrompt() + ": ");
            // nextLine never returns null, so the check below matters only for blank answers; an
            // exhausted input throws NoSuchElementException instead.
            value = scanner.nextLine().trim();

            if (value == null || value.trim().length() == 0) {
              value = configurationProperty.getDefault();
              System.out.println("\tUsing default: " + value);
            }

            configurationProperty.setValue(value);
            break;
        }
      }

      scanner.close();

    } else {

      File fileConfig = new File(configFileLocation);
      Scanner scanner = new Scanner(fileConfig);

      String assignment = null;
      String property = null;

      configProperties = new HashMap<String, String>();

      while (scanner.hasNextLine()) {
        assignment = scanner.nextLine();

        try {
          // Split only at the first '=' so values may contain '='
          property = assignment.split("=", 2)[0];
          // A line without "=" has no second element, so this throws and the catch skips the line.
          // Keys and values are not trimmed: "CompanyID = x" stores the key "CompanyID ", which
          // matches no property. A repeated key keeps its last value.
          value = assignment.split("=", 2)[1];

          configProperties.put(property, value);
        } catch (Exception exception) {
          getClassLogger().log(Level.SEVERE, "Improperly formatted property declaration: " + assignment);
          getClassLogger().log(Level.SEVERE, "This line will not be processed.");

          continue;
        }
      }

      scanner.close();
      
      scanner = new Scanner(System.in);

      String configValue = null;

      for (ConfigurationProperty configurationProperty : ConfigurationProperty.values()) {
        // Marks the one property whose value is masked in output and read without echo when a
        // console exists.
        boolean isPassword = configurationProperty.equals(ConfigurationProperty.JDBCPassword);

        try {
          // Keys are matched against the exact enum constant names, case included.
          configValue = configProperties.get(configurationProperty.name());
        } catch (Exception exception) {
          configValue = null;
        }

        if (configValue == null || configValue.length() == 0) {
          System.out.print(configurationProperty.getPrompt() + ": ");

          if (isPassword) {
            // System.console() is null when input or output is redirected; the password is then
            // read as a plain line from standard input.
            Console console = System.console();
            if (console != null) {
              configValue = String.valueOf(console.readPassword());
            } else {
              configValue = scanner.nextLine().trim();
            }

          } else {
            configValue = scanner.nextLine().trim();
          }

          if (configValue == null || configValue.trim().length() == 0) {
            configValue = configurationProperty.getDefault();
            System.out.println("\tUsing default: " + (isPassword ? "********" : configValue));
          }
        }

        configurationProperty.setValue(configValue);
        // Every resolved value is echoed, except the password, which prints as asterisks.
        System.out
            .println(configurationProperty.name() + ": "
                + (isPassword ? "********" : configurationProperty.getValue()));
      }

      scanner.close();
    }

    // The data file path must name an existing file; otherwise the constructor throws and the
    // program ends with that exception.
    TimeCardDataLoader timeCardDataLoader = new TimeCardDataLoader(ConfigurationProperty.DataFilePath.getValue());
    timeCardDataLoader.loadFile();
  }

}
