/*
 * Reacts to a BackupTask result. On "1" it shows a success toast, sets Tools.app.changed and
 * closes the Tools screen. Any other string shows a failure toast and leaves the screen open.
 */
package com.fc.euroscollection;

import android.widget.Toast;

class FinishCallback implements ResultCallback
{
	final Tools tools;
	
	FinishCallback(Tools t)
	{
		tools = t;
	}
	
	@Override
	public void onResult(Object result) 
	{
		// result must be a non-null String; anything else throws before a toast is shown.
		if (((String)result).equals("1")) {
			Toast.makeText(tools.getApplication(),
				   tools.getString(R.string.reussite),
				   Toast.LENGTH_SHORT).show(); 
			Tools.app.changed = true;
			tools.finish(); 
		}			
		else {
		  Toast.makeText(tools.getApplication(),
				   tools.getString(R.string.echec),
				   Toast.LENGTH_SHORT).show(); }
	}
}
