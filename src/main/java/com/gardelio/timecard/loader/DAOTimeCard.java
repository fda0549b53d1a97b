/*
 * Reads invoice data from a JDBC database, using SQL text stored as classpath resources next to
 * this class and the URL, user, password and driver class from ConfigurationProperty. Each query
 * method loads its SQL, opens its own connection and binds string parameters. It then either
 * copies one row into a DTOInvoiceMetaData or copies the whole result into an OracleCachedRowSet,
 * which stays readable after the connection closes. No connection or statement is kept between
 * calls. SQL exceptions are rethrown to the caller, while failures during cleanup close are only
 * printed.
 */
package com.gardelio.timecard.loader;

import com.gardelio.timecard.invoice.DTOInvoiceMetaData;
import com.gardelio.timecard.loader.enumeration.ConfigurationProperty;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.RowSet;

import oracle.jdbc.rowset.OracleCachedRowSet;

public class DAOTimeCard 
{
	public static String getSQLResource(Class classX, String stringResourceName) 
			throws IOException
	{
		// The name is resolved relative to the given class's package unless it starts with a
		// slash; a missing resource gives null here, and building the reader on it then throws
		// NullPointerException.
		final  InputStream			inputStream			= classX.getResourceAsStream(stringResourceName);
		final  InputStreamReader		inputStreamReader	= new InputStreamReader(inputStream);
		final  BufferedReader			bufferedReader		= new BufferedReader(inputStreamReader);
	
		String 				stringSQLResource 	= "";
		String				stringLineOfText	= null;
		while ((stringLineOfText = bufferedReader.readLine()) != null) 
		{
			// A newline is added after every line, including the last, so a two-line resource
			// comes back as both lines, each ending in \n.
			stringSQLResource += stringLineOfText+"\n";
		}
		return stringSQLResource;
	}
	
	
	public DTOInvoiceMetaData getInvoiceMetaData(String stringBillingPeriodID)
			throws Exception
	{		
		Connection              		connection              	= null;
		PreparedStatement 				preparedStatement			= null;		
		// The SQL is loaded before any connection is opened, so a missing resource fails without
		// touching the database.
		final String            			stringSQL 					= getSQLResource(DAOTimeCard.class,"sql_resource_get_invoice_metadata.sql");
		DTOInvoiceMetaData		dtoInvoiceMetaDataTemp		= null;
		
		try
		{					
			connection 		= DriverManager.getConnection(ConfigurationProperty.JDBCURL.getValue(),ConfigurationProperty.JDBCUsername.getValue(),ConfigurationProperty.JDBCPassword.getValue());
			preparedStatement 	= connection.prepareStatement(stringSQL);
			// The loaded SQL needs one ? placeholder, and it receives the billing-period ID.
			preparedStatement.setString(1, stringBillingPeriodID);
		
			ResultSet 	resultSet 		= preparedStatement.executeQuery();
			
			// A new DTO is built for every row, so with several rows only the last one is
			// returned, and with no rows the method returns null.
			while(resultSet.next())
			{
				dtoInvoiceMetaDataTemp = new DTOInvoiceMetaData();
				dtoInvoiceMetaDataTemp.setInvoiceMetaDataID(resultSet.getString("invoice_metadata_id"));
				dtoInvoiceMetaDataTemp.setBillingPeriod(stringBillingPeriodID);
				dtoInvoiceMetaDataTemp.setInvoiceName(resultSet.getString("invoice_name"));
				dtoInvoiceMetaDataTemp.setDUNSNumber(resultSet.getString("duns_number"));
				dtoInvoiceMetaDataTemp.setRequisitionNumber(resultSet.getString("requisition_number"));
				dtoInvoiceMetaDataTemp.setContractNumber(resultSet.getString("contract_number"));
				dtoInvoiceMetaDataTemp.setOrderNumber(resultSet.getString("order_number"));
				dtoInvoiceMetaDataTemp.setTaskOrderNumber(resultSet.getString("task_order_number"));
				dtoInvoiceMetaDataTemp.setCustomerBillToAddress(resultSet.getString("customer_bill_to_address"));
				dtoInvoiceMetaDataTemp.setInvoiceNumber(resultSet.getString("invoice_number"));
				dtoInvoiceMetaDataTemp.setPaymentTerms(resultSet.getString("payment_terms"));
				dtoInvoiceMetaDataTemp.setDateOfInvoice(resultSet.getString("date_of_invoice"));				
				dtoInvoiceMetaDataTemp.setVendorAddress(resultSet.getString("vendor_address"));
				dtoInvoiceMetaDataTemp.setCustomerBillToAddress(resultSet.getString("customer_bill_to_address"));
				dtoInvoiceMetaDataTemp.setRemitToAddress(resultSet.getString("remit_to_address"));
				dtoInvoiceMetaDataTemp.setRemitContactInformation(resultSet.getString("remit_contract_information"));
				dtoInvoiceMetaDataTemp.setRemitMethodInformation(resultSet.getString("remit_method_information"));
				dtoInvoiceMetaDataTemp.setLogoLocation(resultSet.getString("logo_location"));
			}
							
			preparedStatement.close();
			// Setting the references to null after closing tells the finally block that cleanup is
			// already done, so on the normal path the connection is closed only once.
			preparedStatement = null;	
			
			connection.close();
			connection = null;
				
		} 
		catch (SQLException sqlException) 
		{
			// Rethrown unchanged; the finally block still closes the connection before the
			// exception leaves the method.
			throw sqlException;
		}
		finally
		{
			if(connection != null)
			{
				try 
				{
					connection.close();
				} 
				catch (SQLException sqlException) 
				{					
					// A failure while closing is printed instead of thrown, so it cannot replace
					// an exception that is already leaving the method.
					sqlException.printStackTrace();
				}
			}
		}
		return dtoInvoiceMetaDataTemp;
	}
	
	
	/**
	 * The getSections method<p>
	 * 
	 * returns a cached rowset <code>oracleCachedRowSet</code> of <p>
	 * 
	 * invoice Sections. This method takes one argument. <p>
	 * 
	 * 
	 * @param stringPeriodID  
	 * @return oracleCachedRowSet
	 * @throws Exception
	 */
	
