/*
 * Extracts a single entry from a zip file into an output folder. It stops at the first entry whose
 * name equals fileName exactly, skips all others, and only prints IO errors.
 */
package com.solsatra.android.HEP.GloftA7HP;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnZip {
	public static void unZipIt(String zipFile, String outputFolder, String fileName) {
		byte[] buffer = new byte[1024];

		try {

			File folder = new File(outputFolder);
			if (!folder.exists()) {
				// mkdir creates just the last folder level; the mkdirs call below creates any
				// parents a nested entry name needs.
				folder.mkdir();
			}

			try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {

			ZipEntry ze = zis.getNextEntry();

			while (ze != null) {
				String zipEntryName = ze.getName();
				if (zipEntryName.equals(fileName)) {

					File newFile = new File(outputFolder + File.separator + fileName);
					new File(newFile.getParent()).mkdirs();
					try (FileOutputStream fos = new FileOutputStream(newFile)) {

					int len;
					// read returns only the current entry's bytes and ends at that entry's end, so
					// the copy never spills into the next entry.
					while ((len = zis.read(buffer)) > 0) {
						fos.write(buffer, 0, len);
					}

					}
					break;
				}
				ze = zis.getNextEntry();
			}

			zis.closeEntry();
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
