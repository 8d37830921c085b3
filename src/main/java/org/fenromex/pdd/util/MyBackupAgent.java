/*
 * Registers one SharedPreferencesBackupHelper covering six named preference files under the key
 * myprefs, so the Android backup service saves and restores them; onBackup only delegates to the
 * base class.
 */
package org.fenromex.pdd.util;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class MyBackupAgent extends BackupAgentHelper{

	// A key to uniquely identify the set of backup data
    static final String PREFS_BACKUP_KEY = "myprefs";
	
	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
			ParcelFileDescriptor newState) throws IOException {
		super.onBackup(oldState, data, newState);
	}

	@Override
    public void onCreate() {
        // Only the preference files named here are backed up.
        SharedPreferencesBackupHelper prefs = new SharedPreferencesBackupHelper(this,
                "org.fenromex.pdd.lite_preferences","prefs_express_helper","STATICTICS_PREF","ResultResourcesManager","MaxScore","ThematicPapersMaxScores");
        addHelper(PREFS_BACKUP_KEY, prefs);
    }
	
}
