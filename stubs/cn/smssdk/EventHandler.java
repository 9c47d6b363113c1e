// Stand-in for SMSSDK's EventHandler: told the outcome of each SMSSDK request.
package cn.smssdk;

public class EventHandler {

	/** result is SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR; data as SMSSDK's event constants say. */
	public void afterEvent(int event, int result, Object data) {
	}
}
