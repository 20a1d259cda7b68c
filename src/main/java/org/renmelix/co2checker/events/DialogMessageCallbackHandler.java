/*
 * Implemented by a dialog's owner to receive the call id, mode and results.
 */
package org.renmelix.co2checker.events;

public interface DialogMessageCallbackHandler {
	void DialogMessageResultNotify(int callId, int mode,
			DialogResultContainer data);
}
