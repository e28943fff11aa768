/*
 * Checks two file helpers on the game's SD folder. deleteOldFiles keeps a fixed set of names and
 * removes the rest. UnZip.unZipIt extracts one named entry and keeps its directory path. Each kept
 * file holds its own name, so reading it back shows it was neither deleted nor rewritten.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileHelpersTest
{
	@Test
	public void deletesOldFilesAndUnzipsOneEntry() throws Exception
	{
		StartGame.start();
		File sd = new File(GLGame.getSDFolder());
		String[] kept = { "main.obb", "d_o_w_n_l_o_a_d_e_d.txt", ".nomedia", "data/qaTestingConfigs.txt", "data/a_intro.mp4",
				"data/a_intro1.mp4", "data/file00b.bin", "saved/A.A", "saved/old.dat" };
		for (String name : kept)
			write(new File(sd, name), name);
		write(new File(sd, "data/old.pak"), "old");
		GLGame.deleteOldFiles(sd);
		for (String name : kept)
			assertEquals(name, new String(Files.readAllBytes(new File(sd, name).toPath())));
		// oconf.bar, which the game start wrote into this folder, is not in the kept set and goes
		// too.
		assertFalse(new File(sd, "oconf.bar").exists());
		assertFalse(new File(sd, "data/old.pak").exists());

		File zip = new File(sd, "update.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (String name : new String[] { "data/a.txt", "data/b.txt", "c.txt" })
		{
			out.putNextEntry(new ZipEntry(name));
			out.write(name.getBytes());
		}
		out.close();
		// Only data/b.txt is asked for, so data/a.txt and c.txt must stay out of the target
		// folder.
		UnZip.unZipIt(zip.getPath(), sd + "/new", "data/b.txt");
		// The entry keeps its data/ prefix below the target folder, which unZipIt creates.
		assertArrayEquals(new String[] { "data" }, new File(sd, "new").list());
		assertArrayEquals(new String[] { "b.txt" }, new File(sd, "new/data").list());
		assertEquals("data/b.txt", new String(Files.readAllBytes(new File(sd, "new/data/b.txt").toPath())));
	}

	private static void write(File file, String text) throws Exception
	{
		// Parent folders are created first, because names like saved/A.A sit in folders that may
		// not exist yet.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}
}
