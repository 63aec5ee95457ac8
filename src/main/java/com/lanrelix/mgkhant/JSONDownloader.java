/*
 * Fetches a URL over HTTP and returns the whole body as text, with one "\n" after every line read;
 * on an IOException it prints the stack trace and returns "" instead.
 */
package com.lanrelix.mgkhant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class JSONDownloader
{
  public static String download(String urlStr)
  {
    StringBuffer buf = new StringBuffer();
    HttpURLConnection conn = null;
    try 
	{
      URL url = new URL(urlStr);
      conn =(HttpURLConnection) url.openConnection();
      InputStream is = conn.getInputStream();
      // No charset is given, so the bytes are decoded with the platform default charset.
      InputStreamReader isr = new InputStreamReader(is);
      BufferedReader br = new BufferedReader(isr);
      do
	  {
        String str = br.readLine();
        if(str==null)
           break;
        buf.append( str + "\n" );
      }while(true);
      br.close();
    }
    catch(IOException ex)
	{
      ex.printStackTrace();
      return "";
    }
    finally
	{
      // disconnect runs in finally, so the connection is released on success and failure alike.
      if(conn != null)
        conn.disconnect();
    }
    return buf.toString();
  }

}
