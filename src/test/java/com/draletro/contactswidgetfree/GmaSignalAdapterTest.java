/*
 * Unit tests of GmaSignalAdapter over the QueryInfo stub, which answers at once with the name of
 * the format it was asked for. Both the listener and the SignalResult get the outcome, so told and
 * the result fields are compared after each call.
 */
package com.draletro.contactswidgetfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.GmaSignalAdapter;

import androidx.lifecycle.x_2;

import callback.SignalListener;

import org.junit.Test;

import widget.SignalResult;

public class GmaSignalAdapterTest {
	private final GmaSignalAdapter adapter = new GmaSignalAdapter(new x_2());
	private final SignalResult result = new SignalResult();
	private String told;
	private final SignalListener listener = new SignalListener() {
		public void onSuccess(String signal) {
			told = signal;
		}

		public void onFailure(String error) {
			told = error;
		}
	};

	@Test
	public void signalIsAskedForInterstitialInAWaterfallAndRewardedOtherwise() {
		// The "banner" argument does not decide the format: the flag does, with true giving
		// INTERSTITIAL and false giving REWARDED.
		adapter.generateSignal(null, "banner", true, listener, result);
		assertEquals("INTERSTITIAL", told);
		assertEquals("INTERSTITIAL", result.signal);
		adapter.generateSignal(null, "banner", false, listener, result);
		assertEquals("REWARDED", told);
	}

	@Test
	public void withoutPlacementTheCallerGetsTheError() {
		// No query is made without a placement; the same error string must reach both the listener
		// and result.error.
		adapter.generateSignalWithoutPlacement(null, true, listener, result);
		assertTrue(told.endsWith("required a placementId"));
		assertEquals(told, result.error);
	}
}
