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
		DAOTimeCard dAOTimeCard = new DAOTimeCard();

		assertThrows(SQLException.class, () -> dAOTimeCard.getInvoiceMetaData("2019.06"));
		assertThrows(SQLException.class, () -> dAOTimeCard.getSections("2019.06"));
		assertThrows(SQLException.class, () -> dAOTimeCard.getInvoiceRowSet("2019.06", "D100"));
	}
}
