/*
 * Result handler for ForgetPasswordFragment's security-code request. On completion it packs the
 * phone, username and the request's authCode into an SMSMessage. It then sends that message to the
 * hosting activity as message 103. onFail does nothing.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.activity.BaseActivity;
import com.syrolia.o2o.model.SMSMessage;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.request.SecurityCodeRequest;

class SmsCallback implements RequestCallback {

	final ForgetPasswordFragment fragment;
	final String phone;
	final SecurityCodeRequest request;
	final String username;

	SmsCallback(ForgetPasswordFragment fragment, String phone, SecurityCodeRequest request, String username) {
		this.fragment = fragment;
		this.phone = phone;
		this.request = request;
		this.username = username;
	}

	@Override
	public void onFail(int progress) {

	}

	@Override
	public void onComplete() {
		SMSMessage smsMessage = new SMSMessage();
		smsMessage.phoneNumber = phone;
		// The code is read from the request object passed in, so the callback must be given the
		// same request it is attached to.
		smsMessage.authCode = request.authCode;
		smsMessage.userName = username;
		((BaseActivity) fragment.getActivity()).createMessage(103, smsMessage).sendToTarget();
	}
}
