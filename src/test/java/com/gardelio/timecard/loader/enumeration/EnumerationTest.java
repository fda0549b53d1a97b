/*
 * Checks pay type lookup by caption, covering case, spacing and synonym variants, with null
 * returned for an unknown caption, and checks the data file path default built from configuration.
 */
package com.gardelio.timecard.loader.enumeration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EnumerationTest
{
	@Test
	public void captionToPayTypeTakesSynonymsAndRejectsUnknownCaption()
	{
		assertEquals(PayType.WorkWeatherClosure, PayType.captionToPayType("work weather closure"));
		assertEquals(PayType.WeatherGovernmentClosure, PayType.captionToPayType("Weather -Government Closure"));
		assertEquals(PayType.Vacation, PayType.captionToPayType("Unscheduled Vacation"));
		assertEquals(PayType.Sick, PayType.captionToPayType("Scheduled Sick"));
		assertEquals(PayType.UnpaidTime, PayType.captionToPayType("Unpaid"));
		assertNull(PayType.captionToPayType("Overtime Premium"));
	}

	@Test
	public void billingPeriodIDDerivesDataFilePathDefaultFromCompanyID()
	{
		// The company id is trimmed and lower-cased before it joins the period, so " AppleOne "
		// and 2019.06 give ./data/appleone.2019.06.csv. These values stay in the shared
		// configuration after the test.
		ConfigurationProperty.CompanyID.setValue(" AppleOne ");
		ConfigurationProperty.BillingPeriodID.setValue("2019.06");

		assertEquals("./data/appleone.2019.06.csv", ConfigurationProperty.DataFilePath.getDefault());
	}
}
