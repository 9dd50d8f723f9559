package com.rennedor.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * String values by key, kept across runs in one record of a named record store.
 */
public final class Settings
{
	private final String storeName;
	private final Hashtable values = new Hashtable();

	/**
	 * Reads the values saved under storeName; a store that cannot be read gives no values.
	 */
	public Settings(String storeName)
	{
		this.storeName = storeName;
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			try {
				RecordEnumeration records = store.enumerateRecords(null, null, false);
				if (records.hasNextElement()) {
					DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
					for (int n = in.readInt(); n > 0; n--)
						values.put(in.readUTF(), in.readUTF());
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * The value saved under key, or null.
	 */
	public String get(String key)
	{
		return (String) values.get(key);
	}

	/**
	 * Saves value under key and writes all values to the record store; if the store cannot be
	 * written the value is kept for this run only.
	 */
	public void put(String key, String value)
	{
		values.put(key, value);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(values.size());
			Enumeration keys = values.keys();
			while (keys.hasMoreElements()) {
				String name = (String) keys.nextElement();
				out.writeUTF(name);
				out.writeUTF((String) values.get(name));
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			try {
				RecordEnumeration records = store.enumerateRecords(null, null, false);
				if (records.hasNextElement())
					store.setRecord(records.nextRecordId(), data, 0, data.length);
				else
					store.addRecord(data, 0, data.length);
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
		} catch (IOException e) {
		}
	}
}
