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
 * A copy of resources/ with one line broken, and the program started in its folder.
 */
public class DataFileTest
{
	@Test
	public void aBrokenDataLineIsReportedAndTheWindowStillOpens() throws Exception
	{
		String[][] cases = {
			{"pokemon.txt", "Pidgey;40;45;40;56;35;55", "Pidgey;40;45", "18"},
			{"trainers.txt", "trainer=1#Bug Catcher", "trainer=x#Bug Catcher", "6"},
			{"battles.txt", "battle=2#Onix#0/0/0/0#0/0/0/0", "battle=2#Onix#0/0", "11"}};
		String userDir = System.getProperty("user.dir");
		PrintStream out = System.out;
		for (String[] broken : cases)
		{
			Path dir = Files.createTempDirectory("helper");
			Files.createDirectory(dir.resolve("resources"));
			for (File file : new File(userDir, "resources").listFiles())
				Files.copy(file.toPath(), dir.resolve("resources").resolve(file.getName()));
			Path data = dir.resolve("resources").resolve(broken[0]);
			Files.writeString(data, Files.readString(data).replace(broken[1], broken[2]));
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			System.setOut(new PrintStream(printed, true));
			System.setProperty("user.dir", dir.toString());
			try
			{
				HelperFrame.main(new String[0]);
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run()
					{
					}
				});
			}
			finally
			{
				System.setOut(out);
				System.setProperty("user.dir", userDir);
			}
			assertTrue(printed.toString().contains("Syntax error in " + broken[0] + " on line: " + broken[3] + "\n"));
			for (Frame frame : Frame.getFrames())
			{
				if (frame instanceof HelperFrame && frame.isDisplayable())
				{
					assertTrue(frame.isShowing());
					HelperFrame opened = (HelperFrame) frame;
					assertTrue(opened.lateGamePanel.strats[0][1].length() > 0);
					java.lang.reflect.Field list = RangesPanel.class.getDeclaredField("splitlist");
					list.setAccessible(true);
					assertEquals("  Brock", ((JList<?>) list.get(opened.rangesPanel)).getModel().getElementAt(0));
					frame.dispose();
				}
			}
		}
	}
}
