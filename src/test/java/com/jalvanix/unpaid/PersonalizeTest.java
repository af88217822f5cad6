/*
 * Tests the message list and the editor directly: choosing which reply is sent, editing a custom
 * reply and seeing it in the list, refusing blank text, and the read-only default message. Results
 * go from the editor back to the list by hand through receiveResult, because the shadowed list
 * does not receive them on its own.
 */
package com.jalvanix.unpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The paid edition's screens, started directly: the purchase check keeps them out of reach in this edition. */
public class PersonalizeTest extends AppTestBase {
	private Activity list() {
		// A fresh list on every call, so each one reads its state from preferences.
		return Robolectric.buildActivity(MessageListPage.class).setup().get();
	}

	private static IntentForResult openMessage(Activity list, int label) {
		list.findViewById(label).performClick();
		// A row click must start the editor for a result with SETTING_DEFAULT_MESSAGE, the request
		// code that onActivityResult checks for.
		IntentForResult editing = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(Constants.SETTING_DEFAULT_MESSAGE, editing.requestCode);
		return editing;
	}

	@Test
	public void theCheckedReplyIsTheOneSent() throws Exception {
		prefs("SEfText").edit().putBoolean("Msg", true).putString("custom1Message", "In a meeting").commit();
		Activity list = list();
		// With no saved index, the first row is checked.
		assertTrue(((RadioButton) list.findViewById(R.id.Message1Radio)).isChecked());
		// Clicking a radio checks it, and its listener unchecks the others and saves index 2.
		list.findViewById(R.id.Message2Radio).performClick();
		assertFalse(((RadioButton) list.findViewById(R.id.Message1Radio)).isChecked());
		// A fresh list must show the saved choice.
		assertTrue(((RadioButton) list().findViewById(R.id.Message2Radio)).isChecked());

		deliverSms(Telephony.Sms.Intents.SMS_DELIVER_ACTION, "5551234", "Lunch?");
		// Index 2 maps to custom1Message, so that text is the reply.
		assertEquals("In a meeting", AutoReplyTest.lastReply().getText());
	}

	@Test
	public void aCustomReplyIsEditedAndShownInTheList() throws Exception {
		Activity list = list();
		// The second row edits custom1Message, since row numbers run one ahead of the custom key
		// numbers.
		Activity page = open(openMessage(list, R.id.Message2LabelLayout).intent);
		((EditText) page.findViewById(R.id.pmeditText)).setText("Driving, call you later");
		page.findViewById(R.id.personalize_detail_submit_btn).performClick();
		dialogSaying("The SAF-TEXT reply has updated successfully").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the dialog's button posted, such as saving the text and finishing the
		// page.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Driving, call you later", prefs("SEfText").getString("custom1Message", null));
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		// receiveResult needs the intent of a started request, so the row is clicked again to get
		// one; the call reaches onActivityResult, which redraws the labels.
		shadowOf(list).receiveResult(openMessage(list, R.id.Message2LabelLayout).intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
		assertEquals("Driving, call you later", ((TextView) list.findViewById(R.id.Message2Label)).getText().toString());

		page = open(openMessage(list, R.id.Message3LabelLayout).intent);
		((EditText) page.findViewById(R.id.pmeditText)).setText("   ");
		page.findViewById(R.id.personalize_detail_submit_btn).performClick();
		dialogSaying("Custome Text Message can not be Empty! Please add auto reply to send.");
		// Refused text is never stored, so the key stays absent.
		assertFalse(prefs("SEfText").contains("custom2Message"));
	}

	@Test
	public void theDefaultMessageIsReadOnly() throws Exception {
		// The first row edits defaultMessage, which the editor shows but does not let the user
		// change.
		EditText message = open(openMessage(list(), R.id.Message1LabelLayout).intent).findViewById(R.id.pmeditText);
		assertFalse(message.isEnabled());
		// With nothing saved, the editor shows the same default as MessageListPage.showMessages.
		assertEquals("I'm driving & practicing SAF-TEXT, \n I'll get back to you as soon as it's safe", message.getText().toString());
	}

	@Test
	public void theMessagePageLinksToTheOtherScreens() throws Exception {
		Activity page = Robolectric.buildActivity(MessaggePage.class).setup().get();
		page.findViewById(R.id.on_off).performClick();
		assertEquals(MainActivity.class.getName(), nextScreen(page).getComponent().getClassName());
		page.findViewById(R.id.how_it_works).performClick();
		assertEquals(Saf_Text_Working_Detail.class.getName(), nextScreen(page).getComponent().getClassName());
		page.findViewById(R.id.saf_tip).performClick();
		assertEquals(Saf_Tip_Detail.class.getName(), nextScreen(page).getComponent().getClassName());
	}
}
