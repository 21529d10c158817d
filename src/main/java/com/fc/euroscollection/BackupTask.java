/*
 * Runs one FTP transfer of CoinsUser.xml off the UI thread and reports "1" on success or "0"
 * otherwise to a ResultCallback on the UI thread. doInBackground delegates to runInBackground,
 * which picks the direction from upload. onPostExecute passes the string to deliverResult, which
 * calls callback. Host, login and password come from the shared Tools.app.
 */
package com.fc.euroscollection;

import android.os.AsyncTask;

public class BackupTask extends AsyncTask<Void, Integer, String>
{
	public Boolean upload = false;
	public ResultCallback callback = null;
	final Tools tools;
	
	public BackupTask(Tools t, Boolean u, ResultCallback c)
	{
		super();
    tools = t;
    upload = u;
    callback = c;
	}
	
  /**
   * Result stays "0" if the connection is not made or any exception is thrown, because the catch
   * swallows it. "1" is set only after the transfer call has returned and disconnect has run.
   */
  protected String runInBackground(Void... params) 
  {
    String result = "0";
    try
    {
	    // When upload is true, the server copy at /EurosCollection/CoinsUser.xml is downloaded
	    // over the local file. When it is false, the local file is sent to that folder.
	    if (upload)
	    {
	    	FtpDownloader ftpDownloader = new FtpDownloader(Tools.app.ftpHost, Tools.app.ftpLogin, Tools.app.ftpPassword);
	    	if (ftpDownloader.connected)
	    	{
	    		try {
	    		ftpDownloader.downloadFile("/EurosCollection/CoinsUser.xml", Tools.app.getFilesDir() + "/CoinsUser.xml");
	    		} finally {
	    		// Disconnecting in finally closes the connection even when the transfer throws.
	    		// The exception then skips the "1" assignment.
	    		ftpDownloader.disconnect();
	    		}
	    		result = "1";
	    	}
	    }
	    else
	    {
	    	FtpUploader ftpUploader = new FtpUploader(Tools.app.ftpHost, Tools.app.ftpLogin, Tools.app.ftpPassword);
	    	if (ftpUploader.connected)
	    	{
	    		try {
	    		ftpUploader.uploadFile(Tools.app.getFilesDir() + "/CoinsUser.xml", "CoinsUser.xml", "/EurosCollection/");
	    		} finally {
	    		ftpUploader.disconnect();
	    		}
	    		result = "1";
	    	}
	    }
    }
    catch (Exception e) { }
    return result;
  }
   
  protected void deliverResult(String result)
  {
  	// callback must be non-null here. This runs on the UI thread because it is reached through
  	// onPostExecute.
  	callback.onResult(result);
  }
	    	
	@Override
	protected String doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}
}
