/*
 * Checks that a record's billing period id is the year, a dot and the two-digit month, for both
 * two- and four-digit years: 6/3/19 gives 2019.06 and 12/31/2019 gives 2019.12.
 */
package com.gardelio.timecard.loader;

import static org.junit.Assert.assertEquals;

import com.gardelio.timecard.loader.enumeration.PayType;

import org.junit.Test;

public class TimeCardRecordTest
{
	private static String billingPeriodIDOf(String stringEventDate)
	{
		return new TimeCardRecord("f.csv", 2, "", "xsi", "E100", "Jane", "Doe", stringEventDate, PayType.Work,
				8, 0, 8, "P10", "Warehouse", "LC0001", "D100", "HQ", 10).getBillingPeriodID();
	}

	@Test
	public void billingPeriodIDOfTwoAndFourDigitYears()
	{
		assertEquals("2019.06", billingPeriodIDOf("6/3/19"));
		assertEquals("2019.12", billingPeriodIDOf("12/31/2019"));
	}
}
