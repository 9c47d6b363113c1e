/*
 * Names the states a call can end in; the voice call screen sets REFUESD when the user rejects.
 */
package com.torvano.benben380.activity;

enum CallState {
	CANCED, NORMAL, REFUESD, BEREFUESD, UNANSWERED, OFFLINE, NORESPONSE, BUSY
}
