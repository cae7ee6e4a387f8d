package MyGame;

import javax.microedition.rms.RecordStore;

/**
 * Reads values saved in the phone's record stores.
 */
public final class Storage {

	// the first record of the named store, or "" when there is none
	public static String read(String name) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			try {
				return new String(store.getRecord(1));
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			return "";
		}
	}
}
