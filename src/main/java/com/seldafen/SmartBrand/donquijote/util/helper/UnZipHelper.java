package com.seldafen.SmartBrand.donquijote.util.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts a zip file into a folder, with the same loop as Intro.UnZip. Entries that would land
 * outside the folder are skipped.
 */
public class UnZipHelper {

	/**
	 * Failures are printed and not thrown; the result tells whether the whole zip was extracted.
	 */
	public static boolean unzip(String zipFile, String targetDir) {
		try {
			unzip(new File(zipFile), new File(targetDir), true);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * @param overwrite false keeps files that already exist in targetDir
	 */
	public static void unzip(File zipFile, File targetDir, boolean overwrite) throws IOException {
		ZipFile zip = new ZipFile(zipFile);
		try {
			String basePath = targetDir.getCanonicalPath();
			Enumeration<? extends ZipEntry> zippedFiles = zip.entries();
			while (zippedFiles.hasMoreElements()) {
				ZipEntry entry = zippedFiles.nextElement();
				File outputFile = new File(targetDir, entry.getName());
				String outputPath = outputFile.getCanonicalPath();
				// 대상 폴더 밖으로 풀리는 항목은 건너뜀
				if (!outputPath.startsWith(basePath + File.separator)) {
					continue;
				}
				if (entry.isDirectory()) {
					outputFile.mkdirs();
					continue;
				}
				if (outputFile.exists() && !overwrite) {
					continue;
				}
				outputFile.getParentFile().mkdirs();
				InputStream is = zip.getInputStream(entry);
				FileOutputStream out = new FileOutputStream(outputFile);
				byte[] buf = new byte[16384];
				int numread;
				while ((numread = is.read(buf)) > 0) {
					out.write(buf, 0, numread);
				}
				is.close();
				out.close();
			}
		} finally {
			zip.close();
		}
	}
}
