/*
 * Chooses a cache folder when constructed: the given path while external storage is mounted,
 * otherwise the app's internal cache directory, and creates the chosen folder when it is absent.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class CacheDirectory
{
	File dir ;

	public CacheDirectory( Context context, String cacheDirStr )
	{
		File cacheDir = new File(cacheDirStr) ;
		String storageState = android.os.Environment.getExternalStorageState();
		if( storageState.equals(android.os.Environment.MEDIA_MOUNTED) )
		{
			dir = cacheDir;
		}
		else
			dir = context.getCacheDir() ;
		if(!dir.exists())
		{
			dir.mkdirs() ;
		}
	}

}
