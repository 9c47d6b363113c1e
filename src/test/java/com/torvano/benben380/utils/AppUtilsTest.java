/*
 * Checks which strings AppUtils accepts as mainland mobile and fixed-line numbers, and how it
 * groups a mobile number for display.
 */
package com.torvano.benben380.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The number rules the call screens and registration rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	@Test
	public void mobileAndLandlineNumbersAreToldApart() {
		assertTrue(AppUtils.isMobileNumber("13800138000"));
		// Ten digits is one short, and a second digit of 2 is rejected even with eleven digits.
		assertFalse(AppUtils.isMobileNumber("1380013800"));
		assertFalse(AppUtils.isMobileNumber("12800138000"));
		assertTrue(AppUtils.isMobileNumberIgnoringSpaces("138 0013 8000"));
		// Eleven digits are split 3-4-4 with spaces, which is the form
		// isMobileNumberIgnoringSpaces accepts.
		assertEquals("138 0013 8000", AppUtils.formatPhoneNumber("13800138000"));
		assertTrue(AppUtils.isFixedLinePhone("01088886666"));
		assertTrue(AppUtils.isFixedLinePhone("07558888666"));
		// A number with no leading area code, or with too few digits, is not taken as fixed-line.
		assertFalse(AppUtils.isFixedLinePhone("88886666"));
		assertFalse(AppUtils.isFixedLinePhone("0123"));
	}

}
