/*
 * Checks that each of the three DAO queries throws SQLException when its tables are gone. reset
 * sets the connection configuration, and DROP ALL OBJECTS then removes the schema so every query
 * fails.
 */
package com.gardelio.timecard.loader;

import static org.junit.Assert.assertThrows;

import com.gardelio.timecard.TestDatabase;

import java.sql.SQLException;

import org.junit.Test;

public class DAOTimeCardTest
{
	@Test
	public void failedQueriesThrowInsteadOfReturningNull() throws Exception
	{
		TestDatabase.reset();
		TestDatabase.execute("DROP ALL OBJECTS");
		DAOTimeCard daoTimeCard = new DAOTimeCard();

		assertThrows(SQLException.class, () -> daoTimeCard.getInvoiceMetaData("2019.06"));
		assertThrows(SQLException.class, () -> daoTimeCard.getSections("2019.06"));
		assertThrows(SQLException.class, () -> daoTimeCard.getInvoiceRowSet("2019.06", "D100"));
	}
}
