/*
 * Resolves a name to an existing filesystem File, otherwise to a URL from the thread's context
 * class loader, then from this class's own getResource; the result is a File, a URL or null, so
 * callers must check its type.
 */
package tw.com.dratavia.gaia.base.beans;

import java.io.File;

import tw.com.dratavia.gaia.base.log.GaiaLog;

public class FileLoader {
	
	public Object getFile(String fileName)
	{
		Object file= null;
		
		try {
			file= new File(fileName);
			if(!((File)file).exists() )
				file= null;
		} catch (Exception ex) {
			if (GaiaLog.isInfoEnabled(this.getClass()))
				GaiaLog.info(this.getClass(), "Ignore this exception", ex);
		}
		
		if (file == null) {
			try {
				ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
				if (classLoader != null) {
					file = classLoader.getResource(fileName);
				}
			} catch (Exception ex) {
				if (GaiaLog.isInfoEnabled(this.getClass()))
					GaiaLog.info(this.getClass(), "Ignore this exception", ex);
			}
		}
		
		if (file == null) {
			// Class.getResource resolves a name without a leading slash relative to this class's
			// package.
			file = this.getClass().getResource(fileName);
		}
		
		return file;
	}
	
}
