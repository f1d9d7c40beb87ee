/*
 * Holds a timeout period, a warning period and a warning message. The periods are primitive longs
 * that read 0 until set, and nothing checks that the warning period is below the timeout.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TimeOutData implements Serializable {
	private long timeout_period;
	private long warn_period;
	private String warn_message;

	public long getTimeout_period() {
		return this.timeout_period;
	}

	public String getWarn_message() {
		return this.warn_message;
	}

	public long getWarn_period() {
		return this.warn_period;
	}

	public void setTimeout_period(long timeout_period) {
		this.timeout_period = timeout_period;
	}

	public void setWarn_message(String warn_message) {
		this.warn_message = warn_message;
	}

	public void setWarn_period(long warn_period) {
		this.warn_period = warn_period;
	}

}
