// Stand-in for the Android IDE's debug log bridge, which sends the app's log to that IDE app
// (not here): it does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader
{
	public static void onContext(Context context, String idePackage) {}
}
