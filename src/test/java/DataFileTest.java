/*
 * Checks that the program survives a damaged data file. start copies the working directory's
 * resources folder into a temporary folder and rewrites one file with a text replacement. It then
 * redirects System.out and user.dir, runs HelperFrame.main and waits for the Swing queue. Each
 * test then finds the live window among Frame.getFrames, checks it and disposes it.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A copy of resources/ with one line broken or added, and the program started in its folder.
 */
public class DataFileTest
{
	@Test
	public void aBrokenDataLineIsReportedAndTheWindowStillOpens() throws Exception
	{
		// Each case gives the file, the text to find, its replacement, and the line number the
		// error message must name.
		String[][] cases = {
			{"pokemon.txt", "Pidgey;40;45;40;56;35;55", "Pidgey;40;45", "18"},
			{"trainers.txt", "trainer=1#Bug Catcher", "trainer=x#Bug Catcher", "6"},
			{"battles.txt", "battle=2#Onix#0/0/0/0#0/0/0/0", "battle=2#Onix#0/0", "11"}};
		for (String[] broken : cases)
		{
			String printed = start(broken[0], broken[1], broken[2]);
			assertTrue(printed.contains("Syntax error in " + broken[0] + " on line: " + broken[3] + "\n"));
			// getFrames also lists windows disposed earlier, so only displayable ones are checked.
			for (Frame frame : Frame.getFrames())
			{
				if (frame instanceof HelperFrame && frame.isDisplayable())
				{
					assertTrue(frame.isShowing());
					HelperFrame opened = (HelperFrame) frame;
					// Despite the broken line, the defaults must load: the late-game table has
					// text, and the split list still starts with Brock, written with two leading
					// spaces.
					assertTrue(opened.lateGamePanel.strats[0][1].length() > 0);
					java.lang.reflect.Field list = RangesPanel.class.getDeclaredField("splitlist");
					list.setAccessible(true);
					assertEquals("  Brock", ((JList<?>) list.get(opened.rangesPanel)).getModel().getElementAt(0));
					frame.dispose();
				}
			}
		}
	}

	/**
	 * A trainer whose only move has power 0 is hidden and leaves no blank row at the table's end.
	 */
	@Test
	public void aTrainerWithNoUsableMovesAddsNoRows() throws Exception
	{
		start("battles.txt", "split=Brock\n", "split=Brock\ntrainer=1#Bug Catcher\nbattle=1#Caterpie#0/0/0/0#0/0/0/0\n"
				+ "move=defend#String Shot#false#0#1.0#1.0#false#false\n");
		int checked = 0;
		for (Frame frame : Frame.getFrames())
		{
			if (frame instanceof HelperFrame && frame.isDisplayable())
			{
				java.lang.reflect.Field ranges = RangesPanel.class.getDeclaredField("ranges");
				ranges.setAccessible(true);
				// Each row must have at least one non-empty cell, so no blank row can slip in at
				// the end.
				for (String[] row : (String[][]) ranges.get(((HelperFrame) frame).rangesPanel))
					assertFalse(String.join("", row).isEmpty());
				frame.dispose();
				checked++;
			}
		}
		// Exactly one live window was found, so the row check did run.
		assertEquals(1, checked);
	}

	/**
	 * Copies resources/ with from replaced by to in file, starts the program in the copy's folder
	 * and returns what it printed.
	 */
	private String start(String file, String from, String to) throws Exception
	{
		String userDir = System.getProperty("user.dir");
		PrintStream out = System.out;
		Path dir = Files.createTempDirectory("helper");
		Files.createDirectory(dir.resolve("resources"));
		for (File copied : new File(userDir, "resources").listFiles())
			Files.copy(copied.toPath(), dir.resolve("resources").resolve(copied.getName()));
		Path data = dir.resolve("resources").resolve(file);
		// replace changes every occurrence of from in the file, not just the first.
		Files.writeString(data, Files.readString(data).replace(from, to));
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		System.setProperty("user.dir", dir.toString());
		try
		{
			HelperFrame.main(new String[0]);
			// main only queues the frame's creation. An empty task queued after it can finish only
			// once that creation has run, so the window exists when invokeAndWait returns.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run()
				{
				}
			});
		}
		finally
		{
			// These are restored even if main throws, so later tests read the real folder and
			// print to the console.
			System.setOut(out);
			System.setProperty("user.dir", userDir);
		}
		return printed.toString();
	}
}
