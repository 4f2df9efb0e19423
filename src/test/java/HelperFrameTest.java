/*
 * Drives the real window through its fields, buttons and menu, plus private fields reached by
 * reflection, and checks the tables the panels produce. The rule opens a window for each test,
 * runs the test body on the Swing thread, and disposes the window afterwards. The helpers locate
 * rows in RangesPanel's ranges array by split name, opponent and move, and in LateGamePanel's
 * strats by decision name. Nido is also tested directly, with worked numbers for growth, stat exp
 * and boosts.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Each test gets the window that HelperFrame.main opens and runs on the Swing thread.
 */
public class HelperFrameTest
{
	/**
	 * Set by the rule before each test body runs.
	 */
	private HelperFrame frame;

	@Rule
	public TestRule onSwingThread = new TestRule() {
		public Statement apply(final Statement test, Description description)
		{
			return new Statement() {
				public void evaluate() throws Throwable
				{
					// main queues the frame's creation with invokeLater. The task below is queued
					// after it, so the window exists when that task runs.
					HelperFrame.main(new String[0]);
					final Throwable[] thrown = new Throwable[1];
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run()
						{
							// Only a displayable HelperFrame is taken, because getFrames still
							// lists windows disposed by earlier tests.
							for (Frame f : Frame.getFrames())
								if (f instanceof HelperFrame && f.isDisplayable())
									frame = (HelperFrame) f;
							try
							{
								// The test body runs inside this task, so every Swing call in it
								// happens on the event thread.
								test.evaluate();
							}
							catch (Throwable t)
							{
								// invokeAndWait would wrap an escaping error in
								// InvocationTargetException. Keeping it here lets the original
								// assertion failure be rethrown below on the test thread.
								thrown[0] = t;
							}
							// The window is disposed even after a failure, so the next test finds
							// exactly one live window.
							frame.dispose();
						}
					});
					if (thrown[0] != null)
						throw thrown[0];
				}
			};
		}
	};

	private static Object get(Object owner, String name)
	{
		try
		{
			// getDeclaredField sees only fields declared in the runtime class itself, not
			// inherited ones.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		}
		catch (ReflectiveOperationException e)
		{
			// Reflection errors become test failures, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	/**
	 * doClick runs the button's listeners at once on this thread, so the tables are already
	 * updated when it returns.
	 */
	private void click(Object owner, String button)
	{
		((AbstractButton) get(owner, button)).doClick();
	}

	private String[][] ranges()
	{
		// Several tests check this array with assertSame, to show that a rejected or no-op input
		// left the table untouched.
		return (String[][]) get(frame.rangesPanel, "ranges");
	}

	private String late(String decision)
	{
		// Column 0 holds the decision name and column 1 its text; the first exact match wins.
		for (String[] row : frame.lateGamePanel.strats)
			if (row[0].equals(decision))
				return row[1];
		throw new AssertionError("no row " + decision);
	}

	/**
	 * The row index of the first battle against opponent after the row of split.
	 */
	private int battleRow(String split, String opponent)
	{
		String[][] ranges = ranges();
		int row = 0;
		// There is no bounds check, so a missing split or opponent ends in
		// ArrayIndexOutOfBoundsException.
		while (!ranges[row][0].equals(split))
			row++;
		// Battle rows look like "  L4 vs L12 Geodude". Pattern.quote keeps any dot or symbol in
		// the opponent's name literal.
		while (!ranges[row][0].matches("  L\\d+ vs L\\d+ " + Pattern.quote(opponent)))
			row++;
		return row;
	}

	private int level(String split, String opponent)
	{
		// From "  L4 vs L12 Geodude" this returns 4, the level set in fieldLevel; "L12" has no "
		// vs" after it, so it never matches.
		Matcher m = Pattern.compile("L(\\d+) vs").matcher(ranges()[battleRow(split, opponent)][0]);
		assertTrue(m.find());
		return Integer.parseInt(m.group(1));
	}

	/**
	 * Column 2 (damage) or 3 (1-shot) of the move's row in that battle.
	 */
	private String cell(String split, String opponent, String move, int column)
	{
		int row = battleRow(split, opponent);
		// Scans down from the battle row to the first row whose column 1 names the move.
		while (!ranges()[row][1].equals(move))
			row++;
		return ranges()[row][column];
	}

	private void enter(JTextField field, String text)
	{
		// postActionEvent fires the field's action listeners, just as pressing Enter would.
		field.setText(text);
		field.postActionEvent();
	}

	private JMenuItem menu(String text)
	{
		for (int i = 0; i < frame.getJMenuBar().getMenu(0).getItemCount(); i++)
		{
			JMenuItem item = frame.getJMenuBar().getMenu(0).getItem(i);
			// getItem returns null for the separator, hence the null check.
			if (item != null && item.getText().equals(text))
				return item;
		}
		throw new AssertionError("no menu item " + text);
	}

	private void clickSplit(int index)
	{
		JList<?> list = (JList<?>) get(frame.rangesPanel, "splitlist");
		Rectangle cell = list.getCellBounds(index, index);
		// Press, drag and release are sent straight to the list, 5 px inside the cell, so the
		// list's mouse handling runs synchronously.
		for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED})
			list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
					cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void startOpensBothPanelsTheFieldsInTheFreeCornerAndTheOptionsMenu()
	{
		assertTrue(frame.isShowing());
		// The panels sit side by side: 310 + 454 = 764, the full content width.
		assertEquals(new Rectangle(0, 0, 310, 572), frame.lateGamePanel.getBounds());
		assertEquals(new Rectangle(310, 0, 454, 572), frame.rangesPanel.getBounds());
		// This is the Spc DV field at frame position 730, 30. Although the point lies inside
		// RangesPanel's bounds, the panel reports it as outside, and the content pane's hit test
		// returns the field.
		JTextField field = frame.fields[0][4];
		Point inPanel = SwingUtilities.convertPoint(field, 5, 5, frame.rangesPanel);
		assertFalse(frame.rangesPanel.contains(inPanel));
		assertSame(field, frame.getContentPane().findComponentAt(field.getX() + 5, field.getY() + 5));
		assertEquals("Options", frame.getJMenuBar().getMenu(0).getText());
		for (String item : new String[] {"International", "OITN", "Add Crits", "All Splits Off", "Agatha", "Reset"})
			assertTrue(menu(item).isEnabled());
		// With all DVs at 0, the Carbos advice starts at 3.
		assertEquals("3", late("Carbos"));
		assertEquals("Brock", ranges()[0][0]);
		assertEquals(11, ((JList<?>) get(frame.rangesPanel, "splitlist")).getModel().getSize());
	}

	@Test
	public void dvsRecomputeBothTablesAndBadTextIsPutBack()
	{
		String[][] before = ranges();
		enter(frame.fields[0][3], "15");
		assertEquals("0 (1 to outspeed first Gengar)", late("Carbos"));
		enter(frame.fields[0][1], "15");
		assertEquals("No", late("Get PP Up?"));
		assertFalse(Arrays.deepEquals(before, ranges()));
		String[][] shown = ranges();
		// 16 exceeds the DV maximum and reverts to the last applied 15, while "x" reverts to 0.
		// Neither entry rebuilds the table.
		enter(frame.fields[0][1], "16");
		enter(frame.fields[0][2], "x");
		assertEquals("15", frame.fields[0][1].getText());
		assertEquals("0", frame.fields[0][2].getText());
		assertSame(shown, ranges());
	}

	@Test
	public void pokeballAndPotionCountsStayInRangeAndChangeTheMoney()
	{
		// One more Poke Ball costs 200 here: 376 becomes 176. The count stops at 10.
		assertEquals(" $376", late("  leftover $"));
		click(frame.lateGamePanel, "buttonPokeballPlus");
		assertEquals("9", frame.lateGamePanel.labelPokeballAmount.getText());
		assertEquals(" $176", late("  leftover $"));
		for (int i = 0; i < 5; i++)
			click(frame.lateGamePanel, "buttonPokeballPlus");
		assertEquals("10", frame.lateGamePanel.labelPokeballAmount.getText());
		// Twelve presses drive the balls down to their floor of 2 and the potions down to 0.
		for (int i = 0; i < 12; i++)
		{
			click(frame.lateGamePanel, "buttonPokeballMin");
			click(frame.lateGamePanel, "buttonPotionMin");
		}
		assertEquals("2", frame.lateGamePanel.labelPokeballAmount.getText());
		assertEquals("0", frame.lateGamePanel.labelPotionAmount.getText());
		assertEquals("12 X-Acc   6 X-Spd   3 X-Spc", late("Shopping"));
		assertEquals(" $2376", late("  leftover $"));
		for (int i = 0; i < 12; i++)
			click(frame.lateGamePanel, "buttonPotionPlus");
		assertEquals("10", frame.lateGamePanel.labelPotionAmount.getText());
	}

	@Test
	public void hikerAndAntidoteAddMoneyAndHikerChangesTheReplay()
	{
		String[][] before = ranges();
		frame.lateGamePanel.checkBoxHiker.doClick();
		assertTrue(frame.isHiker());
		// Hiker adds 420 (376 to 796) and selling the antidote adds 50 (846). Unticking Hiker
		// takes the 420 off again, leaving 426.
		assertEquals(" $796", late("  leftover $"));
		// While Hiker is on in LateGamePanel, RangesPanel's split box is disabled and its label is
		// struck through.
		assertFalse(frame.rangesPanel.checkBoxSplitHiker.isEnabled());
		Object strike = ((java.awt.Component) get(frame.rangesPanel, "labelSplitHiker")).getFont().getAttributes()
				.get(TextAttribute.STRIKETHROUGH);
		assertEquals(TextAttribute.STRIKETHROUGH_ON, strike);
		assertFalse(Arrays.deepEquals(before, ranges()));
		frame.lateGamePanel.checkBoxSoldAntidote.doClick();
		assertEquals(" $846", late("  leftover $"));
		assertTrue(frame.isHiker());
		frame.lateGamePanel.checkBoxHiker.doClick();
		assertTrue(frame.rangesPanel.checkBoxSplitHiker.isEnabled());
		assertEquals(" $426", late("  leftover $"));
	}

	@Test
	public void gymOrderFromTheStatsDecidesWhatEachGymLeaderFollows()
	{
		// A Spd DV of 8 gives the order Erika, Blaine, Sabrina, and 0 gives Blaine, Sabrina,
		// Erika. Whichever gym comes first, its opening battle is at the same level, and later
		// gyms come at higher levels.
		enter(frame.fields[0][3], "8");
		assertEquals("Erika, Blaine, Sabrina", late("Gym order"));
		int beforeGyms = level("Erika", "Victreebel");
		enter(frame.fields[0][3], "0");
		assertEquals("Blaine, Sabrina, Erika", late("Gym order"));
		assertEquals(beforeGyms, level("Blaine", "Growlithe"));
		assertTrue(level("Erika", "Victreebel") >= level("Sabrina", "Alakazam"));
		assertTrue(level("Sabrina", "Kadabra") > beforeGyms);
	}

	@Test
	public void damageRangesFollowTheFormulasAndRowsAreColoured()
	{
		// Level 3 Nido, Def 7, against a level 12 Geodude with Atk 26: Tackle does 17 before the
		// roll, 30 as a crit against the plain Def.
		assertEquals("14-16 (25-29)", cell("Brock", "Geodude", "Tackle", 2));
		assertEquals("0%", cell("Brock", "Geodude", "Horn Attack", 3));
		assertEquals("100%", cell("Surge", "Pikachu", "Thrash", 3));
		assertTrue(cell("Silph Co.", "Venusaur", "Razor Leaf", 2).endsWith(" Crit"));
		assertEquals("23", cell("Pokemon Tower", "Gastly", "Night Shade", 2));
		assertTrue(cell("Route 9", "Bellsprout", "Confused", 2).matches("\\d+"));
		JTable table = (JTable) get(frame.rangesPanel, "damageTable");
		int attack = battleRow("Brock", "Geodude");
		// Header rows and battle rows are checked for fixed colours: rows 0 and 1 in column 0, and
		// the Geodude battle row and the row after it in column 2.
		assertEquals(new Color(255, 255, 0), background(table, 0, 0));
		assertEquals(new Color(255, 255, 210), background(table, 1, 0));
		assertEquals(new Color(230, 255, 230), background(table, attack, 2));
		assertEquals(new Color(255, 230, 230), background(table, attack + 1, 2));
	}

	private Color background(JTable table, int row, int column)
	{
		return table.prepareRenderer(table.getCellRenderer(row, column), row, column).getBackground();
	}

	@Test
	public void aClickTogglesOneSplit()
	{
		// Index 0 hides Brock, so Nugget Bridge leads. Index 1 then hides Nugget Bridge, so Surge
		// leads. A second click on index 0 brings Brock back, and Surge then comes two rows after
		// Brock's Onix battle.
		clickSplit(0);
		assertEquals("Nugget Bridge", ranges()[0][0]);
		clickSplit(1);
		assertEquals("Surge", ranges()[0][0]);
		clickSplit(0);
		assertEquals("Brock", ranges()[0][0]);
		assertEquals("Surge", ranges()[battleRow("Brock", "Onix") + 2][0]);
	}

	@Test
	public void bridgeAndLateCandiesChangeTheLevels()
	{
		JComboBox<?> late = (JComboBox<?>) get(frame.rangesPanel, "comboBoxLateGameCandy");
		int[] drowzee = new int[3];
		int erika = level("Erika", "Victreebel");
		for (int i = 0; i < 3; i++)
		{
			// Each later late-game candy choice strictly raises the Drowzee level and leaves
			// Erika's level unchanged.
			late.setSelectedItem(new String[] {"All After Koga", "1 Before Hypno", "2 Before Hypno"}[i]);
			drowzee[i] = level("Jugglers", "Drowzee");
			assertEquals(erika, level("Erika", "Victreebel"));
		}
		assertTrue(drowzee[0] < drowzee[1] && drowzee[1] < drowzee[2]);
		int bridge = level("Nugget Bridge", "Mankey");
		// Moving the bridge candies to after the Mankey trainer lowers the level shown for Mankey.
		frame.comboBoxBridgeCandies.setSelectedItem("After Mankey Guy");
		assertTrue(level("Nugget Bridge", "Mankey") < bridge);
	}

	@Test
	public void splitBoxesShareTheExp()
	{
		String[][] before = ranges();
		int raichu = level("Surge", "Raichu");
		// The Hiker split box changes the table and never raises the Raichu level.
		frame.rangesPanel.checkBoxSplitHiker.doClick();
		String[][] hiker = ranges();
		assertFalse(Arrays.deepEquals(before, hiker));
		assertTrue(level("Surge", "Raichu") <= raichu);
		frame.rangesPanel.checkBoxSplitThrash.doClick();
		// The Thrash split box leaves the Route 9 Bellsprout row as it was but changes some other
		// row.
		assertArrayEquals(hiker[battleRow("Route 9", "Bellsprout")], ranges()[battleRow("Route 9", "Bellsprout")]);
		assertFalse(Arrays.deepEquals(hiker, ranges()));
	}

	@Test
	public void routeSixCountersAddExpAndStopAtZero()
	{
		String[][] before = ranges();
		for (String animal : new String[] {"Pidgey", "Mankey", "Oddish"})
		{
			click(frame.rangesPanel, "button" + animal + "Plus");
			assertEquals("1", ((javax.swing.JLabel) get(frame.rangesPanel, "label" + animal + "Amount")).getText());
		}
		assertFalse(Arrays.deepEquals(before, ranges()));
		int surgeRow = battleRow("Surge", "Voltorb");
		// Arrays.copyOf keeps only the rows above Surge's Voltorb battle, which the Route 6
		// counters must leave unchanged.
		assertTrue(Arrays.deepEquals(Arrays.copyOf(before, surgeRow), Arrays.copyOf(ranges(), surgeRow)));
		for (String animal : new String[] {"Pidgey", "Mankey", "Oddish"})
			click(frame.rangesPanel, "button" + animal + "Min");
		assertTrue(Arrays.deepEquals(before, ranges()));
		String[][] shown = ranges();
		// Minus at 0 keeps the very same array: the count does not go below 0 and nothing is
		// rebuilt.
		click(frame.rangesPanel, "buttonPidgeyMin");
		assertSame(shown, ranges());
	}

	@Test
	public void routeThreeMtMoonStatExpAndCatchLevelChangeTheReplay()
	{
		String horn = cell("Nugget Bridge", "Pidgey", "Horn Attack", 2);
		// Setting Route 3 Atk stat exp to the field maximum changes Nugget Bridge's Horn Attack
		// but not Brock's Tackle.
		enter(frame.fields[1][1], "65535");
		String afterRouteThree = cell("Nugget Bridge", "Pidgey", "Horn Attack", 2);
		assertNotEquals(horn, afterRouteThree);
		assertEquals("14-16 (25-29)", cell("Brock", "Geodude", "Tackle", 2));
		// With Route 3 Atk already at 65535, the test expects the Mt. Moon entry to leave Nugget
		// Bridge's Horn Attack unchanged.
		enter(frame.fields[2][1], "65535");
		assertEquals(afterRouteThree, cell("Nugget Bridge", "Pidgey", "Horn Attack", 2));
		assertNotEquals(horn, cell("Surge", "Voltorb", "Thrash", 2));
		// 65536 is one over the stat exp maximum, so the field reverts to 0.
		enter(frame.fields[2][2], "65536");
		assertEquals("0", frame.fields[2][2].getText());
		enter(frame.fieldLevel, "4");
		assertEquals("  L4 vs L12 Geodude", ranges()[battleRow("Brock", "Geodude")][0]);
		// 0 is below the level minimum of 1, so the field reverts to 4 and originalLevel keeps 4.
		enter(frame.fieldLevel, "0");
		assertEquals("4", frame.fieldLevel.getText());
		assertEquals(4, frame.originalLevel);
	}

	@Test
	public void optionsChangeLayoutRollsCritsSplitsAndAgatha()
	{
		// Toggling International moves buttons in both panels. The checks read their locations
		// after one click and after a second click.
		menu("International").doClick();
		assertEquals(new Point(5, 5), ((java.awt.Component) get(frame.lateGamePanel, "buttonPokeballMin")).getLocation());
		assertEquals(new Point(5, 138), ((java.awt.Component) get(frame.rangesPanel, "buttonPidgeyMin")).getLocation());
		menu("International").doClick();
		assertEquals(new Point(5, 5), ((java.awt.Component) get(frame.lateGamePanel, "buttonPokeballPlus")).getLocation());

		// OITN widens Tackle's range from 14-16 to 14-17, and its crit range from 25-29 to 25-30.
		menu("OITN").doClick();
		assertEquals("14-17 (25-30)", cell("Brock", "Geodude", "Tackle", 2));

		String ivysaur = cell("Pokemon Tower", "Ivysaur", "Ice Beam", 3);
		// Add Crits must raise Ice Beam's 1-shot percentage against Ivysaur.
		menu("Add Crits").doClick();
		String withCrits = cell("Pokemon Tower", "Ivysaur", "Ice Beam", 3);
		assertTrue(Double.parseDouble(withCrits.replace("%", "")) > Double.parseDouble(ivysaur.replace("%", "")));

		// All Splits Off empties the table, and unticking it brings Brock back as the first row.
		menu("All Splits Off").doClick();
		assertEquals(0, ranges().length);
		menu("All Splits Off").doClick();
		assertEquals("Brock", ranges()[0][0]);

		enter(frame.fields[0][1], "13");
		enter(frame.fields[0][3], "10");
		enter(frame.fields[0][4], "9");
		click(frame.lateGamePanel, "buttonPokeballPlus");
		// With Atk 13, Spd 10, Spc 9 and one extra ball, Silph Rocket 1 gets Horn Drill; ticking
		// Agatha turns it to Thrash.
		assertEquals("Horn Drill", late("Silph Rocket 1"));
		menu("Agatha").doClick();
		assertEquals("Thrash", late("Silph Rocket 1"));
	}

	@Test
	public void resetPutsBothPanelsBack()
	{
		String[][] start = ranges();
		enter(frame.fields[0][3], "15");
		frame.lateGamePanel.checkBoxSoldAntidote.doClick();
		click(frame.rangesPanel, "buttonPidgeyPlus");
		frame.rangesPanel.checkBoxSplitThrash.doClick();
		((JComboBox<?>) get(frame.rangesPanel, "comboBoxLateGameCandy")).setSelectedIndex(3);
		clickSplit(0);
		menu("Reset").doClick();
		assertEquals("0", frame.fields[0][3].getText());
		assertEquals("3", late("Carbos"));
		assertEquals(" $376", late("  leftover $"));
		assertFalse(frame.lateGamePanel.checkBoxSoldAntidote.isSelected());
		// Reset must restore the table's content, compared by value with deepEquals.
		assertTrue(Arrays.deepEquals(start, ranges()));
	}

	@Test
	public void nidoFollowsTheGrowthStatAndBoostRules()
	{
		Nido nido = new Nido(5, 0, 15, 0, 0, 0, 2, 0, 0, 0, 1, 0, 0, 0);
		nido.setBase(81, 92, 77, 85, 75);
		// Medium slow: level 5 needs 135 exp, level 6 needs 179.
		nido.gainExp(43);
		assertEquals(5, nido.getLevel());
		nido.gainExp(1);
		assertEquals(6, nido.getLevel());
		// A candy sets the exp to level 7's 236; level 8 needs 314.
		nido.eatRareCandy();
		// 236 + 77 = 313, one short of 314.
		nido.gainExp(77);
		assertEquals(7, nido.getLevel());
		nido.gainExp(1);
		assertEquals(8, nido.getLevel());
		// The level stops at 100, and a candy at level 100 changes nothing.
		nido.gainExp(2000000);
		assertEquals(100, nido.getLevel());
		nido.eatRareCandy();
		assertEquals(100, nido.getLevel());
		// (92 + 15) * 2 + 5 = 219 at level 100; stat exp 10 adds ceil(sqrt(10)) / 4 = 1.
		assertEquals(219, nido.getTrueAtk());
		nido.gainStatExp(0, 20, 0, 0, 0, 2);
		assertEquals(220, nido.getTrueAtk());
		// 70000 is capped at 65535. ceil(sqrt) gives 256, which is cut to 255, and 255 / 4 = 63.
		nido.gainStatExp(0, 70000, 0, 0, 0, 1);
		assertEquals(219 + 63, nido.getTrueAtk());
		// Two X-Atk double it, and a held badge with one boost adds 9/8 twice: 564, 634, 713.
		assertEquals(564, nido.getAtk());
		nido.setAtkBadge(true);
		assertEquals(713, nido.getAtk());
		// There is no X-Def and no Def badge, so the battle Def equals the plain stat.
		assertEquals(nido.getTrueDef(), nido.getDef());
		assertEquals(85, nido.getBaseSpd());
		// Level 100 Spc is (75 + 15) * 2 + 5 = 185. Six X items quadruple it to 740, and the badge
		// with three boosts applies 9/8 four times: 832, 936, 1053. That is above 999, so the
		// result is cut to 999.
		Nido boosted = new Nido(100, 15, 15, 15, 15, 15, 6, 6, 6, 6, 3, 3, 3, 3);
		boosted.setBase(81, 92, 77, 85, 75);
		boosted.setSpcBadge(true);
		assertEquals(999, boosted.getSpc());
	}

	@Test
	public void lateGameDecisionsFollowTheStats()
	{
		enter(frame.fields[0][1], "15");
		enter(frame.fields[0][3], "15");
		enter(frame.fields[0][4], "15");
		assertEquals("EQ x3", late("Black Belt"));
		assertEquals("Drill x3", late("Koga"));
		assertEquals("Erika, Blaine, Sabrina", late("Gym order"));
		assertEquals("Available: X-Spc, X-Acc", late("Agatha"));
		assertEquals("X-Spc, X-Acc, Drill x5, IB Rhydon", late("Champion"));
		// After Reset, two more balls and two more potions cut the shopping list to 10 X-Acc and 2
		// X-Spc, and leave $26.
		menu("Reset").doClick();
		for (int i = 0; i < 2; i++)
		{
			click(frame.lateGamePanel, "buttonPokeballPlus");
			click(frame.lateGamePanel, "buttonPotionPlus");
		}
		assertEquals("10 X-Acc   6 X-Spd   2 X-Spc", late("Shopping"));
		assertEquals(" $26", late("  leftover $"));
		assertEquals("X-Spd, X-Acc, 3 Drill  (NO X-Spc)", late("Silph Rival"));
		// Atk 11 with Spd 8 puts Blaine first, and strats row 12 then names Blaine with Drill
		// x3-4.
		enter(frame.fields[0][1], "11");
		enter(frame.fields[0][3], "8");
		assertEquals("Blaine, Erika, Sabrina", late("Gym order"));
		assertEquals("Blaine", frame.lateGamePanel.strats[12][0]);
		assertEquals("Drill x3-4", frame.lateGamePanel.strats[12][1]);
	}
}
