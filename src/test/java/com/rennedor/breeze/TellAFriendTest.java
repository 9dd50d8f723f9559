/*
 * Runs the tell-a-friend page with its sender record store cleared before and after each test.
 * open() builds the three input fields, the Send button and the message box, attaches GlobalScope2
 * and fires load, whose handler fills the fields from the CMTAG record store. send() sets the
 * values and clicks Send. The reply arrives through a callback, so replied() polls for it.
 * Successful sends record an sms request and keep the sender for the next open(); empty fields and
 * refused requests each end in an error message.
 */
package com.rennedor.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.BaseControl;
import unnamed.ButtonControl;
import unnamed.Command2;
import unnamed.Display2;
import unnamed.DomEvent;
import unnamed.Element;
import unnamed.GlobalScope2;
import unnamed.HtmlElement;
import unnamed.ScriptValue;
import unnamed.TestSupport;

/**
 * Job 8, tell-a-friend.html: the sender comes from CMTAG's record store, every field is required,
 * then the recommendation goes to the friend's number and the reply is shown.
 */
public class TellAFriendTest {
	private GlobalScope2 page;
	/**
	 * Two fields are phone-typed, the sender's number and the friend's number; the name field is
	 * plain text.
	 */
	private BaseControl name, phone, friend;
	private HtmlElement send, messageBox, message;

	@Before
	public void setUp() throws Exception {
		TestSupport.startMIDletContext();
		// Deleting the store makes every test start with an unknown sender.
		forgetSender();
		TestSupport.platformRequests.removeAllElements();
		open();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.refusePlatformRequests = false;
		Display2.dispose();
		forgetSender();
	}

	private static void forgetSender() {
		try {
			// Throws when no store exists; that case is ignored because there is nothing to
			// delete.
			RecordStore.deleteRecordStore("CMTAG");
		} catch (Exception e) {
			// none kept
		}
	}

	/** Builds the page's elements as TellAFriendPage.createPage does, runs its steps and its onload. */
	private void open() {
		// Each call builds a fresh screen, so a second open() shows what the load handler reads
		// from the store.
		TellAFriendPage screen = new TellAFriendPage();
		HtmlElement body = screen.getStage();
		// The load event fired at the end runs this handler, which reads the store and fills and
		// focuses the fields.
		body.setAttribute("onload", "body_onload");
		Element appBody = new Element(new Command2());
		appBody.setId("appBody");
		body.add(appBody);
		name = input(appBody, "yourName", false);
		phone = input(appBody, "phoneNumber", true);
		friend = input(appBody, "friendPhoneNumber", true);
		send = new ButtonControl("button", "Send", new Command2());
		send.setAttribute("onclick", "u7_button1_onclick");
		appBody.add(send);
		messageBox = new Element(new Command2());
		messageBox.setId("messageBox");
		body.add(messageBox);
		message = new Element(new Command2());
		message.setId("message");
		messageBox.add(message);
		page = new GlobalScope2(screen);
		screen.setPage(page);
		body.fireEvent(new DomEvent("load", body));
	}

	private static BaseControl input(HtmlElement parent, String id, boolean phone) {
		BaseControl input = new BaseControl("text", "", new Command2());
		// Phone-typed fields differ from the name field only in this type.
		if (phone)
			input.setType("phone");
		input.setClassName("input");
		input.setId(id);
		parent.add(input);
		return input;
	}

	/** Leaves the fields as the phone's text box does, then presses Send. */
	private void send(String yourName, String yourNumber, String friendNumber) {
		name.setProperty("value", new ScriptValue(page, yourName));
		phone.setProperty("value", new ScriptValue(page, yourNumber));
		friend.setProperty("value", new ScriptValue(page, friendNumber));
		send.fireEvent(new DomEvent("click", send));
	}

	/** Waits for the reply that tag.send's callback shows, its text and then its class. */
	private boolean replied(final String start) throws Exception {
		// Holds only when both the reply text and a class other than "info" are set; "info" with
		// the text alone means the callback has not finished.
		return TestSupport.waitFor(new TestSupport.Condition() {
			public boolean holds() {
				return message.getTextContent().startsWith(start) && !"info".equals(messageBox.getProperty("className").toString());
			}
		});
	}

	@Test
	public void sendingRecommendsToTheFriendAndTheNextVisitKnowsTheSender() throws Exception {
		// With an empty store the name starts empty and takes the focus.
		assertEquals("", name.getValue());
		assertTrue(name.isFocused());
		// The friend's number goes to the sms address, and the sender's name and number go into
		// its body.
		send("Ann Lee", "5551234", "5559876");
		assertTrue(message.getTextContent(), replied("Your recommendation has been sent."));
		assertEquals("success", messageBox.getProperty("className").toString());
		// Exactly one request is made, addressed as sms to the friend's number.
		assertEquals(1, TestSupport.platformRequests.size());
		String sms = (String) TestSupport.platformRequests.elementAt(0);
		assertTrue(sms, sms.startsWith("sms:5559876?body=Ann"));
		assertTrue(sms, sms.contains("5551234"));

		// Opening again reads the kept name and number from the store; the friend's field starts
		// empty.
		open();
		assertEquals("Ann Lee", name.getValue());
		assertEquals("5551234", phone.getValue());
		assertEquals("", friend.getValue());
	}

	@Test
	public void everyEmptyFieldStopsTheRequest() throws Exception {
		// Each case leaves one field empty, and each one gives the same error with no request.
		String[][] cases = { { "Ann", "", "5559876" }, { "Ann", "5551234", "" }, { "", "5551234", "5559876" } };
		for (int i = 0; i < cases.length; i++) {
			send(cases[i][0], cases[i][1], cases[i][2]);
			assertEquals("You need to fill in all the fields before sending the request.", message.getTextContent());
			assertEquals("error", messageBox.getProperty("className").toString());
		}
		// No case reached the platform.
		assertEquals(0, TestSupport.platformRequests.size());
		// a key pressed on the page puts the message away
		name.fireEvent(new DomEvent("keypress", name, '1', 0, 0));
		assertEquals("info", messageBox.getProperty("className").toString());
		// After the key press, the style value read here is "hidden".
		assertEquals("hidden", String.valueOf(messageBox.getStyleValue(196622)));
		// Sends that were stopped keep no sender, so the name is still empty on the next open.
		open();
		assertEquals("", name.getValue());
		assertNull(TestSupport.alertText());
	}

	@Test
	public void aMessageThePhoneCannotSendShowsTheFailure() throws Exception {
		// The refused request fails inside the send, and the callback shows the failure text with
		// the "error" class.
		TestSupport.refusePlatformRequests = true;
		send("Ann Lee", "5551234", "5559876");
		assertTrue(message.getTextContent(), replied("The message could not be sent"));
		assertEquals("error", messageBox.getProperty("className").toString());
		// The failure is shown in the page's message box and raises no alert.
		assertNull(TestSupport.alertText());
	}
}
