// Stand-in for SMSSDK's OnSendMessageHandler: may veto sending a code to a number.
package cn.smssdk;

public interface OnSendMessageHandler {
	/** true stops the code from being sent */
	boolean onSendMessage(String country, String phone);
}