	public OracleCachedRowSet getSections(String stringPeriodID)
			throws Exception
	{		
		Connection              		connection              	= null;
		OracleCachedRowSet				oracleCachedRowSet			= null;
		PreparedStatement 				preparedStatement			= null;		
		final String            			stringSQL 					= getSQLResource(DAOTimeCard.class,"sql_resource_get_sections.sql");
		
		try
		{					
			connection 		= DriverManager.getConnection(ConfigurationProperty.JDBCURL.getValue(),ConfigurationProperty.JDBCUsername.getValue(),ConfigurationProperty.JDBCPassword.getValue());
			preparedStatement 	= connection.prepareStatement(stringSQL);
			preparedStatement.setString(1, stringPeriodID);
		
			ResultSet 	resultSet 		= preparedStatement.executeQuery();
			
			oracleCachedRowSet	= new OracleCachedRowSet();
			// populate copies every row into memory, which is what lets the rowset be read after
			// the connection is closed below.
			oracleCachedRowSet.populate(resultSet);
			
			preparedStatement.close();
			preparedStatement = null;	
			
			connection.close();
			connection = null;
				
		} 
		catch (SQLException sqlException) 
		{
			throw sqlException;
		}
		finally
		{
			if(connection != null)
			{
				try 
				{
					connection.close();
				} 
				catch (SQLException sqlException) 
				{					
					sqlException.printStackTrace();
				}
			}
		}
		return oracleCachedRowSet;
	}
	
	/**
	 * The getInvoiceRowSet method<p>
	 * 
	 * returns a cached rowset <code>oracleCachedRowSet</code> of <p>
	 * 
	 * line items for an invoice. <p>
	 * 
	 * 
	 * @param stringBillingPeriodID
	 * @param stringInvoiceSectionID
	 * @throws Exception
	 */
	public OracleCachedRowSet getInvoiceRowSet(String stringBillingPeriodID, String stringInvoiceSectionID)
			throws Exception
	{		
		Connection              		connection              	= null;
		OracleCachedRowSet				oracleCachedRowSet			= null;			
		PreparedStatement				preparedStatement			= null;
		final String            			stringSQL 				= getSQLResource(DAOTimeCard.class,"sql_resource_get_invoice_details.sql");		
		// Only this query loads the configured driver class explicitly, and it does so before any
		// connection is opened.
		java.lang.Class.forName(ConfigurationProperty.JDBCDriverClass.getValue());
		
		try
		{					
			connection 			= DriverManager.getConnection(ConfigurationProperty.JDBCURL.getValue(),ConfigurationProperty.JDBCUsername.getValue(),ConfigurationProperty.JDBCPassword.getValue());			
			preparedStatement 	= connection.prepareStatement(stringSQL);
			// Parameter order matters: the first ? in the SQL receives the billing-period ID and
			// the second receives the section ID.
			preparedStatement.setString(1,stringBillingPeriodID);
			preparedStatement.setString(2,stringInvoiceSectionID);
		
			ResultSet 	resultSet 		= preparedStatement.executeQuery();
			oracleCachedRowSet	= new OracleCachedRowSet();			
			oracleCachedRowSet.populate(resultSet);
			
			preparedStatement.close();
			preparedStatement = null;	
			
			connection.close();
			connection = null;
				
		} 
		catch (SQLException sqlException) 
		{
			throw sqlException;
		}
		finally
		{
			if(connection != null)
			{
				try 
				{
					connection.close();
				} 
				catch (SQLException sqlException) 
				{					
					sqlException.printStackTrace();
				}
			}
		}
		return oracleCachedRowSet;
	}

	
	public static void main(String[] arrArgs) 
			throws Exception
	{
		DAOTimeCard daoTimeCard = new DAOTimeCard();		
				
		// Runs the details query with two fixed arguments as a manual check.
		RowSet rowSet = daoTimeCard.getInvoiceRowSet("2019.03.01", "2019.04.01");
		
		// Rewinds the cached rows so the loop starts at the first record.
		rowSet.beforeFirst();
		while(rowSet.next())
		{
			// Prints column 2 of each row, right-aligned in a 25-character field.
			System.out.format("Employee: %25s\n",rowSet.getString(2));
		}		
	}
	

}
