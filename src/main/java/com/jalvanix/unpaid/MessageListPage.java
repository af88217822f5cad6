/*
 * Lists the three auto-reply texts. Each row opens the editor for its own message, and each radio
 * picks which message is sent. The choice is saved as a 1-based index under selectedMsgIndex in
 * the "SEfText" preferences. The labels are redrawn from the same preferences when the screen is
 * created and whenever the editor returns RESULT_OK.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

public class MessageListPage extends Activity{

	// Message types in the order of the rows; row i is selectedMsgIndex i+1 for the SMS receivers
	static final String[] msgTypes={"defaultMessage","custom1Message","custom2Message"};
	/**
	 * Parallel arrays indexed by row: entry i of each array belongs to the same row as
	 * msgTypes[i].
	 */
	int[] labelLayoutIds={R.id.Message1LabelLayout,R.id.Message2LabelLayout,R.id.Message3LabelLayout};
	int[] labelIds={R.id.Message1Label,R.id.Message2Label,R.id.Message3Label};
	int[] radioIds={R.id.Message1Radio,R.id.Message2Radio,R.id.Message3Radio};
	TextView[] labels=new TextView[3];
	RadioButton[] radios=new RadioButton[3];
	Intent in;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.personalize_message_list);

		sp = getSharedPreferences("SEfText", MODE_PRIVATE);
		for(int i=0;i<3;i++)
		{
			// Copied to a final local so each listener keeps its own row number rather than the
			// loop variable.
			final int index=i;
			labels[i]=(TextView)findViewById(labelIds[i]);
			radios[i]=(RadioButton)findViewById(radioIds[i]);
			findViewById(labelLayoutIds[i]).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					in = new Intent(getApplicationContext(), MessaggePage.class);
					// The editor is told which message to edit by its key, not by the row number.
					in.putExtra(Constants.MSG_LABEL_INDEX_STR, msgTypes[index]);
					startActivityForResult(in, Constants.SETTING_DEFAULT_MESSAGE);
				}
			});
		}
		// The saved index must be 1 to 3, and with nothing saved the first row is checked. This
		// runs before the listeners are attached, so restoring the check does not write the value
		// back.
		radios[sp.getInt("selectedMsgIndex", 1)-1].setChecked(true);
		for(int i=0;i<3;i++)
		{
			final int index=i;
			radios[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked)
					{
						for(int j=0;j<3;j++)
						{
							// The other radios are unchecked by hand so that only one stays
							// checked. Each uncheck re-enters a listener with isChecked false,
							// which does nothing.
							if(j!=index) radios[j].setChecked(false);
						}
						// Saved 1-based: checking the third row (index 2) saves 3.
						sp.edit().putInt("selectedMsgIndex", index+1).commit();
					}
				}
			});
		}
		showMessages();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled edit leaves the labels as they are.
		if(requestCode==Constants.SETTING_DEFAULT_MESSAGE && resultCode==RESULT_OK)
		{
			showMessages();
		}
	}

	private void showMessages(){
		// These defaults are what the list shows before anything is saved; the two custom rows
		// stay blank until they are edited.
		labels[0].setText(sp.getString("defaultMessage", "I'm driving & practicing SAF-TEXT, \n I'll get back to you as soon as it's safe"));
		labels[1].setText(sp.getString("custom1Message", ""));
		labels[2].setText(sp.getString("custom2Message", ""));
	}
}
