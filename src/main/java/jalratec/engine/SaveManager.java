/*
 * updateData only puts a string into the editor field, and writeDataToFile commits it
 * synchronously; both fields are public and must be set before either call.
 */
package jalratec.engine;

import android.content.SharedPreferences;

/**
 * Holds the game's saved data. Changes are staged in the editor until writeDataToFile commits them.
 */
public class SaveManager
{
	public SharedPreferences gameStoreData;
	public SharedPreferences.Editor editor;

	public void updateData(String key, String value)
	{
		editor.putString(key, value);
	}

	public void writeDataToFile()
	{
		editor.commit();
	}
}
