package tw.com.dratavia.gaia.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * utility for zip and unzip
 * 
 * 
 */
public class GaiaZip {

	
	/**
	 * to change path
	 * @param in
	 * @return
	 */
	public static String convertPath (String in) {
		if (GaiaCommon.isEmpty (in)) return in;
	
		char [] ca = in.toCharArray ();
		StringBuffer sb = new StringBuffer ();
		for (int i = 0; i < ca.length; i++) {
			if (ca[i] == '\\') {
				sb.append ('/');
			} else {
				sb.append (ca[i]);
			}
		}
	
		return sb.toString ();
	}
	
	/**
	 * to unzip the zip file 
	 * 
	 * @param zipFileFullPath
	 * @param dir
	 * @return
	 */
	public static File[] unZip(String zipFileFullPath, String dir) {
		return unZip (new File (zipFileFullPath), dir);
	}

	/**
	 * to unzip the zip file 
	 * 
	 * @param zipFile zip file
	 * @param dir path of destination
	 * @return files of unzip, or null when the extraction fails
	 */
	public static File[] unZip(File zipFile, String dir) {
		if (GaiaCommon.isEmpty (dir)) {
			dir = zipFile.getParent ();
		} else { // 轉換為斜線
			dir = convertPath (dir);
		}
		// dir must end with '/', because entry names are joined to it by plain concatenation.
		dir = dir.endsWith (String.valueOf ('/')) ? dir : new StringBuffer (dir).append ('/').toString ();

		File d = new File (dir);
		if (!d.exists () ) {
			d.mkdirs ();
		}

		Vector filesInZip = new Vector ();
		ZipInputStream in = null;
		OutputStream out = null;
		try {
			// The canonical base with a trailing separator is what each entry path is checked
			// against below.
			String basePath = d.getCanonicalPath ();
			if (!basePath.endsWith (File.separator)) {
				basePath = basePath + File.separator;
			}
			in = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry entry = null;
			while ((entry = in.getNextEntry()) != null) {
				String outFilename = convertPath (entry.getName ()); // 轉換成 /

				// A drive prefix such as "C:" is removed so the entry is placed under dir instead
				// of at an absolute path.
				if (outFilename.indexOf(':') < 0) { // 無磁碟代號時直接接在目的資料夾後
					outFilename = new StringBuffer (dir).append (outFilename).toString ();
				} else {
					// 有磁碟代號時去掉 ':' 之前的部分，再接在目的資料夾後
					outFilename = outFilename.substring(outFilename.indexOf(':') + 1);
					outFilename = new StringBuffer (dir).append (outFilename).toString (); 
				}
				File f = new File(outFilename);
				// 略過會解到目的資料夾之外的項目
				if (!f.getCanonicalPath ().startsWith (basePath)) {
					continue;
				}
				// A directory entry ("name/") is made as a folder, not written as a file.
				if (entry.isDirectory ()) {
					f.mkdirs ();
					continue;
				}
				File fp = f.getParentFile();
				if (!fp.exists () ) {
					fp.mkdirs ();
				}

				out = new FileOutputStream(f);
				byte buf[] = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				out.close();
				filesInZip.addElement (f);
			}
			in.close ();
		} catch(IOException ex) {
			ex.printStackTrace();
			// An extraction that stops part way is a failure, not a shorter list of files.
			return null;
		} finally {
			try {
				if (out != null) out.close();
				if (in != null) in.close();
			} catch(IOException ex){
			}
		}

		File files[] = new File [filesInZip.size()];
		filesInZip.copyInto (files);

		return files;
	}

	/**
	 * to zip target files
	 * 
	 * @param zipFileFullPath
	 * @param fileFullPath save in the target files
	 * @return zip file
	 */
	public static File zipFiles(String zipFileFullPath,String [] fileFullPath) {

		File[] files = new File[fileFullPath.length];
		for (int i = 0; i < files.length; i++) {
			try {
				files[i] = new File(fileFullPath[i]);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return zipFiles(zipFileFullPath, files);
	}

	/**
	 * to zip target files
	 * 
	 * @param zipFileFullPath path of target file
	 * @param files save in the target files
	 * @return zip files, or null when the zip could not be written whole
	 */
	public static File zipFiles(String zipFileFullPath, File[] files) {
		File zipFile = new File(zipFileFullPath);
		byte[] buf = new byte[1024];
		ZipOutputStream out = null;
		FileInputStream in = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(zipFile));
			for (int i = 0; i < files.length; i++) {
				File []zipedFile = new File [0];

				// Only the direct children of a directory are added, under "dirname/"; a directory
				// among them is left out.
				if (files [i].isDirectory ()) {	   
					zipedFile = files[i].listFiles ();
				} else {
					zipedFile = new File [] {files[i]}; 
				}

				for (int j = 0; j < zipedFile.length; j++) {
					if (zipedFile[j].isDirectory ()) {
						continue;
					}
					in = new FileInputStream(zipedFile[j]);

					if (files [i].isDirectory ()) {	   
						out.putNextEntry(new ZipEntry(new StringBuffer (files[i].getName ())
								.append ('/').append (zipedFile[j].getName ()).toString ()));
					} else {
						out.putNextEntry(new ZipEntry(zipedFile[j].getName ()));
					}
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					out.closeEntry();
					in.close();
				}
			}
			out.close();
		} catch(IOException ex){
			ex.printStackTrace();
			zipFile = null;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch(IOException ex){
			}
		}

		return zipFile;
	}

}
