package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import com.rennedor.util.AdRequestTask;
import com.rennedor.util.AppContext;
import com.rennedor.util.ArgumentReader;
import com.rennedor.util.NetworkClient;
import com.rennedor.util.TaskScheduler;

/**
 * The CMTAG host object, the tell-a-friend sender. senderName and senderNumber (null until set)
 * are kept across visits and runs in the record store "CMTAG"; setSender(name, number) changes
 * them. send(message, recipient, callback) hands the recommendation to the recipient as a text
 * message, through the MIDlet's platformRequest with an "sms:" URL, then calls
 * callback(handle, code, message) on the script thread (handle is undefined, as no script reads
 * it): code 0 and a confirmation when the phone took the message, code 1 and the reason when it
 * did not. An empty message sends the standard
 * recommendation of this MIDlet (its MIDlet-Name), signed with the sender.
 */
public class Marker implements Attributable {
	private static final String STORE = "CMTAG";

	private Page page;
	private String senderName;
	private String senderNumber;

	public void init(Page page, Vector args) {
		this.page = page;
		load();
	}

	public ScriptValue getProperty(String name) {
		if (name.equals("senderName"))
			return senderName == null ? page.nullValue : new ScriptValue(page, senderName);
		if (name.equals("senderNumber"))
			return senderNumber == null ? page.nullValue : new ScriptValue(page, senderNumber);
		if (name.equals("setSender") || name.equals("send"))
			return new ScriptValue(page, new BoundMethod(page, this, name));
		return null;
	}

	public void setProperty(String name, ScriptValue value) {
	}

	public ScriptValue callMethod(String name, Vector args) {
		if (name.equals("setSender")) {
			senderName = ArgumentReader.getArgument(args, 0).toString();
			senderNumber = ArgumentReader.getArgument(args, 1).toString();
			// Kept at once, so the sender survives even when the run ends before any send.
			save();
		} else if (name.equals("send")) {
			// Only types above 2 are taken, so a missing, undefined (2) or null (1) message gets
			// the standard text.
			String message = ArgumentReader.getArgument(args, 0).getType() > 2 ? ArgumentReader.getArgument(args, 0).toString() : "";
			if (message.length() == 0)
				message = senderName + " (" + senderNumber + ") recommends "
						+ AppContext.getInstance().getAppProperty("MIDlet-Name") + ".";
			// The message is URL-encoded; the recipient goes into the URL as given.
			final String url = "sms:" + ArgumentReader.getArgument(args, 1).toString() + "?body=" + NetworkClient.encode(message);
			ScriptValue callback = ArgumentReader.getArgument(args, 2);
			// The callback gets (handle, code, message) on the script thread, code 0 when the
			// phone took the message and 1 with the reason when it did not.
			final AdRequestTask reply = new AdRequestTask(page, page.undefinedValue,
					callback.getType() == 32 ? callback.getFunction() : null);
			// The request runs on the scheduler's thread, so send returns before the phone has
			// taken the message.
			TaskScheduler.getInstance().enqueue(new Runnable() {
				public void run() {
					// Set first, so the success text stands unless platformRequest throws.
					reply.setMessage("Your recommendation has been sent.");
					try {
						AppContext.getInstance().getMIDlet().platformRequest(url);
					} catch (Exception e) {
						reply.setCode(1);
						reply.setMessage("The message could not be sent: " + e.getMessage());
					}
					try {
						// A script error in the callback is shown as the page's alert instead of
						// reaching the scheduler.
						reply.run();
					} catch (ScriptException e) {
						page.reportError("send", e.value.toString());
					}
				}
			});
		} else {
			return null;
		}
		// setSender and send give undefined; any other name gives null, meaning no such method.
		return page.undefinedValue;
	}


	/**
	 * Reads the sender kept by an earlier setSender; with none kept both stay null.
	 */
	private void load() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			try {
				// Record 1 is the first ID a new store hands out, and save only ever writes there.
				if (store.getNumRecords() > 0) {
					DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
					// Read in the order save writes them: name, then number.
					senderName = in.readUTF();
					senderNumber = in.readUTF();
				}
			} finally {
				// Closed in finally, so a failed read does not leave the store open.
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			// nothing kept yet
		} catch (IOException e) {
			// nothing kept yet
		}
	}

	/**
	 * Keeps the sender as the store's one record.
	 */
	private void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(senderName);
			out.writeUTF(senderNumber);
			byte[] record = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			try {
				// The first save adds record 1; later saves overwrite it, so the store holds one
				// record.
				if (store.getNumRecords() == 0)
					store.addRecord(record, 0, record.length);
				else
					store.setRecord(1, record, 0, record.length);
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			// Turned into a script Error, so the script that called setSender sees the failure.
			page.throwError("Error", "The sender could not be kept: " + e.toString());
		} catch (IOException e) {
			page.throwError("Error", "The sender could not be kept: " + e.toString());
		}
	}
}
