// Stand-in for the customised EaseUI 2.x com.easemob.easeui.domain.EaseUser (EaseUI can't be had
// here): a chat user as the lists show it, with the customised remarks and signature (text).
package com.easemob.easeui.domain;

public class EaseUser {
	protected String username;
	protected String nick;
	protected String avatar;
	protected String initialLetter;
	protected String remarks;
	protected String signature;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	/** The nick, or the username while no nick is set. */
	public String getNick() {
		return nick == null ? username : nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getInitialLetter() {
		return initialLetter;
	}

	public void setInitialLetter(String initialLetter) {
		this.initialLetter = initialLetter;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
