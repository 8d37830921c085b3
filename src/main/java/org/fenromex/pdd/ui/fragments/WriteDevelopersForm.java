/*
 * Lets the user type a message and, when the send button is pressed, hands the text to
 * ShareHelper.sendEmail; an empty field shows a long toast instead. Opening the screen is logged
 * through onFormStart.
 */
package org.fenromex.pdd.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.core.Analytics;
import app.core.ShareHelper;

import org.fenromex.pdd.ui.activities.AnalyticsActivity;

import ray.uk_test.R;

public class WriteDevelopersForm extends AnalyticsActivity implements View.OnClickListener {
	public EditText userMessage;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btnSendMessage:
				// Only a zero-length field is rejected, so text made only of spaces is still sent.
				if((userMessage.getText().length() == 0)){
					Toast.makeText(this, getString(R.string.write_developer_send_empty_message, getString(R.string.write_developer_your_message)), Toast.LENGTH_LONG).show();
					return;
				}
				String text = userMessage.getText().toString();
				ShareHelper.sendEmail(this, text);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_write_developers);
		Toolbar toolbar = findViewById(R.id.mainToolbar);
		setupToolbar(toolbar, true);
		userMessage = findViewById(R.id.etMessage);
		// Focus goes to the message field as soon as the screen opens.
		userMessage.requestFocus();
		Button sendButton = findViewById(R.id.btnSendMessage);
		sendButton.setOnClickListener(this);
		sendButton.setText(getString(R.string.write_developer_send).toUpperCase());
	}

	@Override
	public void onFormStart() {
		Analytics.logWriteDevelopersScreen();
	}
}
